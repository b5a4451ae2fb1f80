// Stand-in for Firebase Authentication (not served here): anonymous sign-in with a uid kept on the device.
package com.google.firebase.auth;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final Map<FirebaseApp, FirebaseAuth> instances = new HashMap<>();

    private final SharedPreferences prefs;
    private final List<AuthStateListener> listeners = new ArrayList<>();

    private FirebaseAuth(FirebaseApp app) {
        // The uid is kept only in these per-app preferences, and no auth server is reached.
        prefs = app.getApplicationContext().getSharedPreferences("firebase_auth_" + app.getName(), 0);
    }

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        FirebaseAuth auth = instances.get(app);
        if (auth == null) {
            auth = new FirebaseAuth(app);
            instances.put(app, auth);
        }
        return auth;
    }

    public FirebaseUser getCurrentUser() {
        String uid = prefs.getString("uid", null);
        return uid == null ? null : new FirebaseUser(uid);
    }

    /** Keeps the signed-in uid; with none, makes and stores one and tells the listeners. */
    public Task<AuthResult> signInAnonymously() {
        if (getCurrentUser() == null) {
            prefs.edit().putString("uid", UUID.randomUUID().toString().replace("-", "")).apply();
            for (AuthStateListener listener : new ArrayList<>(listeners)) {
                notify(listener);
            }
        }
        // This task always succeeds here, even with no network, unlike the real sign-in, which can
        // fail.
        return Tasks.forResult(new AuthResult() {
        });
    }

    /** The listener hears the current state at once, and each later sign-in. */
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        notify(listener);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private void notify(AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuthStateChanged(this));
    }

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }
}
