/*
 * Extends the toolbar activity's binding with this screen's three views, looked up by id as
 * required views, and clears them again in unbind.
 */
package fm.castbox.radio.music.ui.settings.alarm;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.ui.base.activity.BaseToolbarActivity_ViewBinding;

public class MoreAlarmFavoriteRadioActivity_ViewBinding<T extends MoreAlarmFavoriteRadioActivity> extends BaseToolbarActivity_ViewBinding<T> {
  public MoreAlarmFavoriteRadioActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.buttonRetryError = Utils.findRequiredView(source, R.id.buttonRetryError, "field 'buttonRetryError'");
  }

  @Override
  public void unbind() {
    // target is read before super.unbind() so that the three fields below are cleared on that
    // instance whatever the parent does with its own field.
    T target = this.target;
    super.unbind();

    target.multiStateView = null;
    target.recyclerView = null;
    target.buttonRetryError = null;
  }
}
