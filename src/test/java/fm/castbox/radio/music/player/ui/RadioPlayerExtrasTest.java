/*
 * Tests the extras on the radio player screen, each opening a `RadioPlayerActivity` for its own
 * channel through `Playback.open`. The expected values come from the shared local servers: the
 * now-playing title for the song links, and the API URL for the share text. Each test triggers one
 * action: an event-bus post, a menu click, a view click or a back press. It then reads what the
 * activity started, or its views and preferences, through Robolectric shadows. The lock-screen and
 * back tests open a second player, so they depend on state that outlasts the first activity.
 */
package fm.castbox.radio.music.player.ui;

import static fm.castbox.radio.music.player.Playback.app;
import static fm.castbox.radio.music.TestSupport.channel;
import static fm.castbox.radio.music.player.Playback.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.PopupWindow;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.TestSupport;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.stubs.LocalServers;
import fm.castbox.radio.music.ui.radio.search.SearchActivity;
import fm.castbox.radio.music.ui.settings.alarm.AlarmActivity;
import fm.castbox.radio.music.util.event.ChannelUpdateEvent;
import fm.castbox.radio.music.util.navigation.RadioNavigator;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The player screen's extras: song title links, share, alarm, lock-screen prompt and back. */
@RunWith(RobolectricTestRunner.class)
public class RadioPlayerExtrasTest {

    /**
     * One server set for the whole class; `nowPlaying` and `apiUrl` are read from it to build the
     * expected strings, so the checks follow whatever the servers serve.
     */
    private static final LocalServers servers = TestSupport.servers();

    @Test
    public void songTitleLinksOpenSearchAndBadStreamUrlDoesNotStopLookups() {
        RadioChannel channel = channel("s09");
        RadioPlayerActivity player = open(channel).get();
        RadioChannel bad = channel("s10");
        // A channel whose only resource URL cannot be parsed is posted before the real one, so the
        // later title lookup proves a bad channel does not stop the next one from being looked up.
        bad.setResourceUrls(Collections.singletonList("not a url"));
        player.eventBus.postOnMainThread(bad);
        // as MediaService's now-playing refresh posts the playing channel
        player.eventBus.postOnMainThread(channel);
        // The song is read before the wait, and read again in the assertion below, so a title
        // matching either reading passes.
        String song = servers.nowPlaying("s09");
        assertTrue(TestSupport.waitFor(() -> player.songTitle.getText().length() > 0));
        String title = player.songTitle.getText().toString();
        assertTrue(title, title.equals(song) || title.equals(servers.nowPlaying("s09")));

        Spanned text = (Spanned) player.songTitle.getText();
        // The title carries two clickable spans; only the earlier one by start offset is exercised
        // here.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // `getSpans` does not promise position order, so the span that starts first in the text is
        // chosen by comparing start offsets.
        ClickableSpan first = text.getSpanStart(links[0]) < text.getSpanStart(links[1]) ? links[0] : links[1];
        first.onClick(player.songTitle);
        Intent search = shadowOf(player).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search query is the text before the first hyphen, trimmed; for a title "Artist -
        // Song" that is "Artist".
        assertEquals(title.split("-")[0].trim(), search.getStringExtra("query"));
        // Opening search from a title link also finishes the player.
        assertTrue(player.isFinishing());
    }

    @Test
    public void shareFromMenuAndFavouritePopup() {
        RadioChannel channel = channel("s11");
        RadioPlayerActivity player = open(channel).get();
        shadowOf(player).clickMenuItem(R.id.action_share_radio);
        assertShared(shadowOf(player).getNextStartedActivity(), channel);

        // The timestamp is set to the current time before the update event is posted, and that
        // event is what brings up the popup.
        channel.setTimestamp(System.currentTimeMillis());
        player.eventBus.postOnMainThread(new ChannelUpdateEvent(channel, false, true));
        // The condition is true at once, so this call only gives pending main-thread work a chance
        // to run before the latest popup is read.
        TestSupport.waitFor(() -> true);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // A click on the popup's content shares the same channel as the menu item and dismisses
        // the popup.
        popup.getContentView().performClick();
        assertShared(shadowOf(player).getNextStartedActivity(), channel);
        assertFalse(popup.isShowing());
    }

    /**
     * Expects a chooser wrapping an `ACTION_SEND` whose text is the title, a space, then the API
     * URL with "share/" and the channel key; for key s11 that ends in "share/s11".
     */
    private static void assertShared(Intent chooser, RadioChannel channel) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(channel.getTitle() + " " + servers.apiUrl() + "share/" + channel.getKey(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void alarmMenuOpensAlarmSettings() {
        RadioPlayerActivity player = open(channel("s12")).get();
        shadowOf(player).clickMenuItem(R.id.action_alarm);
        assertEquals(AlarmActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lockScreenPromptTurnsTheLockScreenOn() {
        RadioPlayerActivity player = open(channel("s13")).get();
        // A fresh install shows the prompt; the click turns the lock-screen preference on, shows a
        // toast and makes the prompt INVISIBLE.
        assertEquals(View.VISIBLE, player.enableLockScreenView.getVisibility());
        player.enableLockScreenView.performClick();
        assertTrue(player.preferences.getScreenLockEnable());
        assertEquals(app().getString(R.string.lockscreen_dialog_content), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, player.enableLockScreenView.getVisibility());
        // The preference set by the click persists, so a new player for the same channel starts
        // with the prompt GONE instead of shown.
        assertEquals(View.GONE, open(channel("s13")).get().enableLockScreenView.getVisibility());
    }

    @Test
    public void backReturnsAsItCame() {
        // The navigator starts the player from the application context; the test then builds the
        // activity from that started intent, so it sees the same extras.
        RadioNavigator.openRadioChannelFromMiniControl(app(), channel("s14"), null);
        RadioPlayerActivity fromMini = Robolectric.buildActivity(RadioPlayerActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup().get();
        fromMini.onBackPressed();
        // Finishing after back may not happen at once, so the wait lets it complete before the
        // assertion.
        TestSupport.waitFor(fromMini::isFinishing);
        assertTrue(fromMini.isFinishing());
        // Opened from the mini control, the player leaves with the bottom exit animation; opened
        // from a list (below), it uses a different exit animation.
        assertEquals(R.anim.bottom_exit_anim, shadowOf(fromMini).getPendingTransitionExitAnimationResourceId());

        RadioPlayerActivity fromList = open(channel("s15")).get();
        fromList.onBackPressed();
        TestSupport.waitFor(fromList::isFinishing);
        assertTrue(fromList.isFinishing());
        assertFalse(R.anim.bottom_exit_anim == shadowOf(fromList).getPendingTransitionExitAnimationResourceId());
    }
}
