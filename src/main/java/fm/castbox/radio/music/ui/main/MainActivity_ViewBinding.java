/*
 * Extends the base toolbar binding with MainActivity's drawer, navigation view and settings view.
 * Each is looked up as required, so a layout missing any of these ids fails during binding instead
 * of leaving a null field. unbind clears these fields after the base class clears its own.
 */
package fm.castbox.radio.music.ui.main;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.internal.Utils;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.ui.base.activity.BaseToolbarActivity_ViewBinding;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseToolbarActivity_ViewBinding<T> {

  public MainActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavigationView'", NavigationView.class);
    target.settings = Utils.findRequiredView(source, R.id.settings, "field 'settings'");
  }

  @Override
  public void unbind() {
    // Captured before super.unbind so the fields below can still be reached afterwards.
    T target = this.target;

    super.unbind();

    target.mDrawer = null;
    target.mNavigationView = null;
    target.settings = null;
  }
}
