/*
 * Keeps the Activity given at construction and hands it out through getActivity.
 */
package fm.castbox.radio.music.di.module;

import android.app.Activity;

/**
 * Activity level module.
 */
public class ActivityModule {

  private Activity activity;

  public ActivityModule(Activity activity) {
    this.activity = activity;
  }

  Activity getActivity() {
    return activity;
  }

}
