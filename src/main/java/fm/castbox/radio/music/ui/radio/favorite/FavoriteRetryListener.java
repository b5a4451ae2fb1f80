/*
 * Click listener for buttonRetry that records the click with VdsAgent and forwards it to
 * FavoriteFragment.onRetryClick, which posts an ItemTabEvent rather than reloading.
 */
package fm.castbox.radio.music.ui.radio.favorite;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class FavoriteRetryListener implements View.OnClickListener {
  private final FavoriteFragment fragment;

  private FavoriteRetryListener(FavoriteFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(FavoriteFragment fragment) {
    return new FavoriteRetryListener(fragment);
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    fragment.onRetryClick(view);
  }
}
