/*
 * Binds the single title view of a letter header row onto its holder, failing if it is absent;
 * unbind nulls it and clears the target so a second call throws.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.castbox.radio.music.R;

public class CountryAdapter$HeaderViewHolder_ViewBinding<T extends CountryAdapter.HeaderViewHolder> implements Unbinder {
  protected T target;

  public CountryAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;

    this.target = null;
  }
}
