/*
 * Saves key/value entries through DmpStore and later posts the stored payload to a logging
 * endpoint at a randomly scheduled time. reportIfDue is meant to be called repeatedly: one call
 * with a payload but no schedule writes a due time, and a later call at or past that time sends
 * and clears.
 */
package com.bravotra.sdk.tracking;

import android.content.Context;
import android.util.Log;

import com.bravotra.sdk.network.HttpCallback;
import com.bravotra.sdk.network.HttpPost;
import com.bravotra.sdk.storage.PrefsStore;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class DmpReporter {
    private static final String LOGGER_URL = "https://dmp.adnetwork.example/logger.json";

    public static void storeEntry(Context context, String key, String value) {
        DmpStore.getInstance().store(context, key, value);
    }

    public static void reportIfDue(Context context) {
        final String payload = PrefsStore.read(context, DmpStore.payloadFile);
        // With no stored payload there is nothing to report, and no schedule is created.
        if (payload==null) return;

        String timeStr = PrefsStore.read(context, DmpStore.nextReportFile);
        if (timeStr==null) {
            // schedule the report one or two days from now
            Calendar calendar = Calendar.getInstance();
            // nextInt(2) yields 0 or 1, so the due time is one or two days ahead; nothing is sent
            // on this call.
            calendar.add(Calendar.DAY_OF_YEAR, new Random().nextInt(2) + 1);
            PrefsStore.write(context, DmpStore.nextReportFile, String.valueOf(calendar.getTimeInMillis()));
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.parseLong(timeStr.trim()));
            Calendar now = Calendar.getInstance();
            // Due when now equals or is past the stored time.
            if (!now.before(calendar)) {
                JSONObject json = new JSONObject();
                try {json.put("u",payload);} catch (JSONException ex){return;}
                // Both files are removed before sending, so a failed post is not retried, and a
                // later payload gets a fresh schedule.
                context.deleteFile(DmpStore.payloadFile);
                context.deleteFile(DmpStore.nextReportFile);

                HttpPost request = new HttpPost(context, LOGGER_URL, json);
                request.send(new HttpCallback() {
                    @Override
                    public void onSuccess(int responseCode, Object response, Map<String, List<String>> headers) {
                    }

                    @Override
                    public void onError(Exception e) {
                        // Failures are only logged.
                        Log.d("AdSdkBanner","dmp post failed," + e);
                    }
                });
            }

        }
    }

}
