/*
 * Extends the base binding so BaseToolbarActivity's own toolbar field is bound and cleared
 * together with BaseActivity's.
 */
package fm.castbox.radio.music.ui.base.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import fm.castbox.radio.music.R;

public class BaseToolbarActivity_ViewBinding<T extends BaseToolbarActivity> extends BaseActivity_ViewBinding<T> {
  public BaseToolbarActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind sets this.target to null; super.unbind also
    // throws if the bindings were already cleared.
    T target = this.target;

    super.unbind();

    target.toolbar = null;

  }
}
