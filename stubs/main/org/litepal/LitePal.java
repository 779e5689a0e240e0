/*
 * Stand-in for the LitePal ORM (org.litepal.LitePal), which no registry here serves: the calls this
 * app makes, done for real on Android's own SQLite. Each model class gets a table named after it,
 * with a column per int or String field and an autoincrement "id" column that the id field (any
 * case) maps to. Conditions are an SQL where clause followed by its ? values.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {
    private static Context appContext;
    private static SQLiteDatabase database;
    private static final Set<Class<?>> createdTables = new HashSet<>();

    public static void initialize(Context context) {
        Context app = context.getApplicationContext();
        if (app != appContext) {
            // Another application instance has its own database files.
            appContext = app;
            if (database != null) {
                database.close();
            }
            database = null;
            createdTables.clear();
        }
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return find(modelClass, new String[0], null);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return table(modelClass).delete(modelClass.getSimpleName(), clause(conditions), arguments(conditions));
    }

    public static boolean isExist(Class<?> modelClass, String... conditions) {
        return DatabaseUtils.queryNumEntries(table(modelClass), modelClass.getSimpleName(), clause(conditions), arguments(conditions)) > 0;
    }

    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        boolean saved = true;
        for (T model : collection) {
            saved &= model.save();
        }
        return saved;
    }

    /**
     * Used by LitePalSupport.save().
     */
    public static boolean insert(LitePalSupport model) {
        Class<?> type = model.getClass();
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(type)) {
                if (!isId(field)) {
                    Object value = field.get(model);
                    if (value instanceof Integer) {
                        values.put(field.getName(), (Integer) value);
                    } else {
                        values.put(field.getName(), (String) value);
                    }
                }
            }
            long rowId = table(type).insert(type.getSimpleName(), null, values);
            if (rowId == -1) {
                return false;
            }
            for (Field field : columns(type)) {
                if (isId(field)) {
                    field.setInt(model, (int) rowId);
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T> List<T> find(Class<T> modelClass, String[] conditions, String limit) {
        List<T> models = new ArrayList<>();
        // Rows always come back ordered by id in this stub. LitePal itself adds no order unless
        // the query asks for one.
        try (Cursor cursor = table(modelClass).query(modelClass.getSimpleName(), null, clause(conditions),
                arguments(conditions), null, null, "id", limit)) {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (Field field : columns(modelClass)) {
                    int index = cursor.getColumnIndexOrThrow(isId(field) ? "id" : field.getName());
                    if (field.getType() == int.class) {
                        field.setInt(model, cursor.getInt(index));
                    } else {
                        field.set(model, cursor.getString(index));
                    }
                }
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return models;
    }

    /**
     * The database, with the model's table created on first use.
     */
    private static SQLiteDatabase table(Class<?> modelClass) {
        if (database == null) {
            // The database name is fixed to litepal.db here, and each table is made on first use.
            // LitePal instead takes the database name, version and mapped classes from its
            // litepal.xml configuration.
            database = appContext.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        if (createdTables.add(modelClass)) {
            StringBuilder sql = new StringBuilder("create table if not exists " + modelClass.getSimpleName()
                    + " (id integer primary key autoincrement");
            for (Field field : columns(modelClass)) {
                if (!isId(field)) {
                    sql.append(", ").append(field.getName()).append(field.getType() == int.class ? " integer" : " text");
                }
            }
            database.execSQL(sql.append(")").toString());
        }
        return database;
    }

    /**
     * Only int and String fields become columns in this stub. LitePal also maps types such as
     * long, boolean and Date; fields of those types are neither stored nor read back here.
     */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                    && (field.getType() == int.class || field.getType() == String.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static boolean isId(Field field) {
        return field.getName().equalsIgnoreCase("id");
    }

    private static String clause(String[] conditions) {
        return conditions.length > 0 ? conditions[0] : null;
    }

    private static String[] arguments(String[] conditions) {
        return conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }
}
