/*
 * Opens the search results screen for one category row of NewGenresTopicAdapter when it is
 * clicked, with the category id and title as extras; create pairs the listener with the holder and
 * item captured during bind.
 */
package fm.castbox.radio.music.ui.radio.discover.adapter;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import fm.castbox.radio.music.data.model.Category;
import fm.castbox.radio.music.ui.radio.search.DiscoverSearchResultsActivity;

final class GenresTopicClickListener implements View.OnClickListener {

    private final Category item;
    private final NewGenresTopicAdapter.ViewHolder holder;

    private GenresTopicClickListener(NewGenresTopicAdapter.ViewHolder holder, Category item) {
        this.holder = holder;
        this.item = item;
    }

    public static View.OnClickListener create(NewGenresTopicAdapter.ViewHolder holder, Category item) {
        return new GenresTopicClickListener(holder, item);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The row's own view supplies the context, since this holder has only a title and no
        // image.
        Intent i = new Intent(holder.itemView.getContext(), DiscoverSearchResultsActivity.class);
        i.putExtra(item.getType() + "_id", item.getId());
        i.putExtra("title", item.getTitle());
        holder.itemView.getContext().startActivity(i);
    }

}
