/*
 * find runs where and order as one SQLite query and fills a new instance per row, but sets only
 * int, long and String fields, while LitePal also maps boolean, float, double and Date fields.
 */
package org.litepal;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for LitePal's FluentQuery (not served): a query built by where and order, run by find.
 */
public class FluentQuery {
    String selection;
    String[] selectionArgs;
    private String orderBy;

    public FluentQuery where(String... conditions) {
        selection = conditions[0];
        selectionArgs = Arrays.copyOfRange(conditions, 1, conditions.length);
        return this;
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        List<Field> columns = LitePal.columns(modelClass);
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = LitePal.database().query(LitePal.table(modelClass), null, selection,
                selectionArgs, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                T row = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : columns) {
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    field.set(row, field.getType() == int.class ? (Object) cursor.getInt(index)
                            : field.getType() == long.class ? (Object) cursor.getLong(index) : cursor.getString(index));
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }
}
