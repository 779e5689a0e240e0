/*
 * Stand-in for LitePal's org.litepal.FluentQuery (the LitePal ORM is served by no registry here):
 * the query that LitePal.where(...) starts. See org.litepal.LitePal.
 */
package org.litepal;

import java.util.List;

public class FluentQuery {
    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.find(modelClass, conditions, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> models = LitePal.find(modelClass, conditions, "1");
        return models.isEmpty() ? null : models.get(0);
    }
}
