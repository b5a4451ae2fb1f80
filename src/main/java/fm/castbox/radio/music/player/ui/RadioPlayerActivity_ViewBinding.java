/*
 * Binds RadioPlayerActivity's player views from the inflated layout on top of the bindings made by
 * BaseToolbarActivity_ViewBinding, and clears them in unbind. The superclass constructor runs
 * first, so its fields are set before these fourteen. Each lookup fails with the named field when
 * its id is missing or, for typed lookups, when the view has the wrong type.
 */
package fm.castbox.radio.music.player.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.ui.base.activity.BaseToolbarActivity_ViewBinding;

public class RadioPlayerActivity_ViewBinding<T extends RadioPlayerActivity>
    extends BaseToolbarActivity_ViewBinding<T>
{
  public RadioPlayerActivity_ViewBinding(T target, View source) {
    super(target, source);

    // bgView and enableLockScreenView are untyped View lookups; the others are cast to their
    // declared widget classes.
    target.bgView = Utils.findRequiredView(source, R.id.player_bg, "field 'bgView'");
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.radio_player_loading, "field 'loadingBar'", ProgressBar.class);
    target.radioPlayerView = Utils.findRequiredViewAsType(source, R.id.radio_player_image, "field 'radioPlayerView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    target.songTitle = Utils.findRequiredViewAsType(source, R.id.song_title, "field 'songTitle'", TextView.class);
    target.currentPositionView = Utils.findRequiredViewAsType(source, R.id.audio_player_position, "field 'currentPositionView'", TextView.class);
    target.durationView = Utils.findRequiredViewAsType(source, R.id.audio_player_duration, "field 'durationView'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.audio_player_seek, "field 'seekBar'", SeekBar.class);
    target.playPauseButton = Utils.findRequiredViewAsType(source, R.id.audio_player_play_pause, "field 'playPauseButton'", ImageButton.class);
    target.fav = Utils.findRequiredViewAsType(source, R.id.fav, "field 'fav'", ImageButton.class);
    target.sleepTime = Utils.findRequiredViewAsType(source, R.id.sleep_time_button, "field 'sleepTime'", ImageButton.class);
    target.sleepWaitingTime = Utils.findRequiredViewAsType(source, R.id.sleep_time_wait, "field 'sleepWaitingTime'", TextView.class);
    target.enableLockScreenView = Utils.findRequiredView(source, R.id.enable_lock_screen_view, "field 'enableLockScreenView'");
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind, so the fields below can still be cleared even if the
    // superclass clears its reference to the target.
    RadioPlayerActivity target = (RadioPlayerActivity) this.target;

    // The superclass bindings are cleared before this class's own fields.
    super.unbind();

    target.bgView = null;
    target.loadingBar = null;
    target.radioPlayerView = null;
    target.title = null;
    target.subTitle = null;
    target.songTitle = null;
    target.currentPositionView = null;
    target.durationView = null;
    target.seekBar = null;
    target.playPauseButton = null;
    target.fav = null;
    target.sleepTime = null;
    target.sleepWaitingTime = null;
    target.enableLockScreenView = null;
  }
}
