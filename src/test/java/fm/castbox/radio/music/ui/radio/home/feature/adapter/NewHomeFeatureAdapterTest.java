/*
 * A Robolectric test builds the featured list's adapter from a DiscoverPage parsed with Gson and
 * checks which rows it reports. It sets the feature page and the history channels in turns and
 * compares the row sequence after each step. A history row appears only when there are history
 * channels, the grid row only when the genre topics list is not empty, and the group rows always
 * follow in page order.
 */
package fm.castbox.radio.music.ui.radio.home.feature.adapter;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import fm.castbox.radio.music.TestSupport;
import fm.castbox.radio.music.data.model.DiscoverPage;
import fm.castbox.radio.music.data.model.RadioChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Row layout of the featured list: history row, genre grid row, then the groups. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeFeatureAdapterTest {

    /**
     * Gson's fromJson parses leniently, so unquoted keys and values are accepted; the topics flag
     * switches menu_genres_topics between one entry and an empty list.
     */
    private static DiscoverPage page(boolean topics) {
        return new Gson().fromJson("{feature_radios_list: [{genre_topic: {id: pop, title: Pop, type: genre}, list: []},"
                + " {genre_topic: {id: rock, title: Rock, type: genre}, list: []}],"
                + " menu_genres_topics: {list: [" + (topics ? "{id: jazz, title: Jazz, type: genre}" : "") + "]}}", DiscoverPage.class);
    }

    /** Each row as "history", "grid" or the title its group row binds. */
    private static List<String> rows(NewHomeFeatureAdapter adapter) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Rows are classified by view type against the adapter's history and grid types; any
            // other type is a group row, named by the title it binds.
            int type = adapter.getItemViewType(i);
            if (type == adapter.historyViewType) {
                rows.add("history");
            } else if (type == adapter.gridViewType) {
                rows.add("grid");
            } else {
                rows.add(TestSupport.boundTitle(adapter, i));
            }
        }
        return rows;
    }

    @Test
    public void rowsFollowHistoryTopicsAndGroups() {
        NewHomeFeatureAdapter adapter = new NewHomeFeatureAdapter();
        adapter.setFeature(page(true));
        // No history is set yet, so the grid row comes first and is followed by the Pop and Rock
        // groups.
        assertEquals(Arrays.asList("grid", "Pop", "Rock"), rows(adapter));
        adapter.setChannels(Collections.singletonList(new RadioChannel()));
        assertEquals(Arrays.asList("history", "grid", "Pop", "Rock"), rows(adapter));
        adapter.setFeature(page(false));
        // An empty topics list removes the grid row but keeps the history row.
        assertEquals(Arrays.asList("history", "Pop", "Rock"), rows(adapter));
        adapter.setChannels(Collections.<RadioChannel>emptyList());
        // With no history and no topics, only the two group rows are left.
        assertEquals(Arrays.asList("Pop", "Rock"), rows(adapter));
    }
}
