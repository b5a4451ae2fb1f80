// Stand-in for Firebase Realtime Database snapshots (not served here): a child's key and JSON value.
package com.google.firebase.database;

public class DataSnapshot {
    private final String key;
    private final String json;

    DataSnapshot(String key, String json) {
        this.key = key;
        this.json = json;
    }

    public String getKey() {
        return key;
    }

    public <T> T getValue(Class<T> valueType) {
        return FirebaseDatabase.gson.fromJson(json, valueType);
    }
}
