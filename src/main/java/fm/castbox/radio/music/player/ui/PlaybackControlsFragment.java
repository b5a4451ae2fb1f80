/*
 * Mini playback bar showing the current radio item's title, album and artwork, with a play/pause
 * button and a tap on the whole bar that opens the item's channel. In onResume it fetches the
 * application's player manager, registers itself as a playlist listener, draws the current state
 * and binds the button; onStop unregisters it. The manager's callbacks onPlaylistItemChanged and
 * onPlaybackStateChanged store the current channel and update the views. The bar is hidden while
 * the manager reports no current item change.
 */
package fm.castbox.radio.music.player.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.devbrackets.android.playlistcore.event.PlaylistItemChange;
import com.devbrackets.android.playlistcore.listener.PlaylistListener;
import com.devbrackets.android.playlistcore.service.PlaylistServiceCore;

import fm.castbox.eventlogger.EventLogger;
import fm.castbox.radio.music.R;
import fm.castbox.radio.music.RadioBoxApplication;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.data.model.RadioMediaItem;
import fm.castbox.radio.music.player.config.PlaylistConfig;
import fm.castbox.radio.music.ui.base.BaseFragment;
import fm.castbox.radio.music.util.DisplayUtils;
import fm.castbox.radio.music.util.constants.AppConstants;
import fm.castbox.radio.music.util.glide.GlideConfig;
import fm.castbox.radio.music.util.navigation.RadioNavigator;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import timber.log.Timber;

/**
 * A fragment that shows the mini playback controls for the current item.
 */
public class PlaybackControlsFragment extends BaseFragment implements PlaylistListener<RadioMediaItem> {
    /**
     * Views filled by PlaybackControlsFragment_ViewBinding and set to null again by its unbind.
     */
    @BindView(R.id.play_pause)            ImageView mPlayPause;
    @BindView(R.id.title)                 TextView mTitle;
    @BindView(R.id.sub_title)             TextView mSubtitle;
    @BindView(R.id.album_art)             ImageView mAlbumArt;
    @BindView(R.id.root_container)        View rootContainer;

    /**
     * Assigned in every onResume, so it is null before the first resume; onStop and
     * onPlayPauseClick rely on that having happened.
     */
    private PlaylistConfig playbackManager;
    /**
     * Channel of the last non-null item seen by onPlaylistItemChanged; it stays null until then,
     * and onChannelClick passes it on even when null.
     */
    private RadioChannel currentChannel;

    @Override
    protected int getLayoutId() {
        return R.layout.radio_fragment_playback_controls;
    }

    @Override
    protected boolean isOptionEnabled() {
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View layout =  super.onCreateView(inflater, parent, savedInstanceState);
        // The listener covers the whole layout, so a tap anywhere on the bar opens the channel,
        // except on the play/pause button, which has its own listener.
        layout.setOnClickListener(ChannelClickListener.of(this));

        return layout;
    }

    void onChannelClick(View v) {
        RadioNavigator.openRadioChannelFromMiniControl(getActivity(), currentChannel, null);

        // Must follow the start call, because overridePendingTransition applies to the activity
        // transition just started.
        getActivity().overridePendingTransition(R.anim.bottom_enter_anim, R.anim.keep_anim);
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("fragment onResume");

        // Fetched before registering and drawing because both use it; onStop unregisters from this
        // same manager.
        playbackManager = RadioBoxApplication.getPlayerManager();

        playbackManager.registerPlaylistListener(this);

        // Brings the views up to date now, since changes made while the fragment was stopped were
        // not delivered to this listener.
        updatePlaybackInformation();
        bindControls();
    }

    @Override
    public void onStop() {
        super.onStop();
        Timber.d("fragment.onStop");

        // Unregistering in onStop rather than onPause means the bar still receives updates while
        // paused but visible.
        playbackManager.unRegisterPlaylistListener(this);
    }

    /**
     * Shows the current item and playback state, hiding the controls
     * when there is no current item.
     */
    private void updatePlaybackInformation() {
        Timber.d("updateCurrentPlaybackInformation ");

        // A null event means there is no current item; the bar is then hidden, but the playback
        // state below is still applied.
        PlaylistItemChange<RadioMediaItem> itemChangedEvent = playbackManager.getCurrentItemChange();

        if (itemChangedEvent != null) {
            // Reuses the listener callback so the initial draw and later changes go through the
            // same code.
            onPlaylistItemChanged(itemChangedEvent.getCurrentItem(), itemChangedEvent.hasNext(), itemChangedEvent.hasPrevious());
            rootContainer.setVisibility(View.VISIBLE);
        } else {
            rootContainer.setVisibility(View.GONE);
        }

        PlaylistServiceCore.PlaybackState currentPlaybackState = playbackManager.getCurrentPlaybackState();
        Timber.d("updateCurrentPlaybackInformation itemChangedEvent %s currentPlaybackState %s", (itemChangedEvent == null), currentPlaybackState);
        // STOPPED is skipped, and onPlaybackStateChanged has no case for it anyway; any other
        // state, ERROR included, is passed on, so resuming while in ERROR logs the player error
        // event again.
        if (currentPlaybackState != PlaylistServiceCore.PlaybackState.STOPPED) {
            onPlaybackStateChanged(currentPlaybackState);
        }
    }

