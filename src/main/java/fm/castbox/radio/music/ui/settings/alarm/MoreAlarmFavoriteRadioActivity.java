/*
 * Shows the full favorites list and returns the tapped channel to the caller. onCreate injects the
 * repository and the list adapter, wires the close and retry buttons, and turns off section
 * titles. onResume then loads favorites each time the screen comes forward, switching the
 * MultiStateView between content and empty. Choosing a channel sets RESULT_OK with its key and
 * title and finishes.
 */
package fm.castbox.radio.music.ui.settings.alarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.kennyc.view.MultiStateView;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.data.firebase.FirebaseService;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.ui.base.activity.BaseToolbarActivity;
import fm.castbox.radio.music.util.constants.AppConstants;

import java.util.List;

import javax.inject.Inject;

public class MoreAlarmFavoriteRadioActivity extends BaseToolbarActivity implements RadioChannelCallback {

    @Inject
    public FirebaseService repository;


    @Inject
    public AlarmRadioListAdapter adapter;


    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    @BindView(R.id.buttonRetryError)
    View buttonRetryError;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_history_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run before the adapter is used below, since adapter and repository are
        // null until then.
        getActivityComponent().inject(this);

        setTitle(getString(R.string.favorites));

        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(MoreAlarmFavoriteItemClickListener.create(this));
        }

        buttonRetryError.setOnClickListener(MoreAlarmFavoriteRetryClickListener.create(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        adapter.setClickListener(this);
        // Rows here are plain favorites, so the now-playing and played titles are turned off.
        adapter.setSectionHeadersShown(false);
    }

    void onCloseClicked(View v) {
        finish();
    }

    void onRetryClicked(View v) {
        loadFavoriteChannels();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading in onResume rather than in onCreate picks up favorites changed while this
        // screen was in the background.
        loadFavoriteChannels();
    }


    private void loadFavoriteChannels() {

        // A missing repository, a null list and an empty list all lead to the empty state; in that
        // case the adapter keeps its previous list.
        List<RadioChannel> radioChannels = repository == null ? null : repository.getFavRadioChannelList();

        if (radioChannels != null && radioChannels.size() > 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            adapter.setRadioChannels(radioChannels);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
    }


    @Override
    public void onChannelSelected(RadioChannel channel) {
        timber.log.Timber.d("itemClick... radioChannel title %s", channel.getTitle());

        // The caller reads the channel's key and title from these extras. Closing or going back
        // finishes without a result, so the caller gets RESULT_CANCELED.
        Intent data = new Intent();
        data.putExtra(AppConstants.RadioExtras.KEY, channel.getKey());
        data.putExtra(AppConstants.RadioExtras.TITLE, channel.getTitle());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

}
