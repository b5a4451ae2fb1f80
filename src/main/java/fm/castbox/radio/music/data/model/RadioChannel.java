/*
 * Station model that travels three ways: JSON parsing fills the fields, the Parcel constructor and
 * writeToParcel copy all ten fields between components, and toMap builds a smaller record for the
 * cloud lists. The two parcel methods must list the fields in the same order and with matching
 * read and write calls, because a parcel carries no field names. paletteImage is transient, so
 * JSON never sets it, yet it still crosses the parcel.
 */
package fm.castbox.radio.music.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A radio station. JSON keys: key, title, logo_url, genres_str, description, resource_urls,
 * share_url, type, timestamp. paletteImage is a local placeholder drawable id.
 */
public class RadioChannel implements Parcelable {
    private String key;
    private String title;
    @SerializedName("logo_url")
    private String logoUrl;
    @SerializedName("genres_str")
    private String genresStr;
    private String description;
    @SerializedName("resource_urls")
    private List<String> resourceUrls;
    @SerializedName("share_url")
    private String shareUrl;
    private String type;
    private Long timestamp;
    /**
     * Transient, so JSON parsing leaves it at 0; it is still written to and read from the parcel
     * like the other fields.
     */
    private transient int paletteImage;

    public RadioChannel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later field to the wrong slot.
     */
    protected RadioChannel(Parcel in) {
        key = in.readString();
        title = in.readString();
        logoUrl = in.readString();
        genresStr = in.readString();
        description = in.readString();
        // createStringArrayList pairs with writeStringList below, so a null list comes back as
        // null rather than empty.
        resourceUrls = in.createStringArrayList();
        shareUrl = in.readString();
        type = in.readString();
        // readValue pairs with writeValue below, which tags the value, so a null timestamp
        // survives the round trip where a primitive long read could not.
        timestamp = (Long) in.readValue(Long.class.getClassLoader());
        paletteImage = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(title);
        dest.writeString(logoUrl);
        dest.writeString(genresStr);
        dest.writeString(description);
        dest.writeStringList(resourceUrls);
        dest.writeString(shareUrl);
        dest.writeString(type);
        dest.writeValue(timestamp);
        dest.writeInt(paletteImage);
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks up this static CREATOR field to rebuild parcelled stations and arrays of
     * them.
     */
    public static final Creator<RadioChannel> CREATOR = new Creator<RadioChannel>() {
        @Override
        public RadioChannel createFromParcel(Parcel in) {
            return new RadioChannel(in);
        }

        @Override
        public RadioChannel[] newArray(int size) {
            return new RadioChannel[size];
        }
    };

    /** The record written to the cloud lists, stamped with the time of the write. */
    public Map<String, Object> toMap() {
        // Only key and title are copied; the timestamp is the clock time of this call, not the
        // timestamp field, so two calls on the same station give different values.
        Map<String, Object> map = new HashMap<>();
        map.put("key", key);
        map.put("title", title);
        map.put("timestamp", System.currentTimeMillis());
        return map;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getGenresStr() {
        return genresStr;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getResourceUrls() {
        return resourceUrls;
    }

    public void setResourceUrls(List<String> resourceUrls) {
        this.resourceUrls = resourceUrls;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public int getPaletteImage() {
        return paletteImage;
    }

    public void setPaletteImage(int paletteImage) {
        this.paletteImage = paletteImage;
    }
}
