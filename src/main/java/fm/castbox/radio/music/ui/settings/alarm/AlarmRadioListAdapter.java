/*
 * Lists radio channels for choosing an alarm station, optionally topped by one header row holding
 * a horizontal strip of favorite channels. getHeaderCount and getItemViewType both test
 * favChannels, so the header exists only while that list is non-empty, and channel rows are
 * shifted down by that count. The header reuses the injected AlarmRadioGridAdapter and gives it
 * the same RadioChannelCallback, so a tap in either part reaches one listener. The header's more
 * button opens MoreAlarmFavoriteRadioActivity for a result.
 */
package fm.castbox.radio.music.ui.settings.alarm;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.RadioBoxApplication;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.util.DisplayUtils;
import fm.castbox.radio.music.util.glide.GlideConfig;
import fm.castbox.radio.music.util.listener.OnSingleClickListener;
import fm.castbox.radio.music.util.placeholder.PlaceholderImages;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Alarm play radio adapter.
 */
public class AlarmRadioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Activity activity;
    private List<RadioChannel> radioChannels = new ArrayList<>();
    /**
     * Null until setFavChannels is called; null and empty both mean no header row.
     */
    private List<RadioChannel> favChannels;
    private AlarmRadioGridAdapter  gridAdapter;
    private int[] placeholderImages = PlaceholderImages.placeholderImages();
    private RadioChannelCallback clickListener;
    /**
     * When true, the first two channel rows get section titles, as set in onBindViewHolder.
     */
    private boolean showSectionHeaders = true;

    @Inject
    public AlarmRadioListAdapter(Activity context, AlarmRadioGridAdapter gridAdapter) {
        this.activity = context;
        this.gridAdapter = gridAdapter;
    }

    /**
     * Takes effect at the next bind; no refresh is requested here.
     */
    public void setSectionHeadersShown(boolean show) {
        showSectionHeaders = show;
    }

    public void setClickListener(RadioChannelCallback clickListener) {
        this.clickListener = clickListener;
    }

    public int getHeaderCount() {

        // Returns 1 for a non-empty favorites list and 0 otherwise, never more, since all
        // favorites share one header row.
        return favChannels != null && favChannels.size() > 0 ? 1 : 0;
    }

    /**
     * Unlike setRadioChannels, this does not notify the adapter, so the header appears or goes
     * away only when the adapter next refreshes.
     */
    public void setFavChannels(List<RadioChannel> radioChannels) {
        this.favChannels = radioChannels;
    }

    public void setRadioChannels(List<RadioChannel> radioChannels) {
        this.radioChannels = radioChannels;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        // Type 100 is the favorites header and can occur only at position 0; every other position
        // is type 101, a channel row.
        return position == 0 && favChannels != null && favChannels.size() > 0 ? 100 : 101;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh;

        switch (viewType) {

            case 100: {

                vh = new HeaderViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_alarm_station_header, parent, false));
                break;
            }

            default: {

                vh = new RadioViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_radio_list, parent, false));
                break;
            }
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HeaderViewHolder) {

            timber.log.Timber.d("");

            if (favChannels != null) {


                HeaderViewHolder headerViewHolder = (HeaderViewHolder)holder;

                // A new horizontal layout manager is set on each bind of the header. The grid
                // adapter also gets the current click listener again, so a listener set after the
                // header was created is still passed on.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                headerViewHolder.favRecyclerView.setLayoutManager(linearLayoutManager);
                headerViewHolder.favRecyclerView.setAdapter(gridAdapter);

                gridAdapter.setClickListener(clickListener);

                // With more than 15 favorites, only the first 15 are shown, as a subList view of
                // favChannels, and the more button is made visible. With 15 or fewer, the whole
                // list is passed and the button is hidden.
                if (favChannels.size() > 15) {

                    gridAdapter.setRadioChannels(favChannels.subList(0, 15));
                    headerViewHolder.more.setVisibility(View.VISIBLE);
                } else {
                    gridAdapter.setRadioChannels(favChannels);
                    headerViewHolder.more.setVisibility(View.GONE);
                }

                headerViewHolder.more.setOnClickListener(AlarmRadioListAdapterClickListener.create(this));

            }
        } else if (holder instanceof RadioViewHolder) {

            RadioViewHolder radioViewHolder = (RadioViewHolder) holder;

            // Subtracting the header count maps the adapter position to a channel index: with
            // favorites, position 1 reads radioChannels[0].
            int headerCount = getHeaderCount();

            try {

                RadioChannel radioChannel = radioChannels.get(position - headerCount);
                // The palette cycles by adapter position, not by channel index, so with a header
                // the first channel uses placeholder index 1.
                int palette = placeholderImages[position % placeholderImages.length];
                radioChannel.setPaletteImage(palette);


                // The row at headerCount gets the now-playing title and the next row the played
                // title; ++headerCount makes the second comparison against headerCount + 1.
                // Without favorites those rows are positions 0 and 1, with favorites 1 and 2; all
                // later rows hide the title.
                if (showSectionHeaders) {
                    if (position == headerCount) { // 如果是第一个
                        radioViewHolder.itemHeaderTitle.setText(R.string.now_playing);
                        radioViewHolder.itemHeaderTitle.setVisibility(View.VISIBLE);
                    } else if (position == ++headerCount) {
                        radioViewHolder.itemHeaderTitle.setText(R.string.home_played);
                        radioViewHolder.itemHeaderTitle.setVisibility(View.VISIBLE);
                    } else {
                        radioViewHolder.itemHeaderTitle.setVisibility(View.GONE);
                    }
                } else {
                    radioViewHolder.itemHeaderTitle.setVisibility(View.GONE);
                }

                // Without a logo URL, no request is made and the icon is left unchanged.
                if (!TextUtils.isEmpty(radioChannel.getLogoUrl())) {

                    // Same rounded-corner load as the grid tiles, with dontAnimate added before
                    // crossFade.
                    Glide.with(RadioBoxApplication.getInstance())
                            .load(Uri.parse(radioChannel.getLogoUrl()))
                            .placeholder(palette).error(palette).fallback(palette).dontAnimate()
                            .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.RoundedCornersTransformation(Glide.get(activity).getBitmapPool(), DisplayUtils.dpTopx(activity, 1.0F), 0)})
                            .diskCacheStrategy(GlideConfig.AP_DISK_CACHE_STRATEGY).crossFade()
                            .priority(com.bumptech.glide.Priority.IMMEDIATE).into(radioViewHolder.icon);

                }

                radioViewHolder.title.setText(radioChannel.getTitle());
                radioViewHolder.label.setText(radioChannel.getGenresStr());
                // The genre label is hidden when the genre string is empty or null.
                radioViewHolder.label.setVisibility(!TextUtils.isEmpty(radioChannel.getGenresStr()) ? View.VISIBLE : View.GONE);

                // The handler captures this row's channel and is replaced on every bind; with a
                // null clickListener a tap only logs.
                radioViewHolder.itemView.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onClicked(View v) {
                        timber.log.Timber.d("onCliked... radioKey %s", radioChannel.getKey());

                        if (clickListener != null) {
                            clickListener.onChannelSelected(radioChannel);
                        }
                    }
                });



            } catch (Exception e) {
                // a row that cannot be bound is left as it is
            }
        }
    }

    /**
     * Starts MoreAlarmFavoriteRadioActivity with request code 100. Its result, which on RESULT_OK
     * carries the chosen channel's key and title, goes back to the activity passed to this
     * adapter's constructor.
     */
    void onMoreClicked(View v) {

        Intent moreIntent = new Intent(activity, MoreAlarmFavoriteRadioActivity.class);

        activity.startActivityForResult(moreIntent, 100);

    }

    @Override
    public int getItemCount() {
        // One extra item for the header row when favorites exist: 10 channels with favorites give
        // 11 items.
        return radioChannels.size() + getHeaderCount();
    }

    /**
     * The itemView field hides RecyclerView.ViewHolder's own itemView, so through this type the
     * name refers to the bound card view, which is where the row's click listener is set.
     */
    class RadioViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_view)
        View itemView;

        @BindView(R.id.item_header_title)
        TextView itemHeaderTitle;

        @BindView(R.id.icon)
        ImageView icon;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.label)
        TextView label;

        @BindView(R.id.bottom_line)
        TextView bottomLine;


        public RadioViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Header row views: the favorites strip and the more button.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fav_header_view)
        View favHeaderView;

        @BindView(R.id.fav_recyclerView)
        RecyclerView favRecyclerView;

        @BindView(R.id.more)
        View more;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
