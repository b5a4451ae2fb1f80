/*
 * Stations returned for a location, together with the codes the response names; only the station
 * list can be changed after parsing.
 */
package fm.castbox.radio.music.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Stations of a location. JSON keys: country_code, location_country_code, city_id, radio_channels.
 */
public class RadioChannelResponse {
    @SerializedName("country_code")
    private String countryCode;
    /**
     * Kept apart from countryCode; nothing in this class compares or merges the two values.
     */
    @SerializedName("location_country_code")
    private String locationCountryCode;
    @SerializedName("city_id")
    private String cityId;
    @SerializedName("radio_channels")
    private List<RadioChannel> radioChannels;

    public String getCountryCode() {
        return countryCode;
    }

    public String getLocationCountryCode() {
        return locationCountryCode;
    }

    public String getCityId() {
        return cityId;
    }

    public List<RadioChannel> getRadioChannels() {
        return radioChannels;
    }

    public void setRadioChannels(List<RadioChannel> radioChannels) {
        this.radioChannels = radioChannels;
    }
}
