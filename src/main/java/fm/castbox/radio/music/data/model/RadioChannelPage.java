/*
 * One page of station results: total is 0 when the JSON lacks it, and setRadioChannels can replace
 * the list after parsing.
 */
package fm.castbox.radio.music.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One page of stations. JSON keys: total, radio_channels. */
public class RadioChannelPage {
    private int total;
    @SerializedName("radio_channels")
    private List<RadioChannel> radioChannels;

    public int getTotal() {
        return total;
    }

    public List<RadioChannel> getRadioChannels() {
        return radioChannels;
    }

    public void setRadioChannels(List<RadioChannel> radioChannels) {
        this.radioChannels = radioChannels;
    }
}
