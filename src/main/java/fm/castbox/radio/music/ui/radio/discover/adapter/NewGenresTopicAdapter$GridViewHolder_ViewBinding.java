/*
 * Connects the grid section holder to the nested RecyclerView in its row view: the constructor
 * looks it up by id and fails if it is missing or of another type, and unbind clears it again.
 */
package fm.castbox.radio.music.ui.radio.discover.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.castbox.radio.music.R;

public class NewGenresTopicAdapter$GridViewHolder_ViewBinding<T extends NewGenresTopicAdapter.GridViewHolder> implements Unbinder {
  protected T target;

  public NewGenresTopicAdapter$GridViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
