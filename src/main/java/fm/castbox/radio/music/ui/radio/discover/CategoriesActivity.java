/*
 * Screen listing genre or topic categories in sections. onCreate injects the presenter and
 * adapter, shows a loading state, attaches itself to the presenter and requests the category type
 * named by the intent's type extra. The presenter answers through showGenresTopics, which fills
 * the adapter and switches the state view.
 */
package fm.castbox.radio.music.ui.radio.discover;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.kennyc.view.MultiStateView;
import com.tonicartos.superslim.LayoutManager;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.data.model.Category;
import fm.castbox.radio.music.ui.base.activity.BaseToolbarActivity;

import java.util.List;

import javax.inject.Inject;

public class CategoriesActivity extends BaseToolbarActivity implements DiscoverView {

  @Inject
  public DiscoverPresenter presenter;

  @BindView(R.id.multiStateView)
  MultiStateView multiStateView;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  @Inject
  public CategoriesAdapter adapter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come before the adapter and presenter are used below, because both fields are
    // null until then.
    getActivityComponent().inject(this);

    setTitle(R.string.category_title);
    multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

    recyclerView.setLayoutManager(new LayoutManager(this));
    recyclerView.setAdapter(adapter);

    // Attached before loading, so the result has a view to be delivered to.
    presenter.attachView(this);

    // Defaults to genres: a missing or unknown type extra loads genres under the generic category
    // title.
    Category.CategoryType type = Category.CategoryType.GENRE;
    final String typeExtra = getIntent().getStringExtra("type");

    if ("genres".equals(typeExtra)) {
      type = Category.CategoryType.GENRE;
      setTitle(R.string.genres);
    } else if ("topics".equals(typeExtra)) {
      type = Category.CategoryType.TOPIC;
      setTitle(R.string.topics);
    }

    presenter.loadGenresTopics(type);

    if (toolbar != null) {
      toolbar.setNavigationOnClickListener(CategoriesClickListener.create(this));
    }
  }

  void onNavigationClick(View view) {
    finish();
  }

  @Override protected int getLayoutResId() {
    return R.layout.activity_categories_result;
  }

  @Override public void showLoading() {
    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
  }

  @Override public void hideLoading() {

  }

  @Override public void showGenresTopics(Category.CategoryType type, List<Category> categories) {
    adapter.setCategories(categories);
    // Ends the loading state: an empty list shows the empty view, and any other list shows the
    // content.
    multiStateView.setViewState(categories.isEmpty() ? MultiStateView.VIEW_STATE_EMPTY : MultiStateView.VIEW_STATE_CONTENT);
  }
}
