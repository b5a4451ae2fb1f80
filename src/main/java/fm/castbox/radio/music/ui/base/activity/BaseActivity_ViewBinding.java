/*
 * Binds and releases BaseActivity's toolbar. The constructor looks up R.id.toolbar in the source
 * view, and the field stays null when no such view exists. unbind clears the field, and a second
 * unbind throws.
 */
package fm.castbox.radio.music.ui.base.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.castbox.radio.music.R;

public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
  protected T target;

  public BaseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;

    // A null target marks the bindings as cleared, which the check at the top of unbind relies on.
    this.target = null;
  }
}
