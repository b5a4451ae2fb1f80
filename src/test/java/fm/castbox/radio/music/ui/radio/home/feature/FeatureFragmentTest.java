/*
 * Robolectric tests cover the featured tab of MainActivity. The first test compares the list with
 * the DiscoverPage read straight from the data manager: row 0 is the nested genre grid and each
 * later row is one feature group. The second test taps a station, a group's "more" button and a
 * grid tile, then adds a history play and checks that a history row appears on top after resume.
 * The third test covers the error view, a rebuilt view and retry. The history field is the app's
 * shared FirebaseService.
 */
package fm.castbox.radio.music.ui.radio.home.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.TestSupport;
import fm.castbox.radio.music.data.firebase.FirebaseService;
import fm.castbox.radio.music.data.model.DiscoverPage;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.player.ui.RadioPlayerActivity;
import fm.castbox.radio.music.ui.main.MainActivity;
import fm.castbox.radio.music.ui.radio.search.DiscoverSearchResultsActivity;
import fm.castbox.radio.music.util.constants.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The featured tab inside the app's home screen, against the local servers. */
@RunWith(RobolectricTestRunner.class)
public class FeatureFragmentTest {

    /**
     * The app-level FirebaseService is used here so the fragment reads the same history that the
     * test writes.
     */
    private final FirebaseService history = TestSupport.app().getFirebaseService();
    private final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);

    private FeatureFragment start() {
        return TestSupport.homeTab(main, FeatureFragment.class);
    }

    private static boolean loaded(FeatureFragment f) {
        // More than one laid-out child means the grid row and at least one group row exist.
        return f.adapter.genreGroups.size() > 0 && f.recyclerView.isShown() && f.recyclerView.getChildCount() > 1;
    }

    private static RecyclerView nested(View row) {
        return (RecyclerView) row.findViewById(R.id.recyclerView);
    }

    private Intent started() {
        return shadowOf(main.get()).getNextStartedActivity();
    }

    @Test
    public void showsGenreGridThenOneRowPerGroup() {
        FeatureFragment f = start();
        DiscoverPage page = TestSupport.app().getDataManager().getHomeFeatureList().toBlocking().single();
        assertTrue(TestSupport.waitFor(() -> loaded(f)));
        // With no history yet, the rows are one grid row plus one row per feature group, so three
        // groups give four items.
        assertEquals(1 + page.getFeatureRadiosList().size(), f.adapter.getItemCount());
        View grid = f.recyclerView.getChildAt(0);
        assertEquals(page.getMenuGenresTopics().getList().size(), nested(grid).getAdapter().getItemCount());
        View group = f.recyclerView.getChildAt(1);
        assertEquals(page.getFeatureRadiosList().get(0).getGenreTopic().getTitle(),
                ((TextView) group.findViewById(R.id.title)).getText().toString());
        assertEquals(page.getFeatureRadiosList().get(0).getList().size(), nested(group).getAdapter().getItemCount());
    }

    @Test
    public void tapsOpenPlayerCategoryAndHistory() {
        FeatureFragment f = start();
        // The grid needs at least two children because the tile tap below uses child 1, and the
        // first group needs one because its child 0 is tapped.
        assertTrue(TestSupport.waitFor(() -> loaded(f) && nested(f.recyclerView.getChildAt(0)).getChildCount() > 1
                && nested(f.recyclerView.getChildAt(1)).getChildCount() > 0));
        RadioChannel first = f.adapter.genreGroups.get(0).getList().get(0);
        View group = f.recyclerView.getChildAt(1);
        nested(group).getChildAt(0).findViewById(R.id.card_view).performClick();
        Intent player = started();
        assertEquals(RadioPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(first.getKey(), ((RadioChannel) player.getParcelableExtra(AppConstants.RadioExtras.BUNDLE)).getKey());

        // The group row's "more" button opens search results for that group's genre topic id.
        group.findViewById(R.id.more).performClick();
        Intent more = started();
        assertEquals(DiscoverSearchResultsActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(f.adapter.genreGroups.get(0).getGenreTopic().getId(), more.getStringExtra("genre_id"));
        nested(f.recyclerView.getChildAt(0)).getChildAt(1).performClick();
        Intent tile = started();
        assertEquals(DiscoverSearchResultsActivity.class.getName(), tile.getComponent().getClassName());
        assertEquals(f.adapter.feature.getMenuGenresTopics().getList().get(1).getId(), tile.getStringExtra("genre_id"));

        // a station played elsewhere shows in a history row on return
        history.updateHistoryRadio(first, false);
        assertTrue(TestSupport.waitFor(() -> history.getHisRadioChannelList().size() == 1));
        main.pause().resume();
        // After resume the history row takes position 0, has its own "more" button and holds the
        // single played station, so the grid moves to position 1.
        assertTrue(TestSupport.waitFor(() -> f.recyclerView.getChildAt(0).findViewById(R.id.more) != null
                && nested(f.recyclerView.getChildAt(0)).getChildCount() == 1));
        // Two rows (history and grid) plus one per group.
        assertEquals(2 + f.adapter.genreGroups.size(), f.adapter.getItemCount());
        f.recyclerView.getChildAt(0).findViewById(R.id.more).performClick();
        assertEquals(MoreHistoryRadioActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void failedLoadShowsErrorAndRetryLoads() throws Exception {
        Runnable up = TestSupport.apiDown(TestSupport.app().getDataManager());
        FeatureFragment f = start();
        assertTrue(TestSupport.waitFor(() -> f.buttonRetry.isShown()));
        // a dropped view lets go of the presenter; the new view takes it and loads again
        f.getFragmentManager().beginTransaction().detach(f).commitNow();
        // Destroying the view detaches it from the presenter, so the presenter holds no view until
        // the fragment is attached again.
        assertNull(f.presenter.getView());
        f.getFragmentManager().beginTransaction().attach(f).commitNow();
        // The rebuilt view loads again while the API is still down, so the retry button shows once
        // more.
        assertTrue(TestSupport.waitFor(() -> f.buttonRetry.isShown()));
        up.run();
        f.buttonRetry.performClick();
        assertTrue(TestSupport.waitFor(() -> loaded(f)));
    }
}
