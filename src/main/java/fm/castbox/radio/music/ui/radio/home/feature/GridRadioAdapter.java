/*
 * RecyclerView adapter that shows radio channels as square tiles, in either a horizontal or a
 * vertical grid row layout chosen by layoutType. setRadioChannels swaps the list and refreshes
 * everything. onBindViewHolder hands each in-range position to bindRadioChannel, which picks a
 * rotating placeholder, loads the logo with Glide, fills the texts, sets a click handler and sizes
 * the tile from the window width. Clicks go to the OnChannelClickListener together with the icon
 * view, so the receiver can use it as a shared element. setLayoutType must be called before
 * holders are created, since onCreateViewHolder reads it and nothing is notified.
 */
package fm.castbox.radio.music.ui.radio.home.feature;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.RadioBoxApplication;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.ui.base.listener.OnChannelClickListener;
import fm.castbox.radio.music.util.DisplayUtils;
import fm.castbox.radio.music.util.glide.GlideConfig;
import fm.castbox.radio.music.util.listener.OnSingleClickListener;
import fm.castbox.radio.music.util.placeholder.PlaceholderImages;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GridRadioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public enum LayoutType {
        GRID_VERTICAL,
        GRID_HORIZONTAL
    }

    /**
     * Replaced by reference in setRadioChannels, and must stay non-null because getItemCount and
     * onBindViewHolder call size() on it.
     */
    public List<RadioChannel> radioChannels = new ArrayList<>();
    OnChannelClickListener itemClickListener;
    /**
     * Drawable ids cycled by position, used as each tile's placeholder, error and fallback image.
     */
    private int[] placeholderImages = PlaceholderImages.placeholderImages();

    /**
     * Read only in onCreateViewHolder and bindRadioChannel, so changing it does not re-inflate
     * holders that already exist.
     */
    LayoutType layoutType = LayoutType.GRID_HORIZONTAL;


    @Inject public GridRadioAdapter() {

    }

    public void setItemClickListener(OnChannelClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setRadioChannels(List<RadioChannel> radioChannels) {
        this.radioChannels = radioChannels;
        notifyDataSetChanged();
    }

    public void setLayoutType(LayoutType layoutType) {
        this.layoutType = layoutType;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return layoutType == LayoutType.GRID_HORIZONTAL
                    ? new RadioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio_grid_horizontal, parent, false))
                    : new RadioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio_grid_vertical, parent, false));

    }

    @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // The size check skips binding if the list shrank without a notify, in which case the
        // holder keeps its old content.
        if (holder instanceof RadioViewHolder && radioChannels.size() > position) {

            RadioChannel radioChannel = radioChannels.get(position);
            bindRadioChannel(((RadioViewHolder) holder), radioChannel, position);

        }
    }

    protected void bindRadioChannel(
            final RadioViewHolder holder, final RadioChannel channel,
            int position) {

        if (channel != null) {

            // Position modulo the array length picks the placeholder: with 5 images, position 7
            // uses index 2. The same id is also stored on the channel as its palette image.
            int placeholderImage = placeholderImages[position % placeholderImages.length];
            channel.setPaletteImage(placeholderImage);
            String coverUrl = channel.getLogoUrl();
            // A null or empty logo URL skips Glide entirely, so the icon keeps whatever a recycled
            // holder last showed.
            if (!TextUtils.isEmpty(coverUrl)) {
                // Loads with the application context rather than a screen's; corners are rounded
                // by 2 dp, and the placeholder also covers errors and a null URI.
                Glide.with(RadioBoxApplication.getInstance())
                        .load(Uri.parse(coverUrl))
                        .placeholder(placeholderImage)
                        .error(placeholderImage)
                        .fallback(placeholderImage)
                        .bitmapTransform(new jp.wasabeef.glide.transformations.RoundedCornersTransformation(
                                Glide.get(holder.icon.getContext()).getBitmapPool(),
                                DisplayUtils.dpTopx(holder.icon.getContext(), 2.0F),
                                0))
                        .diskCacheStrategy(GlideConfig.AP_DISK_CACHE_STRATEGY)
                        .crossFade()
                        .priority(Priority.IMMEDIATE)
                        .into(holder.icon);
            }

            // Title and type are joined by a space, and String.format prints a null part as the
            // text null.
            holder.nameTextView.setText(String.format("%s %s", channel.getTitle(), channel.getType()));
            holder.labelTextView.setText(channel.getGenresStr());

            // A new listener is made on each bind and captures this channel, so a recycled holder
            // reports its current item.
            holder.radioItemView.setOnClickListener(new OnSingleClickListener() {
                @Override public void onClicked(View v) {
                    Timber.d("onCliked... radioKey %s", channel.getKey());

                    // The listener field is read at click time, so one set after binding still
                    // takes effect.
                    if (GridRadioAdapter.this.itemClickListener != null) {
                        GridRadioAdapter.this.itemClickListener.onChannelClick(holder.icon, channel);
                    }
                }
            });

            // Three tiles share the window width minus 64 dp. At density 3 with a 1080 px window:
            // (1080 − 192) / 3 = 296 px. The vertical layout subtracts only 24 dp: (1080 − 72) / 3
            // = 336 px.
            int width = (DisplayUtils.getWindowWidth(RadioBoxApplication.getInstance()) - DisplayUtils.dpToPx(64))
                        / 3;

            if (layoutType == LayoutType.GRID_VERTICAL) {
                 width = (DisplayUtils.getWindowWidth(RadioBoxApplication.getInstance()) - DisplayUtils.dpToPx(24))
                         / 3;
            }

            // The cast requires the image container's parent to be a LinearLayout; setLayoutParams
            // applies the square size and requests a new layout.
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) holder.imageViewLayout.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;
            holder.imageViewLayout.setLayoutParams(layoutParams);

            layoutParams =
                    (LinearLayout.LayoutParams) holder.bottomView.getLayoutParams();
            layoutParams.width = width;

        }

    }


    @Override public int getItemCount() {
        return radioChannels.size();
    }


    /**
     * Fields are filled by GridRadioAdapter$RadioViewHolder_ViewBinding through ButterKnife.bind,
     * so they must stay package-visible and are set before any bind.
     */
    class RadioViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_view) View radioItemView;
        @BindView(R.id.image_view_layout) View imageViewLayout;
        @BindView(R.id.icon) ImageView icon;
        @BindView(R.id.text_name) TextView nameTextView;
        @BindView(R.id.text_label) TextView labelTextView;

        @BindView(R.id.bottom_view) View bottomView;

        public RadioViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
