/*
 * Shows categories as two-column grid tiles, each a title over an image loaded by Glide. setItems
 * hands over the list; onCreateViewHolder inflates one tile layout, and onBindViewHolder fills the
 * text, sizes the image to half the usable screen width and attaches a listener that opens search
 * results for that category.
 */
package fm.castbox.radio.music.ui.radio.discover.adapter;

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

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder>{
    public List<Category> items = new ArrayList<>();

    @Inject
    public GridImageAdapter() {
    }

    /**
     * Keeps the given list itself and redraws every tile; a null list is allowed and shows
     * nothing.
     */
    public void setItems(List<Category> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public GridImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * One layout serves every tile, so viewType is ignored.
     */
    public GridImageAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new GridImageAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_genres_topic_image_grid, parent, false));
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(GridImageAdapter.ViewHolder holder, int position) {
        Category item = items.get(position);
        holder.title.setText(item.getTitle());

        Glide.with(holder.imageView.getContext()).load(item.getUrl()).diskCacheStrategy(GlideConfig.AP_DISK_CACHE_STRATEGY)
                .placeholder(R.color.white_alpha30).centerCrop().into(holder.imageView);

        // two columns, height kept at the 320:200 grid ratio
        int imageWidth = (DisplayUtils.getWindowWidth(holder.imageView.getContext()) - DisplayUtils.dpToPx(40)) / 2;
        // Integer math: for a 1080 px window where 40 dp is 120 px, the width is (1080 - 120) / 2
        // = 480 px and the height is 480 * 200 / 320 = 300 px.
        int imageHeight = imageWidth * 200 / 320;
        // The cast needs the image's parent in the tile layout to be a FrameLayout, or it throws.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.imageView.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = imageHeight;
        holder.imageView.setLayoutParams(layoutParams);

        // A new listener per bind keeps recycled tiles opening the category they now show.
        holder.itemView.setOnClickListener(GridItemClickListener.create(holder, item));
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.image)
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
