/*
 * Click listener that records each click with the VdsAgent analytics hook and then forwards it to
 * GenresFragment.onRetryClick.
 */
package fm.castbox.radio.music.ui.radio.discover.genres;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class GenresRetryListener implements View.OnClickListener {
  private final GenresFragment fragment;

  private GenresRetryListener(GenresFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(GenresFragment fragment) {
    return new GenresRetryListener(fragment);
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    // Runs before the fragment callback, so the click is recorded even if the reload throws.
    VdsAgent.onClick(this, view);
    fragment.onRetryClick(view);
  }
}
