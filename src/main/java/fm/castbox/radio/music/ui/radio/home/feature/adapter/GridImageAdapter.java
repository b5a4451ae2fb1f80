/*
 * Shows a list of Category entries in a RecyclerView as square image tiles with titles. setItems
 * replaces the list and asks for a full rebind. onCreateViewHolder inflates the tile layout.
 * onBindViewHolder sets the title, loads the image with Glide, sizes the tile from the window
 * width and attaches a listener that opens the category's search results.
 */
package fm.castbox.radio.music.ui.radio.home.feature.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.data.model.Category;
import fm.castbox.radio.music.util.DisplayUtils;
import fm.castbox.radio.music.util.glide.GlideConfig;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GridImageAdapter extends RecyclerView.Adapter {
    /**
     * Public and replaceable: setItems may assign null, which getItemCount treats as zero rows.
     */
    public List<Category> items = new ArrayList();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindViewHolder((ViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    @Inject
    public GridImageAdapter(){}

    public void setItems(List<Category> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_genres_topic_image_grid_square, viewGroup, false));
    }

    public void bindViewHolder(ViewHolder viewHolder, int i) {
        // i stays below getItemCount because the RecyclerView only binds positions it was told
        // exist.
        Category genreTopic = this.items.get(i);
        viewHolder.title.setText(genreTopic.getTitle());
        Glide.with(viewHolder.imageView.getContext()).load(genreTopic.getUrl()).diskCacheStrategy(GlideConfig.AP_DISK_CACHE_STRATEGY).centerCrop().into(viewHolder.imageView);
        // Each tile is square and a quarter of the window width; a 1080-pixel-wide window gives
        // 270 by 270.
        int tileSize = DisplayUtils.getWindowWidth(viewHolder.imageView.getContext()) / 4;
        // The cast requires the image's parent in the tile layout to be a FrameLayout, or it
        // throws ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewHolder.imageView.getLayoutParams();
        layoutParams.width = tileSize;
        layoutParams.height = tileSize;
        viewHolder.imageView.setLayoutParams(layoutParams);
        // A new listener is made on every bind so a recycled holder carries the category of its
        // current position.
        viewHolder.itemView.setOnClickListener(GridItemClickListener.create(viewHolder, genreTopic));
    }

    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView imageView;
        @BindView(R.id.title)
        TextView title;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
