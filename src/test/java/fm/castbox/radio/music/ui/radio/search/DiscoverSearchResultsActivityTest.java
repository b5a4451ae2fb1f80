/*
 * Robolectric tests for the category results screen. Each test opens it with an Intent that
 * carries a "genre_id" or "topic_id" extra and a title. The test then compares what the screen
 * lists with what the data manager returns for the same category from the local servers. The
 * expected page is fetched first with a blocking call. The test then polls with
 * TestSupport.waitFor, because the screen loads asynchronously. The paging test swaps in
 * SearchActivityTest.SmallPages as the presenter and reloads through the private loadPage, so the
 * same stations arrive two at a time. View-state, now-playing and player-key helpers are shared
 * with SearchActivityTest.
 */
package fm.castbox.radio.music.ui.radio.search;

import static fm.castbox.radio.music.ui.radio.search.SearchActivityTest.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;

import com.kennyc.view.MultiStateView;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.TestSupport;
import fm.castbox.radio.music.data.model.RadioChannelPage;
import fm.castbox.radio.music.player.ui.RadioPlayerActivity;
import fm.castbox.radio.music.stubs.LocalServers;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A category's stations (DiscoverSearchResultsActivity) against the local servers. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverSearchResultsActivityTest {

    /**
     * Passed to nowPlayingShown so that each row's song line can be checked against what the local
     * server reports as playing for that station.
     */
    private static final LocalServers servers = TestSupport.servers();

    /**
     * extra names the key the screen reads its category from. setup() drives create, start and
     * resume, so the first load is already under way when the activity is returned.
     */
    private static DiscoverSearchResultsActivity open(String extra, String id, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscoverSearchResultsActivity.class)
                .putExtra(extra, id).putExtra("title", title);
        return Robolectric.buildActivity(DiscoverSearchResultsActivity.class, intent).setup().get();
    }

    /**
     * Fetches up to 50 stations from page "0" in one blocking call and uses searchByGenre for
     * topic ids as well. Its getTotal is the count the screen's adapter must reach.
     */
    private static RadioChannelPage server(String category) {
        return TestSupport.app().getDataManager().searchByGenre(category, "0", "50").toBlocking().single();
    }

    @Test
    public void stationsNowPlayingPlayerAndBack() {
        DiscoverSearchResultsActivity a = open("genre_id", "jazz", "Jazz");
        RadioChannelPage jazz = server("jazz");
        assertEquals("Jazz", a.getTitle().toString());
        // The adapter only equals the server total once every page has arrived, so this also
        // proves the screen kept paging to the end.
        assertTrue(TestSupport.waitFor(() -> a.adapter.getItemCount() == jazz.getTotal()));
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, state(a.multiStateView));
        // Song lines are filled in after the rows appear, so they get their own wait.
        assertTrue(TestSupport.waitFor(() -> SearchActivityTest.nowPlayingShown(servers, a.recyclerView, jazz.getRadioChannels())));

        // Tapping the first row's card must start RadioPlayerActivity for the first station the
        // server returned.
        a.recyclerView.getChildAt(0).findViewById(R.id.card_view).performClick();
        Intent player = TestSupport.started(a, RadioPlayerActivity.class);
        assertEquals(jazz.getRadioChannels().get(0).getKey(), SearchActivityTest.playerKey(player));

        // The toolbar's up arrow is its ImageButton child. Clicking it must finish the screen.
        Toolbar toolbar = (Toolbar) a.findViewById(R.id.toolbar);
        ImageButton up = TestSupport.find(toolbar, ImageButton.class);
        assertNotNull(up);
        up.performClick();
        assertTrue(a.isFinishing());
    }

    // a topic's tap writes topic_id: its stations are listed
    @Test
    public void topicIdListsItsStations() {
        DiscoverSearchResultsActivity a = open("topic_id", "news", "News");
        int total = server("news").getTotal();
        // Guards against a pass in which both the server and the screen are empty.
        assertTrue(total > 0);
        assertTrue(TestSupport.waitFor(() -> a.adapter.getItemCount() == total));
    }

    // pages follow the scroll until the total is reached, then no page is asked for; loading, content, empty, error
    @Test
    public void pagesToTotalAndStates() throws Exception {
        DiscoverSearchResultsActivity a = open("genre_id", "pop", "Pop");
        int total = server("pop").getTotal();
        assertTrue(TestSupport.waitFor(() -> a.adapter.getItemCount() == total));
        // With more than 4 stations and pages of two, the reload needs several requests. For a
        // total of 5, pages 0, 1 and 2 carry 2, 2 and 1 stations.
        assertTrue(total > 4);
        // The presenter is swapped only after the first full load. attachView must come first so
        // that results reach this activity.
        SearchActivityTest.SmallPages presenter = new SearchActivityTest.SmallPages(TestSupport.app().getDataManager());
        presenter.attachView(a);
        a.presenter = presenter;
        // loadPage is private, so it is called by reflection. Passing true starts a fresh load,
        // which shows the loading state at once.
        Method loadPage = DiscoverSearchResultsActivity.class.getDeclaredMethod("loadPage", boolean.class);
        loadPage.setAccessible(true);
        loadPage.invoke(a, true);
        assertEquals(MultiStateView.VIEW_STATE_LOADING, state(a.multiStateView));
        // Exactly three page requests ("0", "1", "2") must refill the adapter to the total.
        assertTrue(TestSupport.waitFor(() -> presenter.pages.size() == 3 && a.adapter.getItemCount() == total));
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, state(a.multiStateView));
        // Scrolling past the end after the total is reached must not ask for page "3". idleAWhile
        // gives any such request time to appear.
        a.recyclerView.scrollBy(0, 2000);
        SearchActivityTest.idleAWhile();
        assertEquals(Arrays.asList("0", "1", "2"), presenter.pages);

        // A genre the server does not know yields no stations, so the screen must switch to the
        // empty state.
        DiscoverSearchResultsActivity none = open("genre_id", "no-such-genre", "None");
        assertTrue(TestSupport.waitFor(() -> state(none.multiStateView) == MultiStateView.VIEW_STATE_EMPTY));

        // With the API unreachable, a fresh load on the same screen must end in the error state.
        TestSupport.apiDown(TestSupport.app().getDataManager());
        loadPage.invoke(none, true);
        assertTrue(TestSupport.waitFor(() -> state(none.multiStateView) == MultiStateView.VIEW_STATE_ERROR));
    }
}
