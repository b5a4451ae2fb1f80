/*
 * Drives RadioPlayerActivity, MediaService and the mini controls against the local stream hosts.
 * Each test opens the screen the way a station list does; the Playback rule then hands the intents
 * the app sent to a single MediaService and polls the shared player manager's state, and it
 * destroys the service after the test. The mini controls are reached by building a MainActivity
 * and looking up the fragment. Icon checks compare the drawable resource ids the views were
 * created from.
 */
package fm.castbox.radio.music.player.ui;

import static fm.castbox.radio.music.player.Playback.app;
import static fm.castbox.radio.music.player.Playback.icon;
import static fm.castbox.radio.music.TestSupport.channel;
import static fm.castbox.radio.music.player.Playback.manager;
import static fm.castbox.radio.music.player.Playback.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.SeekBar;

import com.devbrackets.android.playlistcore.event.MediaProgress;
import com.devbrackets.android.playlistcore.service.PlaylistServiceCore.PlaybackState;
import com.devbrackets.android.playlistcore.service.RemoteActions;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.TestSupport;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.player.Playback;
import fm.castbox.radio.music.stubs.LocalServers;
import fm.castbox.radio.music.ui.main.MainActivity;
import fm.castbox.radio.music.util.constants.AppConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The player screen, the playback service and the mini controls, against the local stream hosts. */
@RunWith(RobolectricTestRunner.class)
public class RadioPlayerActivityTest {

    /**
     * Shared by the class, so play counts are compared with the value read before the screen
     * opens.
     */
    private static final LocalServers servers = TestSupport.servers();
    @Rule
    public final Playback playback = new Playback();

