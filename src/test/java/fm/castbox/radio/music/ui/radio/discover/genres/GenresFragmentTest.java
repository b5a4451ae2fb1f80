/*
 * Robolectric tests drive the genres tab of MainActivity and compare it with the layout read
 * straight from the data manager. The list's row 0 holds a nested banner list, row 1 a nested
 * grid, and each later row is one table entry. Tapping a banner, grid or table entry must start
 * DiscoverSearchResultsActivity with that entry's id as "genre_id". A second test covers the error
 * view, a view rebuilt after detach and attach, and retry. Each test calls start before it reads
 * main.get(), because the controller is only driven through TestSupport.homeTab.
 */
package fm.castbox.radio.music.ui.radio.discover.genres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.TestSupport;
import fm.castbox.radio.music.data.model.HomeLayout;
import fm.castbox.radio.music.ui.main.MainActivity;
import fm.castbox.radio.music.ui.radio.search.DiscoverSearchResultsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The genres tab inside the app's home screen, against the local servers. */
@RunWith(RobolectricTestRunner.class)
public class GenresFragmentTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own unstarted
     * MainActivity controller.
     */
    private final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);

    private GenresFragment start() {
        return TestSupport.homeTab(main, GenresFragment.class);
    }

    private static boolean loaded(GenresFragment f) {
        // More than one laid-out child means at least the banner and grid rows exist, so row and
        // nested can reach position 1.
        return f.adapter.items.size() > 0 && f.mRecyclerView.isShown() && f.mRecyclerView.getChildCount() > 1;
    }

    private static View row(GenresFragment f, int position) {
        // RecyclerView only keeps holders for laid-out positions, so the row is scrolled in first
        // and its holder is awaited, or the lookup below would return null.
        f.mRecyclerView.scrollToPosition(position);
        TestSupport.waitFor(() -> f.mRecyclerView.findViewHolderForAdapterPosition(position) != null);
        return f.mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private String opened(View view) {
        view.performClick();
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so each
        // call sees the intent of its own click.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(DiscoverSearchResultsActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("genre_id");
    }

    private static RecyclerView nested(View row) {
        return (RecyclerView) row.findViewById(R.id.recyclerView);
    }

    @Test
    public void showsBannersGridAndTableAndOpensEach() {
        HomeLayout layout = TestSupport.app().getDataManager().getDiscoverGenreList().toBlocking().single();
        GenresFragment f = start();
        // The test also waits for the grid row's nested list to have children, because the grid
        // tap below clicks its child 0.
        assertTrue(TestSupport.waitFor(() -> loaded(f) && nested(f.mRecyclerView.getChildAt(1)).getChildCount() > 0));
        // Two fixed rows (banner and grid) come before one row per table entry, so five table
        // entries give seven items.
        assertEquals(2 + layout.getTable().getList().size(), f.adapter.getItemCount());
        View banner = row(f, 0), grid = row(f, 1);
        assertEquals(layout.getBanner().getList().size(), nested(banner).getAdapter().getItemCount());
        assertEquals(layout.getGrid().getList().size(), nested(grid).getAdapter().getItemCount());
        assertEquals(layout.getBanner().getList().get(0).getId(), opened(nested(banner).getChildAt(0)));
        assertEquals(layout.getGrid().getList().get(0).getId(), opened(nested(grid).getChildAt(0)));
        // Position 2 is the first table entry, which follows the banner and grid rows.
        View table = row(f, 2);
        assertEquals(layout.getTable().getList().get(0).getTitle(), ((TextView) table.findViewById(R.id.title)).getText().toString());
        assertEquals(layout.getTable().getList().get(0).getId(), opened(table));
    }

    @Test
    public void failedLoadShowsErrorAgainOnNewViewAndRetryLoads() throws Exception {
        // The returned Runnable is run only after the second error view shows, so both loads
        // before it fail and the retry after it succeeds.
        Runnable up = TestSupport.apiDown(TestSupport.app().getDataManager());
        GenresFragment f = start();
        assertTrue(TestSupport.waitFor(() -> f.retry.isShown()));
        // the pager drops the view of a far tab (detach) and makes a new one on return (attach): it loads again
        f.getFragmentManager().beginTransaction().detach(f).commitNow();
        f.getFragmentManager().beginTransaction().attach(f).commitNow();
        assertTrue(TestSupport.waitFor(() -> f.retry.isShown()));
        up.run();
        f.retry.performClick();
        assertTrue(TestSupport.waitFor(() -> loaded(f)));
    }
}
