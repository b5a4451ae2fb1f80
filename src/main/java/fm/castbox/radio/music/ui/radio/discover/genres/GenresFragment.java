/*
 * Hosts the genre topics list and wires the injected presenter and adapter to the bound views in
 * onCreateView. The result of the presenter's loadGenres comes back through showRadioChannels or
 * hideLoading, and each of these switches the MultiStateView. onCreate must inject before
 * onCreateView touches the presenter or the adapter. The adapter is injected once per fragment, so
 * when the view is rebuilt for the same instance, items it already holds are shown again without a
 * new request.
 */
package fm.castbox.radio.music.ui.radio.discover.genres;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.kennyc.view.MultiStateView;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.data.model.HomeLayout;
import fm.castbox.radio.music.ui.base.support.BaseFragment;
import fm.castbox.radio.music.ui.radio.discover.adapter.NewGenresTopicAdapter;

import javax.inject.Inject;

/**
 * Shows the genre topics list and moves mMultiStateView between its loading, content, empty and
 * error states as the presenter reports.
 */
public class GenresFragment extends BaseFragment implements GenresView {

    @Inject
    GenresPresenter presenter;

    @Inject
    NewGenresTopicAdapter adapter;

    @BindView(R.id.multiStateView)
    MultiStateView mMultiStateView;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.buttonRetryError)
    View retry;

    public static GenresFragment newInstance() {

        return new GenresFragment();

    }

    @Override protected int getLayoutId() {
        return R.layout.radio_fragment_genres_topics;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before onCreateView, which dereferences presenter and adapter straight away.
        getComponent().injectGenresFragment(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // mMultiStateView and the other bound views are used right after this call, so they must
        // be bound by the time super returns.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Attached per view, as onDestroyView detaches it.
        presenter.attachView(this);

        // Loading stays until onViewCreated either shows items the adapter already holds or the
        // presenter answers.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

        timber.log.Timber.d("onCreateView mGenresTopicAdapter == null %s", adapter == null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        // A click goes through GenresRetryListener to onRetryClick, which starts another
        // loadGenres request.
        retry.setOnClickListener(GenresRetryListener.create(this));

        return v;
    }

    /**
     * Package-private so GenresRetryListener can reach it; each click adds one more subscription
     * to the presenter.
     */
    void onRetryClick(View v) {
        presenter.loadGenres();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        timber.log.Timber.d("onViewCreated mGenresTopicAdapter.mData.size() > 0%s" , adapter.items.size() > 0);

        // For example, with 12 items left from an earlier view the content state shows at once and
        // no request is made; with 0 items loadGenres runs.
        if (adapter != null && adapter.items.size() > 0) {

            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            timber.log.Timber.d("onViewCreated VIEW_STATE_CONTENT....");

        } else {

            presenter.loadGenres();

        }

    }


    @Override
    public void onStart() {
        super.onStart();
        timber.log.Timber.d("onStart");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        timber.log.Timber.d("onAttach");

    }

    @Override
    public void onDetach() {
        super.onDetach();

        timber.log.Timber.d("onDetach");

    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter first means the adapter, which outlives this view, no longer
        // references this view's RecyclerView.
        mRecyclerView.setAdapter(null);

        super.onDestroyView();

        // Detaching also unsubscribes any load still running, so no result is delivered to views
        // that are gone.
        presenter.detachView();

    }

    @Override
    public void showRadioChannels(HomeLayout mHomeLayout) {
        timber.log.Timber.d("showRadioChannels...");
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);

        adapter.setData(mHomeLayout);
    }

    @Override
    public void showLoading() {
        // Sets the empty state, not the loading state.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);

    }

    @Override
    public void hideLoading() {
        // onGenresLoaded calls this for a null layout, so such a load ends in the error state.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);

    }

}
