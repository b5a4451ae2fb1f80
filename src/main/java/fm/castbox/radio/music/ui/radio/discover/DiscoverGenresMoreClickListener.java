/*
 * Click listener that forwards to the fragment. Its constructor is private, so create is the only
 * way to build one.
 */
package fm.castbox.radio.music.ui.radio.discover;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * A click calls DiscoverFragment.openGenres with the clicked view, after VdsAgent records the
 * click.
 */
final class DiscoverGenresMoreClickListener implements View.OnClickListener {
  private final DiscoverFragment fragment;

  private DiscoverGenresMoreClickListener(DiscoverFragment fragment) {
    this.fragment = fragment;
  }

  @Override @Instrumented public void onClick(View view) {
    // Runs first so VdsAgent records the click even if openGenres throws.
    VdsAgent.onClick(this, view);
    fragment.openGenres(view);
  }

  public static View.OnClickListener create(DiscoverFragment fragment) {
    return new DiscoverGenresMoreClickListener(fragment);
  }
}
