// A stand-in for LitePal (org.litepal), written from the app's calls. It keeps each model class
// listed in assets/litepal.xml in a SQLite table named after the class, with one column per int,
// long or String field and an "id" row key; a model field named id receives that key.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class LitePal {

    private static Context context;
    private static SQLiteOpenHelper helper;

    /**
     * Called once as the application starts; the database opens on first use.
     */
    public static synchronized void initialize(Context appContext) {
        context = appContext;
        helper = null;
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, new String[0]);
    }

    /**
     * conditions: a where clause with ? marks, then its values, e.g. ("Bid = ?", "3").
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return db().delete(modelClass.getSimpleName(), clause(conditions), args(conditions));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return db().update(modelClass.getSimpleName(), values, clause(conditions),
                args(conditions));
    }

    public static <T extends LitePalSupport> void saveAll(Collection<T> models) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (T model : models) {
                save(model);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The work of LitePalSupport.save(): inserts the row the first time, updates it afterwards.
     */
    public static boolean save(LitePalSupport model) {
        try {
            ContentValues values = new ContentValues();
            for (Field field : fields(model.getClass())) {
                if (!field.getName().equalsIgnoreCase("id")) {
                    Object value = field.get(model);
                    values.put(field.getName().toLowerCase(), value == null ? null : value.toString());
                }
            }
            String table = model.getClass().getSimpleName();
            Field baseObjId = baseObjId();
            long id = baseObjId.getLong(model);
            if (id > 0) {
                return db().update(table, values, "id = ?", new String[]{String.valueOf(id)}) > 0;
            }
            id = db().insert(table, null, values);
            if (id < 0) {
                return false;
            }
            setId(model, baseObjId, id);
            return true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = db().query(modelClass.getSimpleName(), null, clause(conditions),
                args(conditions), null, null, "id")) {
            Field baseObjId = baseObjId();
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : fields(modelClass)) {
                    int index = cursor.getColumnIndex(field.getName().toLowerCase());
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    if (field.getType() == String.class) {
                        field.set(model, cursor.getString(index));
                    } else {
                        setNumber(model, field, cursor.getLong(index));
                    }
                }
                setId(model, baseObjId, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                rows.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    private static String clause(String[] conditions) {
        return conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static Field baseObjId() throws NoSuchFieldException {
        Field field = LitePalSupport.class.getDeclaredField("baseObjId");
        field.setAccessible(true);
        return field;
    }

    private static void setId(Object model, Field baseObjId, long id) throws IllegalAccessException {
        baseObjId.setLong(model, id);
        for (Field field : fields(model.getClass())) {
            if (field.getName().equalsIgnoreCase("id")) {
                setNumber(model, field, id);
            }
        }
    }

    private static void setNumber(Object model, Field field, long value) throws IllegalAccessException {
        if (field.getType() == int.class || field.getType() == Integer.class) {
            field.set(model, (int) value);
        } else {
            field.set(model, value);
        }
    }

    /**
     * The stored fields of a model: its int, long and String fields (and those of its superclasses
     * below LitePalSupport) that are neither static nor transient.
     */
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && columnType(field) != null) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /**
     * Only String, int and long fields (boxed or not) get a column in this stub. LitePal itself
     * also maps boolean, float, double, char and Date fields. Here such fields are never stored by
     * save() and stay at their defaults after a query.
     */
    private static String columnType(Field field) {
        Class<?> type = field.getType();
        if (type == String.class) {
            return "TEXT";
        }
        boolean number = type == int.class || type == Integer.class || type == long.class || type == Long.class;
        return number ? "INTEGER" : null;
    }

    private static synchronized SQLiteDatabase db() {
        if (helper == null) {
            String name = "litepal";
            int version = 1;
            final List<String> mappings = new ArrayList<>();
            try (InputStream in = context.getAssets().open("litepal.xml")) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                    if (e != XmlPullParser.START_TAG) {
                        continue;
                    }
                    if (parser.getName().equals("dbname")) {
                        name = parser.getAttributeValue(null, "value");
                    } else if (parser.getName().equals("version")) {
                        version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                    } else if (parser.getName().equals("mapping")) {
                        mappings.add(parser.getAttributeValue(null, "class"));
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot read assets/litepal.xml", e);
            }
            helper = new SQLiteOpenHelper(context, name.endsWith(".db") ? name : name + ".db", null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (String mapping : mappings) {
                        try {
                            createTable(db, Class.forName(mapping));
                        } catch (ClassNotFoundException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }

                // This stub's upgrade only creates the tables that are missing. CREATE TABLE IF
                // NOT EXISTS leaves existing tables untouched, unlike LitePal, which alters tables
                // to match the mapped classes. A field added after its table exists therefore gets
                // no column. insert() then fails and returns -1, so save() gives false, and
                // queries skip that field.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    onCreate(db);
                }
            };
        }
        return helper.getWritableDatabase();
    }

    private static void createTable(SQLiteDatabase db, Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(modelClass.getSimpleName()).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields(modelClass)) {
            if (!field.getName().equalsIgnoreCase("id")) {
                sql.append(", ").append(field.getName().toLowerCase()).append(' ').append(columnType(field));
            }
        }
        db.execSQL(sql.append(')').toString());
    }
}
