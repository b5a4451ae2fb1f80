/*
 * Robolectric test for the settings screen's preference list. It reads the MainSettingsFragment
 * from the content container and taps each list row by position. A tap on the switch is checked
 * against the stored preferences and against the EnableEvent delivered to this test while it is
 * registered on the app's event bus. The other rows are checked by the Intents they start. The
 * about page is built from the captured Intent so its text can be inspected, and the screen is
 * finally closed through the toolbar.
 */
package fm.castbox.radio.music.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.SwitchPreference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.TestSupport;
import fm.castbox.radio.music.data.local.PreferencesHelper;
import fm.castbox.radio.music.util.event.EnableEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The settings screen: its preferences, the pages they open, the about page and back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Filled by onEnable while this test is registered on the event bus.
     */
    private final List<EnableEvent> events = new ArrayList<>();

    @Subscribe
    public void onEnable(EnableEvent event) {
        events.add(event);
    }

    /**
     * Collects the text of every TextView depth-first, parents before children. A non-TextView
     * leaf adds nothing.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void preferencesOpenTheirPagesAndTheSwitchIsStored() {
        PreferencesHelper prefs = TestSupport.app().getPreferencesHelper();
        // Starting with the lock enabled makes the tap switch it off.
        prefs.setScreenLockEnable(true);
        // Registered only around the switch tap, so the one expected event can be counted exactly.
        TestSupport.app().getEventBusManager().register(this);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsActivity.MainSettingsFragment fragment =
                (SettingsActivity.MainSettingsFragment) activity.getFragmentManager().findFragmentById(R.id.content);
        SwitchPreference lock = (SwitchPreference) fragment.findPreference("screen_lock_control_switch");
        assertTrue(lock.isChecked());
        assertTrue(lock.getTitle().length() > 0);
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);

        // a tap on the switch turns the lock screen off, marks it touched and tells the lock screen
        assertFalse(prefs.getScreenLockEnableHasClicked());
        // List positions 0 to 3 are the switch, two rows that open web pages, and "about".
        // performItemClick needs no view here.
        list.performItemClick(null, 0, 0);
        assertFalse(lock.isChecked());
        assertFalse(prefs.getScreenLockEnable());
        assertTrue(prefs.getScreenLockEnableHasClicked());
        assertEquals(1, events.size());
        assertFalse(events.get(0).enable);
        TestSupport.app().getEventBusManager().unregister(this);

        // Position 1 opens an external page with ACTION_VIEW. Position 2 opens another page and
        // only its data string is checked.
        list.performItemClick(null, 1, 1);
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, form.getAction());
        assertTrue(form.getDataString().startsWith("https://docs.google.com/"));
        list.performItemClick(null, 2, 2);
        assertEquals("https://m.facebook.com/ads/audience_network/",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // "about" carries the version in its title and opens the about page
        assertTrue(fragment.findPreference("about").getTitle().toString().contains("Version:1.5.7"));
        // The about row starts AboutActivity, which is built from that very Intent so that what it
        // shows can be read.
        list.performItemClick(null, 3, 3);
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        ActivityController<AboutActivity> page = Robolectric.buildActivity(AboutActivity.class, about).setup();
        List<String> shown = new ArrayList<>();
        texts(page.get().container, shown);
        String name = activity.getString(R.string.app_name);
        // One text must start with the app name and a newline and also carry the version label.
        // The collected texts serve as the failure message.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith(name + "\n")
                && t.contains(activity.getString(R.string.version))));
        assertTrue(shown.toString(), shown.size() >= 6);
        // The about page is taken through pause, stop and destroy in order.
        page.pause().stop().destroy();

        // toolbar back closes settings
        ViewGroup toolbar = (ViewGroup) activity.findViewById(R.id.toolbar);
        // Clicks every ImageButton in the toolbar. The up arrow is the one that must finish
        // settings.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }
}
