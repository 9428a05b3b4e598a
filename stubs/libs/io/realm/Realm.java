// Stand-in for io.realm.Realm: the real library's native store is built for Android devices only and
// needs Gradle's bytecode transformer, so this one keeps each configured Realm's tables in memory,
// shared by every instance in the process (see RealmStore).
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, RealmStore> stores = new HashMap<>();
    /** Like the real Realm, one instance per thread and configuration, counted by getDefaultInstance and close. */
    private static final ThreadLocal<Realm> threadInstance = new ThreadLocal<>();

    private final RealmConfiguration configuration;
    private final RealmStore store;
    private int references;
    private boolean closed;

    private Realm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
    }

    /** A new application context starts with no stored data, as a new process does. */
    public static synchronized void init(Context context) {
        if (context == null) throw new IllegalArgumentException("Non-null context required.");
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app != applicationContext) stores.clear();
        applicationContext = app;
    }

    static synchronized Context applicationContext() {
        if (applicationContext == null) throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        return applicationContext;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    /**
     * Unlike real Realm, where Realm.init also sets a default configuration, this throws until
     * setDefaultConfiguration has been called.
     */
    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        RealmStore store;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
            if (configuration == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            store = stores.get(configuration.getPath());
            if (store == null) {
                store = new RealmStore();
                stores.put(configuration.getPath(), store);
            }
        }
        Realm realm = threadInstance.get();
        if (realm == null || realm.closed || realm.store != store) {
            realm = new Realm(configuration, store);
            threadInstance.set(realm);
        }
        realm.references++;
        return realm;
    }

    RealmStore store() {
        checkOpen();
        return store;
    }

    /**
     * Only the closed state is checked here. Real Realm also throws when an instance is used from
     * a thread other than the one that opened it.
     */
    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public void beginTransaction() {
        store().beginWrite();
    }

    public void commitTransaction() {
        store().commitWrite();
    }

    public void cancelTransaction() {
        store().cancelWrite();
    }

    public boolean isInTransaction() {
        return !closed && store.isWriting();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        E object = newObject(clazz);
        store().add(object);
        return object;
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        Field key = RealmStore.primaryKey(clazz);
        if (key == null) throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' does not have a primary key defined");
        if (store().find(clazz, key, primaryKeyValue) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue + " .");
        }
        E object = newObject(clazz);
        RealmStore.write(key, object, primaryKeyValue);
        store.add(object);
        return object;
    }

    /** Stores the object itself, replacing a stored object with the same primary key. */
    public void insertOrUpdate(RealmObject object) {
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        store().addOrReplace(object);
    }

    public void delete(Class<? extends RealmObject> clazz) {
        store().clear(clazz);
    }

    public void deleteAll() {
        store().clearAll();
    }

    /** Unmanaged copies, made field by field, so later changes to them do not reach the store. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        checkOpen();
        List<E> copies = new ArrayList<>();
        for (E object : objects) copies.add(copy(object));
        return copies;
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        if (object instanceof RealmObject) {
            E copy = (E) newObject(((RealmObject) object).getClass());
            for (Field field : RealmStore.fields(object.getClass())) {
                RealmStore.write(field, copy, copy(RealmStore.read(field, object)));
            }
            return copy;
        }
        if (object instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object item : (RealmList<?>) object) list.add(copy(item));
            return (E) list;
        }
        return object;
    }

    private static <E> E newObject(Class<E> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create an instance of " + clazz.getName(), e);
        }
    }

    /** Runs the transaction on this instance and commits it, or cancels it and rethrows if the block throws. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    /**
     * Runs the transaction at once with an instance of its own and commits it (or cancels it if the
     * block throws); the success or error callback is then posted to this thread's looper.
     */
    public void executeTransactionAsync(Transaction transaction, final Transaction.OnSuccess onSuccess, final Transaction.OnError onError) {
        // Real Realm runs the block on a background thread and returns a RealmAsyncTask. Here the
        // caller waits until the block is done and gets nothing back.
        checkOpen();
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        Handler handler = new Handler(looper);
        Realm background = new Realm(configuration, store);
        Throwable failure = null;
        background.beginTransaction();
        try {
            transaction.execute(background);
            background.commitTransaction();
        } catch (Throwable e) {
            if (background.isInTransaction()) background.cancelTransaction();
            failure = e;
        } finally {
            background.closed = true;
        }
        if (failure == null) {
            if (onSuccess != null) handler.post(onSuccess::onSuccess);
        } else if (onError != null) {
            final Throwable error = failure;
            handler.post(() -> onError.onError(error));
        } else {
            Log.e("Realm", "Async transaction failed", failure);
        }
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        if (closed) return;
        if (--references > 0) return;
        if (store.isWriting()) store.cancelWrite();
        closed = true;
        if (threadInstance.get() == this) threadInstance.remove();
    }

    public interface Transaction {

        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
