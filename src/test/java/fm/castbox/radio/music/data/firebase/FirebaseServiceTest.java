/*
 * Checks FirebaseService's favourite and history lists against the in-process database. Records
 * are written with the app's own update calls, then the user's lists are subscribed and the test
 * waits for the loaded stations and the bus events. Subscriptions take the current user, so
 * sign-in must come first; records written before subscribing load when the subscription starts,
 * and later writes and removals arrive through it. A stored record holds only a key, yet it loads
 * as a full station with title and stream URLs. The public static helpers are also used by the
 * player screen's cloud tests.
 */
package fm.castbox.radio.music.data.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.firebase.auth.FirebaseUser;

import fm.castbox.radio.music.TestSupport;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.util.event.ChannelUpdateEvent;
import fm.castbox.radio.music.util.event.RadioChannelEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cloud history and favourites of FirebaseService, over the in-process database. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseServiceTest {

    /** The app's FirebaseService, signed in. */
    public static FirebaseService signedIn() {
        FirebaseService store = TestSupport.app().getFirebaseService();
        // Sign-in supplies the current user that the list subscriptions are opened for.
        store.getFirebaseAuth().signInAnonymously();
        return store;
    }

    /** Stores a station as the app does (timestamp = now), then lets the clock move on. */
    public static void store(FirebaseService store, String list, String key) throws InterruptedException {
        RadioChannel channel = new RadioChannel();
        channel.setKey(key);
        store.updateRadioInfo(list, channel, false);
        // The 2 ms pause gives consecutive records distinct timestamps, which the newest-first
        // history order depends on.
        Thread.sleep(2);
    }

    /**
     * Collects both event types in arrival order, so tests can cast by position.
     */
    public static class Events {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(ChannelUpdateEvent event) {
            events.add(event);
        }

        @Subscribe
        public void on(RadioChannelEvent event) {
            events.add(event);
        }
    }

    @Test
    public void storedAndLaterRecordsLoadFullStationsAndRemovalsCarryTheirChannel() throws Exception {
        FirebaseService store = signedIn();
        FirebaseUser user = store.getCurrentUser();
        store(store, FirebaseService.USER_RADIO_FAVORITE, "s01");
        store(store, FirebaseService.USER_RADIO_HISTORY, "s03");
        Events bus = new Events();
        // Registered before subscribing, so events raised while the lists load are caught.
        TestSupport.app().getEventBusManager().register(bus);
        store.favListSubscription(user);
        store.hisListSubscription(user);
        assertTrue(TestSupport.waitFor(() -> store.getRadioChannelFavoriteMap().containsKey("s01")
                && store.getHisRadioChannelList().size() == 1));
        // Only the key was stored, so the title and URL come from loading the station by key; the
        // stored timestamp is kept.
        RadioChannel loaded = store.getRadioChannelFavoriteMap().get("s01");
        assertEquals("Hudson Pop FM", loaded.getTitle());
        assertEquals(1, loaded.getResourceUrls().size());
        assertNotNull(loaded.getTimestamp());

        RadioChannel added = new RadioChannel();
        added.setKey("s02");
        // false adds the station; the last event on the bus is its ChannelUpdateEvent.
        store.updateFavoriteRadio(added, false);
        assertTrue(TestSupport.waitFor(() -> store.getFavRadioChannelList().size() == 2));
        assertEquals("s02", ((ChannelUpdateEvent) bus.events.get(bus.events.size() - 1)).radioChannel.getKey());

        bus.events.clear();
        // true removes. Together with removeHistory this gives exactly two events: a successful
        // removal carrying s01, then a RadioChannelEvent carrying s03.
        store.updateFavoriteRadio(loaded, true);
        store.removeHistory();
        assertTrue(TestSupport.waitFor(() -> bus.events.size() == 2));
        assertEquals("[s02]", TestSupport.keys(store.getFavRadioChannelList()).toString());
        assertTrue(store.getHisRadioChannelList().isEmpty());
        ChannelUpdateEvent removed = (ChannelUpdateEvent) bus.events.get(0);
        assertTrue(removed.isRemoved && removed.isSuccessed);
        assertEquals("s01", removed.radioChannel.getKey());
        assertEquals("s03", ((RadioChannelEvent) bus.events.get(1)).radioChannel.getKey());
    }

    @Test
    public void historyIsNewestFirstAndKeepsTheLast100() throws Exception {
        FirebaseService store = signedIn();
        store.hisListSubscription(store.getCurrentUser());
        // Stored as s02, s01, s03, so the list reads newest first: s03, s01, s02.
        for (String key : new String[] {"s02", "s01", "s03"}) {
            store(store, FirebaseService.USER_RADIO_HISTORY, key);
        }
        assertTrue(TestSupport.waitFor(() -> store.getHisRadioChannelList().size() == 3));
        assertEquals("[s03, s01, s02]", TestSupport.keys(store.getHisRadioChannelList()).toString());
        // Storing s02 again moves it to the front instead of adding a second entry: [s02, s03,
        // s01].
        store(store, FirebaseService.USER_RADIO_HISTORY, "s02");
        assertTrue(TestSupport.waitFor(() -> TestSupport.keys(store.getHisRadioChannelList()).toString().equals("[s02, s03, s01]")));

        // 99 newer records (keys the server does not know) push the two oldest, s01 and s03, out
        for (int i = 0; i < 99; i++) {
            store(store, FirebaseService.USER_RADIO_HISTORY, String.format("a%03d", i));
        }
        // 3 + 99 = 102 keys, of which the newest 100 are kept, dropping s01 and s03. The 99
        // unknown keys load no station, so only s02 remains listed.
        assertTrue(TestSupport.waitFor(() -> store.getHisRadioChannelList().size() == 1));
        assertEquals("[s02]", TestSupport.keys(store.getHisRadioChannelList()).toString());
    }
}
