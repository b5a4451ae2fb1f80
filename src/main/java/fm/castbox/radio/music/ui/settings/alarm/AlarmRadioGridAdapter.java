/*
 * Shows radio channels as square tiles in a RecyclerView and reports a tapped channel through
 * RadioChannelCallback. setRadioChannels replaces the list and triggers a full rebind.
 * onBindViewHolder then passes each position's channel to bindRadioItem, which sets its
 * placeholder, logo, text, click handler and tile size. setClickListener can be called at any
 * time, because each click reads the listener field only when it happens.
 */
package fm.castbox.radio.music.ui.settings.alarm;

import android.app.Activity;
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

public class AlarmRadioGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * Starts empty, so getItemCount returns 0 before any list is set; setRadioChannels stores the
     * caller's list reference.
     */
    private List<RadioChannel> radioChannels = new ArrayList<>();
    private int[] placeholderImages = PlaceholderImages.placeholderImages();
    private RadioChannelCallback clickListener;

    @Inject
    public AlarmRadioGridAdapter(Activity context) {
        this.activity = context;
    }

    public void setClickListener(RadioChannelCallback clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The list must not be null, because getItemCount calls size() on it.
     */
    public void setRadioChannels(List<RadioChannel> radioChannels){
        this.radioChannels = radioChannels;
        notifyDataSetChanged();
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new RadioViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_alarm_grid_radio, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof RadioViewHolder) {

            // A position beyond the current list leaves the holder as it was last bound.
            if (radioChannels.size() > position) {

                RadioChannel radioChannel = radioChannels.get(position);

                bindRadioItem((RadioViewHolder) holder, radioChannel, position);
            }
        }
    }

    protected void bindRadioItem(RadioViewHolder viewHolder, final RadioChannel radioChannel, int position) {

        if (radioChannel != null) {


            // Positions cycle through the placeholder array: with five placeholders, position 7
            // takes index 7 % 5 = 2. The chosen image is also stored on the channel.
            int palette = placeholderImages[position % placeholderImages.length];
            radioChannel.setPaletteImage(palette);

            String logo = radioChannel.getLogoUrl();


            // With an empty or missing logo URL, no image request is made and the icon view is
            // left as it is.
            if (!TextUtils.isEmpty(logo)) {

                // The palette image serves as placeholder, error and fallback image. Corners are
                // rounded by 1 dp converted to pixels, and the load runs through the application
                // context with immediate priority.
                Glide.with(RadioBoxApplication.getInstance())
                        .load(Uri.parse(logo))
                        .placeholder(palette).error(palette).fallback(palette)
                        .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.RoundedCornersTransformation(Glide.get(activity).getBitmapPool(), DisplayUtils.dpTopx(activity, 1.0F), 0)})
                        .diskCacheStrategy(GlideConfig.AP_DISK_CACHE_STRATEGY).crossFade()
                        .priority(com.bumptech.glide.Priority.IMMEDIATE).into(viewHolder.icon);
            }

            // Joins title and type with one space: a title "Jazz" and a type "FM" give "Jazz FM".
            viewHolder.nameTextView.setText(String.format("%s %s", radioChannel.getTitle(), radioChannel.getType()));
            viewHolder.labelTextView.setText(radioChannel.getGenresStr());

            // The handler captures this tile's channel and is replaced on every bind; with a null
            // clickListener a tap only logs.
            viewHolder.radioItemView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onClicked(View v) {

                    timber.log.Timber.d("onCliked... radioKey %s", radioChannel.getKey());

                    if (clickListener != null) {
                        clickListener.onChannelSelected(radioChannel);
                    }
                }
            });

            // Three tiles share the window width less 16 dp: a 1080 px window with dpToPx(16)
            // returning 48 gives (1080 - 48) / 3 = 344 px. That value is used for both sides of
            // the image area, so the area is square.
            int width =(DisplayUtils.getWindowWidth(RadioBoxApplication.getInstance()) - DisplayUtils.dpToPx(16)) / 3;
            LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams)viewHolder.imageViewLayout.getLayoutParams();
            ps.width = width;
            ps.height = width;
            viewHolder.imageViewLayout.setLayoutParams(ps);

            // The bottom view's params get the same width as the image area.
            LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams)viewHolder.bottomView.getLayoutParams();
            bottomParams.width = width;

        }

    }

    @Override
    public int getItemCount() {
        return radioChannels.size();
    }

    class RadioViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_view)
        View radioItemView;

        @BindView(R.id.image_view_layout)
        View imageViewLayout;

        @BindView(R.id.icon)
        ImageView icon;

        @BindView(R.id.text_name)
        TextView nameTextView;

        @BindView(R.id.text_label)
        TextView labelTextView;

        @BindView(R.id.bottom_view)
        View bottomView;

        public RadioViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
