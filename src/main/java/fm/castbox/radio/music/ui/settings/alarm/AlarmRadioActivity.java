/*
 * Lists radio channels the alarm can use and hands the chosen one back to the caller. onCreate
 * shows the loading state, attaches the injected adapter and registers this activity as its
 * channel callback. loadRadioList then fills favourites and history from channelRepository and
 * switches the multi-state view to content, empty or error. Picking a channel returns RESULT_OK
 * with its key and title under the AppConstants.RadioExtras keys, which AlarmActivity reads. Both
 * retry buttons run loadRadioList again.
 */
package fm.castbox.radio.music.ui.settings.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.kennyc.view.MultiStateView;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.data.firebase.FirebaseService;
import fm.castbox.radio.music.data.local.PreferencesHelper;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.ui.base.activity.BaseToolbarActivity;
import fm.castbox.radio.music.util.constants.AppConstants;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AlarmRadioActivity extends BaseToolbarActivity implements RadioChannelCallback {
    @BindView(R.id.multiStateView)
    MultiStateView mMultiStateView;
    @BindView(R.id.recyclerView)
    RecyclerView hisRecyclerView;
    @BindView(R.id.buttonRetryError)
    View buttonRetryError;
    @BindView(R.id.buttonRetry)
    View buttonRetry;

    @Inject
    AlarmRadioListAdapter adapter;
    @Inject
    PreferencesHelper preferences;
    @Inject
    public FirebaseService channelRepository;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_alarm_stations;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);

        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(this::onNavigationClick);
        }
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        hisRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        hisRecyclerView.setAdapter(adapter);
        adapter.setClickListener(this);
        buttonRetry.setOnClickListener(this::onRetryClick);
        buttonRetryError.setOnClickListener(this::onRetryErrorClick);

        loadRadioList();
    }

    /**
     * Finishes without setResult, so the caller receives RESULT_CANCELED and keeps its current
     * radio.
     */
    void onNavigationClick(View ignore) {
        finish();
    }

    void onRetryClick(View ignore) {
        loadRadioList();
    }

    void onRetryErrorClick(View ignore) {
        loadRadioList();
    }

    /**
     * Favourites go to the adapter first. When history is null or empty, a one-item list holding
     * the history radio from preferences, if one is stored, is shown instead.
     */
    private void loadRadioList() {
        try {
            adapter.setFavChannels(channelRepository.getFavRadioChannelList());
            List<RadioChannel> hisChannels = channelRepository.getHisRadioChannelList();
            if (hisChannels == null || hisChannels.size() < 1) {
                hisChannels = new ArrayList<>();
                if (preferences.getHistoryRadios() != null) hisChannels.add(preferences.getHistoryRadios());
            }

            // Content is shown only when history has entries; favourites alone do not count. With
            // favourites but no history, the empty view shows and the list is hidden.
            if (hisChannels.size() > 0) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                adapter.setRadioChannels(hisChannels);
            } else {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                hisRecyclerView.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            // Shows the error view, whose retry loads the lists again.
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
    }

    @Override
    public void onChannelSelected(RadioChannel radioChannel) {
        timber.log.Timber.d("itemClick... radioChannel title %s", radioChannel.getTitle());
        Intent returnIntent = new Intent();
        returnIntent.putExtra(AppConstants.RadioExtras.KEY, radioChannel.getKey());
        returnIntent.putExtra(AppConstants.RadioExtras.TITLE, radioChannel.getTitle());
        // RESULT_OK and these two extras are exactly what AlarmActivity checks and reads in its
        // onActivityResult.
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        timber.log.Timber.d("onActivityResult requestCode %s resultCode %s", requestCode, resultCode);
        // An OK result from any activity started here is passed straight through as this
        // activity's result, which ends the picker.
        if (resultCode == RESULT_OK) {   //  RESULT_OK = -1     RESULT_CANCELED = 0
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
