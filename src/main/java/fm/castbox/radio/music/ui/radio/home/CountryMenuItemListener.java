/*
 * Forwards a click on the country menu item to HomeTabsFragment.onCountryClick, and reports both
 * the click and its boolean result to VdsAgent before returning that same result.
 */
package fm.castbox.radio.music.ui.radio.home;

import android.view.MenuItem;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CountryMenuItemListener implements MenuItem.OnMenuItemClickListener {
  private final HomeTabsFragment fragment;

  private CountryMenuItemListener(final HomeTabsFragment fragment) {
    this.fragment = fragment;
  }

  public static MenuItem.OnMenuItemClickListener create(final HomeTabsFragment fragment) {
    return new CountryMenuItemListener(fragment);
  }

  @Override
  @Instrumented
  public boolean onMenuItemClick(MenuItem item) {
    VdsAgent.onMenuItemClick(this, item);
    // onCountryClick always returns false, so this listener reports the click as not consumed.
    final boolean returnValue = fragment.onCountryClick(item);
    VdsAgent.handleClickResult(new Boolean(returnValue));
    return returnValue;
  }
}
