/*
 * ButterKnife binding that resolves FeatureFragment's views in the inflated layout after the base
 * class has bound its own. The two required lookups throw when their id is absent, while the retry
 * button comes from plain findViewById with no check. unbind releases the base bindings first,
 * then nulls the three fields so the fragment keeps no views once its view is gone.
 */
package fm.castbox.radio.music.ui.radio.home.feature;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.ui.base.support.BaseFragment_ViewBinding;

public class FeatureFragment_ViewBinding<T extends FeatureFragment> extends BaseFragment_ViewBinding<T> {
  public FeatureFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'mMultiStateView'", MultiStateView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.buttonRetry = source.findViewById(R.id.buttonRetryError);
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    target.mMultiStateView = null;
    target.recyclerView = null;
    target.buttonRetry = null;
  }
}
