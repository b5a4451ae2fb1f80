/*
 * Shows a list of categories as recycler items, each with a title, and opens
 * DiscoverSearchResultsActivity for the tapped category. Each bind installs a fresh click listener
 * that carries the bound category back to onTopicClicked, which builds the launch intent from that
 * category's type, id and title. The public items list is read on every bind and count, and the
 * adapter itself never changes it.
 */
package fm.castbox.radio.music.ui.radio.discover;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.data.model.Category;
import fm.castbox.radio.music.ui.radio.search.DiscoverSearchResultsActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GenresTopicAdapter extends RecyclerView.Adapter {

  private Activity activity;
  public List<Category> items = new ArrayList<>();

  @Inject public GenresTopicAdapter(Activity activity) {
    this.activity = activity;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Every holder comes from createItemViewHolder, so this cast to the adapter's ViewHolder
    // holds.
    bindItem((ViewHolder) holder, position);
  }

  public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_grid_genres_topic, parent, false));
  }

  public void bindItem(ViewHolder holder, int position) {
    Category topic = items.get(position);
    holder.title.setText(topic.getTitle());

    // A new listener on each bind keeps the click tied to the category now shown, even after the
    // holder is recycled for another position.
    holder.itemView.setOnClickListener(GenresTopicClickListener.create(this, topic));
  }

  void onTopicClicked(Category topic, View itemView) {
    Intent intent = new Intent(activity, DiscoverSearchResultsActivity.class);
    // The extra's key is built from the category type: a category of type "abc" stores its id
    // under "abc_id".
    intent.putExtra(topic.getType() + "_id", topic.getId());
    intent.putExtra("title", topic.getTitle());
    activity.startActivity(intent);
  }

  @Override public int getItemCount() {
    // A null list counts as empty instead of throwing.
    return items == null ? 0 : items.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.title) TextView title;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
