/*
 * Binds and unbinds the six view fields of AlarmRadioGridAdapter.RadioViewHolder. The constructor
 * looks each view up by id inside the inflated item view, and unbind clears the fields again so
 * the holder no longer references those views.
 */
package fm.castbox.radio.music.ui.settings.alarm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.castbox.radio.music.R;

public class AlarmRadioGridAdapter$RadioViewHolder_ViewBinding<T extends AlarmRadioGridAdapter.RadioViewHolder> implements Unbinder {
  protected T target;

  public AlarmRadioGridAdapter$RadioViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids fails here with an exception
    // naming the field instead of leaving a null field for later.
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
    // A second unbind call finds target already null and throws.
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