    /**
     * Shows the title, album and artwork of the given item
     * @param item The item to display information for in the ui
     */
    public void showItem(@NonNull RadioMediaItem item) {
        mTitle.setText(item.getTitle());
        mSubtitle.setText(item.getAlbum());
        // A null or empty album hides the subtitle, so the title stands alone.
        mSubtitle.setVisibility(TextUtils.isEmpty(item.getAlbum()) ? View.GONE : View.VISIBLE);

        try {
            // Loads the artwork with the launcher icon as placeholder, corners rounded by 45 dp
            // converted to pixels with no margin, the app's disk cache strategy and immediate
            // priority; dontAnimate shows it without a fade.
            Glide.with(getActivity()).load(Uri.parse(item.getThumbnailUrl()))
                    .placeholder(R.mipmap.ic_launcher)
                    .bitmapTransform(new RoundedCornersTransformation(Glide.get(getActivity()).getBitmapPool(), DisplayUtils.dpToPx(45), 0))
                    .diskCacheStrategy(GlideConfig.AP_DISK_CACHE_STRATEGY).priority(Priority.IMMEDIATE).dontAnimate().into(mAlbumArt);
        } catch (NullPointerException e){
            // No artwork for this item: the placeholder replaces the previous item's image.
            Glide.clear(mAlbumArt);
            mAlbumArt.setImageResource(R.mipmap.ic_launcher);
        }
    }

    /**
     * Binds the play/pause button to its click listener
     */
    private void bindControls() {
        // Runs on every resume; setOnClickListener replaces the previous listener, so clicks are
        // not handled twice.
        mPlayPause.setOnClickListener(PlayPauseClickListener.of(this));
    }


    /**
     * Listens for when the play/pause button is clicked
     */
    void onPlayPauseClick(View v) {
        // Does not change the button image itself; the image changes only when
        // onPlaybackStateChanged receives PLAYING or PAUSED.
        playbackManager.invokePausePlay();
    }

    private void updatePlayPauseState(boolean isPlaying) {
        updatePlayPauseImage(isPlaying);
    }

    /**
     * Updates the current ui playPause image to reflect the current
     * playback state
     */
    private void updatePlayPauseImage(boolean isPlaying) {
        // true picks the playing icon and false the paused icon.
        @DrawableRes int res = isPlaying ? R.mipmap.ic_media_playing_circle : R.mipmap.ic_media_paused_circle;
        Timber.d("updatePlayPauseImage %s", res);
        mPlayPause.setImageResource(res);
    }

    /**
     * Shows the new current item; returns whether there was one
     *
     */
    @Override
    public boolean onPlaylistItemChanged(@Nullable RadioMediaItem currentItem, boolean hasNext, boolean hasPrevious) {
        // A null item leaves the views and currentChannel unchanged and returns false.
        if (currentItem != null) {
            Timber.d("currentItem %s hasNext %s hasPrevious %s", currentItem.getTitle(), hasNext, hasPrevious);
            this.currentChannel = currentItem.getRadioChannel();
            showItem(currentItem);

            return true;
        }

        return false;
    }

    /**
     * Updates the current ui control states to reflect
     * the new playback state
     */
    @Override
    public boolean onPlaybackStateChanged(@NonNull PlaylistServiceCore.PlaybackState state) {
        Timber.d("onPlaybackStateChanged %s", state);
        // Only PLAYING and PAUSED change the button; ERROR logs a PLAYER_ERROR event and leaves
        // the image; any other state, such as STOPPED, does nothing. The method returns true for
        // every state.
        switch (state) {
            case PLAYING:
                updatePlayPauseState(true);
                break;

            case PAUSED:
                updatePlayPauseState(false);
                break;

            case ERROR:
                Timber.d("onPlaybackStateChanged ERROR");
                EventLogger.getInstance().log(AppConstants.Actions.PLAYER_ERROR);
                break;
        }

        return true;
    }
}
