/*
 * Click listener for the topics link; create is the only way to build one, since the constructor
 * is private.
 */
package fm.castbox.radio.music.ui.radio.discover;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * A click calls DiscoverFragment.openTopics with the clicked view, after VdsAgent records the
 * click.
 */
final class DiscoverTopicsMoreClickListener implements View.OnClickListener {
  private final DiscoverFragment fragment;

  private DiscoverTopicsMoreClickListener(DiscoverFragment fragment) {
    this.fragment = fragment;
  }

  @Override @Instrumented public void onClick(View view) {
    // Called before the fragment, so the click is recorded even if openTopics throws.
    VdsAgent.onClick(this, view);
    fragment.openTopics(view);
  }

  public static View.OnClickListener create(DiscoverFragment fragment) {
    return new DiscoverTopicsMoreClickListener(fragment);
  }
}
