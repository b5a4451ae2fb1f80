/*
 * Looks up the current-country row's views in an inflated item and stores them on the holder;
 * unbind nulls them and the stored target, so calling unbind a second time throws.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.castbox.radio.music.R;

public class CountryAdapter$CountryHeaderViewHolder_ViewBinding<T extends CountryAdapter.CountryHeaderViewHolder> implements Unbinder {
  protected T target;

  public CountryAdapter$CountryHeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // This sets the holder's own itemView field, which hides RecyclerView.ViewHolder.itemView, so
    // it points to the current_country view inside the row.
    target.itemView = Utils.findRequiredView(source, R.id.current_country, "field 'itemView'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemView = null;
    target.title = null;
    target.icon = null;

    this.target = null;
  }
}
