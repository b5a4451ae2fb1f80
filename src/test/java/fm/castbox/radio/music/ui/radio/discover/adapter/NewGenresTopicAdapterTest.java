/*
 * Checks the row order of `NewGenresTopicAdapter` for the four ways a banner list and a grid list
 * can each be empty or not. `layout` builds a `HomeLayout` from JSON with a fixed two-item table,
 * and `rows` names each adapter position by its view type, or by the title bound to a table row.
 * Banner and grid each take one row only when their list has an item, and the table rows always
 * follow in order.
 */
package fm.castbox.radio.music.ui.radio.discover.adapter;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import fm.castbox.radio.music.TestSupport;
import fm.castbox.radio.music.data.model.HomeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Row layout of the genres page: banner row, grid row, then one row per table item. */
@RunWith(RobolectricTestRunner.class)
public class NewGenresTopicAdapterTest {

    /**
     * Unquoted keys and values parse because `Gson.fromJson` on a string reads leniently.
     */
    private static final String POP = "{id: pop, title: Pop, type: genre}";

    /**
     * An empty argument yields an empty list for that part; the table always holds Rock then Jazz.
     */
    private static HomeLayout layout(String banner, String grid) {
        return new Gson().fromJson("{banner: {list: [" + banner + "]}, grid: {list: [" + grid + "]},"
                + " table: {list: [{id: rock, title: Rock, type: genre}, {id: jazz, title: Jazz, type: genre}]}}", HomeLayout.class);
    }

    /** Each row as "banner", "grid" or the title its table row binds. */
    private static List<String> rows(HomeLayout layout) {
        NewGenresTopicAdapter adapter = new NewGenresTopicAdapter();
        adapter.setData(layout);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Header and grid types are named; any other type is a table row, described by the
            // title it binds.
            int type = adapter.getItemViewType(i);
            if (type == adapter.VIEW_TYPE_HEADER) {
                rows.add("banner");
            } else if (type == adapter.VIEW_TYPE_GRID) {
                rows.add("grid");
            } else {
                rows.add(TestSupport.boundTitle(adapter, i));
            }
        }
        return rows;
    }

    @Test
    public void rowsFollowBannerGridAndTable() {
        assertEquals(Arrays.asList("banner", "grid", "Rock", "Jazz"), rows(layout(POP, POP)));
        // An empty banner drops only the banner row, and the grid then comes first.
        assertEquals(Arrays.asList("grid", "Rock", "Jazz"), rows(layout("", POP)));
        assertEquals(Arrays.asList("banner", "Rock", "Jazz"), rows(layout(POP, "")));
        // With both lists empty, only the two table rows remain.
        assertEquals(Arrays.asList("Rock", "Jazz"), rows(layout("", "")));
    }
}
