package fm.castbox.radio.music.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The home featured page. JSON keys: feature_radios_list ([{genre_topic, list}]),
 * menu_genres_topics ({list:[Category]}).
 */
public class DiscoverPage {
    @SerializedName("feature_radios_list")
    private List<FeaturedRadios> featureRadiosList;
    @SerializedName("menu_genres_topics")
    private CategoryList menuGenresTopics;

    public List<FeaturedRadios> getFeatureRadiosList() {
        return featureRadiosList;
    }

    public CategoryList getMenuGenresTopics() {
        return menuGenresTopics;
    }

    /** Stations of one genre or topic. JSON keys: genre_topic, list. */
    public static class FeaturedRadios {
        @SerializedName("genre_topic")
        private Category genreTopic;
        private List<RadioChannel> list;

        public Category getGenreTopic() {
            return genreTopic;
        }

        public List<RadioChannel> getList() {
            return list;
        }
    }
}
