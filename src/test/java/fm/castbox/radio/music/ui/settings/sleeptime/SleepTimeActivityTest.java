/*
 * Checks the sleep-time screen end to end. It is opened from the player's button and from the
 * drawer, offers seven choices, saves the picked position in preferences, starts or cancels the
 * app-wide SleepTimer and closes itself, after which the player shows a countdown. sleepTimeIntent
 * takes the next started activity and checks its class. list builds a SleepTimeActivity from that
 * intent and lays out its RecyclerView so rows get view holders. row reads one bound row.
 */
package fm.castbox.radio.music.ui.settings.sleeptime;

import static fm.castbox.radio.music.TestSupport.channel;
import static fm.castbox.radio.music.player.Playback.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.TestSupport;
import fm.castbox.radio.music.data.local.PreferencesHelper;
import fm.castbox.radio.music.player.service.SleepTimer;
import fm.castbox.radio.music.player.ui.RadioPlayerActivity;
import fm.castbox.radio.music.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choosing a sleep time, from the player and from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class SleepTimeActivityTest {

    @After
    public void cancel() {
        // The timer belongs to the application and outlives every activity, so a timer started
        // here would still be active in the next test without this cancel.
        TestSupport.app().getSleepTimer().cancelSleepTimer();
    }

    private static Intent sleepTimeIntent(Activity from) {
        // Robolectric only records the start; getNextStartedActivity takes the intent off the
        // shadow's queue, so each call reads a later start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(SleepTimeActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static RecyclerView list(Intent intent) {
        // setup runs the activity through its lifecycle up to resumed, so the list and its adapter
        // exist before layout.
        RecyclerView list = (RecyclerView) Robolectric.buildActivity(SleepTimeActivity.class, intent).setup().get().findViewById(R.id.recyclerView);
        // Without a measure and layout pass the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null; a fixed 480 by 1600 px leaves room for
        // the rows read below.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    private static CheckedTextView row(RecyclerView list, int position) {
        // If the position has no bound holder, the lookup gives null and this line throws a
        // NullPointerException.
        return (CheckedTextView) list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void choiceStartsOrCancelsTheTimerAndIsShownOnThePlayer() {
        PreferencesHelper preferences = TestSupport.app().getPreferencesHelper();
        SleepTimer timer = TestSupport.app().getSleepTimer();
        // The player must be open so its button can start the screen and so its countdown view can
        // be checked later.
        RadioPlayerActivity player = open(channel("s16")).get();
        player.findViewById(R.id.sleep_time_button).performClick();
        Intent fromPlayer = sleepTimeIntent(player);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView drawer = (NavigationView) main.findViewById(R.id.nav_view);
        // The drawer path is only checked for starting the same screen; its intent is dropped
        // after the class check.
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_sleep_time));
        sleepTimeIntent(main);

        RecyclerView list = list(fromPlayer);
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("Off", row(list, 0).getText().toString());
        assertEquals("30 minutes", row(list, 2).getText().toString());
        // With no choice made yet, position 0 (Off) is the checked row.
        assertTrue(row(list, 0).isChecked());
        row(list, 2).performClick();
        // The stored value is the row position, 2, not a count of minutes.
        assertEquals(2, preferences.getSleepTimePosition());
        assertTrue(timer.isSleepTimerActive());
        assertTrue(((Activity) list.getContext()).isFinishing());

        View wait = player.findViewById(R.id.sleep_time_wait);
        // The player's countdown view updates asynchronously, so waitFor polls until it is shown.
        assertTrue(TestSupport.waitFor(() -> wait.getVisibility() == View.VISIBLE));
        // A 30-minute timer read right after it starts is expected to show minutes and seconds
        // below 30:00, that is 29:ss.
        assertTrue(((android.widget.TextView) wait).getText().toString().matches("29:\\d\\d"));

        // A fresh screen built from the same intent must read the saved position back as the
        // checked row.
        list = list(fromPlayer);
        assertTrue(row(list, 2).isChecked());
        assertFalse(row(list, 0).isChecked());
        // Choosing Off stores position 0 and stops the running timer.
        row(list, 0).performClick();
        assertEquals(0, preferences.getSleepTimePosition());
        assertFalse(timer.isSleepTimerActive());
    }
}
