/*
 * Binds the three view fields of AlarmRadioListAdapter.HeaderViewHolder by id from the header item
 * view, failing with an exception naming the field if one is missing; unbind sets them back to
 * null.
 */
package fm.castbox.radio.music.ui.settings.alarm;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.castbox.radio.music.R;

public class AlarmRadioListAdapter$HeaderViewHolder_ViewBinding<T extends AlarmRadioListAdapter.HeaderViewHolder> implements Unbinder {
  protected T target;

  public AlarmRadioListAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.favHeaderView = Utils.findRequiredView(source, R.id.fav_header_view, "field 'favHeaderView'");
    target.more = Utils.findRequiredView(source, R.id.more, "field 'more'");
    target.favRecyclerView = Utils.findRequiredViewAsType(source, R.id.fav_recyclerView, "field 'favRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.favHeaderView = null;
    target.more = null;
    target.favRecyclerView = null;

    this.target = null;
  }
}
