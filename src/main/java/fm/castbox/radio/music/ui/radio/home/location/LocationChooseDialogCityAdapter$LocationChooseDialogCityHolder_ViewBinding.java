/*
 * Binds the city row's root view and name text onto its holder, failing if either id is missing or
 * mistyped; unbind nulls both and clears the target, so calling unbind twice throws.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.castbox.radio.music.R;

public class LocationChooseDialogCityAdapter$LocationChooseDialogCityHolder_ViewBinding<T extends LocationChooseDialogCityAdapter.LocationChooseDialogCityHolder> implements Unbinder {
  protected T target;

  public LocationChooseDialogCityAdapter$LocationChooseDialogCityHolder_ViewBinding(T target, View source) {
    this.target = target;

    // root carries the selected state that the adapter sets on each bind.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.name = Utils.findRequiredViewAsType(source, R.id.textview, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.name = null;

    this.target = null;
  }
}
