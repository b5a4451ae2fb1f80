/*
 * Listener for the search menu item that records the click with VdsAgent, opens search through
 * FavoriteFragment.onSearchClick and returns that method's result to the menu.
 */
package fm.castbox.radio.music.ui.radio.favorite;

import android.view.MenuItem;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class SearchMenuItemListener implements MenuItem.OnMenuItemClickListener {
  private final FavoriteFragment fragment;

  private SearchMenuItemListener(FavoriteFragment fragment) {
    this.fragment = fragment;
  }

  public static MenuItem.OnMenuItemClickListener create(FavoriteFragment fragment) {
    return new SearchMenuItemListener(fragment);
  }

  @Override
  @Instrumented
  public boolean onMenuItemClick(MenuItem item) {
    VdsAgent.onMenuItemClick(this, item);
    boolean result = fragment.onSearchClick(item);
    // The analytics hook sees the same result that is returned, so the menu still treats the click
    // as consumed when onSearchClick returns true.
    VdsAgent.handleClickResult(new Boolean(result));
    return result;
  }
}
