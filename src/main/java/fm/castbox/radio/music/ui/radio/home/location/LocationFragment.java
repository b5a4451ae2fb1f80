/*
 * Shows radio channels for the chosen country and city in a three-column grid with a full-width
 * header, loading them page by page from LocationPresenter. loadChannels is the single entry point
 * for requests: a refresh resets to page 0 and replaces the list, while scrolling near the end
 * asks for the next page and appends it. Country and city changes arrive as event bus events and
 * trigger a refresh. The presenter answers through showLocation, showLoading and hideLoading,
 * which switch the MultiStateView between loading, empty, error and content.
 */
package fm.castbox.radio.music.ui.radio.home.location;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.kennyc.view.MultiStateView;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.data.model.City;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.data.model.RadioChannelResponse;
import fm.castbox.radio.music.ui.base.support.BaseFragment;
import fm.castbox.radio.music.util.EventBusManager;
import fm.castbox.radio.music.util.event.CityEvent;
import fm.castbox.radio.music.util.event.CountryCodeEvent;
import fm.castbox.radio.music.util.listener.EndlessScrollListener;
import fm.castbox.radio.music.util.navigation.RadioNavigator;

import java.util.Collections;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocationFragment extends BaseFragment implements LocationView {

    @Inject
    LocationRadioAdapter adapter;

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Inject
    LocationPresenter presenter;

    GridLayoutManager layoutManager;

    @Inject
    EventBusManager eventBus;

    @BindView(R.id.buttonRetry)
    View buttonRetry;

    @BindView(R.id.buttonRetryError)
    View buttonRetryError;

    /**
     * This flag is static, so every instance of this fragment shares it. showLoading and
     * showLocation read it to tell a refresh response (replace the list) from a next-page response
     * (append). loadChannels sets it before each request.
     */
    private static boolean refreshing = true;

    /**
     * Static and shared across instances. It is set once a page returns fewer than pageSize
     * channels, or none, and cleared on every refresh; while it is set, scrolling requests no more
     * pages.
     */
    private static boolean reachedEnd = false;

    private String countryCode = "";

    private String cityId = "";

    /**
     * 45 channels per request fill 15 rows of the three-column grid.
     */
    private final int pageSize = 45;

    /**
     * Page index sent with each request: 0 after a refresh, then 1, 2, and so on for each
     * load-more.
     */
    private int page = 0;

    public static LocationFragment newInstance() {
        return new LocationFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.radio_fragment_location;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before attachView, because presenter is an injected field and is null
        // until then.
        getComponent().injectLocationFragment(this);
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        timber.log.Timber.d("onCreateView...");
        View view = super.onCreateView(inflater, container, savedInstanceState);

        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

        layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the header and takes all three spans; every channel takes one
                // span, so channels sit three to a row below the header.
                return (position == 0) ? 3 : 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                timber.log.Timber.d("page %s totalItemsCount %s isEnd %s", page, totalItemsCount, reachedEnd);
                // The requested page is tracked by the fragment's own page field, which
                // loadChannels advances; it is not taken from this listener's argument.
                if (!reachedEnd) {
                    loadChannels(false);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(RadioChannelClickListener.create(this));

        buttonRetry.setOnClickListener(LocationRetryClickListener.create(this));
        buttonRetryError.setOnClickListener(LocationErrorRetryClickListener.create(this));

        // The starting country and city come from the presenter; later changes come from the event
        // handlers below.
        countryCode = presenter.getCountryCode();
        cityId = presenter.getCityId();

        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        eventBus.register(this);
        return view;
    }

     void openRadioChannel(View from, RadioChannel channel) {
        ViewCompat.setTransitionName(from, getString(R.string.transition_shot));
        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                        new Pair<>(from, getString(R.string.transition_shot)));
        RadioNavigator.openRadioChannel(getActivity(), channel, options.toBundle());
    }

     void onRetryClick(View v) {
        timber.log.Timber.d("buttonRetry...");
        loadChannels(true);
    }

     void onRetryErrorClick(View v) {
        timber.log.Timber.d("buttonRetryError...");
        loadChannels(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The injected adapter lives as long as the fragment, so when the view is recreated its
        // channels are still there and are shown without a new request. Only an empty adapter
        // triggers a first refresh.
        if (adapter.radioChannels != null && adapter.radioChannels.size() > 0) {
            timber.log.Timber.d("radioAdapter.mRadioChannels.size() %s", adapter.radioChannels.size());
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            loadChannels(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        timber.log.Timber.d("onResume...");
    }

    @Override
    public void onStart() {
        super.onStart();
        timber.log.Timber.d("onStart...");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountryChangeEvent(CountryCodeEvent event) {
        timber.log.Timber.d("CountryChangeEvent country event %s countryCode code %s", (event == null), (event == null) ? "" : event.countryCode);
        if (event != null) {
            countryCode = event.countryCode;
            // A new country clears the city, both the id and the header selection, before
            // reloading from page 0.
            cityId = null;

            adapter.setSelectedCity(null);

            loadChannels(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityChangeEvent(CityEvent event) {
        timber.log.Timber.d("CityChangeEvent event %s city id %s", event, (event == null) ? "" : event.city);
        if (event != null) {
            City city = event.city;
            // A null city in the event means no city filter and is sent as an empty id.
            cityId = (null == city) ? "" : city.getId();

            adapter.setSelectedCity(city);

            loadChannels(true);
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
    public void onDestroyView() {
        if (eventBus != null) {
            eventBus.unregister(this);
        }
        // The adapter outlives the view, so it is detached from the RecyclerView before the view
        // goes away.
        mRecyclerView.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void showLocation(RadioChannelResponse response) {
        timber.log.Timber.d("showRadioChannels size %s", (response.getRadioChannels() == null) ? 0 : response.getRadioChannels().size());
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        try {
            //防止重复加载
            if (response.getRadioChannels() == null || response.getRadioChannels().size() < pageSize) {
                // Example: with pageSize 45, a response of 30 channels marks the end, so
                // onLoadMore stops fetching. Exactly 45 keeps paging, and the next page may then
                // come back empty.
                reachedEnd = true;
            }

            // A refresh scrolls to the top and replaces the list, then clears the flag so that
            // later pages are appended.
            if (refreshing) {
                refreshing = false;
                mRecyclerView.smoothScrollToPosition(0);
                adapter.setRadioChannels(response.getRadioChannels());
            } else {
                adapter.addRadioChannels(response.getRadioChannels());
            }

            City city = presenter.getSelectedCity();
            adapter.setSelectedCity(city);

            // Only the page just received, not the whole list, is posted on the event bus for
            // other subscribers.
            eventBus.postOnMainThread(response.getRadioChannels());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        // Called by the presenter, this puts the screen into the error state, not into a loaded
        // one.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    @Override
    public void showLoading() {
        // Only a refresh clears the list and shows the empty state; while a next page loads, the
        // current channels stay visible.
        if (refreshing) {
            adapter.setRadioChannels(Collections.<RadioChannel>emptyList());
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
    }

    private void loadChannels(boolean refreshing) {
        this.refreshing = refreshing;
        if (this.refreshing) {
            this.page = 0;
            reachedEnd = false;
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        } else {
            this.page++;
        }
        // Example: a refresh sends page "0" with size "45"; two load-mores then send pages "1" and
        // "2", each with size "45".
        presenter.loadLocation(countryCode, cityId, page + "", pageSize + "");
    }
}
