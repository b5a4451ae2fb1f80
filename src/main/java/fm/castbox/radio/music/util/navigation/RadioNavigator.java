/*
 * Builds and fires intents that open a radio channel's player screen, and every intent it builds
 * carries the channel under RadioExtras.BUNDLE. The Intent overload of openRadioChannel routes on
 * the need_start_playing extra: when it is set, the alarm path starts RadioPlayerActivity in a new
 * task. Otherwise openRadio starts the player with an optional animation bundle and an open-from
 * tag. Intents aimed at MainActivity are marked with ACTION_OPEN_RADIOPLAYER.
 */
package fm.castbox.radio.music.util.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import timber.log.Timber;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.player.ui.RadioPlayerActivity;
import fm.castbox.radio.music.ui.main.MainActivity;
import fm.castbox.radio.music.util.constants.AppConstants;

public class RadioNavigator {

    public static String ACTION_OPEN_RADIOPLAYER = "action_open_radio_player";

    /**
     * Returns a MainActivity intent without starting it or setting flags; unlike openRadio, it
     * does not check the channel for null or an empty key.
     */
    public static Intent getRadioPlayerActivityIntent(Context context, RadioChannel radioChannel, String openFrom) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(ACTION_OPEN_RADIOPLAYER);
        intent.putExtra(AppConstants.RadioExtras.BUNDLE, radioChannel);
        intent.putExtra(AppConstants.RadioExtras.RADIO_OPEN_FROM, openFrom);
        return intent;
    }

    /**
     * Opens MainActivity in a new task with the channel and asks it to start playing.
     */
    public static void openAlarmRadioChannelFromMain(Context context, RadioChannel radioChannel) {
        Timber.d("openAlarmRadioChannelFromMain...");
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(ACTION_OPEN_RADIOPLAYER);
        intent.putExtra(AppConstants.RadioExtras.BUNDLE, radioChannel);
        // need_start_playing is a literal key, shared with openRadioFromAlarm and read back by the
        // Intent overload of openRadioChannel.
        intent.putExtra("need_start_playing", true);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Launches RadioPlayerActivity directly in a new task and asks it to start playing.
     */
    public static void openRadioFromAlarm(Context context, RadioChannel radioChannel) {
        Intent intent = new Intent(context, RadioPlayerActivity.class);
        intent.putExtra(AppConstants.RadioExtras.BUNDLE, radioChannel);
        intent.putExtra("need_start_playing", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityCompat.startActivity(context, intent, null);
    }

    /**
     * Dispatches on argIntent's need_start_playing extra, which defaults to false. When it is
     * true, the call goes to openRadioFromAlarm, which starts a new task, requests playback and
     * sets no open-from tag. When it is false, the call goes to openRadio with no animation,
     * copying the open-from string from argIntent. For example, an intent built by
     * openAlarmRadioChannelFromMain has the flag set, so it takes the alarm path. argIntent must
     * be non-null.
     */
    public static void openRadioChannel(Context context, RadioChannel radioChannel, Intent argIntent) {
        Timber.d("openRadioChannel...");
        boolean isNeedStartPlaying = argIntent.getBooleanExtra("need_start_playing", false);
        if (isNeedStartPlaying) {
            openRadioFromAlarm(context, radioChannel);
        } else {
            // This branch silently does nothing for a null channel or an empty key, via
            // openRadio's guard; the alarm branch has no such check.
            openRadio(context, radioChannel, null, argIntent.getStringExtra(AppConstants.RadioExtras.RADIO_OPEN_FROM));
        }
    }

    public static void openRadioChannel(Context context, RadioChannel radioChannel, Bundle animBundle) {
        // The open-from tag stays null here, so the player gets no source.
        openRadio(context, radioChannel, animBundle, null);
    }

    public static void openRadioChannelFromMiniControl(Context context, RadioChannel radioChannel, Bundle animBundle) {
        // Tags the launch as coming from the mini control.
        openRadio(context, radioChannel, animBundle, AppConstants.RadioExtras.FROM_MINI_CONTROL);
    }

    private static void openRadio(Context context, RadioChannel radioChannel, Bundle animBundle, String radioOpenFrom) {
        // A null channel or an empty key returns without starting anything, and callers get no
        // signal of it.
        if (null == radioChannel || TextUtils.isEmpty(radioChannel.getKey())) {
            return;
        }
        Intent intent = new Intent(context, RadioPlayerActivity.class);
        intent.putExtra(AppConstants.RadioExtras.BUNDLE, radioChannel);
        // openFrom is null unless the caller names a source (mini control, notification).
        intent.putExtra(AppConstants.RadioExtras.RADIO_OPEN_FROM, radioOpenFrom);
        // animBundle may be null, in which case ActivityCompat starts the activity without
        // options.
        ActivityCompat.startActivity(context, intent, animBundle);
    }


    private static Bundle getRadioBundle(RadioChannel radio) {
        Bundle bundle = null;
        if (null != radio) {
            bundle = new Bundle();
            bundle.putString(AppConstants.RadioExtras.KEY, radio.getKey());
            bundle.putString(AppConstants.RadioExtras.TITLE, radio.getTitle());
            bundle.putString(AppConstants.RadioExtras.GENRESSTR, radio.getGenresStr());
            bundle.putString(AppConstants.RadioExtras.LOGOURL, radio.getLogoUrl());
            bundle.putInt(AppConstants.RadioExtras.PALETTEIMAGE, radio.getPaletteImage());
        }
        return bundle;
    }

}
