// In-memory stand-in for Realm's native database (io.realm): Realm's native core can't load on a
// JVM, so this keeps the data of each configuration in memory, in one store shared by its instances.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * A Realm instance over the in-memory store of its configuration name.
 *
 * <ul>
 * <li>As in Realm, getInstance/getDefaultInstance give each thread one cached instance per
 * configuration, counted: close() ends it when every getInstance has been closed.</li>
 * <li>The stored object is the managed object. copyToRealm/copyToRealmOrUpdate/insert copy an
 * unmanaged object into a new stored instance (the argument stays unmanaged, as in Realm) and
 * return the stored one; an update by primary key writes the fields into the existing stored
 * object, so references to it stay valid. Linked objects and list elements are copied the same way
 * (upserted when they have a primary key).</li>
 * <li>Field writes can't be intercepted. commitTransaction therefore walks the stored objects and
 * does what Realm's setters do: unmanaged objects put into link or list fields are copied in, a
 * RealmList assigned to a list field hands its contents to the object's own managed list. Results
 * of queries are live: they are evaluated again after each change made through the store (commit,
 * copy, delete, list changes), not after a bare field write in an open transaction.</li>
 * <li>cancelTransaction restores the objects, fields and lists as they were at beginTransaction.</li>
 * <li>@LinkingObjects fields are set when an object is stored, to live results that list the objects
 * linking to it.</li>
 * <li>executeTransactionAsync posts the transaction to the calling thread's Looper (under
 * Robolectric: run when the main looper idles), runs it on a separate instance, then calls onSuccess
 * or onError in the same task, so the caller's code after the call runs first, as with Realm's
 * background thread. On a thread without a Looper it runs at once.</li>
 * <li>The encryption key, schema version and migration are accepted and not used: there is no file.</li>
 * </ul>
 */
public class Realm extends BaseRealm implements Closeable {
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    final Store store;
    private final RealmConfiguration configuration;
    final Thread thread = Thread.currentThread();
    private int refCount;
    private boolean closed;
    private boolean inTransaction;

