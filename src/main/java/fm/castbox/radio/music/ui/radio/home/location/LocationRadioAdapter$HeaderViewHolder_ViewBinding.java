package fm.castbox.radio.music.ui.radio.home.location;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.castbox.radio.music.R;

/**
 * Binds the header holder's cityName to the city_name view. unbind clears that field and drops the
 * target, so a second unbind throws IllegalStateException instead of running again.
 */
public class LocationRadioAdapter$HeaderViewHolder_ViewBinding<T extends LocationRadioAdapter.HeaderViewHolder> implements Unbinder {
  protected T target;

  public LocationRadioAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.cityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cityName = null;

    this.target = null;
  }
}
