/*
 * A Robolectric test signs in a cloud user, launches MainActivity with the package's launch
 * intent, and opens the favourites screen from the navigation drawer. With nothing stored, the
 * screen shows its retry button. The test then stores two favourites, waits until the store's list
 * holds both, and uses pause and resume to make the screen load again. It checks the three-column
 * grid, the station titles, that tapping a card starts RadioPlayerActivity with that station, and
 * that the toolbar search action starts SearchActivity.
 */
package fm.castbox.radio.music.ui.radio.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.TestSupport;
import fm.castbox.radio.music.data.firebase.FirebaseService;
import fm.castbox.radio.music.data.firebase.FirebaseServiceTest;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.player.ui.RadioPlayerActivity;
import fm.castbox.radio.music.ui.main.MainActivity;
import fm.castbox.radio.music.ui.radio.search.SearchActivity;
import fm.castbox.radio.music.util.constants.AppConstants.RadioExtras;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The favourites screen of the drawer, over the signed-in user's cloud favourites. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteFragmentTest {

    /**
     * The holder is read without a null check, so the position must already be laid out; the test
     * calls this only after idling the main looper.
     */
    private static String title(FavoriteFragment favorites, int position) {
        return ((TextView) favorites.mRecyclerView.findViewHolderForAdapterPosition(position)
                .itemView.findViewById(R.id.text_name)).getText().toString();
    }

    @Test
    public void gridOfFavouritesReloadedOnResumeOpensPlayerAndSearch() throws Exception {
        FirebaseService store = FirebaseServiceTest.signedIn();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity main = controller.get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_favorite, 0);
        // Idling the main looper runs the fragment transaction started by the drawer action before
        // the fragment is looked up in the container.
        shadowOf(Looper.getMainLooper()).idle();
        FavoriteFragment favorites = (FavoriteFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.recycler_view_container);
        // No favourite is stored yet, so the screen shows the retry state rather than the grid.
        assertTrue(favorites.buttonRetry.isShown());

        FirebaseServiceTest.store(store, FirebaseService.USER_RADIO_FAVORITE, "s04");
        FirebaseServiceTest.store(store, FirebaseService.USER_RADIO_FAVORITE, "s01");
        // The test waits until the store's cached list holds both keys before resuming, because
        // the reload reads that list.
        assertTrue(TestSupport.waitFor(() -> store.getFavRadioChannelList().size() == 2));
        // Pausing and resuming the activity is what makes the favourites load again; the looper
        // idle after it lets the result reach the views.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(favorites.mRecyclerView.isShown());
        assertEquals(3, ((GridLayoutManager) favorites.mRecyclerView.getLayoutManager()).getSpanCount());
        assertEquals(2, favorites.mRecyclerView.getAdapter().getItemCount());
        // s01, stored second, is shown at position 0, and s04, stored first, at position 1; the
        // tap below relies on this.
        assertTrue(title(favorites, 0).startsWith("Hudson Pop FM"));
        assertTrue(title(favorites, 1).startsWith("Manhattan News 88"));

        // Any intent already queued is taken off first, so the next call returns the one started
        // by the card click.
        shadowOf(main).getNextStartedActivity();
        favorites.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_view).performClick();
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(RadioPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("s04", ((RadioChannel) player.getParcelableExtra(RadioExtras.BUNDLE)).getKey());

        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
