/*
 * RecyclerView adapter that shows categories alphabetically in sections for the SuperSLim layout
 * manager, each section headed by the first letter of its titles. setCategories turns the list
 * into header and category rows, each holding the adapter position where its section starts.
 * onBindViewHolder uses that position and the row kind to set layout params. Tapping a category
 * opens the search results screen for it.
 */
package fm.castbox.radio.music.ui.radio.discover;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tonicartos.superslim.GridSLM;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.data.model.Category;
import fm.castbox.radio.music.ui.radio.search.DiscoverSearchResultsActivity;
import fm.castbox.radio.music.util.listener.OnSingleClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class CategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Activity activity;
  private ArrayList<CategoryItem> items;
  private List<Category> categories = new ArrayList<>();
  /**
   * Header display mode, read once from resources and applied to every header row.
   */
  private int defaultHeaderDisplay;

  @Inject
  public CategoriesAdapter(Activity activity) {
    this.activity = activity;

    final Resources resources = this.activity.getResources();
    defaultHeaderDisplay = resources.getInteger(R.integer.default_header_display);
  }

  /**
   * Rebuilds the rows, sorted by title: a one-letter header before each run of categories whose
   * titles start with the same letter.
   */
  public void setCategories(List<Category> categories) {
    this.categories = new ArrayList<>(categories);
    // Sorting ignores case but the header check below does not, so "apple" and "Avocado" sit
    // together yet fall under separate "a" and "A" headers.
    Collections.sort(this.categories, (a, b) -> a.getTitle().compareToIgnoreCase(b.getTitle()));
    items = new ArrayList<>();
    // No one-character header equals the empty string, so the first category opens a section.
    // Every title must be non-empty, because substring(0, 1) throws otherwise.
    String lastHeader = "";
    int sectionFirstPosition = 0;
    for (Category category : this.categories) {
      String header = category.getTitle().substring(0, 1);
      if (!header.equals(lastHeader)) {
        lastHeader = header;
        // Sorted titles Blue, Blues, jazz, Rock give these rows: header B with its two rows at
        // first position 0, header j at 3 with jazz, and header R at 5 with Rock.
        sectionFirstPosition = items.size();
        items.add(new CategoryItem(category, true, sectionFirstPosition));
      }
      items.add(new CategoryItem(category, false, sectionFirstPosition));
    }
    notifyDataSetChanged();
  }

  @Override public int getItemViewType(int position) {
    // 0 marks a header row and 1 a category row; onCreateViewHolder inflates a layout by these
    // values.
    return items.get(position).isHeader ? 0 : 1;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;
    switch (viewType) {
      case 0:
        holder = new HeaderViewHolder(LayoutInflater.from(
            parent.getContext()).inflate(R.layout.item_country_header, parent, false));
        break;
      default:
        holder = new CategoryViewHolder(
            LayoutInflater.from(
                parent.getContext()).inflate(R.layout.item_categories, parent, false)
        );
        break;
    }

    return holder;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder h, final int position) {
    final CategoryItem item = items.get(position);
    final View itemView = h.itemView;

    if (h instanceof HeaderViewHolder) {
      final HeaderViewHolder headerHolder = (HeaderViewHolder) h;
      // The header text is the first character of the section's first category, the same key
      // setCategories grouped by.
      headerHolder.title.setText(item.category.getTitle().substring(0, 1));
    } else if (h instanceof CategoryViewHolder) {
      final CategoryViewHolder holder = (CategoryViewHolder) h;
      holder.title.setText(item.category.getTitle());
      holder.itemView.setOnClickListener(new OnSingleClickListener() {
        @Override public void onClicked(View v) {
          timber.log.Timber.d("view id %s", item.category.getTitle());
          Intent intent = new Intent(activity, DiscoverSearchResultsActivity.class);
          // The extra's key is built from the category's type, so the key differs between
          // categories of different types.
          intent.putExtra(item.category.getType() + "_id", item.category.getId());
          intent.putExtra("title", item.category.getTitle());
          CategoriesAdapter.this.activity.startActivity(intent);
        }
      });
    }

    // Every row gets SuperSLim params. Headers also get the display mode, wrap-content width and
    // fixed margins; all rows share the linear section manager and their section's first position.
    final GridSLM.LayoutParams lp = GridSLM.LayoutParams.from(itemView.getLayoutParams());
    if (item.isHeader) {
      lp.headerDisplay = defaultHeaderDisplay;
      lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
      lp.headerEndMarginIsAuto = false;
      lp.headerStartMarginIsAuto = false;
    }
    lp.setSlm(com.tonicartos.superslim.LinearSLM.ID);
    lp.setColumnWidth(96);
    lp.setFirstPosition(item.position);
    itemView.setLayoutParams(lp);
  }

  @Override public int getItemCount() {
    // Zero until setCategories first runs, because items starts as null.
    return items == null ? 0 : items.size();
  }

  private static class CategoryItem {
    public boolean isHeader;
    /**
     * Adapter position of the section's header, not of this row.
     */
    public int position;
    public Category category;

    CategoryItem(Category category, boolean isHeader, int position) {
      this.category = category;
      this.isHeader = isHeader;
      this.position = position;
    }
  }

  public static class HeaderViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.title)
    TextView title;

    public HeaderViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public static class CategoryViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.title)
    TextView title;

    public CategoryViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
