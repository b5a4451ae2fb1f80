/*
 * Butter Knife binding that finds the state view, grid and both retry buttons by id and fails on a
 * missing or wrongly typed view. On unbind it clears all four, so the fragment holds no view after
 * teardown.
 */
package fm.castbox.radio.music.ui.radio.favorite;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.ui.base.support.BaseFragment_ViewBinding;

public class FavoriteFragment_ViewBinding<T extends FavoriteFragment> extends BaseFragment_ViewBinding<T> {
  public FavoriteFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'mMultiStateView'", MultiStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Both retry buttons are bound as plain Views, since only click listeners are set on them.
    target.buttonRetry = Utils.findRequiredView(source, R.id.buttonRetry, "field 'buttonRetry'");
    target.buttonRetryError = Utils.findRequiredView(source, R.id.buttonRetryError, "field 'buttonRetryError'");
  }

  @Override
  public void unbind() {
    // Copied to a local first so the four fields can still be cleared after super.unbind() runs.
    T target = this.target;
    super.unbind();

    target.mMultiStateView = null;
    target.mRecyclerView = null;
    target.buttonRetry = null;
    target.buttonRetryError = null;
  }
}
