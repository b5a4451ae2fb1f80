/*
 * Shows the home feature page as a vertical RecyclerView inside a MultiStateView. Loading goes
 * through an injected FeaturePresenter and the rows are drawn by NewHomeFeatureAdapter. Injection
 * in onCreate must run before onCreateView, which attaches the presenter and routes adapter
 * channel clicks and the retry button back here through small listener classes. onViewCreated
 * either reuses groups the adapter already holds or starts a load, and the presenter answers
 * through the FeatureView callbacks, which switch between content, empty and error states. On
 * every resume the history channels are re-read from the presenter and pushed into the same
 * adapter.
 */
package fm.castbox.radio.music.ui.radio.home.feature;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.kennyc.view.MultiStateView;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.data.model.DiscoverPage;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.ui.base.support.BaseFragment;
import fm.castbox.radio.music.ui.radio.home.feature.adapter.NewHomeFeatureAdapter;
import fm.castbox.radio.music.util.EventBusManager;
import fm.castbox.radio.music.util.navigation.RadioNavigator;

import timber.log.Timber;

import java.util.List;

import javax.inject.Inject;

public class FeatureFragment extends BaseFragment implements FeatureView {

    @BindView(R.id.multiStateView) MultiStateView mMultiStateView;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.buttonRetryError) View buttonRetry;
    // inject
    @Inject NewHomeFeatureAdapter       adapter;
    @Inject FeaturePresenter            presenter;
    @Inject EventBusManager eventBus;

    /**
     * Holds the last list read in onResume and may be null, which the log line there allows for.
     */
    List<RadioChannel> historyRadios;

    public static FeatureFragment newInstance() {
        return new FeatureFragment();
    }

    @Override protected int getLayoutId() {
        return R.layout.radio_fragment_feature_new;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills adapter, presenter and eventBus through FeatureFragmentMembersInjector, and must
        // precede onCreateView, which uses the adapter and presenter.
        getComponent().injectFeatureFragment(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Attached per view, as onDestroyView detaches it.
        presenter.attachView(this);

        // Starts in the loading state, and only a presenter callback or onViewCreated finding
        // existing groups moves it on.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Channel clicks come back to openRadioChannel with the clicked view.
        adapter.setCallback(RadioChannelClickBinder.create(this));
        buttonRetry.setOnClickListener(RetryClickListener.create(this));
        return view;
    }

    void openRadioChannel(View view, RadioChannel radioChannel) {
        // Gives the clicked view the same transition name as the Pair below, so the scene
        // transition can match the shared element.
        ViewCompat.setTransitionName(view, getString(R.string.transition_shot));

        @SuppressWarnings("unchecked") ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                        new Pair<View, String>(view, getString(R.string.transition_shot)));

        RadioNavigator.openRadioChannel(getActivity(), radioChannel, options.toBundle());
    }

    void onRetryClicked(View view) {
        // Retry only issues another load, and the result reaches the view through the presenter's
        // onFeaturesLoaded.
        presenter.loadFeatures();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Timber.d("mMusicRadioAdapter.mRadioChannels.size() %s", adapter.genreGroups.size());
        // The adapter is injected once per fragment instance and outlives view recreation, so a
        // returning view shows its groups at once instead of loading again.
        if (adapter.genreGroups != null && adapter.genreGroups.size() > 0) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            presenter.loadFeatures();
        }
    }

    @Override public void onResume() {
        super.onResume();

        // Re-read on each resume so that channels played elsewhere appear on return; a null list
        // is passed to the adapter as it is.
        historyRadios = presenter.getHistoryRadios();
        Timber.d("mHistoryRadios %s", historyRadios == null ? 0 : historyRadios.size());
        adapter.setChannels(historyRadios);
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override public void onDetach() {
        super.onDetach();
    }

    @Override public void onDestroyView() {
        if (eventBus != null) {
            eventBus.unregister(this);
        }
        super.onDestroyView();
        // Also ends a load still in flight.
        presenter.detachView();
    }

    @Override public void showRadioChannels(DiscoverPage discoverPage) {
        Timber.d("showRadioChannels");
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);

        adapter.setFeature(discoverPage);
    }

    @Override public void showLoading() {
        // Called when the page came back without a feature list, and switches to the empty state.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }

    @Override public void hideLoading() {
        // Called for a null page: switches to the error state, whose retry button calls
        // loadFeatures again.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }
}
