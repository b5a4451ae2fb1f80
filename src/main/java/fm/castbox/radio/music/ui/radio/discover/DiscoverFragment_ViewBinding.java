/*
 * ButterKnife binding for the Discover fragment. After the base fragment binding it finds the
 * state view, the two grids and the two "more" views in the layout, and it nulls them all on
 * unbind.
 */
package fm.castbox.radio.music.ui.radio.discover;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.ui.base.support.BaseFragment_ViewBinding;

public class DiscoverFragment_ViewBinding<T extends DiscoverFragment>
    extends BaseFragment_ViewBinding<T> {
  public DiscoverFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView,
        "field 'mMultiStateView'", MultiStateView.class);
    target.mRecyclerViewGenres = Utils.findRequiredViewAsType(source, R.id.genres_grid,
        "field 'mRecyclerViewGenres'", RecyclerView.class);
    // The "more" views are bound as plain Views, so no type check is done, though the id must
    // still exist.
    target.genresMore = Utils.findRequiredView(source, R.id.genres_more, "field 'genresMore'");
    target.mRecyclerViewTopics = Utils.findRequiredViewAsType(source, R.id.topics_grid,
        "field 'mRecyclerViewTopics'", RecyclerView.class);
    target.topicsMore = Utils.findRequiredView(source, R.id.topics_more, "field 'topicsMore'");
  }

  @Override public void unbind() {
    // Copied first so the five fields can still be cleared after the base unbind.
    T target = this.target;

    super.unbind();

    target.mMultiStateView = null;
    target.mRecyclerViewGenres = null;
    target.genresMore = null;
    target.mRecyclerViewTopics = null;
    target.topicsMore = null;
  }
}
