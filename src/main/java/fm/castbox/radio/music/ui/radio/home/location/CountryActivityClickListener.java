/*
 * Click listener that reports the click to VdsAgent and then calls CountryActivity.onBackClicked
 * with the clicked view. The constructor is private, so create is the only way to get one.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CountryActivityClickListener implements View.OnClickListener {
  private final CountryActivity activity;

  private CountryActivityClickListener(CountryActivity activity) {
    this.activity = activity;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this,view);
    activity.onBackClicked(view);
  }

  public static View.OnClickListener create(CountryActivity activity) {
    return new CountryActivityClickListener(activity);
  }
}
