/*
 * Runs DataManager's Observable calls against the local servers and blocks on each one through
 * one(), so every assertion sees a finished result. A static LocalServers is shared by the whole
 * class, while each test gets its own AppComponent and DataService. Keyword search and suggestions
 * read the country selected in DataService, so those tests first load the fetched country bundle
 * into DataService and then select a code. Play and dyn reports are checked by reading what the
 * server recorded before and after the call.
 */
package fm.castbox.radio.music.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fm.castbox.radio.music.TestSupport;
import fm.castbox.radio.music.data.model.Category;
import fm.castbox.radio.music.data.model.Country;
import fm.castbox.radio.music.data.model.DiscoverPage;
import fm.castbox.radio.music.data.model.HomeLayout;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.data.model.RadioChannelPage;
import fm.castbox.radio.music.data.model.RadioChannelResponse;
import fm.castbox.radio.music.data.model.SearchSuggestion;
import fm.castbox.radio.music.injection.AppComponent;
import fm.castbox.radio.music.stubs.LocalServers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;

/** DataManager's jobs against the local stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    /**
     * Static, so play counters build up across the class's tests; checks compare against a count
     * read just before the call, not against an absolute number.
     */
    private static final LocalServers server = TestSupport.servers();
    private final AppComponent app = TestSupport.app();
    private final DataManager dm = app.getDataManager();

    /**
     * single() throws unless exactly one item arrives, so every use also asserts that the
     * DataManager call emits one result.
     */
    private static <T> T one(Observable<T> o) {
        return o.toBlocking().single();
    }

    /**
     * Keeps list order, so assertions on the result also check the order the server sent.
     */
    private static List<String> ids(List<Category> list) {
        List<String> r = new ArrayList<>();
        for (Category c : list) r.add(c.getId());
        return r;
    }

    @Test
    public void countryListReachesDataService() {
        List<Country> countries = one(dm.updateCountryBundle());
        assertEquals("US", countries.get(3).getCode());
        assertEquals(4, countries.size());
        assertEquals(Arrays.asList("New York", "Los Angeles", "Chicago"),
                Arrays.asList(countries.get(3).getCities().get(0).getName(),
                        countries.get(3).getCities().get(1).getName(), countries.get(3).getCities().get(2).getName()));
        // The fetched list has to be handed to DataService before getCountryByCode can find FR in
        // it.
        app.getDataService().updateCountryBundle(countries);
        assertEquals("France", app.getDataService().getCountryByCode("FR").getName());
    }

    @Test
    public void stationsOfCountryThenCityThenSecondPage() {
        // With no country and no city, the response names US as its country.
        RadioChannelResponse all = one(dm.getLocation(null, null, "0", "20"));
        assertEquals("US", all.getCountryCode());
        assertEquals(8, all.getRadioChannels().size());
        RadioChannelResponse gb = one(dm.getLocation("GB", null, "0", "20"));
        assertEquals("GB", gb.getCountryCode());
        // The requested country (GB) and the location country (US) come back as separate fields.
        assertEquals("US", gb.getLocationCountryCode());
        assertEquals(Arrays.asList("s09", "s10", "s11", "s12", "s13"), TestSupport.keys(gb.getRadioChannels()));
        // Page "1" of size "2" returns s11, the third London station, so the page argument is an
        // index scaled by the size (offset 1 × 2 = 2), not an item offset.
        RadioChannelResponse london = one(dm.getLocation("GB", "gb-lon", "0", "2"));
        assertEquals("gb-lon", london.getCityId());
        assertEquals(Arrays.asList("s09", "s10"), TestSupport.keys(london.getRadioChannels()));
        assertEquals(Collections.singletonList("s11"), TestSupport.keys(one(dm.getLocation("GB", "gb-lon", "1", "2")).getRadioChannels()));
    }

    @Test
    public void stationsOfGenreUpToLastPage() {
        List<String> got = new ArrayList<>();
        RadioChannelPage page;
        int n = 0;
        // Requests pages 0, 1, … of size 3 until the collected count reaches the reported total.
        // Four rock stations give page 0 three and page 1 one, so n ends at 2.
        do {
            page = one(dm.searchByGenre("rock", "" + n++, "3"));
            got.addAll(TestSupport.keys(page.getRadioChannels()));
        } while (got.size() < page.getTotal());
        assertEquals(2, n);
        // Sorted because only the set of stations is fixed, not their order across pages.
        Collections.sort(got);
        assertEquals(Arrays.asList("s02", "s08", "s12", "s20"), got);
    }

    @Test
    public void keywordSearchWithAndWithoutCountry() {
        RadioChannelPage any = one(dm.searchRadioByKeywords("JAZZ", "0", "2"));
        assertEquals(3, any.getTotal());
        assertEquals(2, any.getRadioChannels().size());
        // The bundle must be loaded before updateCountry("GB") can resolve the code; once GB is
        // selected, the same search narrows from 3 matches to 1.
        app.getDataService().updateCountryBundle(one(dm.updateCountryBundle()));
        app.getDataService().updateCountry("GB");
        RadioChannelPage gb = one(dm.searchRadioByKeywords("jazz", "0", "20"));
        assertEquals(1, gb.getTotal());
        assertEquals("Soho Jazz", gb.getRadioChannels().get(0).getTitle());
    }

    @Test
    public void suggestionsOfSelectedCountry() {
        app.getDataService().updateCountryBundle(one(dm.updateCountryBundle()));
        app.getDataService().updateCountry("US");
        SearchSuggestion s = one(dm.getTopKeywordsTopRadios());
        assertEquals("Pop", s.getTopKeywords().get(0));
        assertEquals(8, s.getTopRadios().size());
        // Logo URLs begin with the API URL, so they are resolved against the local server.
        assertTrue(s.getTopRadios().get(0).getLogoUrl().startsWith(server.apiUrl()));
    }

    @Test
    public void featuredGenresAndHomePage() {
        HomeLayout layout = one(dm.getDiscoverGenreList());
        assertEquals(Arrays.asList("pop", "news"), ids(layout.getBanner().getList()));
        assertEquals(4, layout.getGrid().getList().size());
        assertEquals("topic", layout.getTable().getList().get(7).getType());
        // The second featured block on the home page is Rock, with the same four stations the
        // genre search returns.
        DiscoverPage home = one(dm.getHomeFeatureList());
        DiscoverPage.FeaturedRadios rock = home.getFeatureRadiosList().get(1);
        assertEquals("Rock", rock.getGenreTopic().getTitle());
        assertEquals(Arrays.asList("s02", "s08", "s12", "s20"), TestSupport.keys(rock.getList()));
        assertEquals(8, home.getMenuGenresTopics().getList().size());
    }

    @Test
    public void stationByKeyAndPlayReport() {
        RadioChannel ch = one(dm.getRadioChannel("s05"));
        assertEquals("Sunset Pop Radio", ch.getTitle());
        assertEquals("Pop, Comedy", ch.getGenresStr());
        // Read before the report, so the check holds however many plays earlier tests recorded.
        int plays = server.plays("s05");
        one(dm.setStatsPlay("s05"));
        assertEquals(plays + 1, server.plays("s05"));
    }

    @Test
    public void currentSongAndItsDynReport() throws Exception {
        RadioChannel ch = one(dm.getRadioChannel("s03"));
        String stream = ch.getResourceUrls().get(0);
        // the song may change between the request and the check: either one counts
        String before = server.nowPlaying("s03");
        List<String> song = one(dm.currentSong(stream));
        // The first element is the stream URL with "stream" replaced; the second is the song
        // title.
        assertEquals(stream.replace("stream", "played.html"), song.get(0));
        assertTrue(song.get(1), song.get(1).equals(before) || song.get(1).equals(server.nowPlaying("s03")));
        // RadioChannelCache looks the song up for a posted channel and reports it through data/dyn
        String posted = server.nowPlaying("s03");
        app.getEventBusManager().post(ch);
        // The dyn report is asynchronous after the bus post, so this polls until the server has
        // recorded it.
        assertTrue(TestSupport.waitFor(() -> server.dyn("s03") != null));
        assertTrue(server.dyn("s03").equals(posted) || server.dyn("s03").equals(server.nowPlaying("s03")));
    }

    @Test
    public void serverDownGivesOneNullItem() throws Exception {
        TestSupport.apiDown(dm);
        // With the API down, the call emits a single null item instead of an error. toList gathers
        // every emission, and an error would make single() throw, so this proves exactly one null
        // and no failure.
        assertEquals(Collections.singletonList(null), dm.getRadioChannel("s01").toList().toBlocking().single());
    }
}
