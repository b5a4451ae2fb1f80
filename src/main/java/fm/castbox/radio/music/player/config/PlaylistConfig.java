/*
 * Playlist manager over a list of RadioMediaItem that gives the playlist library the app-wide
 * application instance and MediaService as the service class it drives playback through.
 */
package fm.castbox.radio.music.player.config;

import android.app.Application;
import android.app.Service;

import com.devbrackets.android.playlistcore.manager.ListPlaylistManager;

import fm.castbox.radio.music.RadioBoxApplication;
import fm.castbox.radio.music.data.model.RadioMediaItem;
import fm.castbox.radio.music.player.service.MediaService;

public class PlaylistConfig extends ListPlaylistManager<RadioMediaItem> {

    @Override
    protected Application getApplication() {
        return RadioBoxApplication.getInstance();
    }

    @Override
    protected Class<? extends Service> getMediaServiceClass() {
        return MediaService.class;
    }

}
