/*
 * Shows a paged list of radio channels for a genre or topic id taken from the launching intent.
 * onCreate injects dependencies, attaches to the presenter, wires the list with an endless-scroll
 * listener and requests page 0. The presenter answers through the SearchMvpView callbacks, which
 * replace the list on the first page and append on later ones. The page counter, isFirstPage and
 * isEnd are shared between loadPage and those callbacks, and song-title events from the event bus
 * refresh rows while the activity is registered.
 */
package fm.castbox.radio.music.ui.radio.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.growingio.android.sdk.collection.GrowingIO;
import com.kennyc.view.MultiStateView;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.data.RadioChannelCache;
import fm.castbox.radio.music.data.model.RadioChannelPage;
import fm.castbox.radio.music.data.model.SearchSuggestion;
import fm.castbox.radio.music.ui.base.activity.BaseToolbarActivity;
import fm.castbox.radio.music.util.EventBusManager;
import fm.castbox.radio.music.util.listener.EndlessScrollListener2;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class DiscoverSearchResultsActivity extends BaseToolbarActivity implements SearchMvpView {

    @Inject
    public SearchRadioPresenter presenter;

    @Inject
    public SearchRadioAdapter adapter;

    @Inject
    public EventBusManager bus;

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String genreId;
    /**
     * Each request asks for 50 channels; page numbers start at 0 and are sent to the presenter as
     * strings.
     */
    private final int PAGE_SIZE = 50;
    private int page = 0;
    private boolean isFirstPage = true;
    /**
     * Set once the adapter holds as many items as the reported total. It stops scroll-triggered
     * loads until a first-page load clears it.
     */
    private boolean isEnd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the injected presenter, adapter and bus are used below.
        getActivityComponent().inject(this);

        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(DiscoverBackClickListener.create(this));
        }
        presenter.attachView(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessScrollListener2(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                Timber.d("onLoadMore....page %s totalItemsCount %s", page, totalItemsCount);
                // The listener's own page argument is only logged; loadPage keeps its own counter.
                if(!isEnd) {
                    loadPage(false);
                }
            }
        });

        genreId = getIntent().getStringExtra("genre_id");
        // Falls back to topic_id, so the same screen serves topics. If both extras are absent,
        // genreId stays null.
        if (genreId == null) genreId = getIntent().getStringExtra("topic_id");
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        GrowingIO.getInstance().setPageName(this, title);
        loadPage(true);
        bus.register(this);
    }

    void onBackClicked(View button) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the bus and detaches from the presenter before the base teardown, so no
        // song-title event arrives after destruction.
        bus.unregister(this);
        presenter.detachView();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSongTitle(RadioChannelCache.SongInfo songInfo) {
        // Runs on the main thread, as the annotation requests, because it updates list rows.
        adapter.updateDynamicText(songInfo.getKey(), songInfo.getTitle());
    }

    private void loadPage(boolean isFirstPage) {
        this.isFirstPage = isFirstPage;

        // A first-page load resets paging and shows the loading state; otherwise the next page is
        // requested. For example, after pages 0 and 1 the next scroll asks for page 2.
        if(this.isFirstPage) {
            page = 0;
            this.isEnd = false;
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        } else {
            page++;
        }

        Timber.d("genreId %s page %s ", genreId, page);
        presenter.loadRadioChannelsByGenre(genreId, ""+page, "" + PAGE_SIZE);
    }
    
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void showRadioChannels(RadioChannelPage channels) {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);

        // The first page replaces the list and scrolls to the top; later pages are appended.
        if(isFirstPage) {
            isFirstPage = false;
            recyclerView.scrollToPosition(0);
            adapter.setChannels(channels.getRadioChannels());
        } else {
            adapter.addChannels(channels.getRadioChannels());
        }

        // Example: with a total of 120 and 50 per page, the list holds 50, 100 and then 120 items,
        // so the third page sets isEnd.
        if(channels.getTotal() == adapter.getItemCount()) {
            this.isEnd = true;
        }
        Timber.d("showRadioChannels isEnd %s", isEnd);
    }

    @Override
    public void showEmpty() {
        // Only an empty first page shows the empty state; an empty later page leaves the loaded
        // list visible.
        if(this.page <= 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
    }

    @Override
    public void showError() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    // loadPage sets the loading state itself.
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showTopKeywordsAndRadios(SearchSuggestion searchSuggestion) {

    }
}
