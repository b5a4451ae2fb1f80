/*
 * Robolectric tests for the search screen, run against the local servers. open builds the activity
 * and waits until the hot-keyword panel shows content. Each test then drives the SearchView or the
 * rows and polls with TestSupport.waitFor for the asynchronous results. SmallPages subclasses the
 * real presenter, forces pages of two and records each page number it is asked for, so paging can
 * be checked exactly. The static helpers state, idleAWhile, playerKey and nowPlayingShown,
 * together with SmallPages, are also used by DiscoverSearchResultsActivityTest.
 */
package fm.castbox.radio.music.ui.radio.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.kennyc.view.MultiStateView;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.TestSupport;
import fm.castbox.radio.music.data.DataManager;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.data.model.SearchSuggestion;
import fm.castbox.radio.music.player.ui.RadioPlayerActivity;
import fm.castbox.radio.music.stubs.LocalServers;
import fm.castbox.radio.music.util.constants.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search screen's jobs against the local servers. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Used by nowPlayingShown to learn each station's current song.
     */
    private static final LocalServers servers = TestSupport.servers();

    /** The real presenter, asking the server for pages of 2 and recording the pages asked for. */
    static class SmallPages extends SearchRadioPresenter {
        /**
         * Page numbers in the order they were requested. Tests compare the list with "0", "1", …
         * to prove that no page was skipped, repeated or requested past the end.
         */
        final List<String> pages = new ArrayList<>();

        SmallPages(DataManager dataManager) {
            super(dataManager);
        }

        /**
         * The caller's size is ignored and "2" is sent instead, so even a short result list needs
         * several pages.
         */
        @Override public void loadRadioChannelsByGenre(String genre, String page, String size) {
            pages.add(page);
            super.loadRadioChannelsByGenre(genre, page, "2");
        }

        @Override public void searchRadioChannelsByKeyword(String keyword, String page, String size) {
            pages.add(page);
            super.searchRadioChannelsByKeyword(keyword, page, "2");
        }
    }

    /**
     * Ordered as the MultiStateView's children are laid out, so the index of the visible child
     * picks the state.
     */
    private static final int[] STATES = {MultiStateView.VIEW_STATE_LOADING, MultiStateView.VIEW_STATE_ERROR,
            MultiStateView.VIEW_STATE_EMPTY, MultiStateView.VIEW_STATE_CONTENT};

    /** The state shown: the stand-in holds its loading, error and empty views, then the content. */
    static int state(MultiStateView v) {
        // The first visible child decides the state. If no child is visible the result is -1.
        for (int i = 0; i < v.getChildCount(); i++) {
            if (v.getChildAt(i).getVisibility() == View.VISIBLE) return STATES[i];
        }
        return -1;
    }

    static void idleAWhile() {
        // Polls the clock for about one second. waitFor's result is ignored, so this only gives
        // queued work, such as a stray page request, time to run.
        long end = System.currentTimeMillis() + 1000;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
    }

    static String playerKey(Intent i) {
        // The player Intent carries the chosen RadioChannel as a parcelable under
        // RadioExtras.BUNDLE.
        return ((RadioChannel) i.getParcelableExtra(AppConstants.RadioExtras.BUNDLE)).getKey();
    }

    private static SearchActivity open(Intent intent) {
        // Every test starts only after the hot keywords and top stations have loaded. intent is
        // null except when the test launches the screen through SearchActivity.start.
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        assertTrue(TestSupport.waitFor(() -> state(a.multiStateViewHot) == MultiStateView.VIEW_STATE_CONTENT));
        return a;
    }

    private static SearchView searchView(Activity a) {
        // The SearchView is searched for through the whole window, starting at the decor view.
        return TestSupport.find(a.getWindow().getDecorView(), SearchView.class);
    }

    private static boolean resultsShown(SearchActivity a) {
        // Both conditions are needed, because the results panel keeps its last state while it is
        // hidden behind the suggestions.
        return a.multiStateView.getVisibility() == View.VISIBLE
                && state(a.multiStateView) == MultiStateView.VIEW_STATE_CONTENT;
    }

    @Test
    public void openShowsHotKeywordsAndTopStations() {
        SearchActivity a = open(null);
        // The expected keywords and stations come straight from the data manager.
        SearchSuggestion s = TestSupport.app().getDataManager().getTopKeywordsTopRadios().toBlocking().single();
        assertEquals(a.getString(R.string.search), a.getTitle().toString());
        assertEquals(View.VISIBLE, a.suggestView.getVisibility());
        List<String> tags = new ArrayList<>();
        // Each child of tagGroup is one keyword's TextView. Their order must match getTopKeywords.
        for (int i = 0; i < a.tagGroup.getChildCount(); i++) tags.add(((TextView) a.tagGroup.getChildAt(i)).getText().toString());
        assertFalse(tags.isEmpty());
        assertEquals(s.getTopKeywords(), tags);
        assertEquals(s.getTopRadios().size(), a.topRadiosRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void hotKeywordFillsFieldAndSearches() {
        SearchActivity a = open(null);
        TextView tag = (TextView) a.tagGroup.getChildAt(0);
        // Tapping a keyword must copy it into the search field and submit it, which hides the
        // suggestions.
        tag.performClick();
        assertEquals(tag.getText().toString(), searchView(a).getQuery().toString());
        assertTrue(TestSupport.waitFor(() -> resultsShown(a) && a.searchRadioAdapter.getItemCount() > 0));
        assertEquals(View.GONE, a.suggestView.getVisibility());
    }

    @Test
    public void topStationOpensPlayer() {
        SearchActivity a = open(null);
        // The first top station is read from the server so the player key can be checked.
        RadioChannel first = TestSupport.app().getDataManager().getTopKeywordsTopRadios().toBlocking().single().getTopRadios().get(0);
        a.topRadiosRecyclerView.getChildAt(0).findViewById(R.id.card_view).performClick();
        Intent player = TestSupport.started(a, RadioPlayerActivity.class);
        assertEquals(first.getKey(), playerKey(player));
    }

    // paged by the scroll until the total is reached, then no further page is asked for; no result: empty
    @Test
    public void submitShowsCountPagesToTotalAndEmpty() {
        SearchActivity a = open(null);
        // The presenter is swapped before any query is submitted, so every page of the search is
        // recorded.
        SmallPages presenter = new SmallPages(TestSupport.app().getDataManager());
        presenter.attachView(a);
        a.presenter = presenter;
        int total = TestSupport.app().getDataManager().searchRadioByKeywords("pop", "0", "50").toBlocking().single().getTotal();
        // At least 3 results means at least two pages of two.
        assertTrue(total >= 3);

        searchView(a).setQuery("pop", true);
        assertTrue(TestSupport.waitFor(() -> a.searchRadioAdapter.getItemCount() == total));
        assertTrue(resultsShown(a));
        assertEquals(a.getString(R.string.search_count, "" + total), a.searchCount.getText().toString());
        List<String> expected = new ArrayList<>();
        // One page is expected per started block of two. A total of 5 gives p = 0, 1, 2 (0, 2 and
        // 4 are below 5), and a total of 4 gives 0 and 1.
        for (int p = 0; p * 2 < total; p++) expected.add("" + p);
        assertEquals(expected, presenter.pages);
        for (String title : TestSupport.titles(a.recyclerView)) assertTrue(title, !title.isEmpty());
        // Scrolling after everything is loaded must leave the recorded pages unchanged.
        a.recyclerView.scrollBy(0, 2000);
        idleAWhile();
        assertEquals(expected, presenter.pages);

        // A query that matches no station must show the empty state.
        searchView(a).setQuery("zzzz", true);
        assertTrue(TestSupport.waitFor(() -> state(a.multiStateView) == MultiStateView.VIEW_STATE_EMPTY));
    }

    // back first clears the query (suggestions come back), then leaves
    @Test
    public void queryFromPlayerClearAndBack() {
        // start with a query is how other screens open search already filled in. The shadow
        // captures the Intent instead of launching it, and the test then opens the screen from it.
        SearchActivity.start(RuntimeEnvironment.getApplication(), "Jazz");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SearchActivity a = open(intent);
        assertTrue(TestSupport.waitFor(() -> resultsShown(a) && a.searchRadioAdapter.getItemCount() > 0));
        assertEquals("Jazz", searchView(a).getQuery().toString());
        // Each listed title must contain the query.
        for (String title : TestSupport.titles(a.recyclerView)) assertTrue(title, title.contains("Jazz"));

        // The first back press clears the query, brings the suggestions back and hides the
        // results, and the screen stays open. Only the second press finishes it.
        a.onBackPressed();
        assertEquals("", searchView(a).getQuery().toString());
        assertEquals(View.VISIBLE, a.suggestView.getVisibility());
        assertEquals(View.GONE, a.multiStateView.getVisibility());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void resultRowsShowNowPlaying() {
        SearchActivity a = open(null);
        searchView(a).setQuery("Rock", true);
        List<RadioChannel> rock = TestSupport.app().getDataManager().searchRadioByKeywords("Rock", "0", "50").toBlocking().single().getRadioChannels();
        assertTrue(TestSupport.waitFor(() -> nowPlayingShown(servers, a.recyclerView, rock)));
    }

    /** Every row shows its station's current song. */
    static boolean nowPlayingShown(LocalServers servers, RecyclerView rv, List<RadioChannel> channels) {
        // Returning false while no rows are laid out makes waitFor keep polling.
        if (rv.getChildCount() == 0) return false;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            String title = ((TextView) row.findViewById(R.id.title)).getText().toString(), key = null;
            // Each row is matched to a station by its title, and the last match wins. With no
            // match the key stays null and is still passed to nowPlaying.
            for (RadioChannel c : channels) if (c.getTitle().equals(title)) key = c.getKey();
            TextView dyn = row.findViewById(R.id.dyn);
            // The song line must be visible and equal the server's current song for that station.
            if (dyn.getVisibility() != View.VISIBLE || !dyn.getText().toString().equals(servers.nowPlaying(key))) {
                return false;
            }
        }
        return true;
    }

    // a failed load (server unreachable) shows the error state on the panel in view
    @Test
    public void failedLoadShowsError() throws Exception {
        SearchActivity a = open(null);
        // With the API down, reloading the hot panel must show its error state. A search must then
        // fail too, on the results panel.
        TestSupport.apiDown(TestSupport.app().getDataManager());
        a.presenter.loadTopKeywordsRadios();
        assertTrue(TestSupport.waitFor(() -> state(a.multiStateViewHot) == MultiStateView.VIEW_STATE_ERROR));
        searchView(a).setQuery("pop", true);
        assertTrue(TestSupport.waitFor(() -> state(a.multiStateView) == MultiStateView.VIEW_STATE_ERROR));
    }
}
