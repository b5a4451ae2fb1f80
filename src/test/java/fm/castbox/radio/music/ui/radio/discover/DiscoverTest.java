/*
 * Tests the Discover screen against the local servers: its two tabs, the genre and topic grids,
 * and the full category list. Discover is opened by calling `onNavigationItemSelected` with the
 * drawer's menu item, and the topics tab is selected through the view pager. Expected titles are
 * read from the data manager's genre list, which is the source the screens use, filtered by
 * category type. The taps check the started intents through `TestSupport.started`: the stations
 * screen with a topic id and title, and the categories screen with its type.
 */
package fm.castbox.radio.music.ui.radio.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.TestSupport;
import fm.castbox.radio.music.data.model.Category;
import fm.castbox.radio.music.ui.main.MainActivity;
import fm.castbox.radio.music.ui.radio.search.DiscoverSearchResultsActivity;
import fm.castbox.radio.music.ui.radio.search.SearchActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Discover: tabs, the genre and topic grids, the full category lists, against the local servers. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    /**
     * Returns the first fragment of the given type, or null when there is none.
     */
    private static <T> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private static void drawer(MainActivity main, int item) {
        NavigationView nav = TestSupport.find(main.getWindow().getDecorView(), NavigationView.class);
        // Calls the activity's handler with the real menu item, as a tap in the drawer would.
        main.onNavigationItemSelected(nav.getMenu().findItem(item));
        TestSupport.waitFor(() -> true);
    }

    /** Opens Discover from the drawer and selects its topics tab. */
    private static DiscoverTabsFragment discoverTopicsTab(MainActivity main) {
        // Page 1 of the pager is the topics tab; the wait makes sure its `DiscoverFragment` exists
        // before the caller uses it.
        drawer(main, R.id.nav_discover);
        DiscoverTabsFragment tabs = fragment(main.getSupportFragmentManager().getFragments(), DiscoverTabsFragment.class);
        ((ViewPager) tabs.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        TestSupport.waitFor(() -> fragment(tabs.getChildFragmentManager().getFragments(), DiscoverFragment.class) != null);
        return tabs;
    }

    private static List<String> titlesOf(String type) {
        List<String> r = new ArrayList<>();
        // Blocks on the genre list and keeps, in list order, the titles whose type matches;
        // "genre" and "topic" select the two grids.
        for (Category c : TestSupport.app().getDataManager().getDiscoverGenreList().toBlocking().single().getTable().getList()) {
            if (type.equals(c.getType())) r.add(c.getTitle());
        }
        return r;
    }

    // title, two tabs, the topics tab's page, the tab remembered by a new Discover, the search item
    @Test
    public void tabsTitleRememberedTabAndSearch() {
        // Built without a launcher intent, so the tests reach Discover straight away.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DiscoverTabsFragment tabs = discoverTopicsTab(main);
        assertEquals(main.getString(R.string.discover), main.getSupportActionBar().getTitle().toString());
        assertEquals(2, tabs.adapter.getCount());
        assertEquals(Arrays.asList("Genres", "Topics"), Arrays.asList(tabs.adapter.getPageTitle(0), tabs.adapter.getPageTitle(1)));

        drawer(main, R.id.nav_home);
        drawer(main, R.id.nav_discover);
        DiscoverTabsFragment again = fragment(main.getSupportFragmentManager().getFragments(), DiscoverTabsFragment.class);
        // A new Discover fragment is created, yet it opens on page 1, so the selected tab is kept
        // outside the fragment.
        assertTrue(again != tabs);
        assertEquals(1, ((ViewPager) again.getView().findViewById(R.id.viewPager)).getCurrentItem());

        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        // `performIdentifierAction` returns true only when the item was handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_search, 0));
        assertNotNull(TestSupport.started(main, SearchActivity.class));
    }

    // the grids show the genres and the topics; a tap opens the category's stations, "more" the full list
    @Test
    public void gridsShowGenresAndTopics() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DiscoverFragment page = fragment(discoverTopicsTab(main).getChildFragmentManager().getFragments(), DiscoverFragment.class);
        // The grids fill asynchronously, so their titles are read only once the multi-state view
        // shows its child at index 3.
        assertTrue(TestSupport.waitFor(() -> page.mMultiStateView.getChildAt(3).getVisibility() == View.VISIBLE));
        assertEquals(titlesOf("genre"), TestSupport.titles(page.mRecyclerViewGenres));
        assertEquals(titlesOf("topic"), TestSupport.titles(page.mRecyclerViewTopics));

        // A tap on the first topic opens the stations screen with that topic's id from the adapter
        // and its title.
        page.mRecyclerViewTopics.getChildAt(0).performClick();
        Intent stations = TestSupport.started(main, DiscoverSearchResultsActivity.class);
        assertEquals(page.topicsAdapter.items.get(0).getId(), stations.getStringExtra("topic_id"));
        assertEquals(titlesOf("topic").get(0), stations.getStringExtra("title"));

        // "More" on the topics grid opens the full list with type "topics".
        page.topicsMore.performClick();
        assertEquals("topics", TestSupport.started(main, CategoriesActivity.class).getStringExtra("type"));
    }

    // all topics in letter sections, titled by type; a tap opens the stations; back leaves
    @Test
    public void categoriesListsSectionsTapAndBack() {
        // The type extra selects topics; the screen takes its title from it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoriesActivity.class).putExtra("type", "topics");
        CategoriesActivity a = Robolectric.buildActivity(CategoriesActivity.class, intent).setup().get();
        assertEquals(a.getString(R.string.topics), a.getTitle().toString());
        List<String> topics = titlesOf("topic");
        assertTrue(TestSupport.waitFor(() -> a.adapter.getItemCount() > 0));
        List<String> expected = new ArrayList<>();
        // The expected list is sorted without regard to case, then a one-letter header is put
        // before each new run of titles.
        topics.sort(String.CASE_INSENSITIVE_ORDER);
        // The header starts empty, so the first title always gets one.
        String header = "";
        for (String t : topics) {
            // A title that does not start with the current header opens a new section; "Chill",
            // "Classic", "Dance" give "C", "Chill", "Classic", "D", "Dance".
            if (header.isEmpty() || !t.startsWith(header)) expected.add(header = t.substring(0, 1));
            expected.add(t);
        }
        assertEquals(expected, TestSupport.titles(a.recyclerView));
        assertEquals(View.VISIBLE, a.multiStateView.getChildAt(3).getVisibility());

        // Child 0 is the first header, so child 1 is the first topic, and its title is the first
        // sorted topic.
        a.recyclerView.getChildAt(1).performClick();
        Intent stations = TestSupport.started(a, DiscoverSearchResultsActivity.class);
        assertEquals(topics.get(0), stations.getStringExtra("title"));
        assertNotNull(stations.getStringExtra("topic_id"));

        // The first image button in the toolbar is the navigation button, and clicking it finishes
        // the screen.
        TestSupport.find(a.findViewById(R.id.toolbar), ImageButton.class).performClick();
        assertTrue(a.isFinishing());
    }
}
