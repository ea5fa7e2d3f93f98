// Stands in for Firebase Cloud Firestore: one in-memory document database shared by the app.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** Documents by full path ("users/u1/apps/gmc"). A stored map is never changed, only replaced. */
    final TreeMap<String, Map<String, Object>> docs = new TreeMap<>();
    private final List<Watch<?>> watches = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    private FirebaseFirestore() {
        loadServerData();
    }

    /** Holds the app-wide documents the server holds (server-data.json: path to fields). */
    private void loadServerData() {
        try (Reader reader = new InputStreamReader(
                FirebaseFirestore.class.getResourceAsStream("server-data.json"), StandardCharsets.UTF_8)) {
            Map<String, Map<String, Object>> data = new Gson().fromJson(reader,
                    new TypeToken<Map<String, Map<String, Object>>>() { }.getType());
            for (Map.Entry<String, Map<String, Object>> doc : data.entrySet()) {
                docs.put(path(doc.getKey(), 0), Mapper.toMap(doc.getValue()));
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Leaves this instance with the server data alone. getInstance() keeps returning it: the
     * running app took it at its start, and the app and later callers share one database.
     */
    public Task<Void> terminate() {
        synchronized (this) {
            watches.clear();
            docs.clear();
            loadServerData();
        }
        return Tasks.forResult(null);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, path(collectionPath, 1));
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(this, path(documentPath, 0));
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    /** Normalises a slash path (leading slash allowed) with an odd (1) or even (0) segment count. */
    static String path(String path, int parity) {
        if (path == null || path.contains("//")) throw new IllegalArgumentException("Invalid path: " + path);
        String trimmed = path.replaceAll("^/+|/+$", "");
        int segments = trimmed.isEmpty() ? 0 : trimmed.split("/").length;
        if (segments == 0 || segments % 2 != parity) {
            throw new IllegalArgumentException("Invalid path (wrong number of segments): " + path);
        }
        return trimmed;
    }

    synchronized String autoId() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(chars.charAt(random.nextInt(chars.length())));
        return id.toString();
    }

    interface Write {
        void apply(TreeMap<String, Map<String, Object>> docs) throws FirebaseFirestoreException;
    }

    /** Applies the writes all or none, then tells every listener whose result changed. */
    Task<Void> commit(List<Write> writes) {
        synchronized (this) {
            TreeMap<String, Map<String, Object>> before = new TreeMap<>(docs);
            try {
                for (Write write : writes) write.apply(docs);
            } catch (FirebaseFirestoreException e) {
                docs.clear();
                docs.putAll(before);
                return Tasks.forException(e);
            }
            for (Watch<?> watch : new ArrayList<>(watches)) watch.check();
        }
        return Tasks.forResult(null);
    }

    synchronized DocumentSnapshot snapshot(String path) {
        return new DocumentSnapshot(path, docs.get(path));
    }

    interface Source<T> {
        T read();
    }

    /** The listener gets the current result at once, then each changed result, on the main looper. */
    <T> ListenerRegistration watch(Source<T> source, EventListener<T> listener) {
        Watch<T> watch = new Watch<>(source, listener);
        synchronized (this) {
            watches.add(watch);
            watch.check();
        }
        return watch;
    }

    private final class Watch<T> implements ListenerRegistration {
        private final Source<T> source;
        private final EventListener<T> listener;
        private T last;
        private volatile boolean removed;

        Watch(Source<T> source, EventListener<T> listener) {
            this.source = source;
            this.listener = listener;
        }

        void check() {
            T now = source.read();
            if (now.equals(last)) return;
            last = now;
            mainHandler.post(() -> {
                if (!removed) listener.onEvent(now, null);
            });
        }

        @Override
        public void remove() {
            removed = true;
            synchronized (FirebaseFirestore.this) {
                watches.remove(this);
            }
        }
    }
}
