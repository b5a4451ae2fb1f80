/*
 * Robolectric tests cover the home pager in MainActivity. The pager has three tabs and opens on
 * the Location tab. The first test also checks the search action, tab switching through a TabEvent
 * on the event bus after repeated resumes, that a later home screen keeps the chosen tab, and that
 * a first launch with a saved alarm station opens the Home tab. The second test follows the
 * country menu item: it opens CountryActivity for a result, picks Germany, feeds the result back,
 * and checks the tab, the item's title and the station list posted on the bus.
 */
package fm.castbox.radio.music.ui.radio.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.TestSupport;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.ui.main.MainActivity;
import fm.castbox.radio.music.ui.radio.home.location.CountryActivity;
import fm.castbox.radio.music.ui.radio.home.location.LocationFragmentTest.Lists;
import fm.castbox.radio.music.ui.radio.search.SearchActivity;
import fm.castbox.radio.music.util.event.TabEvent;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The home pager in the app's main screen, against the local servers. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsFragmentTest {

    private static ViewPager pager(Activity a) {
        return (ViewPager) a.findViewById(R.id.viewPager);
    }

    @Test
    public void tabsSearchAndTabEvents() {
        // setup runs create through resume, and visible attaches the window, so the options menu
        // exists and views report as shown.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup().visible();
        ViewPager pager = pager(c.get());
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(Arrays.asList("Home", "Location", "Genres"), Arrays.asList(pager.getAdapter().getPageTitle(0).toString(),
                pager.getAdapter().getPageTitle(1).toString(), pager.getAdapter().getPageTitle(2).toString()));
        // Index 1 is the Location tab, which the pager opens on by default.
        assertEquals(1, pager.getCurrentItem());

        Menu menu = shadowOf(c.get()).getOptionsMenu();
        // performIdentifierAction returns true only when some handler consumed the item.
        assertTrue(menu.performIdentifierAction(R.id.action_search, 0));
        assertEquals(SearchActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());

        // resumed again (back from search): still one subscription, still switching tabs
        c.pause().resume();
        // The activity is resumed twice before the event is posted, and the event must still move
        // the pager to the Genres tab.
        c.pause().resume();
        TestSupport.app().getEventBusManager().post(new TabEvent(2));
        assertEquals(2, pager.getCurrentItem());
        // The country item is shown only on the Location tab, so it is hidden once the pager is on
        // the Genres tab.
        assertFalse(menu.findItem(R.id.action_country).isVisible());

        // the tab is remembered by the next home screen
        assertEquals(2, pager(Robolectric.buildActivity(MainActivity.class).setup().get()).getCurrentItem());

        // the first home screen of the process opens on the featured tab once a station was played
        HomeTabsFragment.isFirstLaunch = true;
        TestSupport.app().getDataManager().getPreferencesHelper().setAlarmRadioId("some-station");
        assertEquals(0, pager(Robolectric.buildActivity(MainActivity.class).setup().get()).getCurrentItem());
    }

    @Test
    public void countryMenuOpensChooserAndReloadsLocationTab() {
        // The Lists subscriber from LocationFragmentTest keeps the last List<RadioChannel> posted
        // on the bus, which is the Location tab's station list.
        Lists bus = new Lists();
        TestSupport.app().getEventBusManager().register(bus);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MenuItem country = shadowOf(c.get()).getOptionsMenu().findItem(R.id.action_country);
        // The test waits until the station list has been posted and the item's title shows the
        // detected country.
        assertTrue(TestSupport.waitFor(() -> bus.posted != null && "United States".contentEquals(country.getTitle())));
        assertTrue(country.isVisible());
        assertTrue(country.getIcon() != null);

        shadowOf(c.get()).getOptionsMenu().performIdentifierAction(R.id.action_country, 0);
        // The chooser is started for a result, so its intent is taken from the for-result queue
        // rather than the plain started queue.
        ShadowActivity.IntentForResult chooser = shadowOf(c.get()).getNextStartedActivityForResult();
        assertEquals(CountryActivity.class.getName(), chooser.intent.getComponent().getClassName());

        CountryActivity countries = Robolectric.buildActivity(CountryActivity.class, chooser.intent).setup().visible().get();
        RecyclerView list = (RecyclerView) countries.findViewById(R.id.recyclerView);
        assertTrue(TestSupport.waitFor(() -> list.getChildCount() == 8));
        // the location country first, then letters with their countries
        assertEquals(Arrays.asList("United States", "F", "France", "G", "Germany", "U", "United Kingdom", "United States"), TestSupport.titles(list));
        // Child 4 is "Germany": index 0 is the location country, then "F", "France", "G", and then
        // "Germany".
        list.getChildAt(4).performClick();
        assertTrue(countries.isFinishing());

        // The pager is moved to tab 0 first, so the check below shows that the result switches it
        // back to the Location tab.
        TestSupport.app().getEventBusManager().post(new TabEvent(0));
        // receiveResult hands the chooser's result code and intent to the home activity as
        // onActivityResult would.
        shadowOf(c.get()).receiveResult(chooser.intent, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        assertEquals(1, pager(c.get()).getCurrentItem());
        assertEquals("Germany", country.getTitle().toString());
        // The first German page (page "0", size "45") is fetched directly, so the posted list can
        // be checked against it by size and first key.
        List<RadioChannel> german = TestSupport.app().getDataManager().getLocation("DE", null, "0", "45")
                .toBlocking().single().getRadioChannels();
        assertTrue(TestSupport.waitFor(() -> bus.posted.size() == german.size()
                && bus.posted.get(0).getKey().equals(german.get(0).getKey())));

        // the flag follows the location country in preferences
        TestSupport.app().getDataManager().getPreferencesHelper().setPrefLocationCountryCode("FR");
        assertTrue(TestSupport.waitFor(() -> "France".contentEquals(country.getTitle())));
    }
}
