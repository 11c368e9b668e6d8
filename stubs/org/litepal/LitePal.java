package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for LitePal (not served): each class that assets/litepal.xml maps is a SQLite table of
 * its simple name, with an id primary key and a column for each int, long or String field.
 */
public class LitePal {
    private static SQLiteOpenHelper helper;

    public static void initialize(Context context) {
        String config;
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            config = new String(in.readAllBytes(), "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        helper = new SQLiteOpenHelper(context, value(config, "dbname") + ".db", null,
                Integer.parseInt(value(config, "version"))) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                Matcher mapping = Pattern.compile("<mapping class=\"([^\"]+)\"").matcher(config);
                while (mapping.find()) {
                    try {
                        Class<?> modelClass = Class.forName(mapping.group(1));
                        StringBuilder sql = new StringBuilder("create table if not exists " + table(modelClass)
                                + " (id integer primary key autoincrement");
                        for (Field field : columns(modelClass)) {
                            if (!field.getName().equals("id")) {
                                sql.append(", ").append(field.getName())
                                        .append(field.getType() == String.class ? " text" : " integer");
                            }
                        }
                        db.execSQL(sql + ")");
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Only tables that are missing get created, so a field added to a class that
                // already has a table gets no column, whereas LitePal alters existing tables on
                // upgrade.
                onCreate(db);
            }
        };
    }

    private static String value(String config, String tag) {
        Matcher matcher = Pattern.compile("<" + tag + " value=\"([^\"]+)\"").matcher(config);
        matcher.find();
        return matcher.group(1);
    }

    public static SQLiteDatabase database() {
        return helper.getWritableDatabase();
    }

    public static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /** The stored fields, id among them. */
    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            Class<?> type = field.getType();
            // Only int, long and String fields count as columns here, so boolean, float, double
            // and Date fields, which LitePal stores, are neither created nor read.
            if (!Modifier.isStatic(field.getModifiers())
                    && (type == int.class || type == long.class || type == String.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** conditions: a where clause with a ? for each value, then the values. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        // With no conditions, where reads conditions[0] and throws here, whereas LitePal's
        // deleteAll with no conditions deletes every row.
        FluentQuery query = where(conditions);
        return database().delete(table(modelClass), query.selection, query.selectionArgs);
    }
}
