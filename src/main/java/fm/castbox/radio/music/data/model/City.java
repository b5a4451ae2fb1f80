/*
 * Read-only city record: its private fields have no setters in this class.
 */
package fm.castbox.radio.music.data.model;

/** JSON keys: id, name. */
public class City {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
