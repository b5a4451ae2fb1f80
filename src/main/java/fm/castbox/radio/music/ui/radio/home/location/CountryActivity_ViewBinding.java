/*
 * Binds CountryActivity's state view and list by id on top of the base toolbar bindings, failing
 * if either view is missing or of the wrong type; unbind clears the base bindings first, then
 * nulls these two fields.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.ui.base.activity.BaseToolbarActivity_ViewBinding;

public class CountryActivity_ViewBinding<T extends CountryActivity> extends BaseToolbarActivity_ViewBinding<T> {
  public CountryActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.multiStateView = null;
    target.recyclerView = null;
  }
}
