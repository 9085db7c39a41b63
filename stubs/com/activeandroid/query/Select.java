/*
 * Replacement for ActiveAndroid's Select, which no registry reached here serves: starts a query of
 * a model's rows.
 */
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {

    public Select all() {
        return this;
    }

    public From from(Class<? extends Model> type) {
        return new From("SELECT *", type);
    }
}
