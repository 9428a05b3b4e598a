// Part of the io.realm stand-in (Realm's native store can't run here): the tables of one configured
// Realm, kept in memory and shared by every instance in the process, with one writer at a time.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RealmStore {

    /**
     * Rows are the app's own objects, so setting their fields outside a transaction goes unchecked
     * here. Real Realm throws when a managed object is changed outside a write transaction.
     */
    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    private Map<Class<?>, List<RealmObject>> before;
    private Thread writer;

    synchronized void beginWrite() {
        if (writer == Thread.currentThread()) throw new IllegalStateException("The Realm is already in a write transaction");
        while (writer != null) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
        writer = Thread.currentThread();
        before = copy(tables);
    }

    synchronized void commitWrite() {
        checkWriter();
        endWrite();
    }

    /** Puts the tables back as they were when the transaction began. */
    synchronized void cancelWrite() {
        // Only which objects sit in which table is restored. Field values changed on stored
        // objects during the transaction stay changed, whereas real Realm's cancelTransaction
        // discards those changes too.
        checkWriter();
        for (List<RealmObject> rows : tables.values()) for (RealmObject row : rows) row.realmStore = null;
        tables.clear();
        tables.putAll(before);
        for (List<RealmObject> rows : tables.values()) for (RealmObject row : rows) row.realmStore = this;
        endWrite();
    }

    synchronized boolean isWriting() {
        return writer == Thread.currentThread();
    }

    private void endWrite() {
        writer = null;
        before = null;
        notifyAll();
    }

    private void checkWriter() {
        if (writer != Thread.currentThread()) throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
    }

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> List<E> rows(Class<E> clazz) {
        List<RealmObject> rows = tables.get(clazz);
        return rows == null ? new ArrayList<>() : new ArrayList<>((List<E>) rows);
    }

    synchronized void add(RealmObject object) {
        checkWriter();
        table(object.getClass()).add(object);
        object.realmStore = this;
    }

    /** Stores the object, in place of a stored one with the same primary key if there is one. */
    synchronized void addOrReplace(RealmObject object) {
        checkWriter();
        List<RealmObject> rows = table(object.getClass());
        if (object.realmStore == this && containsSame(rows, object)) return;
        Field key = primaryKey(object.getClass());
        if (key != null) {
            Object value = read(key, object);
            for (int i = 0; i < rows.size(); i++) {
                if (sameValue(read(key, rows.get(i)), value)) {
                    rows.get(i).realmStore = null;
                    rows.set(i, object);
                    object.realmStore = this;
                    return;
                }
            }
        }
        add(object);
    }

    synchronized RealmObject find(Class<?> clazz, Field field, Object value) {
        List<RealmObject> rows = tables.get(clazz);
        if (rows != null) for (RealmObject row : rows) if (sameValue(read(field, row), value)) return row;
        return null;
    }

    synchronized void remove(RealmObject object) {
        checkWriter();
        List<RealmObject> rows = table(object.getClass());
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == object) {
                rows.remove(i);
                break;
            }
        }
        object.realmStore = null;
    }

    synchronized void clear(Class<?> clazz) {
        checkWriter();
        List<RealmObject> rows = tables.remove(clazz);
        if (rows != null) for (RealmObject row : rows) row.realmStore = null;
    }

    synchronized void clearAll() {
        checkWriter();
        for (Class<?> clazz : new ArrayList<>(tables.keySet())) clear(clazz);
    }

    private List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> rows = tables.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(clazz, rows);
        }
        return rows;
    }

    private static boolean containsSame(List<RealmObject> rows, RealmObject object) {
        for (RealmObject row : rows) if (row == object) return true;
        return false;
    }

    private static Map<Class<?>, List<RealmObject>> copy(Map<Class<?>, List<RealmObject>> tables) {
        Map<Class<?>, List<RealmObject>> copy = new LinkedHashMap<>();
        for (Map.Entry<Class<?>, List<RealmObject>> entry : tables.entrySet()) copy.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        return copy;
    }

    /** The stored fields of a model class: its own and its superclasses' up to RealmObject. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Only static and transient fields are skipped. Fields marked with Realm's Ignore
                // annotation are still stored and queryable here, unlike in real Realm, which
                // leaves them out.
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) if (field.getName().equals(name)) return field;
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        return null;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(Field field, Object object, Object value) {
        try {
            if (value instanceof Number) {
                Class<?> type = field.getType();
                Number number = (Number) value;
                if (type == long.class || type == Long.class) value = number.longValue();
                else if (type == int.class || type == Integer.class) value = number.intValue();
                else if (type == short.class || type == Short.class) value = number.shortValue();
                else if (type == byte.class || type == Byte.class) value = number.byteValue();
            }
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Equal values; whole numbers of different types compare by value, as Realm's integer columns do. */
    static boolean sameValue(Object stored, Object wanted) {
        if (stored == null || wanted == null) return stored == wanted;
        if (isWhole(stored) && isWhole(wanted)) return ((Number) stored).longValue() == ((Number) wanted).longValue();
        return stored.equals(wanted);
    }

    private static boolean isWhole(Object value) {
        return value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte;
    }
}
