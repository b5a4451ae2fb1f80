package fm.castbox.radio.music.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.devbrackets.android.playlistcore.service.PlaylistServiceCore.PlaybackState;

import fm.castbox.radio.music.RadioBoxApplication;
import fm.castbox.radio.music.TestSupport;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.player.config.PlaylistConfig;
import fm.castbox.radio.music.player.service.MediaService;
import fm.castbox.radio.music.player.ui.RadioPlayerActivity;
import fm.castbox.radio.music.util.navigation.RadioNavigator;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/**
 * Test steps for playback, as a rule: the player opened as a list opens it, and MediaService run as Android would
 * (and destroyed after the test, which ends its stream).
 */
public final class Playback extends ExternalResource {

    public ServiceController<MediaService> service;
    private int startId;

    @Override
    protected void after() {
        if (service != null) {
            service.destroy();
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static PlaylistConfig manager() {
        return RadioBoxApplication.getPlayerManager();
    }

    /** The drawable resource the view shows. */
    public static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Opens the player as a station list does. */
    public static ActivityController<RadioPlayerActivity> open(RadioChannel channel) {
        RadioNavigator.openRadioChannel(app(), channel, (Bundle) null);
        return Robolectric.buildActivity(RadioPlayerActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
    }

    /** Hands each intent the app sent to MediaService to one service instance, creating it first. */
    public void runService() {
        for (Intent intent; (intent = shadowOf(app()).getNextStartedService()) != null; ) {
            if (service == null) {
                service = Robolectric.buildService(MediaService.class, intent).create();
            }
            service.get().onStartCommand(intent, 0, ++startId);
        }
    }

    /** Runs the service and the main looper until the manager reports the state (10 s at most). */
    public boolean reaches(PlaybackState state) {
        return TestSupport.waitFor(() -> {
            runService();
            return manager().getCurrentPlaybackState() == state;
        });
    }

    /** Runs the main looper while real time passes. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        TestSupport.waitFor(() -> System.currentTimeMillis() >= end);
    }

    /** Opens the station's player and waits until it plays. */
    public RadioPlayerActivity play(String key) {
        RadioPlayerActivity player = open(TestSupport.channel(key)).get();
        if (!reaches(PlaybackState.PLAYING)) {
            throw new AssertionError(key + " does not play: " + manager().getCurrentPlaybackState());
        }
        return player;
    }
}
