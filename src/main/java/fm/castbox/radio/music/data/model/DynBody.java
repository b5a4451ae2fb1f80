/*
 * Gson-serialized pair of dyn and url values, sent as a request body. Only dyn is readable.
 */
package fm.castbox.radio.music.data.model;

import com.google.gson.annotations.SerializedName;

public class DynBody {
    @SerializedName("dyn")
    private String dyn;
    @SerializedName("url")
    private String url;

    public DynBody(String dyn, String url) {
        this.dyn = dyn;
        this.url = url;
    }

    public String getDyn() {
        return dyn;
    }

}
