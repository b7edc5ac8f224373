/*
 * Stand-in for afinal's FinalDb (afinal is not served by a registry): objects kept in SQLite, one
 * table a class, one column a field. The first declared field is the key; save replaces the row
 * with the same key. Values always go in as parameters.
 */
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables are named from the class name with dots turned to underscores, and one instance is kept
 * per database name, replaced once its database is closed.
 */
public class FinalDb {

    private static final Map<String, FinalDb> databases = new HashMap<String, FinalDb>();

    private final SQLiteDatabase db;

    private FinalDb(DaoConfig config) {
        db = config.context.openOrCreateDatabase(config.dbName, Context.MODE_PRIVATE, null);
    }

    public static synchronized FinalDb create(DaoConfig config) {
        FinalDb finalDb = databases.get(config.dbName);
        if (finalDb == null || !finalDb.db.isOpen()) {
            finalDb = new FinalDb(config);
            databases.put(config.dbName, finalDb);
        }
        return finalDb;
    }

    private static String table(Class<?> clazz) {
        return clazz.getName().replace('.', '_');
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<Field>();
        for (Field field : clazz.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static boolean isInteger(Field field) {
        Class<?> type = field.getType();
        return type == long.class || type == int.class || type == Long.class || type == Integer.class;
    }

    /**
     * Here save does not create the table, so this must run before save; afinal's save checks the
     * table itself.
     */
    public void checkTableExist(Class<?> clazz) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(clazz)).append(" (");
        List<Field> fields = fields(clazz);
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            sql.append(i == 0 ? "" : ", ").append(field.getName()).append(isInteger(field) ? " INTEGER" : " TEXT")
                    .append(i == 0 ? " PRIMARY KEY" : "");
        }
        db.execSQL(sql.append(")").toString());
    }

    public void save(Object entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(entity.getClass())) {
                Object value = field.get(entity);
                values.put(field.getName(), value == null ? null : value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        db.insertWithOnConflict(table(entity.getClass()), null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return query(clazz, null, null);
    }

    public <T> T findById(Object id, Class<T> clazz) {
        // The key is the first declared field in this stub, unlike afinal, which takes a field
        // marked @Id or named id.
        List<T> found = query(clazz, fields(clazz).get(0).getName() + " = ?", new String[]{String.valueOf(id)});
        return found.isEmpty() ? null : found.get(0);
    }

    public void deleteById(Class<?> clazz, Object id) {
        db.delete(table(clazz), fields(clazz).get(0).getName() + " = ?", new String[]{String.valueOf(id)});
    }

    public void deleteAll(Class<?> clazz) {
        db.delete(table(clazz), null, null);
    }

    private <T> List<T> query(Class<T> clazz, String where, String[] args) {
        List<T> list = new ArrayList<T>();
        List<Field> fields = fields(clazz);
        Cursor cursor = db.query(table(clazz), null, where, args, null, null, null);
        try {
            while (cursor.moveToNext()) {
                T entity = clazz.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int column = cursor.getColumnIndex(field.getName());
                    if (cursor.isNull(column)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == long.class || type == Long.class) {
                        field.set(entity, cursor.getLong(column));
                    } else if (type == int.class || type == Integer.class) {
                        field.set(entity, cursor.getInt(column));
                    } else {
                        field.set(entity, cursor.getString(column));
                    }
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    public static class DaoConfig {
        private Context context;
        private String dbName = "afinal.db";

        public void setContext(Context context) {
            this.context = context;
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }

        /**
         * Ignored in this stub, unlike afinal, which opens the database at this version.
         */
        public void setDbVersion(int dbVersion) {
        }

        public void setDebug(boolean debug) {
        }
    }
}
