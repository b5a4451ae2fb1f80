/*
 * Screen that lists the user's played radio history, with an empty state and a menu action that
 * clears the history after confirmation. Injection runs in onCreate before any view listener is
 * wired. The list is reloaded from the history service on every resume, on the error retry button,
 * and whenever a RadioChannelEvent arrives while the activity is started. Bus registration spans
 * onStart to onStop, so events posted while stopped are missed, but onResume reloads anyway.
 * Confirming deletion only calls removeHistory, and the list refreshes on the next event or
 * resume.
 */
package fm.castbox.radio.music.ui.radio.home.feature;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.kennyc.view.MultiStateView;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.data.firebase.FirebaseService;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.ui.base.activity.BaseToolbarActivity;
import fm.castbox.radio.music.ui.radio.search.SearchRadioAdapter;
import fm.castbox.radio.music.util.EventBusManager;
import fm.castbox.radio.music.util.event.RadioChannelEvent;
import fm.castbox.radio.music.util.event.TabEvent;

import timber.log.Timber;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreHistoryRadioActivity extends BaseToolbarActivity {

    @Inject public EventBusManager eventBus;
    @Inject public FirebaseService historyRepository;
    @Inject public SearchRadioAdapter searchAdapter;

    @BindView(R.id.multiStateView) MultiStateView multiStateView;
    /**
     * Wired to leave the screen and go home rather than to retry; see onHomeClicked.
     */
    @BindView(R.id.buttonRetry) View buttonRetry;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.buttonRetryError) View buttonRetryError;

    @Override protected int getLayoutResId() {
        return R.layout.activity_history_result;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the listeners and adapter below, which use the injected fields.
        getActivityComponent().inject(this);
        setTitle(getString(R.string.home_played));

        // toolbar comes from the base class and can be absent, hence the check.
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(MoreHistoryBackClickListener.create(this));
        }
        buttonRetry.setOnClickListener(MoreHistoryHomeClickListener.create(this));
        buttonRetryError.setOnClickListener(MoreHistoryRetryClickListener.create(this));
        recyclerView.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(searchAdapter);

    }

    void onBackClicked(View view) {
        finish();
    }

    void onHomeClicked(View view) {
        // Finishes first, then posts TabEvent(1) on the main thread for a bus subscriber to
        // handle.
        this.finish();
        eventBus.postOnMainThread(new TabEvent(1));
    }

    void onRetryClicked(View view) {
        loadHistory();
    }

    @Override public void onStart() {
        super.onStart();
        // Registered only while started, so onHistoryRadioChangeEvent never touches the views of a
        // stopped activity.
        eventBus.register(this);
    }

    @Override public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override public void onResume() {
        super.onResume();
        // Reloads each time the screen returns, which covers history changes made while the bus
        // was unregistered.
        loadHistory();
    }

    private void loadHistory() {

        List<RadioChannel> channels;
        // A missing service is treated like an empty history.
        if (historyRepository == null) {
            channels = null;
        } else {
            channels = historyRepository.getHisRadioChannelList();
        }

        // Null or empty shows the empty state; the adapter keeps its previous channels, which are
        // then hidden.
        if (channels != null && channels.size() > 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            searchAdapter.setChannels(channels);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.radio_menu_history, menu);

        return true;
    }

    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override @Instrumented public boolean onOptionsItemSelected(MenuItem item) {
        // Reports the selection to the instrumentation agent first; every item, handled or not,
        // returns true.
        VdsAgent.onOptionsItemSelected(this, item);

        switch (item.getItemId()) {
            case R.id.action_delete: {
                // Positive confirms and clears the history, while the negative and any-button
                // callbacks only log.
                new MaterialDialog.Builder(this)
                        .content(R.string.dialog_delete_his_content)
                        .positiveText(android.R.string.ok)
                        .negativeText(android.R.string.cancel)
                        .onPositive(MoreHistoryConfirmCallback.create(this))
                        .onNegative(MoreHistoryNegativeCallback.getInstance())
                        .onAny(MoreHistoryAnyCallback.getInstance())
                        .show();
            }
        }

        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }

    void onPositiveClicked(MaterialDialog dialog, DialogAction which) {
        Timber.d("onPositive");
        historyRepository.removeHistory();
    }

    static void onNegativeClicked(MaterialDialog dialog, DialogAction which) {
        Timber.d("onNegative");
    }

    static void onAnyClicked(MaterialDialog dialog, DialogAction which) {
        Timber.d("onAny");
    }

    /**
     * Delivered on the main thread, so loadHistory can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryRadioChangeEvent(RadioChannelEvent event) {
        Timber.d("onHistoryRadioChangeEvent");

        loadHistory();
    }
}
