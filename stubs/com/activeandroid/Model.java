/*
 * Replacement for ActiveAndroid's Model, which no registry reached here serves. Fields marked
 * @Column are stored in the @Table's columns: a Date as INTEGER milliseconds, a boolean as 0 or 1,
 * a model as the id of its row. save() inserts a new row once and updates it after that.
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class Model {

    private Long id;

    public final Long getId() {
        return id;
    }

    public final Long save() {
        String table = ActiveAndroid.tableOf(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                String name = columnName(field);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Date) {
                    values.put(name, ((Date) value).getTime());
                } else if (value instanceof Model) {
                    values.put(name, ((Model) value).getId());
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else {
                    // Any other type is saved as its toString(), and load() turns back only the
                    // kinds it lists, so an enum field comes back null here. ActiveAndroid, unlike
                    // this stub, saves an enum by name and restores it.
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (id == null) {
            id = ActiveAndroid.getDatabase().insertOrThrow(table, null, values);
        } else {
            ActiveAndroid.getDatabase().update(table, values, "id = ?", new String[]{id.toString()});
        }
        return id;
    }

    protected final <T extends Model> List<T> getMany(Class<T> type, String foreignKey) {
        return new Select().from(type).where(foreignKey + " = ?", getId()).execute();
    }

    /** Builds a model from the cursor's current row. */
    public static <T extends Model> T load(Class<T> type, Cursor cursor) {
        // ActiveAndroid's static Model.load takes an id and runs the query itself; this one
        // instead reads the row the caller's cursor already points at.
        try {
            T model = type.getDeclaredConstructor().newInstance();
            ((Model) model).id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            for (Field field : columns(type)) {
                int index = cursor.getColumnIndexOrThrow(columnName(field));
                Class<?> kind = field.getType();
                Object value = null;
                if (!cursor.isNull(index)) {
                    if (kind == String.class) {
                        value = cursor.getString(index);
                    } else if (kind == int.class || kind == Integer.class) {
                        value = cursor.getInt(index);
                    } else if (kind == long.class || kind == Long.class) {
                        value = cursor.getLong(index);
                    } else if (kind == double.class || kind == Double.class) {
                        value = cursor.getDouble(index);
                    } else if (kind == float.class || kind == Float.class) {
                        value = cursor.getFloat(index);
                    } else if (kind == boolean.class || kind == Boolean.class) {
                        value = cursor.getInt(index) != 0;
                    } else if (kind == Date.class) {
                        value = new Date(cursor.getLong(index));
                    } else if (Model.class.isAssignableFrom(kind)) {
                        value = new Select().from(kind.asSubclass(Model.class)).where("id = ?", cursor.getLong(index)).executeSingle();
                    }
                }
                if (value != null || !kind.isPrimitive()) {
                    field.set(model, value);
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static String tableName(Class<?> type) {
        return type.getAnnotation(Table.class).name();
    }

    static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (field.isAnnotationPresent(Column.class) && !Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static String columnName(Field field) {
        return field.getAnnotation(Column.class).name();
    }

    static String sqlType(Class<?> kind) {
        if (kind == String.class) {
            return "TEXT";
        }
        if (kind == double.class || kind == Double.class || kind == float.class || kind == Float.class) {
            return "REAL";
        }
        return "INTEGER";
    }
}
