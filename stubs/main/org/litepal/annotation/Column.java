/*
 * Stand-in for LitePal's org.litepal.annotation.Column (the LitePal ORM is served by no registry
 * here). It carries the two settings the models give; the stand-in's tables take the id field as
 * their row id, where those settings already hold.
 */
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    boolean unique() default false;

    String defaultValue() default "";
}
