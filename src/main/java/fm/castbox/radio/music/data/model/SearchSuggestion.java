/*
 * Holds search suggestions that Gson maps from top_keywords and top_radios: popular keyword
 * strings and featured channels. A list stays null when its field is absent from the JSON.
 */
package fm.castbox.radio.music.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchSuggestion {
    @SerializedName("top_keywords")
    private List<String> topKeywords;

    @SerializedName("top_radios")
    private List<RadioChannel> topRadios;

    public List<String> getTopKeywords() {
        return topKeywords;
    }

    public void setTopKeywords(List<String> topKeywords) {
        this.topKeywords = topKeywords;
    }

    public List<RadioChannel> getTopRadios() {
        return topRadios;
    }

    public void setTopRadios(List<RadioChannel> topRadios) {
        this.topRadios = topRadios;
    }
}
