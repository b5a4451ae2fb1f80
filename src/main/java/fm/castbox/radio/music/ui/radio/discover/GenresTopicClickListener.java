/*
 * Holds one adapter and the category bound to a single item view. On a click it reports to
 * VdsAgent, then calls the adapter's onTopicClicked with that category and the clicked view.
 */
package fm.castbox.radio.music.ui.radio.discover;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import fm.castbox.radio.music.data.model.Category;

final class GenresTopicClickListener implements View.OnClickListener {
  private final GenresTopicAdapter adapter;

  private final Category topic;

  private GenresTopicClickListener(GenresTopicAdapter adapter, Category topic) {
    this.adapter = adapter;
    this.topic = topic;
  }

  @Override @Instrumented public void onClick(View view) {
    VdsAgent.onClick(this, view);
    adapter.onTopicClicked(topic, view);
  }

  public static View.OnClickListener create(GenresTopicAdapter adapter, Category topic) {
    return new GenresTopicClickListener(adapter, topic);
  }
}
