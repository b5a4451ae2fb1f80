/*
 * Routes a menu item click to DiscoverFragment.onSearchClicked, reporting the click to VdsAgent
 * before the call and the fragment's boolean result after it.
 */
package fm.castbox.radio.music.ui.radio.discover;

import android.view.MenuItem;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class DiscoverMenuItemListener implements MenuItem.OnMenuItemClickListener {
  private final DiscoverFragment fragment;

  private DiscoverMenuItemListener(DiscoverFragment fragment) {
    this.fragment = fragment;
  }

  @Override @Instrumented public boolean onMenuItemClick(MenuItem item) {
    VdsAgent.onMenuItemClick(this, item);
    boolean handled = fragment.onSearchClicked(item);
    VdsAgent.handleClickResult(new Boolean(handled));
    // Returning true tells the menu that the click was consumed, so no other handler runs for it.
    return handled;
  }

  public static MenuItem.OnMenuItemClickListener create(DiscoverFragment fragment) {
    return new DiscoverMenuItemListener(fragment);
  }
}
