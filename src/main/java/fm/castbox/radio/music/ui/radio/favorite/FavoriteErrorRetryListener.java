/*
 * Click listener for buttonRetryError that records the click with VdsAgent and then has
 * FavoriteFragment read the favourites again through onErrorRetryClick.
 */
package fm.castbox.radio.music.ui.radio.favorite;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class FavoriteErrorRetryListener implements View.OnClickListener {
  private final FavoriteFragment fragment;

  private FavoriteErrorRetryListener(FavoriteFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(FavoriteFragment fragment) {
    return new FavoriteErrorRetryListener(fragment);
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    fragment.onErrorRetryClick(view);
  }
}
