package fm.castbox.radio.music.player.config;

import android.app.Application;
import android.app.Service;

import com.devbrackets.android.playlistcore.e.c_2;

import fm.castbox.radio.music.RadioBoxApplication;
import fm.castbox.radio.music.data.model.RadioMediaItem;
import fm.castbox.radio.music.player.service.MediaService;

/**
 * Playlist manager for RadioMediaItem; supplies the application singleton and MediaService as the
 * playback service class.
 */
public class PlaylistConfig extends c_2<RadioMediaItem> {

    @Override
    protected Application a() {
        return RadioBoxApplication.getInstance();
    }

    @Override
    protected Class<? extends Service> b() {
        return MediaService.class;
    }

}
