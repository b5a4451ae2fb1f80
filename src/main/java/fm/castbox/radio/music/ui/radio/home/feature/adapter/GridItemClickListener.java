/*
 * Opens DiscoverSearchResultsActivity for one Category tile, after reporting the click to
 * VdsAgent. The intent carries the category id under a key built from its type, and the title
 * under "title".
 */
package fm.castbox.radio.music.ui.radio.home.feature.adapter;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import fm.castbox.radio.music.data.model.Category;
import fm.castbox.radio.music.ui.radio.search.DiscoverSearchResultsActivity;

final class GridItemClickListener implements View.OnClickListener {
    private final GridImageAdapter.ViewHolder holder;
    private final Category genreTopic;

    private GridItemClickListener(GridImageAdapter.ViewHolder viewHolder, Category genreTopic) {
        this.holder = viewHolder;
        this.genreTopic = genreTopic;
    }

    public static View.OnClickListener create(GridImageAdapter.ViewHolder viewHolder, Category genreTopic) {
        return new GridItemClickListener(viewHolder, genreTopic);
    }


    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        Intent intent = new Intent(this.holder.imageView.getContext(), DiscoverSearchResultsActivity.class);
        // The key is the type followed by "_id"; a type of "topic" would send its id under
        // "topic_id".
        intent.putExtra(this.genreTopic.getType() + "_id", this.genreTopic.getId());
        intent.putExtra("title", this.genreTopic.getTitle());
        // The context comes from the held image view, not from the clicked view passed in.
        this.holder.imageView.getContext().startActivity(intent);
    }
}
