/*
 * Robolectric tests cover the location tab of MainActivity. Its list is a three-column grid: a
 * full-width header with the city name, then one cell per station. The tests check the stations
 * for a saved city and that the answer is written back to preferences, DataService and the event
 * bus. They also cover tapping a station to open the player, paging until a short page through a
 * swapped-in presenter, choosing a city in the dialog, and retry after a failed load. Preferences
 * are changed before start when the first load depends on them.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.TestSupport;
import fm.castbox.radio.music.data.DataService;
import fm.castbox.radio.music.data.local.PreferencesHelper;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.data.model.RadioChannelResponse;
import fm.castbox.radio.music.player.ui.RadioPlayerActivity;
import fm.castbox.radio.music.ui.main.MainActivity;
import fm.castbox.radio.music.util.constants.AppConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The location tab inside the app's home screen, against the local servers. */
@RunWith(RobolectricTestRunner.class)
public class LocationFragmentTest {

    private final PreferencesHelper prefs = TestSupport.app().getDataManager().getPreferencesHelper();
    private final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);

    private LocationFragment start() {
        return TestSupport.homeTab(main, LocationFragment.class);
    }

    private static boolean loaded(LocationFragment f, int stations) {
        // The station count must match exactly, and more than one laid-out child means the header
        // and at least one station are on screen.
        return f.adapter.radioChannels.size() == stations && f.mRecyclerView.getChildCount() > 1;
    }

    private static String header(LocationFragment f) {
        // Child 0 is the header row, which shows the selected city's name.
        return ((TextView) f.mRecyclerView.getChildAt(0).findViewById(R.id.city_name)).getText().toString();
    }

    /**
     * Event bus subscriber that keeps the last station list posted, so tests can compare it with
     * the list shown.
     */
    public static class Lists {
        public List<RadioChannel> posted;

        @Subscribe
        public void on(List<RadioChannel> list) {
            posted = list;
        }
    }

    @Test
    public void showsStationsOfCountryAndCityAndWritesSelectionBack() {
        // The city id is set before start, so the first load asks for that city; it answers with
        // four stations.
        prefs.setPrefCityId("us-nyc");
        Lists bus = new Lists();
        TestSupport.app().getEventBusManager().register(bus);
        LocationFragment f = start();
        assertTrue(TestSupport.waitFor(() -> loaded(f, 4)));

        GridLayoutManager grid = (GridLayoutManager) f.mRecyclerView.getLayoutManager();
        assertEquals(3, grid.getSpanCount());
        // The header at position 0 spans all three columns, and each station takes one.
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
        assertEquals("New York", header(f));
        // the answer names the country (and the request's place) and the city: kept in prefs and DataService
        DataService ds = TestSupport.app().getDataService();
        assertEquals("US", prefs.getPrefCountryCode());
        assertEquals("us-nyc", prefs.getPrefCityId());
        assertEquals("US", ds.getSelectedCountry().getCode());
        assertEquals("US", ds.getLocationCountry().getCode());
        assertEquals("us-nyc", ds.getSelectedCountry().getSelectedCityId());
        // The first station posted on the bus matches the first station shown, so the fragment
        // posts the list it displays.
        assertEquals(f.adapter.radioChannels.get(0).getKey(), bus.posted.get(0).getKey());
    }

    @Test
    public void tapOpensPlayer() {
        LocationFragment f = start();
        assertTrue(TestSupport.waitFor(() -> loaded(f, 8)));
        RadioChannel second = f.adapter.radioChannels.get(1);
        f.mRecyclerView.getChildAt(2).findViewById(R.id.card_view).performClick();
        Intent player = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(RadioPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(second.getKey(), ((RadioChannel) player.getParcelableExtra(AppConstants.RadioExtras.BUNDLE)).getKey());
    }

    /** Answers with a full page, then a short one: the served countries hold less than a page. */
    static class PagedPresenter extends LocationPresenter {
        final List<String> pages = new ArrayList<>();
        final List<RadioChannel> stations;

        PagedPresenter(List<RadioChannel> stations) {
            super(TestSupport.app().getDataManager(), TestSupport.app().getDataService());
            this.stations = stations;
        }

        @Override
        public void loadLocation(String country, String city, String page, String size) {
            // Each requested page string is recorded, so the test can check how many pages were
            // asked for.
            pages.add(page);
            List<RadioChannel> list = new ArrayList<>();
            for (int i = 0; i < (page.equals("0") ? Integer.parseInt(size) : 5); i++) {
                list.add(stations.get(i % stations.size()));
            }
            RadioChannelResponse response = new RadioChannelResponse();
            response.setRadioChannels(list);
            // getView is the fragment attached with attachView, so the answer goes straight to
            // showLocation.
            getView().showLocation(response);
        }
    }

    @Test
    public void pagesUntilAShortPage() {
        LocationFragment f = start();
        assertTrue(TestSupport.waitFor(() -> loaded(f, 8)));
        // The eight loaded stations are copied so the stub can cycle through them without reading
        // the adapter it is filling.
        PagedPresenter paged = new PagedPresenter(new ArrayList<>(f.adapter.radioChannels));
        paged.attachView(f);
        // attachView alone does not route calls; the fragment's presenter field is also replaced
        // so retry and paging reach the stub.
        f.presenter = paged;
        f.onRetryClick(null);
        // Page "0" with size "45" fills a full page of 45 stations.
        assertTrue(TestSupport.waitFor(() -> loaded(f, 45)));
        assertEquals(Arrays.asList("0"), paged.pages);
        // Scrolling to the end of a full page loads page "1", which adds five stations for 50 in
        // total.
        f.mRecyclerView.scrollToPosition(45);
        assertTrue(TestSupport.waitFor(() -> loaded(f, 50)));
        f.mRecyclerView.scrollToPosition(50);
        shadowOf(Looper.getMainLooper()).idle();
        // Page "1" held fewer than 45 stations, so scrolling to the end again asks for no further
        // page; the idle lets any scroll callback run first.
        assertEquals(Arrays.asList("0", "1"), paged.pages);
    }

    private static List<View> cityRows() {
        // The rows are read from the latest dialog, which is the city chooser opened by tapping
        // the header.
        RecyclerView cities = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < cities.getChildCount(); i++) rows.add(cities.getChildAt(i));
        return rows;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.textview)).getText().toString();
    }

    @Test
    public void choosesCity() {
        // An empty city id selects all cities, so the country's eight stations load and "All"
        // starts selected.
        prefs.setPrefCityId("");
        LocationFragment f = start();
        assertTrue(TestSupport.waitFor(() -> loaded(f, 8)));
        f.mRecyclerView.getChildAt(0).performClick();
        // Four rows: "All" and then three cities, with "Chicago" last.
        assertTrue(TestSupport.waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && cityRows().size() == 4));
        List<View> rows = cityRows();
        assertEquals("All", name(rows.get(0)));
        assertTrue(rows.get(0).findViewById(R.id.root).isSelected());
        assertEquals("Chicago", name(rows.get(3)));
        rows.get(3).performClick();
        // Choosing Chicago loads its two stations, shows its name in the header, and closes the
        // dialog.
        assertTrue(TestSupport.waitFor(() -> loaded(f, 2) && "Chicago".equals(header(f))));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("us-chi", prefs.getPrefCityId());

        f.mRecyclerView.getChildAt(0).performClick();
        assertTrue(TestSupport.waitFor(() -> cityRows().size() == 4));
        // When reopened, the dialog marks the saved city as selected.
        assertTrue(cityRows().get(3).findViewById(R.id.root).isSelected());
        cityRows().get(0).performClick();
        // Choosing "All" loads the eight stations again and leaves the header empty.
        assertTrue(TestSupport.waitFor(() -> loaded(f, 8) && "".equals(header(f))));
    }

    @Test
    public void failedLoadShowsErrorAndRetryReloads() throws Exception {
        // The returned Runnable is run only after the error view shows, so only the retry load
        // succeeds.
        Runnable up = TestSupport.apiDown(TestSupport.app().getDataManager());
        LocationFragment f = start();
        assertTrue(TestSupport.waitFor(() -> f.buttonRetryError.isShown()));
        up.run();
        f.buttonRetryError.performClick();
        assertTrue(TestSupport.waitFor(() -> loaded(f, 8) && f.mRecyclerView.isShown()));
    }
}
