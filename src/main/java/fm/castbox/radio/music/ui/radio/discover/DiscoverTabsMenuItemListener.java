/*
 * Forwards a search menu click to DiscoverTabsFragment.onSearchMenuClicked. It reports the click
 * to VdsAgent first and the handled flag afterwards, then returns that flag to the menu.
 */
package fm.castbox.radio.music.ui.radio.discover;

import android.view.MenuItem;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class DiscoverTabsMenuItemListener implements MenuItem.OnMenuItemClickListener {
  private final DiscoverTabsFragment fragment;

  private DiscoverTabsMenuItemListener(DiscoverTabsFragment fragment) {
    this.fragment = fragment;
  }

  @Override @Instrumented public boolean onMenuItemClick(MenuItem item) {
    VdsAgent.onMenuItemClick(this, item);
    // That method returns true, so this listener consumes every click it receives.
    boolean handled = fragment.onSearchMenuClicked(item);
    VdsAgent.handleClickResult(new Boolean(handled));
    return handled;
  }

  public static MenuItem.OnMenuItemClickListener create(DiscoverTabsFragment fragment) {
    return new DiscoverTabsMenuItemListener(fragment);
  }
}
