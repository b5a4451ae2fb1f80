/*
 * Search screen with two panels: a suggestion panel of hot keyword tags and a horizontal list of
 * top radios, and a result list that loads pages through the presenter. The presenter answers
 * through the SearchMvpView callbacks below. The fields query, page, firstLoad and isEnd are
 * shared between loadData, which sends requests, and showRadioChannels, which replaces or appends
 * rows and detects the end. A search starts from a submitted query, a tag click, or a launch query
 * once the suggestions have arrived. The activity is registered on the event bus from onCreate to
 * onDestroy, so now-playing titles reach the result rows.
 */
package fm.castbox.radio.music.ui.radio.search;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.kennyc.view.MultiStateView;

import timber.log.Timber;
import fm.castbox.radio.music.R;
import fm.castbox.radio.music.RadioBoxApplication;
import fm.castbox.radio.music.data.RadioChannelCache;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.data.model.RadioChannelPage;
import fm.castbox.radio.music.data.model.SearchSuggestion;
import fm.castbox.radio.music.ui.base.activity.BaseToolbarActivity;
import fm.castbox.radio.music.ui.radio.home.feature.GridRadioAdapter;
import fm.castbox.radio.music.util.DisplayUtils;
import fm.castbox.radio.music.util.listener.EndlessScrollListener2;
import fm.castbox.radio.music.util.navigation.RadioNavigator;
import fm.castbox.radio.music.util.views.tag.TagGroup;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseToolbarActivity implements SearchMvpView {

    @Inject
    public SearchRadioPresenter presenter;
    @Inject
    public SearchRadioAdapter searchRadioAdapter;
    @Inject
    GridRadioAdapter gridRadioAdapter;
    private String query;

    @BindView(R.id.multiStateView_hot)
    MultiStateView multiStateViewHot;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.search_count)
    TextView searchCount;
    @BindView(R.id.suggest_view)
    View suggestView;
    @BindView(R.id.top_radios_recyclerView)
    RecyclerView topRadiosRecyclerView;
    @BindView(R.id.tag_group)
    TagGroup tagGroup;
    private EditText searchEditText;

    /**
     * Suggestion data. It starts null and only showTopKeywordsAndRadios sets it.
     */
    private List<String> topKeywords;
    private List<RadioChannel> topRadios;
    /**
     * Rows requested per page; sent to the presenter as a string.
     */
    private final int pageSize = 50;
    /**
     * Zero-based index of the last page requested.
     */
    private int page = 0;
    /**
     * Set by loadData and read by showRadioChannels to choose between replacing the list and
     * appending to it.
     */
    private boolean firstLoad = true;
    /**
     * Set once the adapter holds as many rows as the reported total; it stops load-more requests.
     */
    private boolean isEnd = false;
    private SearchView searchView;

    /**
     * The extra is added only for a non-empty query. Otherwise onCreate reads null, and no search
     * starts when the suggestions arrive.
     */
    public static void start(Context context, String query) {
        Intent starter = new Intent(context, SearchActivity.class);
        if (!TextUtils.isEmpty(query)) {
            starter.putExtra("query", query);
        }
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView and the adapter calls below, because presenter and
        // both adapters are injected fields.
        getActivityComponent().inject(this);
        // onCreateOptionsMenu later copies this value into the search field, and
        // showTopKeywordsAndRadios uses it to start the first search.
        query = getIntent().getStringExtra("query");
        setTitle(getString(R.string.search));
        presenter.attachView(this);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(SearchBackClickListener.create(this));
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(searchRadioAdapter);
        // The page number the listener passes is only logged. loadData(false) advances the
        // activity's own page counter instead.
        recyclerView.addOnScrollListener(new EndlessScrollListener2(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                Timber.d("onLoadMore....page %s totalItemsCount %s", page, totalItemsCount);
                if (!isEnd) {
                    loadData(false);
                }
            }
        });
        LinearLayoutManager topRadiosLayoutManager = new LinearLayoutManager(this);
        topRadiosLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topRadiosRecyclerView.setLayoutManager(topRadiosLayoutManager);
        topRadiosRecyclerView.setAdapter(gridRadioAdapter);
        // Taps on a top radio open that channel through openChannel.
        gridRadioAdapter.setItemClickListener(SearchRadioChannelClickListener.create(this));
        // Receives the now-playing replies to the adapter's posts; onDestroy unregisters.
        RadioBoxApplication.getInstance(this).getAppComponent().getEventBusManager().register(this);

        Timber.d("---- onCreate");

        suggestView.setVisibility(View.VISIBLE);
        multiStateView.setVisibility(View.GONE);

        // On a new instance both fields are still null, so this branch shows the loading state and
        // requests suggestions. The other branch reuses data already loaded.
        if (topKeywords == null || topRadios == null) {
            multiStateViewHot.setViewState(MultiStateView.VIEW_STATE_LOADING);
            presenter.loadTopKeywordsRadios();
        } else {
            multiStateViewHot.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            gridRadioAdapter.setRadioChannels(topRadios);
            showTags(topKeywords);
        }
    }

    /**
     * Toolbar navigation always finishes the screen, unlike onBackPressed, which first clears a
     * non-empty query.
     */
    void onNavigateBack(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        RadioBoxApplication.getInstance(this).getAppComponent().getEventBusManager().unregister(this);
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * Delivered on the main thread. The adapter caches the title by channel key and refreshes the
     * matching row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSongTitle(RadioChannelCache.SongInfo songInfo) {
        searchRadioAdapter.updateDynamicText(songInfo.getKey(), songInfo.getTitle());
    }

    /**
     * The same transition name is set on the shared view and used in the pair, so the scene
     * transition links this view to the channel screen.
     */
    void openChannel(View sharedView, RadioChannel radioChannel) {
        ViewCompat.setTransitionName(sharedView, getString(R.string.transition_shot));
        RadioNavigator.openRadioChannel(this, radioChannel, ActivityOptionsCompat.makeSceneTransitionAnimation(this, new Pair<View, String>(sharedView, getString(R.string.transition_shot))).toBundle());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.radio_menu_search, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        if (searchMenuItem != null) {
            // The search field opens as soon as the menu is built.
            searchMenuItem.expandActionView();
            MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    Timber.d("onMenuItemActionExpand");
                    return false;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    Timber.d("onMenuItemActionCollapse");
                    // Collapsing is treated as back: with a query the field is cleared, without
                    // one the screen closes. Returning false keeps the action view from
                    // collapsing.
                    onBackPressed();
                    return false;
                }
            });

            searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);

            if (searchView != null) {
                searchView.clearFocus();
                // If the lookup or cast of the inner text field fails, searchEditText stays null,
                // and the null checks below and in onTagClick skip the text updates.
                try {
                    searchEditText = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
                    GrowingIO.getInstance().trackEditText(searchEditText);
                } catch (Exception e) {
                }
                // Runs once: the listener removes itself on its first layout pass. The version
                // check picks removeOnGlobalLayoutListener from API 16 and the older method name
                // before that.
                searchView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            searchView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            searchView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        ViewGroup.LayoutParams para = searchView.getLayoutParams();
                        // 指点搜索栏的伸展宽度
                        para.width = ViewGroup.LayoutParams.MATCH_PARENT;

                        // A negative left padding of 16dp shifts the search view's content left.
                        int left = -DisplayUtils.dpToPx(16);
                        searchView.setPadding(left, 0, 0, 0);
                    }
                });
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String q) {
                        Timber.d("searchView onQueryTextSubmit query %s", q);
                        // A submit restarts the results at page 0. Returning false leaves the
                        // default SearchView handling in place.
                        query = q;
                        loadData(true);
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        Timber.d("searchView onQueryTextChange newText %s", newText);
                        // Each keystroke updates query without searching, so onBackPressed sees
                        // the current text. Clearing the text returns to the suggestion panel.
                        SearchActivity.this.query = newText;
                        if (TextUtils.isEmpty(newText)) {
                            Timber.d("---- onQueryTextChange");
                            multiStateView.setVisibility(View.GONE);
                            suggestView.setVisibility(View.VISIBLE);
                        }
                        return false;
                    }
                });
                if (searchEditText != null) {
                    if (!TextUtils.isEmpty(query)) {
                        searchEditText.setText(query);
                        searchEditText.setSelection(query.length());
                        searchEditText.requestFocus();
                    }
                }
            }
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        return true;
    }


    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Every item is reported to GrowingIO and handled here by returning true.
        switch (item.getItemId()) {
            default:
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
        }
    }


    @Override
    public void onBackPressed() {
        // Example: with "jazz" in the field, the first back calls setQuery("", false), which
        // clears the text without submitting. onQueryTextChange then empties query and shows
        // suggestions, and the second back leaves the screen.
        if (TextUtils.isEmpty(query)) {
            super.onBackPressed();
        } else {
            searchView.setQuery("", false);
        }
    }

    @Override
    public void showRadioChannels(RadioChannelPage channelPage) {
        Timber.d("showRadioChannels data total %s size %s", channelPage.getTotal(), channelPage.getRadioChannels().size());
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        // The response to a refresh replaces the rows, scrolls to the top and shows the total.
        // Responses to load-more append rows.
        if (firstLoad) {
            firstLoad = false;
            recyclerView.scrollToPosition(0);
            searchCount.setText(String.format(getString(R.string.search_count), channelPage.getTotal() + ""));
            searchRadioAdapter.setChannels(channelPage.getRadioChannels());
        } else {
            searchRadioAdapter.addChannels(channelPage.getRadioChannels());
        }


        // The end is detected by exact equality. Example: with a total of 120 and 50 per page, the
        // counts after each page are 50, 100 and 120, so isEnd is set after the third page.
        if (channelPage.getTotal() == searchRadioAdapter.getItemCount()) {
            isEnd = true;
        }

        Timber.d("showRadioChannels isEnd %s", isEnd);
    }

    /**
     * Each call sets the tags and sets the click listener again.
     */
    private void showTags(List<String> keywords) {
        tagGroup.setTags(keywords);
        tagGroup.setOnTagClickListener(SearchTagClickListener.create(this));
    }

    /**
     * 热搜TAG的点击
     * @param tag  tag内容
     */
    void onTagClick(String tag) {
        Timber.d("setOnTagClickListener tag %s", tag);
        // The tag becomes the query and is mirrored into the search field with the cursor at its
        // end. The results then restart at page 0.
        query = tag;
        if (searchEditText != null && !TextUtils.isEmpty(query)) {
            searchEditText.setText(query);
            searchEditText.setSelection(query.length());
        }
        loadData(true);
    }

    @Override
    public void showTopKeywordsAndRadios(SearchSuggestion searchSuggestion) {
        Timber.d("showTopKeywordsTopRadios");
        multiStateViewHot.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        topKeywords = searchSuggestion.getTopKeywords();
        topRadios = searchSuggestion.getTopRadios();

        gridRadioAdapter.setRadioChannels(topRadios);
        showTags(topKeywords);
        // A query from the launch intent is searched only after the suggestions arrive.
        if (!TextUtils.isEmpty(query)) {
            loadData(true);
        }
    }

    @Override
    public void showEmpty() {
        // Only the first page switches the result view. Later pages keep the current list visible.
        if (page <= 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
    }

    // The panel on screen (suggestions or results) shows the error.
    @Override
    public void showError() {
        (suggestView.getVisibility() == View.VISIBLE ? multiStateViewHot : multiStateView).setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    // loadData and onCreate set the loading states themselves.
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * refresh=true resets page to 0, clears isEnd and shows the loading state. refresh=false only
     * increments page. Example: the second load-more after a refresh sends page "2" and size "50".
     * In both cases the result panel replaces the suggestion panel.
     */
    private void loadData(boolean refresh) {
        Timber.d("---- loadData");

        // showRadioChannels reads this flag when the response arrives.
        this.firstLoad = refresh;
        suggestView.setVisibility(View.GONE);
        multiStateView.setVisibility(View.VISIBLE);
        if (firstLoad) {
            page = 0;
            isEnd = false;

            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        } else {
            page++;
        }
        presenter.searchRadioChannelsByKeyword(query, "" + page, "" + pageSize);
    }
}
