/*
 * Copies the optional tab layout and view pager from an inflated fragment view into the
 * BaseFragment fields; a layout missing either one leaves that field null. unbind clears both
 * fields and the target, so a second unbind throws IllegalStateException.
 */
package fm.castbox.radio.music.ui.base.support;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import fm.castbox.radio.music.R;

public class BaseFragment_ViewBinding<T extends BaseFragment> implements Unbinder {
  protected T target;

  public BaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPagerTabs = Utils.findOptionalViewAsType(source, R.id.viewpagertab, "field 'viewPagerTabs'", SmartTabLayout.class);
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPagerTabs = null;
    target.viewPager = null;

    this.target = null;
  }
}
