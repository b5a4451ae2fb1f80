/*
 * Connects LocationFragment's four view fields to the views with matching ids under source,
 * failing if any required view is absent or of the wrong type. unbind sets them back to null so
 * the fragment holds no views afterwards.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.ui.base.support.BaseFragment_ViewBinding;

public class LocationFragment_ViewBinding<T extends LocationFragment> extends BaseFragment_ViewBinding<T> {
  public LocationFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.buttonRetry = Utils.findRequiredView(source, R.id.buttonRetry, "field 'buttonRetry'");
    target.buttonRetryError = Utils.findRequiredView(source, R.id.buttonRetryError, "field 'buttonRetryError'");
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind, so these fields are cleared on the same fragment
    // whatever the base unbind does to this.target.
    T target = this.target;

    super.unbind();

    target.multiStateView = null;
    target.mRecyclerView = null;
    target.buttonRetry = null;
    target.buttonRetryError = null;
  }
}
