/*
 * Connects AlarmRadioActivity's multi-state view, recycler view and two retry buttons to their
 * layout ids after the base binding. A missing view, or one of the wrong type, makes the lookup
 * fail with the field's name in the message. unbind lets the base class unbind first, then nulls
 * the four fields.
 */
package fm.castbox.radio.music.ui.settings.alarm;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.ui.base.activity.BaseToolbarActivity_ViewBinding;

public class AlarmRadioActivity_ViewBinding<T extends AlarmRadioActivity> extends BaseToolbarActivity_ViewBinding<T> {
  public AlarmRadioActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'mMultiStateView'", MultiStateView.class);
    target.hisRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'hisRecyclerView'", RecyclerView.class);
    target.buttonRetry = Utils.findRequiredView(source, R.id.buttonRetry, "field 'buttonRetry'");
    target.buttonRetryError = Utils.findRequiredView(source, R.id.buttonRetryError, "field 'buttonRetryError'");
  }

  @Override
  public void unbind() {
    // Keeps a local reference before super.unbind, so the fields can still be cleared afterwards.
    T target = this.target;

    super.unbind();

    target.mMultiStateView = null;
    target.hisRecyclerView = null;
    target.buttonRetry = null;
    target.buttonRetryError = null;
  }
}
