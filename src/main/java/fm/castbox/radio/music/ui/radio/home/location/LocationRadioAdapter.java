/*
 * Feeds the location grid: adapter position 0 is a header that shows the selected city and opens a
 * LocationChooseDialog, and each later position p shows channel p-1 of radioChannels as a card.
 * setRadioChannels replaces the list and addRadioChannels appends a page; both are followed by a
 * full notifyDataSetChanged. A city picked in the dialog is posted as a CityEvent on the event bus
 * rather than handled here. Card taps are passed to itemClickListener along with the card's icon
 * view.
 */
package fm.castbox.radio.music.ui.radio.home.location;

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
import fm.castbox.radio.music.data.DataService;
import fm.castbox.radio.music.data.model.City;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.ui.base.listener.OnChannelClickListener;
import fm.castbox.radio.music.util.DisplayUtils;
import fm.castbox.radio.music.util.EventBusManager;
import fm.castbox.radio.music.util.event.CityEvent;
import fm.castbox.radio.music.util.glide.GlideConfig;
import fm.castbox.radio.music.util.listener.OnSingleClickListener;
import fm.castbox.radio.music.util.placeholder.PlaceholderImages;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Provide views to RecyclerView with data from radioChannels.
 */
public class LocationRadioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Constructed empty; dataService and eventBus are set by field injection afterwards, so they
     * are still null inside this constructor.
     */
    @Inject
    public LocationRadioAdapter() {
    }

    /**
     * Read only when the header is bound. Setting it does not notify, so the header shows a new
     * city on its next bind.
     */
    private City selectedCity;

    @Inject
    DataService dataService;

    @Inject
    EventBusManager eventBus;

    /**
     * Card view holder.
     */
    class RadioViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view_layout)
        View imageViewLayout;

        @BindView(R.id.icon)
        ImageView icon;

        @BindView(R.id.text_name)
        TextView nameTextView;

        @BindView(R.id.text_label)
        TextView labelTextView;

        @BindView(R.id.card_view)
        View radioItemView;

        @BindView(R.id.bottom_view)
        View bottomView;

        public RadioViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Header view holder.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.city_name)
        TextView cityName;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private int[] placeholderImages = PlaceholderImages.placeholderImages();

    /**
     * May be null, in which case card taps are only logged.
     */
    OnChannelClickListener itemClickListener;

    /**
     * The data set of the Adapter.
     */
    public List<RadioChannel> radioChannels = new ArrayList<>();


    public void setSelectedCity(City selectedCity) {
        this.selectedCity = selectedCity;
    }

    public void setItemClickListener(OnChannelClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the data set contents with new ones.
     * Notify any registered observers that the data set has changed.
     */
    public void setRadioChannels(List<RadioChannel> radioChannels) {
        // Copies into a new list, so later changes to the caller's list do not reach the adapter,
        // and addRadioChannels never appends to the caller's list. A null argument throws
        // NullPointerException from addAll.
        this.radioChannels = new ArrayList<RadioChannel>();
        this.radioChannels.addAll(radioChannels);
        notifyDataSetChanged();
    }

    public void addRadioChannels(List<RadioChannel> radioChannels) {
        this.radioChannels.addAll(radioChannels);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // View type 0 is the header, which getItemViewType gives only to position 0; any other
        // type inflates a channel card.
        switch (viewType) {
            case 0:
                vh = new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_header_view, parent, false));
                break;
            default:
                vh = new RadioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_radio, parent, false));
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

            // A new LocationChooseDialog for the currently selected country is built on every
            // header bind and becomes the target of the header's click listener.
            LocationChooseDialog dialog = new LocationChooseDialog(headerViewHolder.itemView.getContext(),
                    dataService.getSelectedCountry());

            dialog.setCitySelectedListener(CityChosenAdapterListener.create(this, dialog));

            headerViewHolder.itemView.setOnClickListener( LocationChooseDialogClickListener.create(dialog));

            headerViewHolder.cityName.setText(selectedCity == null? "" : selectedCity.getName());
        } else if (holder instanceof RadioViewHolder) {
            // Position 0 is the header, so the channel index is position - 1. The size check skips
            // binding when the list is shorter; for example, with 4 channels, position 5 gives
            // index 4, and 4 > 4 is false.
            if (radioChannels.size() > position - 1) {
                RadioChannel radioChannel = radioChannels.get(position - 1);
                bindRadioChannel((RadioViewHolder) holder, radioChannel, position);
            }
        }
    }

    void onCitySelected(LocationChooseDialog dialog, City city) {
        // The dialog is dismissed first, then the CityEvent is posted on the main thread.
        // LocationFragment.onCityChangeEvent receives it, sets the header city and reloads from
        // page 0.
        dialog.dismiss();
        eventBus.postOnMainThread(new CityEvent(city));
    }

    static void showChooseDialog(LocationChooseDialog dialog, View view) {
        dialog.show();
    }

    protected void bindRadioChannel(final RadioViewHolder holder, final RadioChannel channel, int position) {

        // The index uses the adapter position, which counts the header; with n images, cards at
        // positions p and p+n share a placeholder.
        final int placeholderImage = placeholderImages[position % placeholderImages.length];

        channel.setPaletteImage(placeholderImage);

        if (!TextUtils.isEmpty(channel.getLogoUrl())) {
            // Glide shows the placeholder while loading and on error or null input, and rounds the
            // corners with a 2dp radius.
            Glide.with(RadioBoxApplication.getInstance())
                    .load(Uri.parse(channel.getLogoUrl()))
                    .placeholder(placeholderImage)
                    .error(placeholderImage)
                    .fallback(placeholderImage)
                    .bitmapTransform(new jp.wasabeef.glide.transformations.RoundedCornersTransformation(Glide.get(holder.icon.getContext()).getBitmapPool(),
                            DisplayUtils.dpTopx(holder.icon.getContext(), 2), 0))
                    .diskCacheStrategy(GlideConfig.AP_DISK_CACHE_STRATEGY)
                    .crossFade()
                    .priority(Priority.IMMEDIATE)
                    .into(holder.icon);
        }

        // set radioChannels name and label for radioChannels card view
        holder.nameTextView.setText(String.format("%s %s", channel.getTitle(), channel.getType()));

        holder.labelTextView.setText(channel.getGenresStr());

        // A new listener on each bind captures this holder and channel, so a recycled card reports
        // the channel it was bound to last.
        holder.radioItemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onClicked(View view) {
                timber.log.Timber.d("onCliked... radioKey %s", channel.getKey());
                if (itemClickListener != null) {
                    itemClickListener.onChannelClick(holder.icon, channel);
                }
            }
        });

        // Three cards share the window width minus 24dp. For example, if dpTopx gives 72px for
        // 24dp on a 1080px window, each card is (1080 - 72) / 3 = 336px wide, and the image area
        // is made 336px square.
        int cardWidth = (DisplayUtils.getWindowWidth(holder.icon.getContext()) - DisplayUtils.dpTopx(holder.icon.getContext(), 24)) / 3;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.imageViewLayout.getLayoutParams();
        layoutParams.width = cardWidth;
        layoutParams.height = layoutParams.width;
        holder.imageViewLayout.setLayoutParams(layoutParams);

        // The bottom strip gets the same width, so it lines up under the image.
        LinearLayout.LayoutParams bottomViewLayoutParams = (LinearLayout.LayoutParams) holder.bottomView.getLayoutParams();
        bottomViewLayoutParams.width = cardWidth;
        holder.bottomView.setLayoutParams(bottomViewLayoutParams);
    }

    /**
     * Return the size of radioChannels plus one for the header (invoked by the layout manager)
     */
    @Override
    public int getItemCount() {
        return radioChannels.size() + 1;
    }

    /**
     * 返回某个position位置的数据类型，用它决定调用onCreateViewHolder生成的View
     */
    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets type 0, matching the span lookup in LocationFragment that makes
        // position 0 full width.
        return (position == 0) ? 0 : 1;
    }

}