    @Test
    public void openShowsStationSavesItAndReportsThePlay() {
        int plays = servers.plays("s02");
        RadioPlayerActivity player = open(channel("s02")).get();
        // Title, play report and background transition arrive asynchronously, so a single poll
        // waits for all three.
        assertTrue(TestSupport.waitFor(() -> player.title.getText().length() > 0 && servers.plays("s02") > plays
                && player.bgView.getBackground() instanceof TransitionDrawable));
        assertEquals("Empire Rock 101", player.title.getText().toString());
        assertEquals("Rock", player.subTitle.getText().toString());
        assertEquals(R.mipmap.ic_favorite, icon(player.fav));
        assertEquals(plays + 1, servers.plays("s02"));
        // Opening the screen saves the station as the history radio in preferences.
        assertEquals("s02", player.preferences.getHistoryRadios().getKey());
        assertFalse(player.radioPlayerView.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void playPlaysTheStreamAndReopenKeepsPlaying() {
        RadioChannel channel = channel("s01");
        RadioPlayerActivity player = open(channel).get();
        // reaches forwards the start intent to the service until the manager reports PLAYING.
        assertTrue(playback.reaches(PlaybackState.PLAYING));
        assertEquals(channel.getResourceUrls().get(0), manager().getCurrentItem().getMediaUrl());
        assertEquals(R.mipmap.ic_player_playing, icon(player.playPauseButton));
        // A position past 1000 shows the stream really advances, not just that it was started.
        assertTrue(TestSupport.waitFor(() -> manager().getCurrentProgress() != null
                && manager().getCurrentProgress().getPosition() > 1000));

        RadioPlayerActivity again = open(channel).get();
        // Reopening a station that is already playing sends no new service intent, so playback is
        // not restarted.
        assertNull(shadowOf(app()).getNextStartedService());
        assertEquals(PlaybackState.PLAYING, manager().getCurrentPlaybackState());
        assertEquals(R.mipmap.ic_player_playing, icon(again.playPauseButton));
    }

    @Test
    public void pauseAndResumeFromPlayerAndMiniControls() {
        RadioPlayerActivity player = playback.play("s03");
        player.playPauseButton.performClick();
        assertTrue(playback.reaches(PlaybackState.PAUSED));
        assertEquals(R.mipmap.ic_player_pause, icon(player.playPauseButton));

        // The mini controls read the same manager, so they show the paused state and their button
        // resumes playback.
        PlaybackControlsFragment mini = miniControls();
        mini.mPlayPause.performClick();
        assertTrue(playback.reaches(PlaybackState.PLAYING));
        assertEquals(R.mipmap.ic_media_playing_circle, icon(mini.mPlayPause));
        mini.mPlayPause.performClick();
        assertTrue(playback.reaches(PlaybackState.PAUSED));
        assertEquals(R.mipmap.ic_media_paused_circle, icon(mini.mPlayPause));
    }

    @Test
    public void stateAndProgressOnThePlayerScreen() {
        TestSupport.Logs logs = new TestSupport.Logs();
        RadioPlayerActivity player = open(channel("s04")).get();
        // A single runService call without waiting leaves the manager in PREPARING, with the
        // loading bar shown and the button disabled.
        playback.runService();
        assertEquals(PlaybackState.PREPARING, manager().getCurrentPlaybackState());
        assertEquals(View.VISIBLE, player.loadingBar.getVisibility());
        assertFalse(player.playPauseButton.isEnabled());
        assertTrue(playback.reaches(PlaybackState.PLAYING));
        assertTrue(TestSupport.waitFor(() -> manager().getCurrentProgress().getPosition() > 1500
                && player.loadingBar.getVisibility() == View.INVISIBLE));
        assertTrue(player.playPauseButton.isEnabled());
        // Accepts a position of one to nine seconds, written either as "0:0x" or "00:0x".
        assertTrue(player.currentPositionView.getText().toString().matches("0?0:0[1-9]"));
        // no progress between two polls is a stall
        MediaProgress stalled = manager().getCurrentProgress();
        // Passing in the same progress again counts as no movement, which brings the loading bar
        // back.
        manager().onProgressUpdated(stalled);
        assertEquals(View.VISIBLE, player.loadingBar.getVisibility());
        // a drag of the seek bar, once let go, asks the playback service to seek there
        SeekBar.OnSeekBarChangeListener drag = shadowOf(player.seekBar).getOnSeekBarChangeListener();
        drag.onProgressChanged(player.seekBar, 1000, true);
        drag.onStopTrackingTouch(player.seekBar);
        // peek leaves the intent queued, so the runService call below still delivers the seek to
        // the service.
        Intent seek = shadowOf(app()).peekNextStartedService();
        assertEquals(RemoteActions.ACTION_SEEK_ENDED, seek.getAction());
        assertEquals(1000, seek.getLongExtra(RemoteActions.ACTION_EXTRA_SEEK_POSITION, 0));
        playback.runService();

        // the notification's stop ends playback and closes the screen
        Notification notification = shadowOf(playback.service.get()).getLastForegroundNotification();
        // The foreground notification's delete intent carries the stop action.
        app().startService(shadowOf(notification.deleteIntent).getSavedIntent());
        assertTrue(playback.reaches(PlaybackState.STOPPED));
        assertTrue(player.isFinishing());

        // a stream that fails shows the error state and is logged
        RadioChannel broken = channel("s05");
        broken.setResourceUrls(Collections.singletonList(servers.apiUrl() + "no/stream"));
        open(broken);
        assertTrue(playback.reaches(PlaybackState.ERROR));
        // Log capture ends before its messages are read.
        logs.close();
        assertTrue(logs.messages.stream().anyMatch(m -> m.contains(AppConstants.Actions.PLAYER_ERROR)));
    }

    @Test
    public void miniControlsShowTheItemAndOpenThePlayer() {
        playback.play("s06");
        PlaybackControlsFragment mini = miniControls();
        assertEquals(View.VISIBLE, mini.rootContainer.getVisibility());
        assertEquals("Pacific Classical", mini.mTitle.getText().toString());
        assertEquals("Classical", mini.mSubtitle.getText().toString());
        assertTrue(TestSupport.waitFor(() -> mini.mAlbumArt.getDrawable() != null
                && !(mini.mAlbumArt.getDrawable() instanceof BitmapDrawable)));
        // A click on the fragment's view opens the player, marks the source as the mini controls
        // and passes the channel in the bundle extra.
        mini.getView().performClick();
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(RadioPlayerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(AppConstants.RadioExtras.FROM_MINI_CONTROL, opened.getStringExtra(AppConstants.RadioExtras.RADIO_OPEN_FROM));
        assertEquals("s06", ((RadioChannel) opened.getParcelableExtra(AppConstants.RadioExtras.BUNDLE)).getKey());
    }

    @Test
    public void notificationAndNowPlayingRefresh() {
        TestScheduler clock = new TestScheduler();
        // Routes the computation scheduler to the TestScheduler, so the now-playing refresh moves
        // only when the clock is advanced.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        // Read before playback starts, so it is the song playing when the refresh could first
        // fetch it.
        String song = servers.nowPlaying("s07");
        RadioPlayerActivity player = playback.play("s07");
        Notification notification = shadowOf(playback.service.get()).getLastForegroundNotification();
        assertEquals("Windy City Sports", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        Posted listener = new Posted();
        List<RadioChannel> posted = listener.channels;
        player.eventBus.register(listener);
        // Lets posts from starting playback arrive, then clears them, so only the refresh's post
        // is counted.
        Playback.settle(1000);
        posted.clear();
        // Ten virtual seconds produce exactly one post of the playing station.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        TestSupport.waitFor(() -> posted.size() == 1);
        assertEquals(1, posted.size());
        assertEquals("s07", posted.get(0).getKey());
        // the song the station's host plays (the next one, if its slot ended meanwhile)
        assertTrue(TestSupport.waitFor(() -> player.songTitle.getText().length() > 0));
        String title = player.songTitle.getText().toString();
        assertTrue(title, title.equals(song) || title.equals(servers.nowPlaying("s07")));
        player.eventBus.unregister(listener);
    }

    @Test
    public void presenterIsDetachedWhenTheScreenGoes() {
        ActivityController<RadioPlayerActivity> controller = open(channel("s08"));
        RadioPlayerPresenter presenter = controller.get().presenter;
        assertTrue(presenter.getMvpView() == controller.get());
        // Destroying the activity detaches the presenter, so it no longer holds the view.
        controller.pause().stop().destroy();
        assertNull(presenter.getMvpView());
    }

    /** The channels posted on the app's bus (EventBus calls only public classes' methods). */
    public static class Posted {
        final List<RadioChannel> channels = new ArrayList<>();

        @Subscribe public void on(RadioChannel channel) {
            channels.add(channel);
        }
    }

    /**
     * Builds a new MainActivity on every call and returns the mini controls fragment it holds
     * under that id.
     */
    private static PlaybackControlsFragment miniControls() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (PlaybackControlsFragment) main.getFragmentManager().findFragmentById(R.id.fragment_playback_controls);
    }
}
