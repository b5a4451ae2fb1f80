/*
 * Robolectric tests for the alarm station picker. The first test seeds a signed-in store through
 * FirebaseServiceTest with 16 favourites and 2 history entries and waits for both subscriptions to
 * load. It then opens the picker and checks its favourites header and history rows. The chosen
 * row's result Intent is then fed into a new alarm editor through receiveResult. The editor must
 * show the title and store the key and title both in the alarm and in the preferences. The second
 * test covers a picker with no history at all, then one with only a locally saved station.
 */
package fm.castbox.radio.music.ui.settings.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.TestSupport;
import fm.castbox.radio.music.data.firebase.FirebaseService;
import fm.castbox.radio.music.data.firebase.FirebaseServiceTest;
import fm.castbox.radio.music.util.constants.AppConstants.RadioExtras;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The alarm's station picker and its result in the editor. */
@RunWith(RobolectricTestRunner.class)
public class AlarmRadioActivityTest {

    private static AlarmRadioActivity open() {
        // Idling applies the adapter updates the picker posts while it is created.
        AlarmRadioActivity picker = Robolectric.buildActivity(AlarmRadioActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    private static View row(AlarmRadioActivity picker, int position) {
        // Throws if the position is not laid out, since there is then no ViewHolder.
        return picker.hisRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void favouritesHeaderAndHistoryRowsThenAPickIsStoredAndShown() throws Exception {
        FirebaseService store = FirebaseServiceTest.signedIn();
        // The favourites are keys s01 to s16, formatted with two digits.
        for (int i = 1; i <= 16; i++) {
            FirebaseServiceTest.store(store, FirebaseService.USER_RADIO_FAVORITE, String.format("s%02d", i));
        }
        FirebaseServiceTest.store(store, FirebaseService.USER_RADIO_HISTORY, "s17");
        FirebaseServiceTest.store(store, FirebaseService.USER_RADIO_HISTORY, "s18");
        // Both lists are loaded through their subscriptions, and the picker is opened only after
        // both have arrived.
        store.favListSubscription(store.getCurrentUser());
        store.hisListSubscription(store.getCurrentUser());
        assertTrue(TestSupport.waitFor(() -> store.getFavRadioChannelList().size() == 16
                && store.getHisRadioChannelList().size() == 2));

        AlarmRadioActivity picker = open();
        // One favourites header plus one row per history station.
        assertEquals(3, picker.adapter.getItemCount());
        View header = row(picker, 0);
        // The header lists 15 of the 16 favourites and shows "more" for the rest.
        assertEquals(15, ((RecyclerView) header.findViewById(R.id.fav_recyclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, header.findViewById(R.id.more).getVisibility());
        String newest = "Seine Jazz";
        // Row 1 shows the history station stored last, s18.
        assertEquals(newest, title(row(picker, 1)));
        header.findViewById(R.id.more).performClick();
        assertEquals(MoreAlarmFavoriteRadioActivity.class.getName(),
                shadowOf(picker).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Picking a row finishes the picker with RESULT_OK and the station key in RadioExtras.KEY.
        row(picker, 1).findViewById(R.id.card_view).performClick();
        assertTrue(picker.isFinishing());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("s18", picked.getStringExtra(RadioExtras.KEY));

        AlarmActivity editor = AlarmActivityTest.open().get();
        editor.findViewById(R.id.station_item).performClick();
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(AlarmRadioActivity.class.getName(), started.getComponent().getClassName());
        // The picker's result is handed to the editor as if the picker had returned it.
        shadowOf(editor).receiveResult(started, Activity.RESULT_OK, picked);
        assertEquals(newest, editor.alarmRadioTitle.getText().toString());
        assertEquals("s18", AlarmActivityTest.alarms().get(0).getRadioKey());
        assertEquals(newest, AlarmActivityTest.alarms().get(0).getRadioTitle());
        assertEquals("s18", AlarmActivityTest.prefs().getAlarmRadioId());
        assertEquals(newest, AlarmActivityTest.prefs().getAlarmRadioTitle());
    }

    @Test
    public void withoutHistoryTheLastPlayedStationOrNoRowAtAll() throws Exception {
        FirebaseServiceTest.signedIn();
        AlarmRadioActivity picker = open();
        // When signed in with nothing stored, no rows are listed and the retry button is shown.
        assertEquals(0, picker.adapter.getItemCount());
        assertTrue(picker.buttonRetry.isShown());

        // A station saved in the local play history is listed as the single row.
        AlarmActivityTest.prefs().saveHistoryRadios(
                TestSupport.channel("s05"));
        picker = open();
        assertEquals(1, picker.adapter.getItemCount());
        assertEquals("Sunset Pop Radio", title(row(picker, 0)));
    }
}
