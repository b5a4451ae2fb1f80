/*
 * Looks up the six views of AlarmRadioListAdapter.RadioViewHolder in the row's view and stores
 * them in the holder's fields; unbind later drops all six references and the holder itself.
 */
package fm.castbox.radio.music.ui.settings.alarm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.castbox.radio.music.R;

public class AlarmRadioListAdapter$RadioViewHolder_ViewBinding<T extends AlarmRadioListAdapter.RadioViewHolder> implements Unbinder {
  protected T target;

  public AlarmRadioListAdapter$RadioViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required, and the AsType lookups also check the view's class, so a missing
    // id or a view of the wrong kind fails at bind time.
    target.itemView = Utils.findRequiredView(source, R.id.card_view, "field 'itemView'");
    target.itemHeaderTitle = Utils.findRequiredViewAsType(source, R.id.item_header_title, "field 'itemHeaderTitle'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.bottomLine = Utils.findRequiredViewAsType(source, R.id.bottom_line, "field 'bottomLine'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws IllegalStateException, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemView = null;
    target.itemHeaderTitle = null;
    target.icon = null;
    target.title = null;
    target.label = null;
    target.bottomLine = null;

    this.target = null;
  }
}
