/*
 * ButterKnife binding that fills a result row holder's six view fields by id and clears them on
 * unbind.
 */
package fm.castbox.radio.music.ui.radio.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.castbox.radio.music.R;

public class SearchRadioAdapter$RadioViewHolder_ViewBinding<T extends SearchRadioAdapter.RadioViewHolder> implements Unbinder {
  protected T target;

  public SearchRadioAdapter$RadioViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // This assigns the holder's own itemView field, which is bound to the card view by id.
    target.itemView = Utils.findRequiredView(source, R.id.card_view, "field 'itemView'");
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.dyn = Utils.findRequiredViewAsType(source, R.id.dyn, "field 'dyn'", TextView.class);
    target.bottomLine = Utils.findRequiredViewAsType(source, R.id.bottom_line, "field 'bottomLine'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemView = null;
    target.icon = null;
    target.title = null;
    target.label = null;
    target.dyn = null;
    target.bottomLine = null;

    this.target = null;
  }
}
