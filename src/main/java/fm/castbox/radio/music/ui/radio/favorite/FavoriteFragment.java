/*
 * Shows the user's favourite channels in a three-column grid and reloads them from the presenter
 * on every onResume. The result of each reload selects the content, empty or error state. Clicking
 * a channel opens it with a shared-element transition. buttonRetry posts an ItemTabEvent on the
 * event bus instead of reloading, while buttonRetryError reloads. The search action in the options
 * menu starts SearchActivity. onCreate must inject before onCreateView and onResume use the
 * presenter, adapter and event bus.
 */
package fm.castbox.radio.music.ui.radio.favorite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.kennyc.view.MultiStateView;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.ui.base.support.BaseFragment;
import fm.castbox.radio.music.ui.radio.home.feature.GridRadioAdapter;
import fm.castbox.radio.music.ui.radio.search.SearchActivity;
import fm.castbox.radio.music.util.EventBusManager;
import fm.castbox.radio.music.util.event.ItemTabEvent;
import fm.castbox.radio.music.util.navigation.RadioNavigator;

import java.util.List;

import javax.inject.Inject;

public class FavoriteFragment extends BaseFragment {

    @Inject
    FavoritePresenter presenter;

    @Inject
    GridRadioAdapter adapter;

    @Inject
    EventBusManager eventBus;

    @BindView(R.id.multiStateView)
    MultiStateView mMultiStateView;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.buttonRetry)
    View buttonRetry;

    @BindView(R.id.buttonRetryError)
    View buttonRetryError;


    public static FavoriteFragment newInstance() {

        return new FavoriteFragment();

    }

    @Override protected int getLayoutId() {
        return R.layout.radio_fragment_favorite;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills presenter, adapter and eventBus, all of which are used from onCreateView onward.
        getComponent().injectFavoriteFragment(this);

        // Without this call onCreateOptionsMenu is not invoked, so the search item would not
        // appear.
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Loading lasts only until onResume calls loadFavorites, which sets content, empty or
        // error.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

        adapter.setLayoutType(GridRadioAdapter.LayoutType.GRID_VERTICAL);
        // Clicks on grid items reach onChannelClick through FavoriteChannelListener.
        adapter.setItemClickListener(FavoriteChannelListener.create(this));

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        buttonRetry.setOnClickListener(FavoriteRetryListener.create(this));
        buttonRetryError.setOnClickListener(FavoriteErrorRetryListener.create(this));
        return v;
    }

    void onChannelClick(View view, RadioChannel channel) {

        // The view and the transition pair share the transition_shot name; the opened screen needs
        // the same name on its matching view for the element to animate.
        ViewCompat.setTransitionName(view, getString(R.string.transition_shot));

        ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
            Pair.create(view, getString(R.string.transition_shot)));

        RadioNavigator.openRadioChannel(getActivity(), channel, activityOptions.toBundle());

    }

    void onRetryClick(View v) {

        // Reloads nothing; the two arguments go unchanged to whichever subscriber handles
        // ItemTabEvent.
        eventBus.postOnMainThread(new ItemTabEvent(0, 1));
    }

    void onErrorRetryClick(View v) {
        loadFavorites();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the grid reflects the favourites each time the fragment returns
        // to the foreground.
        loadFavorites();

    }

    private void loadFavorites() {

        try {
            // The presenter returns the list directly, so the state is settled within this call.
            List<RadioChannel> channels = presenter.getFavoriteChannels();

            // For example, null or 0 channels show the empty state, and 5 channels show content
            // with those 5 in the grid.
            if (channels != null && channels.size() > 0) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                adapter.setRadioChannels(channels);
            } else {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            }

        } catch (NullPointerException e) {
            // Shows the error view, whose retry reads the favourites again.
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);

        // Reuses the discover menu; only its action_search item is given a listener here.
        inflater.inflate(R.menu.radio_menu_discover, menu);

        MenuItem menuItemSearch = menu.findItem(R.id.action_search);

        // The null check keeps the menu working if the inflated resource has no action_search
        // item.
        if (menuItemSearch != null) {
            menuItemSearch.setOnMenuItemClickListener(SearchMenuItemListener.create(this));
        }

    }

    /**
     * Returning true marks the menu click as consumed.
     */
    boolean onSearchClick(MenuItem item) {
        startActivity(new Intent(getContext(), SearchActivity.class));

        return true;
    }
}
