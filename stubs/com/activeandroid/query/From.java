/*
 * Replacement for ActiveAndroid's From, which no registry reached here serves: the FROM, WHERE,
 * ORDER BY and LIMIT parts of a Select or a Delete, run on the app's SQLite database.
 */
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public final class From {

    private final String verb;
    private final Class<? extends Model> type;
    private String where;
    private String[] arguments = new String[0];
    private String orderBy;
    private String limit;

    From(String verb, Class<? extends Model> type) {
        this.verb = verb;
        this.type = type;
    }

    public From where(String clause) {
        where = clause;
        return this;
    }

    public From where(String clause, Object... args) {
        where = clause;
        arguments = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            arguments[i] = String.valueOf(args[i]);
        }
        return this;
    }

    public From orderBy(String order) {
        orderBy = order;
        return this;
    }

    public From limit(String rows) {
        limit = rows;
        return this;
    }

    /** The matching rows of a Select; a Delete removes them and returns an empty list. */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        StringBuilder sql = new StringBuilder(verb).append(" FROM ").append(ActiveAndroid.tableOf(type));
        if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        List<T> rows = new ArrayList<>();
        if (!verb.startsWith("SELECT")) {
            ActiveAndroid.getDatabase().execSQL(sql.toString(), arguments);
            return rows;
        }
        try (Cursor cursor = ActiveAndroid.getDatabase().rawQuery(sql.toString(), arguments)) {
            while (cursor.moveToNext()) {
                rows.add((T) Model.load(type, cursor));
            }
        }
        return rows;
    }

    public <T extends Model> T executeSingle() {
        limit = "1";
        List<T> rows = execute();
        return rows.isEmpty() ? null : rows.get(0);
    }
}
