/*
 * RecyclerView adapter for the search result list. Each row shows a logo, title, genres and a
 * now-playing text cached by channel key. When a row is bound without cached text, the channel is
 * posted on the event bus. The reply reaches SearchActivity.onSongTitle, which calls
 * updateDynamicText to store the text and refresh that row. Tapping a row opens the channel with a
 * shared-element transition on its icon.
 */
package fm.castbox.radio.music.ui.radio.search;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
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

import timber.log.Timber;
import fm.castbox.radio.music.R;
import fm.castbox.radio.music.RadioBoxApplication;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.util.DisplayUtils;
import fm.castbox.radio.music.util.EventBusManager;
import fm.castbox.radio.music.util.glide.GlideConfig;
import fm.castbox.radio.music.util.listener.OnSingleClickListener;
import fm.castbox.radio.music.util.navigation.RadioNavigator;
import fm.castbox.radio.music.util.placeholder.PlaceholderImages;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

public class SearchRadioAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private EventBusManager eventPoster;
    /**
     * Now-playing text by channel key. It is kept across setChannels, so text already known shows
     * at once for the same channel in a new result list.
     */
    private Map<String, String> dynamicTexts = new ConcurrentHashMap<>();
    /**
     * Placeholder images used in turn by row position.
     */
    private int[] placeholderImages = PlaceholderImages.placeholderImages();
    private List<RadioChannel> channels = new ArrayList<>();

    @Inject
    public SearchRadioAdapter(Activity activity, EventBusManager eventPoster) {
        this.activity = activity;
        this.eventPoster = eventPoster;
    }

    /**
     * Appends a later page to the current list and redraws every row.
     */
    public void addChannels(List<RadioChannel> channels) {
        this.channels.addAll(channels);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself, so later addChannels calls append into that same list.
     */
    public void setChannels(List<RadioChannel> channels) {
        this.channels = channels;
        notifyDataSetChanged();
    }

    /**
     * The text is stored even when no row matches, so a later bind shows it. Only the first row
     * with the key is refreshed.
     */
    public void updateDynamicText(String radioKey, String dyn) {
        dynamicTexts.put(radioKey, dyn);

        int count = channels.size();

        for (int i = 0; i < count; i++) {
            RadioChannel channel = channels.get(i);
            if (TextUtils.equals(channel.getKey(), radioKey)) {
                notifyItemChanged(i);
                break;
            }

        }

    }

    @Override
    public int getItemCount() {
        return this.channels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRadioViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRadioViewHolder((RadioViewHolder) holder, position);
    }

    public RadioViewHolder createRadioViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio_list, parent, false);

        return new RadioViewHolder(view);
    }

    public void bindRadioViewHolder(RadioViewHolder holder, int position) {
        final RadioChannel channel = channels.get(position);
        // Example: with 5 placeholders, position 7 uses index 2. The choice is also stored on the
        // channel as its palette image.
        int placeholderImage = placeholderImages[position % placeholderImages.length];
        channel.setPaletteImage(placeholderImage);


        // An empty logo URL skips the image load.
        if (!TextUtils.isEmpty(channel.getLogoUrl())) {
        Glide.with(RadioBoxApplication.getInstance()).load(Uri.parse(channel.getLogoUrl())).placeholder(placeholderImage)
                .error(placeholderImage).dontAnimate().bitmapTransform(new jp.wasabeef.glide.transformations.RoundedCornersTransformation(Glide.get(activity).getBitmapPool(),
                        DisplayUtils.dpTopx(activity, 1.0F), 0)).diskCacheStrategy(GlideConfig.AP_DISK_CACHE_STRATEGY).into(holder.icon);
        }

        holder.title.setText(channel.getTitle());
        holder.label.setText(channel.getGenresStr());
        holder.label.setVisibility(TextUtils.isEmpty(channel.getGenresStr()) ? View.GONE : View.VISIBLE);
        // A row without cached text posts its channel and hides the text as INVISIBLE, which keeps
        // its space. Each such bind posts again until a reply is cached.
        if (dynamicTexts.containsKey(channel.getKey())) {
            holder.dyn.setText(dynamicTexts.get(channel.getKey()));
            holder.dyn.setVisibility(View.VISIBLE);
        } else {
            // 发通知去拿 ---------start
            eventPoster.post(channel);
            // 发通知去拿 ---------end
            holder.dyn.setVisibility(View.INVISIBLE);
        }

        // A new single-click listener is set on every bind and captures this position's channel.
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onClicked(View v) {
                Timber.d("onCliked... radioKey %s", channel.getKey());
                ViewCompat.setTransitionName(holder.icon, activity.getString(R.string.transition_shot));

                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                        new Pair<View, String>(holder.icon, activity.getString(R.string.transition_shot)));

                RadioNavigator.openRadioChannel(activity, channel, options.toBundle());
            }
        });

    }

    /**
     * The holder binds its fields through ButterKnife, which uses the generated ViewBinding class
     * for this holder.
     */
    class RadioViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_view)
        View itemView;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.label)
        TextView label;
        @BindView(R.id.dyn)
        TextView dyn;
        @BindView(R.id.bottom_line)
        TextView bottomLine;

        public RadioViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
