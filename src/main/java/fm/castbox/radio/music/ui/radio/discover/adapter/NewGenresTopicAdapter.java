/*
 * Lays out one topic page as a single list: an optional banner section first, an optional
 * two-column grid section next, then one title row per category. setData supplies the topic and
 * its table list; getHeaderCount decides how many section rows come before the titles, and
 * getItemViewType and onBindViewHolder both rely on it to map positions. The two section rows host
 * nested RecyclerViews that show the injected banner and grid adapters, and title rows open search
 * results through GenresTopicClickListener.
 */
package fm.castbox.radio.music.ui.radio.discover.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.data.model.Category;
import fm.castbox.radio.music.data.model.HomeLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NewGenresTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Category list for the title rows; when it is null no rows at all are shown.
     */
    public List<Category> items = new ArrayList<>();

    /**
     * Single banner and grid adapters shared by the banner and grid rows, filled by
     * NewGenresTopicAdapterMembersInjector after construction.
     */
    @Inject
    BannerImageAdapter bannerAdapter;

    @Inject
    GridImageAdapter gridAdapter;

    public HomeLayout topic;

    /**
     * Any view type other than header or grid is built as a title row in onCreateViewHolder.
     */
    final int VIEW_TYPE_NORMAL = 100;
    final int VIEW_TYPE_GRID = 101;
    final int VIEW_TYPE_HEADER = 102;
    @Inject
    public NewGenresTopicAdapter() {
    }

    /**
     * topic must be non-null; its table list replaces items, and the section sizes are read again
     * on every later position lookup.
     */
    public void setData(HomeLayout topic) {
        this.topic = topic;
        items = topic.getTable().getList();
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_TYPE_HEADER) {
            viewHolder = new NewGenresTopicAdapter.HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_banner, parent, false));
        } else if (viewType == VIEW_TYPE_GRID) {
            viewHolder = new NewGenresTopicAdapter.GridViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_vertical, parent, false));
        } else {
            viewHolder = new NewGenresTopicAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_genres_topic_normal, parent, false));
        }

        return viewHolder;
    }

    /**
     * Once topic is set, its banner and grid lists must be non-null. The banner takes position 0
     * only when it has items, and the grid takes the next position only when it has items.
     */
    @Override
    public int getItemViewType(int position) {
        if (null != topic) {
            if (topic.getBanner().getList().size() > 0 && position == 0) {
                return VIEW_TYPE_HEADER;
            } else if (topic.getGrid().getList().size() > 0 && position == getHeaderCount() - 1) {
                return VIEW_TYPE_GRID;
            }
        }
        return VIEW_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // Section rows count only when items is non-null: 5 categories with banner and grid give 7
        // rows.
        return null == items ? 0 : items.size() + getHeaderCount();
    }

    private int getHeaderCount() {
        int count = 0;
        if (null != topic) {
            if (topic.getBanner().getList().size() > 0) {
                count ++;
            }
            if (topic.getGrid().getList().size() > 0) {
                count ++;
            }
        }
        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are told apart by class, so each view type must map to its own holder class in
        // onCreateViewHolder.
        if (holder instanceof NewGenresTopicAdapter.ViewHolder) {
            try {
                // Header rows are subtracted so the first title row reads items.get(0); with
                // banner and grid present, position 2 maps to index 0. A position with no item, or
                // a null value met here, leaves the row blank and without a click.
                Category item = items.get(position - getHeaderCount());

                NewGenresTopicAdapter.ViewHolder normalHolder = ((NewGenresTopicAdapter.ViewHolder) holder);
                normalHolder.title.setText(item.getTitle());
                normalHolder.itemView.setOnClickListener(GenresTopicClickListener.create(normalHolder, item));
            } catch (IndexOutOfBoundsException | NullPointerException e) {
                ((NewGenresTopicAdapter.ViewHolder) holder).title.setText(null);
                holder.itemView.setOnClickListener(null);
            }
        } else if (holder instanceof NewGenresTopicAdapter.GridViewHolder) {
            NewGenresTopicAdapter.GridViewHolder gridViewHolder = (NewGenresTopicAdapter.GridViewHolder) holder;
            // A fresh two-span layout manager is set on each bind, and the same grid adapter is
            // attached again.
            gridViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(gridViewHolder.itemView.getContext(), 2));
            gridViewHolder.recyclerView.setAdapter(gridAdapter);
            // The shared grid adapter is filled only while empty, so once it holds categories
            // later binds leave its list as it is.
            if (null == gridAdapter.items || gridAdapter.items.size() <= 0) {
                gridAdapter.setItems(topic.getGrid().getList());
            }

        } else if (holder instanceof NewGenresTopicAdapter.HeaderViewHolder) {
            NewGenresTopicAdapter.HeaderViewHolder headerViewHolder = (NewGenresTopicAdapter.HeaderViewHolder) holder;
            headerViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(headerViewHolder.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
            headerViewHolder.recyclerView.setAdapter(bannerAdapter);
            // Like the grid, the banner adapter receives the topic's banner list only while it has
            // no items.
            if (null == bannerAdapter.items || bannerAdapter.items.size() <= 0) {
                bannerAdapter.setItems(topic.getBanner().getList());
            }
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class GridViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public GridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
