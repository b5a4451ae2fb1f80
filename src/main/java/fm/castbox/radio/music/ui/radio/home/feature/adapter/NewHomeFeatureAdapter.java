/*
 * Lays out the home feature screen as a vertical list of rows: an optional history row of
 * channels, an optional grid row of menu genre topics, then one row per featured genre group.
 * getItemViewType and getHeaderCount test the same two conditions, so a position minus the header
 * count indexes genreGroups. setFeature and setChannels replace data and trigger a full rebind.
 * Each history or genre row gets a new horizontal GridRadioAdapter wired to the shared callback,
 * while every grid row reuses the one injected GridImageAdapter.
 */
package fm.castbox.radio.music.ui.radio.home.feature.adapter;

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
import fm.castbox.radio.music.data.model.DiscoverPage;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.ui.base.listener.OnChannelClickListener;
import fm.castbox.radio.music.ui.radio.home.feature.GridRadioAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NewHomeFeatureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes from getItemViewType; onCreateViewHolder treats anything other than history
     * or grid as a genre row.
     */
    final int featureViewType = 100;
    public DiscoverPage feature;
    final int gridViewType = 101;
    final int historyViewType = 102;
    public List<RadioChannel> channels;
    @Inject
    GridImageAdapter gridAdapter;
    /**
     * Starts empty so getItemCount works before setFeature; setFeature replaces it with whatever
     * the page returns, null included.
     */
    public List<DiscoverPage.FeaturedRadios> genreGroups = new ArrayList();
    /**
     * Handed to each GridRadioAdapter made in onBindViewHolder; rows bound before setCallback keep
     * the earlier value until they are rebound.
     */
    OnChannelClickListener callback;

    class HistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.more)
        View more;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public HistoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class GridViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public GridViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.more)
        View more;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.title)
        TextView title;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Inject
    public NewHomeFeatureAdapter() {
    }

    public void setCallback(OnChannelClickListener aCallback) {
        callback = aCallback;
    }

    /**
     * A null argument throws on the getFeatureRadiosList call; both genreGroups and the header
     * count can change, so every row is rebound.
     */
    public void setFeature(DiscoverPage aFeature) {
        feature = aFeature;
        genreGroups = aFeature.getFeatureRadiosList();
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row: the history row may appear or go, which shifts the rows below it.
     */
    public void setChannels(List<RadioChannel> aChannels) {
        this.channels = aChannels;
        notifyDataSetChanged();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any other view type, including featureViewType, gets the genre-row layout.
        if (viewType == historyViewType) {
            return new HistoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recyclerview_nested_history_scrollview, viewGroup, false));
        } else if (viewType == gridViewType) {
            return new GridViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recyclerview_vertical, viewGroup, false));
        } else {
            return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recyclerview_nested_scrollview_list, viewGroup, false));
        }
    }

    public int getItemViewType(int position) {
        // With channels and menu topics both present, 0 is history, 1 is grid and 2 onward are
        // genre rows; with only topics, 0 is grid; with only channels, 0 is history and 1 falls
        // through to a genre row.
        if (position == 0) {
            if (this.channels != null && this.channels.size() > 0) {
                return historyViewType;
            }
            // Reached only without history, so the grid takes position 0; when feature is set, its
            // menu topics and their list must be non-null.
            if (this.feature != null && this.feature.getMenuGenresTopics().getList().size() > 0) {
                return gridViewType;
            }
        } else if (position == 1 && this.channels != null && this.channels.size() > 0 && this.feature != null && this.feature.getMenuGenresTopics().getList().size() > 0) {
            return gridViewType;
        }
        return featureViewType;
    }

    public int getItemCount() {
        // Example: two headers and five groups give seven rows; when genreGroups is null only the
        // header rows are counted.
        return genreGroups == null ? getHeaderCount() : this.genreGroups.size() + getHeaderCount();
    }

    /**
     * Counts one for non-empty channels and one more when the feature has menu topics (the grid
     * row), as in getItemViewType. With both present the count is 2, so group 0 sits at position 2.
     */
    private int getHeaderCount() {
        int count = 0;
        if (this.channels != null && this.channels.size() > 0) {
            count = 1;
        }
        // Like getItemViewType, this reads feature.getMenuGenresTopics().getList(), which must be
        // non-null whenever feature is set.
        return (this.feature == null || this.feature.getMenuGenresTopics().getList().size() <= 0) ? count : count + 1;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Genre row: its group sits at position minus the header count.
        if (viewHolder instanceof ViewHolder) {
            try {
                timber.log.Timber.d("position %s getHeaderCounts() %s", position, getHeaderCount());
                // An index outside genreGroups, or a null on the way, is caught below and leaves
                // the row empty.
                DiscoverPage.FeaturedRadios featureTopicGroup = genreGroups.get(position - getHeaderCount());
                Category genreTopic = featureTopicGroup.getGenreTopic();
                List<RadioChannel> channels = featureTopicGroup.getList();
                ViewHolder holder = (ViewHolder) viewHolder;
                holder.title.setText(genreTopic.getTitle());
                holder.more.setOnClickListener(NewHomeGenreClickListener.create(holder, genreTopic));
                // A new horizontal layout manager and adapter are set on each bind, so a recycled
                // row is filled from its current group.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.title.getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.recyclerView.setLayoutManager(linearLayoutManager);
                GridRadioAdapter radioAdapter = new GridRadioAdapter();
                radioAdapter.setItemClickListener(callback);
                holder.recyclerView.setAdapter(radioAdapter);
                if (radioAdapter.radioChannels == null || radioAdapter.radioChannels.size() <= 0) {
                    radioAdapter.setRadioChannels(channels);
                }
            } catch (IndexOutOfBoundsException | NullPointerException e) {
                // Clearing the title, listener and adapter keeps a recycled row from showing
                // another group's data.
                ViewHolder holder = (ViewHolder) viewHolder;
                holder.title.setText(null);
                holder.more.setOnClickListener(null);
                holder.recyclerView.setAdapter(null);
            }
        } else if (viewHolder instanceof GridViewHolder) {
            // Grid row: feature is non-null here because the grid type is chosen only when it is.
            GridViewHolder gridViewHolder = (GridViewHolder) viewHolder;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(gridViewHolder.recyclerView.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            gridViewHolder.recyclerView.setLayoutManager(linearLayoutManager);
            gridViewHolder.recyclerView.setAdapter(gridAdapter);
            // Topics are loaded only while the shared adapter is empty, so a later setFeature does
            // not change topics already shown.
            if (gridAdapter.items == null || gridAdapter.items.size() <= 0) {
                gridAdapter.setItems(feature.getMenuGenresTopics().getList());
            }
        } else if (viewHolder instanceof HistoryViewHolder) {
            HistoryViewHolder historyViewHolder = (HistoryViewHolder) viewHolder;
            // History row: more opens the full history screen, and the list shows this.channels as
            // set by setChannels.
            historyViewHolder.more.setOnClickListener(NewHomeHistoryClickListener.create(historyViewHolder));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(historyViewHolder.more.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            historyViewHolder.recyclerView.setLayoutManager(linearLayoutManager);
            GridRadioAdapter radioAdapter = new GridRadioAdapter();
            radioAdapter.setItemClickListener(callback);
            historyViewHolder.recyclerView.setAdapter(radioAdapter);
            if (radioAdapter.radioChannels == null || radioAdapter.radioChannels.size() <= 0) {
                radioAdapter.setRadioChannels(this.channels);
            }
        }
    }
}
