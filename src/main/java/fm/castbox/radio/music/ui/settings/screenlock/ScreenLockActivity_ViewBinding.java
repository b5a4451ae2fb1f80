/*
 * Connects ScreenLockActivity's view fields to views in the inflated layout by id and clears them
 * again on unbind. The constructor fills every field after the base binding has run, and unbind
 * nulls the same fields after the base unbind.
 */
package fm.castbox.radio.music.ui.settings.screenlock;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.ui.base.activity.BaseActivity_ViewBinding;
import fm.castbox.radio.music.util.views.SimpleDigitalClock;

public class ScreenLockActivity_ViewBinding<T extends ScreenLockActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Each lookup finds the view by id and casts it to the field's type. ButterKnife's
     * findRequiredViewAsType throws, naming the field in the quoted description, when the view is
     * missing or has the wrong type, so a layout must contain all of these ids.
     */
    public ScreenLockActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        target.tc_time = Utils.findRequiredViewAsType(source, R.id.tc_time, "field 'tc_time'", SimpleDigitalClock.class);
        target.img_setting = Utils.findRequiredViewAsType(source, R.id.img_setting, "field 'img_setting'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.radio_title, "field 'mTitle'", TextView.class);
        target.mSong = Utils.findRequiredViewAsType(source, R.id.song_title, "field 'mSong'", TextView.class);
        target.mPlayPause = Utils.findRequiredViewAsType(source, R.id.butPlay, "field 'mPlayPause'", ImageView.class);
        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'loadingBar'", ProgressBar.class);
        target.txtvPosition = Utils.findRequiredViewAsType(source, R.id.txtvPosition, "field 'txtvPosition'", TextView.class);
        target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
        target.radioPlayerView = Utils.findRequiredViewAsType(source, R.id.radio_player_image, "field 'radioPlayerView'", ImageView.class);
        target.tv_slide_unlock = Utils.findRequiredViewAsType(source, R.id.tv_slide_unlock, "field 'tv_slide_unlock'", TextView.class);
        target.rl_slide_unlock = Utils.findRequiredViewAsType(source, R.id.rl_slide_unlock, "field 'rl_slide_unlock'", RelativeLayout.class);
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.adViewContainer, "field 'adContainer'", ViewGroup.class);
        target.mBgImage = Utils.findRequiredViewAsType(source, R.id.bgImage, "field 'mBgImage'", ImageView.class);
    }

    /**
     * The target is held locally before super.unbind so its fields can still be cleared
     * afterwards. Any use of these views after unbind sees null, as the radioPlayerView check in
     * ScreenLockActivity.onDestroy allows for.
     */
    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.ll_root = null;
        target.tc_time = null;
        target.img_setting = null;
        target.mTitle = null;
        target.mSong = null;
        target.mPlayPause = null;
        target.loadingBar = null;
        target.txtvPosition = null;
        target.fl_container = null;
        target.radioPlayerView = null;
        target.tv_slide_unlock = null;
        target.rl_slide_unlock = null;
        target.adContainer = null;
        target.mBgImage = null;
    }
}
