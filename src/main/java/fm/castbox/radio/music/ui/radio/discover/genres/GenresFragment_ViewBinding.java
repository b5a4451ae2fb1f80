/*
 * Butter Knife binding that finds the state view, list and retry button by id after the base
 * binding, and clears them on unbind so the fragment holds no views after teardown.
 */
package fm.castbox.radio.music.ui.radio.discover.genres;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.ui.base.support.BaseFragment_ViewBinding;

public class GenresFragment_ViewBinding<T extends GenresFragment> extends BaseFragment_ViewBinding<T> {
  public GenresFragment_ViewBinding(T target, View source) {
    super(target, source);

    // The findRequired calls throw if the id is missing from the layout or the view has the wrong
    // type, and the message names the field.
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'mMultiStateView'", MultiStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.retry = Utils.findRequiredView(source, R.id.buttonRetryError, "field 'retry'");
  }

  @Override
  public void unbind() {
    // Copied to a local first so the three fields can still be cleared after super.unbind() runs.
    T target = this.target;
    super.unbind();

    target.mMultiStateView = null;
    target.mRecyclerView = null;
    target.retry = null;
  }
}
