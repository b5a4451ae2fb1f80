/*
 * ButterKnife binding for GridRadioAdapter's row holder. The constructor resolves six views from
 * the row layout into the holder's fields, each with a required lookup that throws, naming the
 * field, if its id is missing. unbind nulls all six and drops the target, so a second unbind
 * throws IllegalStateException instead of running twice. The holder creates it through
 * ButterKnife.bind in its constructor.
 */
package fm.castbox.radio.music.ui.radio.home.feature;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.castbox.radio.music.R;

public class GridRadioAdapter$RadioViewHolder_ViewBinding<T extends GridRadioAdapter.RadioViewHolder> implements Unbinder {
  protected T target;

  public GridRadioAdapter$RadioViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // card_view becomes the click target that bindRadioChannel sets on every bind.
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
