/*
 * A Robolectric test signs in anonymously, starts the history subscription and plays two US
 * stations, then opens MoreHistoryRadioActivity. It checks that the history is listed newest
 * first, that a play made while the screen shows is added on top, and that tapping a card starts
 * the player. It then checks that delete asks for confirmation (cancel keeps the history, OK
 * clears it), that the error button reloads while the activity is stopped, and that the empty
 * state's button posts TabEvent 1 and finishes the activity. The plays depend on the history
 * subscription being started first.
 */
package fm.castbox.radio.music.ui.radio.home.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.TestSupport;
import fm.castbox.radio.music.data.firebase.FirebaseService;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.player.ui.RadioPlayerActivity;
import fm.castbox.radio.music.util.constants.AppConstants;
import fm.castbox.radio.music.util.event.TabEvent;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The play history screen over the app's history store, against the local servers. */
@RunWith(RobolectricTestRunner.class)
public class MoreHistoryRadioActivityTest {

    /**
     * Event bus subscriber that keeps the last TabEvent posted, so the test can read the tab id
     * that the activity asks for.
     */
    public static class Tabs {
        TabEvent posted;

        @Subscribe
        public void on(TabEvent event) {
            posted = event;
        }
    }

    private static void play(FirebaseService history, RadioChannel channel) throws InterruptedException {
        // Without this pause, two quick plays could get the same time and the newest-first order
        // checked below would not be fixed.
        Thread.sleep(5); // the store stamps each play with the current time
        history.updateHistoryRadio(channel, false);
    }

    @Test
    public void listsNewestFirstOpensPlayerClearsOnConfirm() throws Exception {
        FirebaseService history = TestSupport.app().getFirebaseService();
        history.getFirebaseAuth().signInAnonymously();
        // The history subscription for the signed-in user is started before any play, so
        // getHisRadioChannelList reflects the plays made below.
        history.hisListSubscription(history.getCurrentUser());
        // The first US page (page "0", size "45"); indices 0 to 3 are used, so it must hold at
        // least four stations.
        List<RadioChannel> us = TestSupport.app().getDataManager().getLocation("US", null, "0", "45")
                .toBlocking().single().getRadioChannels();
        play(history, us.get(0));
        play(history, us.get(1));
        assertTrue(TestSupport.waitFor(() -> history.getHisRadioChannelList().size() == 2));

        ActivityController<MoreHistoryRadioActivity> c = Robolectric.buildActivity(MoreHistoryRadioActivity.class).setup().visible();
        MoreHistoryRadioActivity a = c.get();
        assertTrue(TestSupport.waitFor(() -> a.recyclerView.getChildCount() == 2));
        // us.get(1) was played last, so it comes first.
        assertEquals(Arrays.asList(us.get(1).getTitle(), us.get(0).getTitle()), TestSupport.titles(a.recyclerView));
        // a play while the screen shows comes in through the history event
        play(history, us.get(2));
        // The third play reaches the open screen without a reload: three items, with the newest on
        // top.
        assertTrue(TestSupport.waitFor(() -> a.searchAdapter.getItemCount() == 3
                && TestSupport.titles(a.recyclerView).get(0).equals(us.get(2).getTitle())));
        // (last view check: the player opens with a scene transition, which holds the layout here)
        a.recyclerView.getChildAt(0).findViewById(R.id.card_view).performClick();
        Intent player = shadowOf(a).getNextStartedActivity();
        assertEquals(RadioPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(us.get(2).getKey(), ((RadioChannel) player.getParcelableExtra(AppConstants.RadioExtras.BUNDLE)).getKey());

        // delete asks first: cancel keeps the history, OK clears it
        shadowOf(a).clickMenuItem(R.id.action_delete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // The negative button closes the dialog without clearing anything, so all three plays
        // remain.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, history.getHisRadioChannelList().size());
        shadowOf(a).clickMenuItem(R.id.action_delete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(TestSupport.waitFor(() -> history.getHisRadioChannelList().isEmpty()));

        // retry reloads: empty, then (stopped, so no history events) a play made meanwhile
        c.pause().stop();
        a.buttonRetryError.performClick();
        // The history was cleared, so the reload shows the empty state with its button.
        assertTrue(a.buttonRetry.isShown());
        play(history, us.get(3));
        assertTrue(TestSupport.waitFor(() -> history.getHisRadioChannelList().size() == 1));
        a.buttonRetryError.performClick();
        // The play made while stopped only appears after the second reload.
        assertTrue(a.recyclerView.isShown());

        // the empty state's button goes back to the location tab
        Tabs tabs = new Tabs();
        TestSupport.app().getEventBusManager().register(tabs);
        // The empty state's button posts TabEvent 1 (the Location tab) on the bus and finishes the
        // activity.
        a.buttonRetry.performClick();
        assertTrue(TestSupport.waitFor(() -> tabs.posted != null));
        assertEquals(1, tabs.posted.tabId);
        assertTrue(a.isFinishing());
    }
}