    private Realm(Store store, RealmConfiguration configuration) {
        this.store = store;
        this.configuration = configuration;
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

    // ---- instances ----

    public static synchronized void init(Context context) {
        if (context == null) throw new IllegalArgumentException("Non-null context required.");
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
        if (defaultConfiguration == null) defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized Context getApplicationContext() { return applicationContext; }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration c;
        synchronized (Realm.class) {
            c = defaultConfiguration;
        }
        if (c == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return getInstance(c);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        Store store = Store.get(configuration.realmFileName);
        synchronized (store) {
            Realm r = store.instances.get(Thread.currentThread());
            if (r == null) {
                r = new Realm(store, configuration);
                store.instances.put(Thread.currentThread(), r);
            }
            r.refCount++;
            return r;
        }
    }

    /** Drops all data of a configuration; like Realm, only when no instance of it is open. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        Store store = Store.get(configuration.realmFileName);
        synchronized (store) {
            if (!store.instances.isEmpty()) {
                throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. Remember to close() all the instances of the Realm before deleting its file: " + configuration.realmFileName);
            }
            Store.remove(configuration.realmFileName);
        }
        return true;
    }

    @Override
    public void close() {
        if (closed) return;
        if (--refCount > 0) return;
        if (inTransaction) cancelTransaction();
        closed = true;
        synchronized (store) {
            store.instances.remove(thread, this);
        }
    }

    public boolean isClosed() { return closed; }

    void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    // ---- transactions ----

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) throw new IllegalStateException("The Realm is already in a write transaction in " + configuration.realmFileName);
        store.begin(this);
        inTransaction = true;
    }

    public void commitTransaction() {
        checkOpen();
        if (!inTransaction) throw new IllegalStateException("Changes cannot be committed without an active transaction.");
        inTransaction = false;
        store.commit(this);
    }

    public void cancelTransaction() {
        checkOpen();
        if (!inTransaction) throw new IllegalStateException("Can't cancel a non-existing write transaction");
        inTransaction = false;
        store.rollback();
    }

    public boolean isInTransaction() { return !closed && inTransaction; }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        return executeTransactionAsync(transaction, onSuccess, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnError onError) {
        return executeTransactionAsync(transaction, null, onError);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        checkOpen();
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        Looper looper = Looper.myLooper();
        Handler handler = looper == null ? null : new Handler(looper);
        AsyncTask task = new AsyncTask(handler);
        task.body = () -> {
            if (task.cancelled) return;
            if (store.inWrite() && handler != null) {
                // Realm's background transaction waits for the write lock; wait for the open one to end.
                handler.postDelayed(task.body, 10);
                return;
            }
            Realm bg = new Realm(store, configuration);
            bg.refCount = 1;
            Throwable failure = null;
            try {
                bg.executeTransaction(transaction);
            } catch (Throwable e) {
                failure = e;
            } finally {
                bg.close();
            }
            if (closed) return; // like Realm: no callbacks once the calling instance is closed
            if (failure == null) {
                if (onSuccess != null) onSuccess.onSuccess();
            } else if (onError != null) {
                onError.onError(failure);
            } else if (failure instanceof RuntimeException re) {
                throw re;
            } else if (failure instanceof Error err) {
                throw err;
            }
        };
        if (handler == null) task.body.run();
        else handler.post(task.body);
        return task;
    }

    private static final class AsyncTask implements RealmAsyncTask {
        private final Handler handler;
        Runnable body;
        volatile boolean cancelled;

        AsyncTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void cancel() {
            cancelled = true;
            if (handler != null) handler.removeCallbacks(body);
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }
    }

    // ---- queries ----

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz, () -> store.rows(clazz));
    }

    // ---- writing ----

    private void checkWrite() {
        checkOpen();
        store.checkWrite();
    }

    private static void checkHasPrimaryKey(Class<?> clazz) {
        if (Meta.of(clazz).pk == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkWrite();
        return copy(object, false);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        List<E> out = new ArrayList<>();
        for (E o : objects) out.add(copyToRealm(o));
        return out;
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkWrite();
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        checkHasPrimaryKey(object.getClass());
        return copy(object, true);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> out = new ArrayList<>();
        for (E o : objects) out.add(copyToRealmOrUpdate(o));
        return out;
    }

    public void insert(RealmModel object) { copyToRealm(object); }
    public void insert(Collection<? extends RealmModel> objects) { for (RealmModel o : objects) insert(o); }

    /** Like copyToRealmOrUpdate, but a class without a primary key is simply inserted. */
    public void insertOrUpdate(RealmModel object) {
        checkWrite();
        copy(object, true);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) { for (RealmModel o : objects) insertOrUpdate(o); }

    @SuppressWarnings("unchecked")
    private <E> E copy(E object, boolean update) { return (E) store.copy(object, update, new IdentityHashMap<>(), this); }

    /** A deep, unmanaged copy of a managed object. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object) {
        checkOpen();
        if (object == null || !store.isManagedHere(object)) throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        return (E) Store.detach(object, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        Map<Object, Object> done = new IdentityHashMap<>();
        List<E> out = new ArrayList<>();
        for (E o : objects) {
            if (!store.isManagedHere(o)) throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
            @SuppressWarnings("unchecked") E c = (E) Store.detach(o, done);
            out.add(c);
        }
        return out;
    }

    // ---- JSON import: keys are matched to field names (not to Gson's @SerializedName) ----

    public <E extends RealmModel> void createAllFromJson(Class<E> clazz, String json) {
        if (clazz == null || json == null || json.isEmpty()) return;
        checkWrite();
        try {
            createAllFromJson(clazz, new JSONArray(json));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Could not create JSON array from string", e);
        }
    }

    public <E extends RealmModel> void createAllFromJson(Class<E> clazz, JSONArray json) { importAll(clazz, json, false); }

    public <E extends RealmModel> void createOrUpdateAllFromJson(Class<E> clazz, JSONArray json) {
        if (clazz == null || json == null) return;
        checkHasPrimaryKey(clazz);
        importAll(clazz, json, true);
    }

    public <E extends RealmModel> E createOrUpdateObjectFromJson(Class<E> clazz, JSONObject json) {
        if (clazz == null || json == null) return null;
        checkWrite();
        checkHasPrimaryKey(clazz);
        return clazz.cast(store.fromJson(clazz, json, true, this));
    }

    private void importAll(Class<?> clazz, JSONArray json, boolean update) {
        if (clazz == null || json == null) return;
        checkWrite();
        for (int i = 0; i < json.length(); i++) {
            try {
                store.fromJson(clazz, json.getJSONObject(i), update, this);
            } catch (JSONException e) {
                throw new IllegalArgumentException("Could not map JSON", e);
            }
        }
    }

    // ---- deleting ----

    public void delete(Class<? extends RealmModel> clazz) {
        checkWrite();
        store.deleteClass(clazz);
    }

    public void deleteAll() {
        checkWrite();
        store.deleteAll();
    }
}
