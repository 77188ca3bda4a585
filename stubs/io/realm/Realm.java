// Stand-in for Realm's io.realm.Realm (Realm's library runs only on a device), written from this
// project's callers. Rows are kept in memory per model class, keyed by the @PrimaryKey field. A
// row returned by a query is the stored object itself, and copyToRealmOrUpdate writes an update
// into the stored row, so rows read earlier show it (Realm's live objects). Each commit saves all
// rows as JSON (Gson) to the configuration's file; getDefaultInstance loads them from it.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static Context sContext;
    private static RealmConfiguration sDefaultConfiguration;

    // Final fields are Realm-managed backlinks (@LinkingObjects): neither stored nor copied.
    private static final Gson sGson = new GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT, Modifier.FINAL)
            .create();

    private final RealmConfiguration mConfiguration;
    private final Map<Class<?>, Map<Object, RealmObject>> mTables = new LinkedHashMap<>();
    private boolean mInTransaction;
    // The rows as last committed, for undoing a failed executeTransaction.
    private String mCommitted;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration) {
        mConfiguration = configuration;
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    static Context getApplicationContext() {
        return sContext;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        sDefaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (sDefaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init(Context) and Realm.setDefaultConfiguration first");
        }
        Realm realm = new Realm(sDefaultConfiguration);
        File file = sDefaultConfiguration.getFile();
        if (file.exists()) {
            try {
                realm.mCommitted = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new IllegalStateException("Can't read " + file, e);
            }
            realm.read(realm.mCommitted);
        }
        return realm;
    }

    public void beginTransaction() {
        if (mInTransaction) {
            throw new IllegalStateException("A transaction is already open; Realm has no nested transactions");
        }
        mInTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        String json = write();
        File file = mConfiguration.getFile();
        try {
            Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Can't write " + file, e);
        }
        mCommitted = json;
        mInTransaction = false;
    }

    /**
     * Runs the transaction and commits it. If it throws, the rows go back to their last committed
     * values and the exception is passed on.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            rollBack();
            mInTransaction = false;
            throw e;
        }
        commitTransaction();
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        return copyOrUpdate(object);
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkInTransaction();
        List<E> rows = new ArrayList<>();
        for (E object : objects) {
            rows.add(copyOrUpdate(object));
        }
        return rows;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    @SuppressWarnings("unchecked")
    <E extends RealmObject> Collection<E> rows(Class<E> clazz) {
        return (Collection<E>) table(clazz).values();
    }

    private void checkInTransaction() {
        if (!mInTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction");
        }
    }

    private Map<Object, RealmObject> table(Class<?> clazz) {
        return mTables.computeIfAbsent(clazz, c -> new LinkedHashMap<>());
    }

    /**
     * Inserts a row for the object's key, or writes the object's fields into the row already
     * stored under it. Models in list fields are stored the same way, in their own class's rows.
     */
    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E copyOrUpdate(E object) {
        Class<?> clazz = object.getClass();
        Field primaryKey = null;
        List<Field> fields = fields(clazz);
        for (Field field : fields) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                primaryKey = field;
            }
        }
        if (primaryKey == null) {
            throw new IllegalArgumentException(clazz.getName() + " has no @PrimaryKey field");
        }
        Map<Object, RealmObject> table = table(clazz);
        Object key = get(primaryKey, object);
        E row = (E) table.get(key);
        if (row == null) {
            try {
                java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                row = (E) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(clazz.getName() + " needs a no-argument constructor", e);
            }
            table.put(key, row);
        }
        for (Field field : fields) {
            Object value = get(field, object);
            if (value instanceof RealmList) {
                List<Object> items = new ArrayList<>();
                for (Object item : (RealmList<?>) value) {
                    items.add(item instanceof RealmObject ? copyOrUpdate((RealmObject) item) : item);
                }
                RealmList<Object> list = (RealmList<Object>) get(field, row);
                if (list == null) {
                    list = new RealmList<>();
                    set(field, row, list);
                }
                // The row keeps its own list object, so a list read earlier shows the change too
                list.clear();
                list.addAll(items);
            } else if (value instanceof RealmObject) {
                set(field, row, copyOrUpdate((RealmObject) value));
            } else {
                set(field, row, value);
            }
        }
        return row;
    }

    private String write() {
        JsonObject root = new JsonObject();
        for (Map.Entry<Class<?>, Map<Object, RealmObject>> table : mTables.entrySet()) {
            JsonArray rows = new JsonArray();
            for (RealmObject row : table.getValue().values()) {
                rows.add(sGson.toJsonTree(row));
            }
            root.add(table.getKey().getName(), rows);
        }
        return sGson.toJson(root);
    }

    private void read(String json) {
        for (Map.Entry<String, JsonElement> table : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            Class<?> clazz;
            try {
                clazz = Class.forName(table.getKey());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Unknown model class in " + mConfiguration.getFile(), e);
            }
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                copyOrUpdate((RealmObject) sGson.fromJson(row, clazz));
            }
        }
    }

    /**
     * Writes the last committed values back into the stored rows and drops rows added since.
     */
    private void rollBack() {
        Realm committed = new Realm(mConfiguration);
        if (mCommitted != null) {
            committed.read(mCommitted);
        }
        for (Map.Entry<Class<?>, Map<Object, RealmObject>> table : mTables.entrySet()) {
            table.getValue().keySet().retainAll(committed.table(table.getKey()).keySet());
        }
        for (Map<Object, RealmObject> table : committed.mTables.values()) {
            for (RealmObject row : table.values()) {
                copyOrUpdate(row);
            }
        }
    }

    /**
     * The stored fields of a model class: its own and its superclasses' below RealmObject, less
     * static, final and transient ones.
     */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && !Modifier.isTransient(modifiers)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Field findField(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
