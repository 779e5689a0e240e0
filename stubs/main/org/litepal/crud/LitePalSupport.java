/*
 * Stand-in for LitePal's org.litepal.crud.LitePalSupport (the LitePal ORM is served by no registry
 * here): the base class of the stored models. See org.litepal.LitePal.
 */
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {

    /**
     * Inserts this object as a new row of its class's table and gives its id field the row id.
     */
    public boolean save() {
        return LitePal.insert(this);
    }
}
