/*
 * Adapts FirebaseAuth auth-state callbacks to MainActivity. Each callback passes the FirebaseAuth
 * instance straight to MainActivity.onAuthStateChanged, which reads the current user.
 */
package fm.castbox.radio.music.ui.main;

import com.google.firebase.auth.FirebaseAuth;

final class AuthStateListener implements FirebaseAuth.AuthStateListener {
  private final MainActivity activity;

  private AuthStateListener(MainActivity activity) {
    this.activity = activity;
  }

  public static FirebaseAuth.AuthStateListener create(MainActivity activity) {
    return new AuthStateListener(activity);
  }

  @Override
  public void onAuthStateChanged(FirebaseAuth auth) {
    activity.onAuthStateChanged(auth);
  }
}
