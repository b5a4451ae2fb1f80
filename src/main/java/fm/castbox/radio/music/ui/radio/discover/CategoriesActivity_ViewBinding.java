/*
 * ButterKnife binding that, on top of the base toolbar binding, fills the activity's state view
 * and list fields from the inflated layout and clears them on unbind.
 */
package fm.castbox.radio.music.ui.radio.discover;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.ui.base.activity.BaseToolbarActivity_ViewBinding;

public class CategoriesActivity_ViewBinding<T extends CategoriesActivity>
    extends BaseToolbarActivity_ViewBinding<T> {
  public CategoriesActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a
    // mismatched layout fails here.
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView,
        "field 'multiStateView'", MultiStateView.class);
    target.recyclerView =
        Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'",
            RecyclerView.class);
  }

  @Override public void unbind() {
    // Read before super.unbind() so the fields can still be cleared afterwards.
    T target = this.target;

    super.unbind();

    target.multiStateView = null;
    target.recyclerView = null;
  }
}
