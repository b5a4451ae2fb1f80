// Stand-in for Firebase Realtime Database references (not served here): a path in the in-process tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, 0);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, join(pathString));
    }

    /** Each key is a path below this location. */
    public void updateChildren(Map<String, Object> update) {
        Map<List<String>, Object> values = new HashMap<>();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            values.put(join(entry.getKey()), entry.getValue());
        }
        database.write(values);
    }

    public void removeValue() {
        database.write(Collections.singletonMap(path, null));
    }

    /**
     * Segments go unchecked here, unlike the real client, which throws on keys holding '.', '#',
     * '$', '[' or ']'.
     */
    private List<String> join(String pathString) {
        List<String> joined = new ArrayList<>(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                joined.add(segment);
            }
        }
        return joined;
    }
}
