/*
 * Forwards a click on the search menu item to HomeTabsFragment.onSearchClick, and reports both the
 * click and its result to VdsAgent.
 */
package fm.castbox.radio.music.ui.radio.home;

import android.view.MenuItem;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class SearchMenuItemListener implements MenuItem.OnMenuItemClickListener {
  private final HomeTabsFragment fragment;

  private SearchMenuItemListener(final HomeTabsFragment fragment) {
    this.fragment = fragment;
  }

  public static MenuItem.OnMenuItemClickListener create(final HomeTabsFragment fragment) {
    return new SearchMenuItemListener(fragment);
  }

  @Override
  @Instrumented
  public boolean onMenuItemClick(MenuItem item) {
    VdsAgent.onMenuItemClick(this, item);
    // onSearchClick opens SearchActivity and returns true, so the click counts as consumed.
    final boolean returnValue = fragment.onSearchClick(item);
    VdsAgent.handleClickResult(new Boolean(returnValue));
    return returnValue;
  }
}
