/*
 * Tests the player screen's favourite button and play history through a signed-in FirebaseService,
 * using FirebaseServiceTest's helpers to store records and the Playback rule to play stations. A
 * favourite that loads while the screen is open causes no toast or icon change. Two clicks then
 * add and remove the shown station, each with its own toast and icon, while the share popup opens
 * only on the add. Each station that starts playing moves to the front of the history.
 */
package fm.castbox.radio.music.player.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.PopupWindow;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.TestSupport;
import fm.castbox.radio.music.data.firebase.FirebaseService;
import fm.castbox.radio.music.data.firebase.FirebaseServiceTest;
import fm.castbox.radio.music.player.Playback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The player screen's favourite toggle and play history, through the cloud store. */
@RunWith(RobolectricTestRunner.class)
public class RadioPlayerCloudTest {

    @Rule
    public final Playback playback = new Playback();

    @Test
    public void toggleAddsWithTimestampThenRemovesAndTheScreenFollows() throws Exception {
        FirebaseService store = FirebaseServiceTest.signedIn();
        // A different station is stored, so its loading must not change the shown station's icon.
        FirebaseServiceTest.store(store, FirebaseService.USER_RADIO_FAVORITE, "s02");
        RadioPlayerActivity player = Playback.open(TestSupport.channel("s01")).get();
        // a stored favourite loading while the screen is open is not told as added
        store.favListSubscription(store.getCurrentUser());
        assertTrue(TestSupport.waitFor(() -> store.getRadioChannelFavoriteMap().containsKey("s02")));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.ic_favorite, Playback.icon(player.fav));

        // Read before the click, so a timestamp at or after it shows the record was stamped when
        // the click happened.
        long before = System.currentTimeMillis();
        player.fav.performClick();
        assertTrue(TestSupport.waitFor(() -> store.getRadioChannelFavoriteMap().containsKey("s01")));
        assertTrue(store.getRadioChannelFavoriteMap().get("s01").getTimestamp() >= before);
        assertEquals(R.mipmap.ic_favorited, Playback.icon(player.fav));
        assertEquals(player.getString(R.string.player_radio_add_to_fav), ShadowToast.getTextOfLatestToast());
        // Adding a favourite also opens the share popup.
        PopupWindow share = shadowOf(player.getApplication()).getLatestPopupWindow();
        assertNotNull(share);
        assertTrue(share.isShowing());

        player.fav.performClick();
        assertTrue(TestSupport.waitFor(() -> !store.getRadioChannelFavoriteMap().containsKey("s01")));
        // Idles the main looper so the icon and toast updates posted after the removal have run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.ic_favorite, Playback.icon(player.fav));
        assertEquals(player.getString(R.string.player_radio_remove_fav), ShadowToast.getTextOfLatestToast());
        // Exactly two toasts, for the add and the remove; loading the stored favourite shows none.
        assertEquals(2, ShadowToast.shownToastCount());
        // Removal opens no new popup; the latest is still the one from the add.
        assertSame(share, shadowOf(player.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void aStationThatStartsPlayingGoesFirstInHistory() throws Exception {
        FirebaseService store = FirebaseServiceTest.signedIn();
        store.hisListSubscription(store.getCurrentUser());
        for (String key : new String[] {"s03", "s05"}) {
            playback.play(key);
            assertTrue(TestSupport.waitFor(() -> !store.getHisRadioChannelList().isEmpty()
                    && store.getHisRadioChannelList().get(0).getKey().equals(key)));
            // A separate timestamp for each play keeps the newest-first order unambiguous.
            Thread.sleep(2);
        }
        // s05 played last, so it comes first.
        assertEquals("[s05, s03]", TestSupport.keys(store.getHisRadioChannelList()).toString());
    }
}
