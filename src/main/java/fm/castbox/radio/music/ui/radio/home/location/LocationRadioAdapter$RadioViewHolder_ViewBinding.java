/*
 * Binds the six views of a channel card to the fields of a RadioViewHolder by id, with card_view
 * becoming radioItemView. Each lookup requires the view to exist, and for icon and the two text
 * views it must also have the expected type. unbind nulls every field and then the target, so it
 * may run only once; a second call throws IllegalStateException.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.castbox.radio.music.R;

public class LocationRadioAdapter$RadioViewHolder_ViewBinding<T extends LocationRadioAdapter.RadioViewHolder> implements Unbinder {
  protected T target;

  public LocationRadioAdapter$RadioViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.radioItemView = Utils.findRequiredView(source, R.id.card_view, "field 'radioItemView'");
    target.imageViewLayout = Utils.findRequiredView(source, R.id.image_view_layout, "field 'imageViewLayout'");
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'nameTextView'", TextView.class);
    target.labelTextView = Utils.findRequiredViewAsType(source, R.id.text_label, "field 'labelTextView'", TextView.class);
    target.bottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioItemView = null;
    target.imageViewLayout = null;
    target.icon = null;
    target.nameTextView = null;
    target.labelTextView = null;
    target.bottomView = null;

    this.target = null;
  }
}
