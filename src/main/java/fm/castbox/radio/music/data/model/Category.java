package fm.castbox.radio.music.data.model;

/** A genre or topic. JSON keys: id, title, type ("genre" or "topic"), url (image). */
public class Category {
    public enum CategoryType { GENRE, TOPIC }

    private String id;
    private String title;
    private String type;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
