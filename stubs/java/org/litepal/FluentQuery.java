// A stand-in for LitePal (org.litepal), written from the app's calls.
package org.litepal;

import java.util.List;

/**
 * A query built by LitePal.where(...), run by find.
 */
public class FluentQuery {

    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.query(modelClass, conditions);
    }
}
