package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;

/**
 * Stand-in for LitePal's LitePalSupport (not served): the base of the stored classes.
 */
public class LitePalSupport {

    /** Inserts the row and reads its id back, or updates the row that has this id. */
    public boolean save() {
        ContentValues values = new ContentValues();
        Field idField = null;
        try {
            for (Field field : LitePal.columns(getClass())) {
                Object value = field.get(this);
                if (field.getName().equals("id")) {
                    idField = field;
                } else {
                    values.put(field.getName(), value == null ? null : value.toString());
                }
            }
            // The class must declare its own id field, or idField stays null and this throws,
            // whereas LitePal keeps the id in the base class.
            long id = idField.getLong(this);
            if (id > 0) {
                return LitePal.database().update(LitePal.table(getClass()), values, "id=?",
                        new String[]{String.valueOf(id)}) > 0;
            }
            idField.setLong(this, LitePal.database().insert(LitePal.table(getClass()), null, values));
            return idField.getLong(this) != -1;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
