/*
 * Binds the dialog's city list by id, failing if it is missing or not a RecyclerView; unbind nulls
 * it and clears the target, so a second unbind throws.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.castbox.radio.music.R;

public class LocationChooseDialog_ViewBinding<T extends LocationChooseDialog> implements Unbinder {
  protected T target;

  public LocationChooseDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.citiesView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'citiesView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.citiesView = null;

    this.target = null;
  }
}
