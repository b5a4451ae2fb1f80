package fm.castbox.radio.music.data.model;

/** The stream a channel plays. */
public class RadioSong {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
