// Stand-in for Firebase Realtime Database (not served here): a small in-process tree database.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The tree is JSON; child listeners hear the changes to their query's children on the main thread. */
public class FirebaseDatabase {
    static final Gson gson = new Gson();
    private static final Map<FirebaseApp, FirebaseDatabase> instances = new HashMap<>();

    private final JsonObject root = new JsonObject();
    private final List<Registration> registrations = new ArrayList<>();

    public static synchronized FirebaseDatabase getInstance(FirebaseApp app) {
        FirebaseDatabase database = instances.get(app);
        if (database == null) {
            database = new FirebaseDatabase();
            instances.put(app, database);
        }
        return database;
    }

    /** The data lives in this process only; there is no server copy to cache. */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    /** Writes each value (null removes) at its path, then tells the listeners. */
    synchronized void write(Map<List<String>, Object> values) {
        for (Map.Entry<List<String>, Object> entry : values.entrySet()) {
            // An empty object is stored as is here, while the service treats it as no value and
            // stores nothing.
            JsonElement value = gson.toJsonTree(entry.getValue());
            set(entry.getKey(), value.isJsonNull() ? null : value);
        }
        for (Registration registration : registrations) {
            refresh(registration);
        }
    }

    synchronized void addListener(Query query, ChildEventListener listener) {
        Registration registration = new Registration(query, listener);
        registrations.add(registration);
        refresh(registration);
    }

    synchronized void removeListener(List<String> path, ChildEventListener listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration registration = it.next();
            if (registration.listener == listener && registration.query.path.equals(path)) {
                it.remove();
            }
        }
    }

    private synchronized boolean isRegistered(Registration registration) {
        return registrations.contains(registration);
    }

    private void set(List<String> path, JsonElement value) {
        JsonObject node = root;
        for (String key : path.subList(0, path.size() - 1)) {
            JsonElement next = node.get(key);
            if (next == null || !next.isJsonObject()) {
                if (value == null) {
                    return;
                }
                next = new JsonObject();
                node.add(key, next);
            }
            node = next.getAsJsonObject();
        }
        String last = path.get(path.size() - 1);
        if (value == null) {
            // Parents emptied by this removal stay here as empty objects, while the service drops
            // empty nodes.
            node.remove(last);
        } else {
            node.add(last, value);
        }
    }

    /** The query's children, in its order and limit, as key -> JSON. */
    private Map<String, String> view(Query query) {
        JsonElement node = root;
        for (String key : query.path) {
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
        }
        List<Map.Entry<String, JsonElement>> children = new ArrayList<>();
        if (node != null && node.isJsonObject()) {
            children.addAll(node.getAsJsonObject().entrySet());
        }
        Collections.sort(children, (a, b) -> {
            int c = query.orderBy == null ? 0
                    : compareValues(childValue(a.getValue(), query.orderBy), childValue(b.getValue(), query.orderBy));
            // Ties and unordered queries fall back to plain string order of keys, so "10" sorts
            // before "9", unlike the service, which puts integer keys first in numeric order.
            return c != 0 ? c : a.getKey().compareTo(b.getKey());
        });
        int from = query.limit > 0 ? Math.max(0, children.size() - query.limit) : 0;
        Map<String, String> view = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> child : children.subList(from, children.size())) {
            view.put(child.getKey(), gson.toJson(child.getValue()));
        }
        return view;
    }

    private static JsonPrimitive childValue(JsonElement node, String key) {
        // A child whose value is an object counts as missing here and so sorts first, whereas the
        // service sorts objects after strings.
        JsonElement value = node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
        return value != null && value.isJsonPrimitive() ? value.getAsJsonPrimitive() : null;
    }

    /** Missing values first, then booleans, numbers and strings. */
    private static int compareValues(JsonPrimitive a, JsonPrimitive b) {
        int c = Integer.compare(rank(a), rank(b));
        if (c != 0 || a == null) {
            return c;
        }
        if (a.isBoolean()) {
            return Boolean.compare(a.getAsBoolean(), b.getAsBoolean());
        }
        if (a.isNumber()) {
            return Double.compare(a.getAsDouble(), b.getAsDouble());
        }
        return a.getAsString().compareTo(b.getAsString());
    }

    private static int rank(JsonPrimitive value) {
        return value == null ? 0 : value.isBoolean() ? 1 : value.isNumber() ? 2 : 3;
    }

    /** Posts the removed, added and changed children since the registration's last view. */
    private void refresh(Registration registration) {
        Map<String, String> now = view(registration.query);
        ChildEventListener listener = registration.listener;
        for (Map.Entry<String, String> old : registration.view.entrySet()) {
            if (!now.containsKey(old.getKey())) {
                DataSnapshot snapshot = new DataSnapshot(old.getKey(), old.getValue());
                post(registration, () -> listener.onChildRemoved(snapshot));
            }
        }
        // No onChildMoved is ever posted here, even when a changed value reorders the child,
        // unlike the service.
        String previousKey = null;
        for (Map.Entry<String, String> child : now.entrySet()) {
            String old = registration.view.get(child.getKey());
            DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
            String prev = previousKey;
            if (old == null) {
                post(registration, () -> listener.onChildAdded(snapshot, prev));
            } else if (!old.equals(child.getValue())) {
                post(registration, () -> listener.onChildChanged(snapshot, prev));
            }
            previousKey = child.getKey();
        }
        registration.view = now;
    }

    private void post(Registration registration, Runnable event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isRegistered(registration)) {
                event.run();
            }
        });
    }

    private static class Registration {
        final Query query;
        final ChildEventListener listener;
        Map<String, String> view = new LinkedHashMap<>();

        Registration(Query query, ChildEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }
}
