/*
 * Adapts a channel and song pair to the playlist manager's item interface. The stream URL comes
 * from the song, while title, artwork, album and artist text all come from the channel.
 */
package fm.castbox.radio.music.data.model;

public class RadioMediaItem implements com.devbrackets.android.playlistcore.manager.IPlaylistItem {

    private RadioChannel radioChannel;

    private RadioSong radioSong;

    boolean isAudio;

    public RadioMediaItem(RadioChannel radioChannel, RadioSong radioSong, boolean isAudio) {
        this.radioChannel = radioChannel;
        this.radioSong = radioSong;
        this.isAudio = isAudio;
    }

    public String getRadioChannelKey() {
        // Returns an empty string when no channel is set, while the other channel-based getters
        // dereference the channel directly.
        return radioChannel == null ? "" : radioChannel.getKey();
    }

    public RadioChannel getRadioChannel() {
        return radioChannel;
    }

    @Override
    public long getId() {
        // Every item reports id 0 and playlist id 0, so these ids do not tell items apart.
        return 0;
    }

    @Override
    public long getPlaylistId() {
        return 0;
    }

    @Override
    public int getMediaType() {
        // The isAudio flag picks the type: true gives 1, false gives 2.
        return isAudio ? 1 : 2;
    }

    @Override
    public String getMediaUrl() {
        return radioSong.getUrl();
    }

    @Override
    public String getDownloadedMediaUri() {
        // Null here means no local copy is offered beside the stream URL.
        return null;
    }

    @Override
    public String getThumbnailUrl() {
        return radioChannel.getLogoUrl();
    }

    @Override
    public String getArtworkUrl() {
        return radioChannel.getLogoUrl();
    }

    @Override
    public String getTitle() {
        return radioChannel.getTitle();
    }

    @Override
    public String getAlbum() {
        return radioChannel.getGenresStr();
    }

    @Override
    public String getArtist() {
        return radioChannel.getDescription();
    }
}
