/*
 * Tests start-up and the main screen against the local servers: launcher handling, splash timing,
 * drawer navigation, intent forwarding, the mini-player bar, sign-in, the country refresh and the
 * rate prompt. `launch` builds `MainActivity` from the package's launcher intent and runs it
 * through setup. The helpers then read state back: `content` gives the fragment in the main
 * container, `texts` the visible text, `title` the toolbar title. `select` drives the drawer menu
 * and then idles the main looper, so fragment swaps are done before the next check. `nextStarted`
 * consumes the next started intent, so each call sees a newer start.
 */
package fm.castbox.radio.music.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.TestSupport;
import fm.castbox.radio.music.data.DataService;
import fm.castbox.radio.music.data.firebase.FirebaseService;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.player.ui.RadioPlayerActivity;
import fm.castbox.radio.music.ui.radio.discover.DiscoverTabsFragment;
import fm.castbox.radio.music.ui.radio.favorite.FavoriteFragment;
import fm.castbox.radio.music.ui.radio.home.HomeTabsFragment;
import fm.castbox.radio.music.ui.radio.home.location.LocationFragment;
import fm.castbox.radio.music.ui.settings.SettingsActivity;
import fm.castbox.radio.music.ui.settings.alarm.AlarmActivity;
import fm.castbox.radio.music.ui.settings.sleeptime.SleepTimeActivity;
import fm.castbox.radio.music.ui.splash.SplashActivity;
import fm.castbox.radio.music.util.constants.AppConstants.RadioExtras;
import fm.castbox.radio.music.util.event.TabEvent;
import fm.castbox.radio.music.util.navigation.RadioNavigator;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Start-up and the main screen, against the local stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Uses the same launcher intent the home screen would send, so `MainActivity` takes its normal
     * start-up path; `setup` takes it through create, start and resume.
     */
    static ActivityController<MainActivity> launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup();
    }

    /** The texts of the visible views under view, one a line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // A view that is not VISIBLE is skipped together with its whole subtree, even when its
        // children are VISIBLE themselves.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                out.append(((TextView) view).getText()).append('\n');
            }
            // The `instanceof` check sits in the loop condition, so a plain view runs zero
            // iterations and a group adds its children's text in child order.
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    static String title(MainActivity main) {
        // `String.valueOf` turns a null title into "null", so the comparison fails instead of
        // throwing.
        return String.valueOf(((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
    }

    static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.recycler_view_container);
    }

    private static NavigationView nav(MainActivity main) {
        return (NavigationView) main.findViewById(R.id.nav_view);
    }

    private static void select(MainActivity main, int id) {
        // Performing the menu action runs the drawer's item listener as a tap would.
        nav(main).getMenu().performIdentifierAction(id, 0);
        // Idling runs the work that the selection posted, such as fragment transactions, before
        // the caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String nextStarted(MainActivity main) {
        // `getNextStartedActivity` removes the intent it returns; if nothing was started, this
        // throws instead of returning.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void appStartsShowingHomeTabsWithLocationStationsFromServer() {
        MainActivity main = launch().get();
        assertTrue(content(main) instanceof HomeTabsFragment);
        assertTrue(texts(main.getWindow().getDecorView()).contains("Location\n"));
        Fragment location = null;
        // Keeps the last `LocationFragment` among the home tabs; if there is none, `location`
        // stays null and the next line fails.
        for (Fragment tab : content(main).getChildFragmentManager().getFragments()) {
            location = tab instanceof LocationFragment ? tab : location;
        }
        View stations = location.getView();
        // stations of the detected location (US), as the local radio API serves them
        assertTrue(TestSupport.waitFor(() -> texts(stations).contains("Hudson Pop FM")));
        assertTrue(texts(stations).contains("Empire Rock 101"));
        assertEquals(main.getString(R.string.app_name), title(main));
    }

    @Test
    public void launcherShowsSplashOnlyOncePerInterval() {
        // The first launch starts the splash and records the time it was shown; a second launch in
        // the same test falls inside the interval and starts nothing.
        assertEquals(SplashActivity.class.getName(), nextStarted(launch().get()));
        assertNull(shadowOf(launch().get()).getNextStartedActivity());
    }

    @Test
    public void splashIntervalRule() {
        MainPresenter presenter = launch().get().presenter;
        Context app = RuntimeEnvironment.getApplication();
        // The preference stores when the splash was last shown, in milliseconds, while the remote
        // interval is in seconds, hence the factor of 1000.
        SharedPreferences prefs = app.getSharedPreferences("prefMainActivity", Context.MODE_PRIVATE);
        long interval = TestSupport.app().getRemoteConfig().getLong("splash_display_interval");
        // With an interval of 60, the stored time is now minus 55 s, still inside the interval, so
        // no splash; the next write is now minus 65 s, past it, so a splash is due.
        prefs.edit().putLong("splash_display_interval", System.currentTimeMillis() - interval * 1000 + 5000).commit();
        assertFalse(presenter.shouldShowSplash(app));
        prefs.edit().putLong("splash_display_interval", System.currentTimeMillis() - interval * 1000 - 5000).commit();
        assertTrue(presenter.shouldShowSplash(app));
        // shown now: the next check falls inside the interval again
        assertFalse(presenter.shouldShowSplash(app));
    }

    @Test
    public void drawerSwapsContentOpensScreensAndKeepsContentOnRecreation() {
        ActivityController<MainActivity> controller = launch();
        MainActivity main = controller.get();
        // Each content item replaces the container fragment and puts its menu title in the
        // toolbar.
        select(main, R.id.nav_discover);
        assertTrue(content(main) instanceof DiscoverTabsFragment);
        assertEquals(nav(main).getMenu().findItem(R.id.nav_discover).getTitle().toString(), title(main));
        select(main, R.id.nav_favorite);
        assertTrue(content(main) instanceof FavoriteFragment);
        assertTrue(nav(main).getMenu().findItem(R.id.nav_favorite).isChecked());
        // Alarm and sleep time start their own activities and leave the favourites content in
        // place, as the check after them confirms.
        select(main, R.id.nav_alarm);
        assertEquals(AlarmActivity.class.getName(), nextStarted(main));
        select(main, R.id.nav_sleep_time);
        assertEquals(SleepTimeActivity.class.getName(), nextStarted(main));
        assertTrue(content(main) instanceof FavoriteFragment);
        main.findViewById(R.id.settings).performClick();
        assertEquals(SettingsActivity.class.getName(), nextStarted(main));

        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        // Back with the drawer open closes the drawer instead of finishing; up to 100 frames of 20
        // ms, two seconds in all, let the slide finish.
        for (int i = 0; i < 100 && drawer.isDrawerOpen(GravityCompat.START); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll(); // a frame of the closing slide
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());

        // After recreation the content is still favourites rather than the home tabs shown at
        // start.
        controller.recreate();
        assertTrue(content(controller.get()) instanceof FavoriteFragment);
    }

    @Test
    public void favoriteEmptyButtonLeadsToHomeLocationTab() {
        MainActivity main = launch().get();
        // Tab 0 is requested first, so the pager ending on item 1 after the button click comes
        // from the button.
        TestSupport.app().getEventBusManager().postOnMainThread(new TabEvent(0));
        select(main, R.id.nav_favorite);
        content(main).getView().findViewById(R.id.buttonRetry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content(main) instanceof HomeTabsFragment);
        assertEquals(1, ((ViewPager) content(main).getView().findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(nav(main).getMenu().findItem(R.id.nav_home).isChecked());
    }

    @Test
    public void openPlayerIntentOpensPlayerForItsChannel() {
        Context app = RuntimeEnvironment.getApplication();
        RadioChannel channel = TestSupport.channel("s01");
        // A notification intent sent to the main screen is forwarded to the player with the same
        // channel and source, and without autoplay.
        Intent notification = RadioNavigator.getRadioPlayerActivityIntent(app, channel, RadioExtras.FROM_LOCAL_NOTIFICATION);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, notification).setup();
        Intent player = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(RadioPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("s01", ((RadioChannel) player.getParcelableExtra(RadioExtras.BUNDLE)).getKey());
        assertEquals(RadioExtras.FROM_LOCAL_NOTIFICATION, player.getStringExtra(RadioExtras.RADIO_OPEN_FROM));
        assertFalse(player.getBooleanExtra("need_start_playing", false));
        // Nothing else was started besides the player, so no splash came before it.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // the alarm's intent reaches the running screen and asks for autoplay
        controller.newIntent(new Intent(app, MainActivity.class).setAction(RadioNavigator.ACTION_OPEN_RADIOPLAYER)
                .putExtra(RadioExtras.BUNDLE, channel).putExtra("need_start_playing", true));
        player = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(RadioPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getBooleanExtra("need_start_playing", false));
    }

    @Test
    public void miniPlayerBarShowsWhileOnline() {
        ActivityController<MainActivity> controller = launch();
        FragmentManager platform = controller.get().getFragmentManager();
        // The playback bar is a framework fragment, so it is looked up in the platform fragment
        // manager and not the support one.
        android.app.Fragment bar = platform.findFragmentById(R.id.fragment_playback_controls);
        assertFalse(bar.isHidden());
        // The bar is hidden by hand, so the final visible state can only come from the online
        // check on resume.
        platform.beginTransaction().hide(bar).commit();
        platform.executePendingTransactions();
        ConnectivityManager cm = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the offline step.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // The online check runs on resume, so pause then resume makes it run again with no active
        // network.
        controller.pause().resume();
        platform.executePendingTransactions();
        assertTrue(bar.isHidden());
        shadowOf(cm).setActiveNetworkInfo(online);
        controller.pause().resume();
        platform.executePendingTransactions();
        assertFalse(bar.isHidden());
    }

    @Test
    public void anonymousSignInSubscribesToHistoryAndFavourites() {
        // Log capture lasts for the block and is closed at its end.
        try (TestSupport.Logs logs = new TestSupport.Logs()) {
            launch();
            FirebaseService users = TestSupport.app().getFirebaseService();
            // Waits until the log shows the favourite-count user property, which the test treats
            // as sign-in having finished before it reads the current user.
            assertTrue(TestSupport.waitFor(() -> logs.messages.toString().contains("user property: favorite_count")));
            assertNotNull(users.getCurrentUser());
            users.updateFavoriteRadio(TestSupport.channel("s01"), false);
            users.updateHistoryRadio(TestSupport.channel("s02"), false);
            // each record is loaded in full from the server into the lists
            assertTrue(TestSupport.waitFor(() -> users.getFavRadioChannelList().size() == 1 && users.getHisRadioChannelList().size() == 1
                    && "Hudson Pop FM".equals(users.getFavRadioChannelList().get(0).getTitle())
                    && "Empire Rock 101".equals(users.getHisRadioChannelList().get(0).getTitle())));
        }
    }

    @Test
    public void countryListIsRefreshedFromServerAtStart() {
        DataService countries = TestSupport.app().getDataService();
        // Before launch the list holds the three bundled countries; start-up replaces it with the
        // server's four, and FR comes first.
        assertEquals(3, countries.getCountries().size()); // the bundled country.json
        launch();
        assertTrue(TestSupport.waitFor(() -> countries.getCountries().size() == 4));
        assertEquals("FR", countries.getCountries().get(0).getCode());
    }

    @Test
    public void ratePromptThreeSecondsAfterResumeOnceThePlayerWasOpened() {
        launch();
        // Without the player-opened flag, no dialog appears even after four seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        TestSupport.app().getPreferencesHelper().setRadioPlayedActivityOpened(true);
        launch();
        // With the flag set, 2.9 s after the new launch shows nothing, and 0.2 s later, 3.1 s in
        // all, the prompt is showing; it falls between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void castButtonWithNoDeviceLeavesMenuAndScreenWorking() {
        ActivityController<MainActivity> controller = launch();
        MainActivity main = controller.get();
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        // The cast menu item exists even with no device; a pause and resume followed by navigation
        // checks that the screen still works.
        assertNotNull(menu.findItem(R.id.media_route_menu_item));
        controller.pause().resume();
        select(main, R.id.nav_discover);
        assertTrue(content(main) instanceof DiscoverTabsFragment);
    }
}
