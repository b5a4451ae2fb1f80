package fm.castbox.radio.music.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import fm.castbox.radio.music.RadioBoxApplication;
import fm.castbox.radio.music.data.model.Category;
import fm.castbox.radio.music.data.model.Country;
import fm.castbox.radio.music.data.model.DiscoverPage;
import fm.castbox.radio.music.data.model.HomeLayout;
import fm.castbox.radio.music.data.model.RadioChannel;
import fm.castbox.radio.music.data.model.RadioChannelPage;
import fm.castbox.radio.music.data.model.RadioChannelResponse;
import fm.castbox.radio.music.data.model.SearchSuggestion;
import fm.castbox.radio.music.di.module.AppModule;
import fm.castbox.radio.music.injection.AppComponent;
import fm.castbox.radio.music.injection.DaggerAppComponent;
import fm.castbox.radio.music.stubs.LocalServers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;

/** DataManager's jobs against the local stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    private static LocalServers server;

    // started before the application, whose RadioService reads radio.api.endpoint
    @BeforeClass
    public static void startServers() throws Exception {
        server = new LocalServers().start();
    }

    @AfterClass
    public static void stopServers() {
        server.stop();
    }

    private final AppComponent app = ((RadioBoxApplication) RuntimeEnvironment.getApplication()).getAppComponent();
    private final DataManager dm = app.getDataManager();

    private static <T> T one(Observable<T> o) {
        return o.toBlocking().single();
    }

    private static List<String> keys(List<RadioChannel> list) {
        List<String> r = new ArrayList<>();
        for (RadioChannel c : list) r.add(c.getKey());
        return r;
    }

    private static List<String> ids(List<Category> list) {
        List<String> r = new ArrayList<>();
        for (Category c : list) r.add(c.getId());
        return r;
    }

    @Test
    public void countryListReachesDataService() {
        List<Country> countries = one(dm.updateCountryBundle());
        assertEquals("US", countries.get(0).getCode());
        assertEquals(4, countries.size());
        assertEquals(Arrays.asList("New York", "Los Angeles", "Chicago"),
                Arrays.asList(countries.get(0).getCities().get(0).getName(),
                        countries.get(0).getCities().get(1).getName(), countries.get(0).getCities().get(2).getName()));
        app.getAccountManager().updateCountryBundle(countries);
        assertEquals("France", app.getAccountManager().getCountryByCode("FR").getName());
    }

    @Test
    public void stationsOfCountryThenCityThenSecondPage() {
        RadioChannelResponse all = one(dm.getLocation(null, null, "0", "20"));
        assertEquals("US", all.getCountryCode());
        assertEquals(8, all.getRadioChannels().size());
        RadioChannelResponse gb = one(dm.getLocation("GB", null, "0", "20"));
        assertEquals("GB", gb.getCountryCode());
        assertEquals("US", gb.getLocationCountryCode());
        assertEquals(Arrays.asList("s09", "s10", "s11", "s12", "s13"), keys(gb.getRadioChannels()));
        RadioChannelResponse london = one(dm.getLocation("GB", "gb-lon", "0", "2"));
        assertEquals("gb-lon", london.getCityId());
        assertEquals(Arrays.asList("s09", "s10"), keys(london.getRadioChannels()));
        assertEquals(Collections.singletonList("s11"), keys(one(dm.getLocation("GB", "gb-lon", "1", "2")).getRadioChannels()));
    }

    @Test
    public void stationsOfGenreUpToLastPage() {
        List<String> got = new ArrayList<>();
        RadioChannelPage page;
        int n = 0;
        do {
            page = one(dm.searchByGenre("rock", "" + n++, "3"));
            got.addAll(keys(page.getRadioChannels()));
        } while (got.size() < page.getTotal());
        assertEquals(2, n);
        Collections.sort(got);
        assertEquals(Arrays.asList("s02", "s08", "s12", "s20"), got);
        assertEquals(4, one(dm.searchByGenre("news", "0", "10")).getTotal());
    }

    @Test
    public void keywordSearchWithAndWithoutCountry() {
        RadioChannelPage any = one(dm.searchRadioByKeywords("JAZZ", "0", "2"));
        assertEquals(3, any.getTotal());
        assertEquals(2, any.getRadioChannels().size());
        app.getAccountManager().updateCountryBundle(one(dm.updateCountryBundle()));
        app.getAccountManager().updateCountry("GB");
        RadioChannelPage gb = one(dm.searchRadioByKeywords("jazz", "0", "20"));
        assertEquals(1, gb.getTotal());
        assertEquals("Soho Jazz", gb.getRadioChannels().get(0).getTitle());
    }

    @Test
    public void suggestionsOfSelectedCountry() {
        app.getAccountManager().updateCountryBundle(one(dm.updateCountryBundle()));
        app.getAccountManager().updateCountry("US");
        SearchSuggestion s = one(dm.getTopKeywordsTopRadios());
        assertEquals("Pop", s.getTopKeywords().get(0));
        assertEquals(8, s.getTopRadios().size());
        assertTrue(s.getTopRadios().get(0).getLogoUrl().startsWith(server.apiUrl()));
    }

    @Test
    public void featuredGenresAndHomePage() {
        HomeLayout layout = one(dm.getDiscoverGenreList());
        assertEquals(Arrays.asList("pop", "news"), ids(layout.getBanner().getList()));
        assertEquals(4, layout.getGrid().getList().size());
        assertEquals("topic", layout.getTable().getList().get(7).getType());
        DiscoverPage home = one(dm.getHomeFeatureList());
        DiscoverPage.FeaturedRadios rock = home.getFeatureRadiosList().get(1);
        assertEquals("Rock", rock.getGenreTopic().getTitle());
        assertEquals(Arrays.asList("s02", "s08", "s12", "s20"), keys(rock.getList()));
        assertEquals(8, home.getMenuGenresTopics().getList().size());
    }

    @Test
    public void stationByKeyAndPlayReport() {
        RadioChannel ch = one(dm.getRadioChannel("s05"));
        assertEquals("Sunset Pop Radio", ch.getTitle());
        assertEquals("Pop, Comedy", ch.getGenresStr());
        int plays = server.plays("s05");
        one(dm.setStatsPlay("s05"));
        assertEquals(plays + 1, server.plays("s05"));
    }

    @Test
    public void currentSongAndItsDynReport() throws Exception {
        RadioChannel ch = one(dm.getRadioChannel("s03"));
        String stream = ch.getResourceUrls().get(0);
        List<String> song = one(dm.currentSong(stream));
        assertEquals(stream.replace("stream", "played.html"), song.get(0));
        assertEquals(server.nowPlaying("s03"), song.get(1));
        // RadioChannelCache looks the song up for a posted channel and reports it through data/dyn
        app.getUtils().post(ch);
        for (int i = 0; i < 500 && server.dyn("s03") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(song.get(1), server.dyn("s03"));
    }

    @Test
    public void serverDownGivesOneNullItem() throws Exception {
        LocalServers down = new LocalServers().start();
        down.stop();
        System.setProperty(LocalServers.RADIO_API, down.apiUrl());
        DataManager gone = DaggerAppComponent.builder().module(new AppModule(RuntimeEnvironment.getApplication())).build().getDataManager();
        System.setProperty(LocalServers.RADIO_API, server.apiUrl());
        assertEquals(Collections.singletonList(null), gone.getRadioChannel("s01").toList().toBlocking().single());
    }
}
