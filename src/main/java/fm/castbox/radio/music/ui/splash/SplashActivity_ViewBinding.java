/*
 * Binds SplashActivity's view fields. The constructor lets the base binding handle BaseActivity's
 * views, then looks up each id in the given root view. unbind clears the same six fields so the
 * activity no longer holds its views.
 */
package fm.castbox.radio.music.ui.splash;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.ui.base.activity.BaseActivity_ViewBinding;

public class SplashActivity_ViewBinding<T extends SplashActivity> extends BaseActivity_ViewBinding<T> {

  public SplashActivity_ViewBinding(T activity, View view) {
    super(activity, view);

    // Each required lookup fails with the quoted field name if the id is missing or the view has a
    // different type.
    activity.mBackgroundImageView = Utils.findRequiredViewAsType(view, R.id.revealBackground, "field 'mBackgroundImageView'", ImageView.class);
    activity.mContentView = Utils.findRequiredView(view, R.id.fullscreen_content, "field 'mContentView'");
    activity.adViewContainer = Utils.findRequiredViewAsType(view, R.id.adViewContainer, "field 'adViewContainer'", ViewGroup.class);
    activity.adContainer = Utils.findRequiredViewAsType(view, R.id.adContainer, "field 'adContainer'", ViewGroup.class);
    activity.viewCover = Utils.findRequiredView(view, R.id.cover_container, "field 'viewCover'");
    activity.viewSkip = Utils.findRequiredViewAsType(view, R.id.skipButton, "field 'viewSkip'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the base unbind, so these fields can still be cleared
    // whatever the base does to its own state.
    T target = this.target;

    super.unbind();

    target.mBackgroundImageView = null;
    target.mContentView = null;
    target.adViewContainer = null;
    target.adContainer = null;
    target.viewCover = null;
    target.viewSkip = null;
  }
}
