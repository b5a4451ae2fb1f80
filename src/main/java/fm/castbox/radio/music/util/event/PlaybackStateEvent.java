/*
 * Bundles a playlist service playback state with the current media item, so receivers get both
 * values in one object.
 */
package fm.castbox.radio.music.util.event;

import com.devbrackets.android.playlistcore.service.PlaylistServiceCore;

import fm.castbox.radio.music.data.model.RadioMediaItem;

public class PlaybackStateEvent {
	public PlaylistServiceCore.PlaybackState state;
	public RadioMediaItem currentMediaitem;

	public PlaybackStateEvent(PlaylistServiceCore.PlaybackState state, RadioMediaItem currentMediaitem) {
		this.state = state;
		this.currentMediaitem = currentMediaitem;
	}
}
