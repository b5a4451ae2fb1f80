/*
 * Discover tab showing three-column grids of genres and topics, with "more" links to the full
 * category lists and, when not nested in another fragment, a search menu item. Its two adapters
 * are borrowed from MainActivity, so their items outlive this view. If both adapters already hold
 * items, the content shows at once. Otherwise a new DiscoverPresenter loads genres; once they
 * arrive in showGenresTopics it loads topics, and only then does the view leave the loading state.
 */
package fm.castbox.radio.music.ui.radio.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import fm.castbox.radio.music.RadioBoxApplication;
import fm.castbox.radio.music.data.model.Category;
import fm.castbox.radio.music.ui.base.support.BaseFragment;
import fm.castbox.radio.music.ui.main.MainActivity;
import fm.castbox.radio.music.ui.main.MainComponent;
import fm.castbox.radio.music.ui.radio.search.SearchActivity;

import java.util.List;

public class DiscoverFragment extends BaseFragment implements MainComponent, DiscoverView {

  @BindView(R.id.multiStateView)
  MultiStateView mMultiStateView;

  @BindView(R.id.genres_grid)
  RecyclerView mRecyclerViewGenres;

  GenresTopicAdapter genresAdapter;

  @BindView(R.id.genres_more)
  View genresMore;

  @BindView(R.id.topics_grid)
  RecyclerView mRecyclerViewTopics;

  GenresTopicAdapter topicsAdapter;

  DiscoverPresenter presenter;

  @BindView(R.id.topics_more)
  View topicsMore;

  @Override protected int getLayoutId() {
    return R.layout.radio_fragment_discover;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this, onCreateOptionsMenu is never called and the search item is never added. As a
    // Discover tab it has none: the tabs' own search item serves.
    setHasOptionsMenu(getParentFragment() == null);
    timber.log.Timber.d("onCreate");
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View v = super.onCreateView(inflater, container, savedInstanceState);

    ((MainActivity) getActivity()).presenter.attachView(this);

    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

    // Taken from the activity only once per fragment instance; a later onCreateView reuses the
    // same adapters and their items.
    if (genresAdapter == null) {
      genresAdapter = ((MainActivity) getActivity()).genresTopicAdapter;
    }
    if (topicsAdapter == null) {
      topicsAdapter = ((MainActivity) getActivity()).discoverGenresAdapter;
    }
    // Each view creation gives both grids new three-column GridLayoutManagers.
    mRecyclerViewGenres.setAdapter(genresAdapter);
    mRecyclerViewGenres.setLayoutManager(new GridLayoutManager(getContext(), 3));

    mRecyclerViewTopics.setAdapter(topicsAdapter);
    mRecyclerViewTopics.setLayoutManager(new GridLayoutManager(getContext(), 3));

    genresMore.setOnClickListener(DiscoverGenresMoreClickListener.create(this));
    topicsMore.setOnClickListener(DiscoverTopicsMoreClickListener.create(this));

    return v;
  }

  void openGenres(View v) {
    Intent intent = new Intent(getContext(), CategoriesActivity.class);
    // "genres" and "topics" are the values CategoriesActivity checks to pick its list and title.
    intent.putExtra("type", "genres");
    startActivity(intent);
  }

  void openTopics(View v) {
    Intent intent = new Intent(getContext(), CategoriesActivity.class);
    intent.putExtra("type", "topics");
    startActivity(intent);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Content is shown at once when both lists already hold items. Otherwise they are loaded,
    // genres first, then topics (see showGenresTopics).
    if (genresAdapter != null
        && topicsAdapter != null
        && genresAdapter.items.size() > 0
        && topicsAdapter.items.size() > 0) {
      mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
      timber.log.Timber.d("onViewCreated VIEW_STATE_CONTENT....");
    } else {
      // The presenter exists only on this path and is built from the application's DataManager;
      // the chained topic load in showGenresTopics goes through it.
      presenter = new DiscoverPresenter(RadioBoxApplication.getInstance(getContext()).getAppComponent().getDataManager());
      presenter.attachView(this);
      presenter.loadGenresTopics(Category.CategoryType.GENRE);
    }
  }

  @Override public void showGenresTopics(Category.CategoryType type, List<Category> categories) {
    // Any type other than GENRE is routed to the topics adapter.
    GenresTopicAdapter adapter = type == Category.CategoryType.GENRE ? genresAdapter : topicsAdapter;
    // The emitted list itself becomes the adapter's data; no copy is taken.
    adapter.items = categories;
    adapter.notifyDataSetChanged();
    // Arriving genres trigger the topic load, so the loading state holds until both lists are in;
    // empty lists still end in the content state.
    if (type == Category.CategoryType.GENRE) {
      presenter.loadGenresTopics(Category.CategoryType.TOPIC);
    } else {
      mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }
  }

  /**
   * Only logs the lifecycle step after the base class has handled it.
   */
  @Override public void onStart() {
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

  @Override public void onDestroyView() {
    // Both adapters belong to the activity and outlive this view.
    mRecyclerViewGenres.setAdapter(null);
    mRecyclerViewTopics.setAdapter(null);
    super.onDestroyView();
  }

  @Override public void showLoading() {
  }

  @Override public void hideLoading() {
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // Reached only when onCreate passed true to setHasOptionsMenu.
    inflater.inflate(R.menu.radio_menu_discover, menu);

    MenuItem searchItem = menu.findItem(R.id.action_search);
    if (searchItem != null) {
      // The null check keeps menu creation from failing if the inflated menu has no search item.
      searchItem.setOnMenuItemClickListener(DiscoverMenuItemListener.create(this));
    }
  }

  boolean onSearchClicked(MenuItem item) {
    Intent intent = new Intent(getContext(), SearchActivity.class);
    startActivity(intent);
    // Returning true marks the click as consumed.
    return true;
  }
}
