/*
 * ButterKnife binding that resolves the history screen's four views after the toolbar base class
 * binds its own. Every lookup is required, so a layout missing any of these ids throws while
 * binding. unbind lets the base class release its views first, then nulls the four fields so the
 * activity no longer holds them.
 */
package fm.castbox.radio.music.ui.radio.home.feature;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.ui.base.activity.BaseToolbarActivity_ViewBinding;

public class MoreHistoryRadioActivity_ViewBinding<T extends MoreHistoryRadioActivity> extends BaseToolbarActivity_ViewBinding<T> {
  public MoreHistoryRadioActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.buttonRetry = Utils.findRequiredView(source, R.id.buttonRetry, "field 'buttonRetry'");
    target.buttonRetryError = Utils.findRequiredView(source, R.id.buttonRetryError, "field 'buttonRetryError'");
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    target.multiStateView = null;
    target.recyclerView = null;
    target.buttonRetry = null;
    target.buttonRetryError = null;
  }
}
