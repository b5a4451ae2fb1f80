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

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The player screen's favourite toggle and play history, through the cloud store. */
@RunWith(RobolectricTestRunner.class)
public class RadioPlayerCloudTest {

    @BeforeClass
    public static void servers() throws Exception {
        TestSupport.servers();
    }

    private static int icon(RadioPlayerActivity player) {
        return shadowOf(player.fav.getDrawable()).getCreatedFromResId();
    }

    private final Playback playback = new Playback();

    @After
    public void dropAppAndStopPlaying() throws Exception {
        FirebaseServiceTest.dropFirebaseApp();
        if (playback.service != null) {
            playback.service.destroy();
        }
    }

    @Test
    public void toggleAddsWithTimestampThenRemovesAndTheScreenFollows() throws Exception {
        FirebaseService store = FirebaseServiceTest.signedIn();
        FirebaseServiceTest.store(store, FirebaseService.USER_RADIO_FAVORITE, "s02");
        RadioPlayerActivity player = Playback.open(Playback.channel("s01")).get();
        // a stored favourite loading while the screen is open is not told as added
        store.favListSubscription(store.getCurrentUser());
        assertTrue(TestSupport.waitFor(() -> store.getRadioChannelFavoriteMap().containsKey("s02")));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.ic_favorite, icon(player));

        long before = System.currentTimeMillis();
        player.fav.performClick();
        assertTrue(TestSupport.waitFor(() -> store.getRadioChannelFavoriteMap().containsKey("s01")));
        assertTrue(store.getRadioChannelFavoriteMap().get("s01").getTimestamp() >= before);
        assertEquals(R.mipmap.ic_favorited, icon(player));
        assertEquals(player.getString(R.string.player_radio_add_to_fav), ShadowToast.getTextOfLatestToast());
        PopupWindow share = shadowOf(player.getApplication()).getLatestPopupWindow();
        assertNotNull(share);
        assertTrue(share.isShowing());

        player.fav.performClick();
        assertTrue(TestSupport.waitFor(() -> !store.getRadioChannelFavoriteMap().containsKey("s01")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.ic_favorite, icon(player));
        assertEquals(player.getString(R.string.player_radio_remove_fav), ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
        assertSame(share, shadowOf(player.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void aStationThatStartsPlayingGoesFirstInHistory() throws Exception {
        FirebaseService store = FirebaseServiceTest.signedIn();
        store.hisListSubscription(store.getCurrentUser());
        for (String key : new String[] {"s03", "s05", "s03"}) {
            playback.play(key);
            assertTrue(TestSupport.waitFor(() -> !store.getHisRadioChannelList().isEmpty()
                    && store.getHisRadioChannelList().get(0).getKey().equals(key)));
            Thread.sleep(2);
        }
        assertEquals("[s03, s05]", FirebaseServiceTest.keys(store.getHisRadioChannelList()).toString());
    }
}
