package fm.castbox.radio.music.ui.main;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Forwards every auth state change to MainActivity.onAuthStateChanged.
 */
final class AuthStateListener implements FirebaseAuth.a_2 {
  private final MainActivity activity;

  private AuthStateListener(MainActivity activity) {
    this.activity = activity;
  }

  public static FirebaseAuth.a_2 create(MainActivity activity) {
    return new AuthStateListener(activity);
  }

  @Override
  public void a(FirebaseAuth auth) {
    activity.onAuthStateChanged(auth);
  }
}
