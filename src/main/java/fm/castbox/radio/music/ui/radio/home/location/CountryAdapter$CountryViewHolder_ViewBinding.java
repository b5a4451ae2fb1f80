/*
 * Binds the title and flag views of a country row onto its holder by id, failing if either is
 * missing or mistyped; unbind nulls both and clears the target, and calling it again throws.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.castbox.radio.music.R;

public class CountryAdapter$CountryViewHolder_ViewBinding<T extends CountryAdapter.CountryViewHolder> implements Unbinder {
  protected T target;

  public CountryAdapter$CountryViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.icon = null;

    this.target = null;
  }
}
