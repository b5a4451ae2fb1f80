// Stand-in for the missing parts of the bravotra ad SDK (not served here): DMP entries, kept as one
// JSON object in the payload file until DmpReporter sends them.
package com.bravotra.sdk.tracking;

import android.content.Context;

import com.bravotra.sdk.storage.PrefsStore;

import org.json.JSONException;
import org.json.JSONObject;

public class DmpStore {
    public static final String payloadFile = "dmp_payload";
    public static final String nextReportFile = "dmp_next_report";

    private static final DmpStore INSTANCE = new DmpStore();

    public static DmpStore getInstance() {
        return INSTANCE;
    }

    public synchronized void store(Context context, String key, String value) {
        try {
            String payload = PrefsStore.read(context, payloadFile);
            JSONObject entries = payload == null ? new JSONObject() : new JSONObject(payload);
            entries.put(key, value);
            PrefsStore.write(context, payloadFile, entries.toString());
        } catch (JSONException ignored) {
        }
    }
}
