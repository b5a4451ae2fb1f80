// Stand-in for Firebase core options (not served here): read from the app's string resources.
package com.google.firebase;

import android.content.Context;

public final class FirebaseOptions {
    final String applicationId;
    final String apiKey;
    final String databaseUrl;

    private FirebaseOptions(String applicationId, String apiKey, String databaseUrl) {
        this.applicationId = applicationId;
        this.apiKey = apiKey;
        this.databaseUrl = databaseUrl;
    }

    /** Each value is null when the app has no string resource of that name. */
    public static FirebaseOptions fromResource(Context context) {
        return new FirebaseOptions(string(context, "google_app_id"), string(context, "google_api_key"),
                string(context, "firebase_database_url"));
    }

    private static String string(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
