/*
 * Shows categories as full-width banner rows, each a title over an image loaded by Glide. setItems
 * hands over the list; onCreateViewHolder inflates one row layout, and onBindViewHolder fills the
 * text, sizes the image from the screen width and attaches a listener that opens search results
 * for that category.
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

public class BannerImageAdapter extends RecyclerView.Adapter<BannerImageAdapter.ViewHolder>{
    public List<Category> items = new ArrayList<>();

    @Inject
    public BannerImageAdapter() {
    }

    /**
     * Keeps the given list itself and redraws every row; a null list is allowed and shows nothing.
     */
    public void setItems(List<Category> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public BannerImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * One layout serves every row, so viewType is ignored.
     */
    public BannerImageAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new BannerImageAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_genres_topic_image_banner, parent, false));
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(BannerImageAdapter.ViewHolder holder, int position) {
        Category item = items.get(position);
        holder.title.setText(item.getTitle());

        Glide.with(holder.imageView.getContext()).load(item.getUrl()).diskCacheStrategy(GlideConfig.AP_DISK_CACHE_STRATEGY)
                .placeholder(R.color.white_alpha30).centerCrop().into(holder.imageView);

        // full width minus margins, height kept at the 656:200 banner ratio
        int imageWidth = DisplayUtils.getWindowWidth(holder.imageView.getContext()) - DisplayUtils.dpToPx(32);
        // Integer math: for a 1080 px window where 32 dp is 96 px, the width is 1080 - 96 = 984 px
        // and the height is 984 * 200 / 656 = 300 px, rounded down.
        int imageHeight = imageWidth * 200 / 656;
        // The cast needs the image's parent in the row layout to be a FrameLayout, or it throws.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.imageView.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = imageHeight;
        holder.imageView.setLayoutParams(layoutParams);

        // A new listener is set on each bind so a recycled row opens the category it now shows.
        holder.itemView.setOnClickListener(BannerItemClickListener.create(holder, item));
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
