/*
 * Lists the activities that receive field injection, with one inject overload per activity class;
 * AppComponentBuilder.moduleBuilder returns an instance of this interface for a given
 * ActivityModule.
 */
package fm.castbox.radio.music.injection;

import fm.castbox.radio.music.player.ui.RadioPlayerActivity;
import fm.castbox.radio.music.ui.main.MainActivity;
import fm.castbox.radio.music.ui.radio.discover.CategoriesActivity;
import fm.castbox.radio.music.ui.radio.home.feature.MoreHistoryRadioActivity;
import fm.castbox.radio.music.ui.radio.home.location.CountryActivity;
import fm.castbox.radio.music.ui.radio.search.DiscoverSearchResultsActivity;
import fm.castbox.radio.music.ui.radio.search.SearchActivity;
import fm.castbox.radio.music.ui.settings.SettingsActivity;
import fm.castbox.radio.music.ui.settings.alarm.AlarmActivity;
import fm.castbox.radio.music.ui.settings.alarm.AlarmRadioActivity;
import fm.castbox.radio.music.ui.settings.alarm.MoreAlarmFavoriteRadioActivity;
import fm.castbox.radio.music.ui.settings.screenlock.ScreenLockActivity;
import fm.castbox.radio.music.ui.settings.sleeptime.SleepTimeActivity;
import fm.castbox.radio.music.ui.splash.SplashActivity;

public interface ActivityInjector {
    /**
     * Overloads are chosen by the argument's compile-time type, so each activity must pass a
     * reference typed as its own class; a reference typed only as Activity matches none of these
     * and does not compile.
     */
    void inject(RadioPlayerActivity o);

    void inject(MainActivity o);

    void inject(CategoriesActivity o);

    void inject(MoreHistoryRadioActivity o);

    void inject(CountryActivity o);

    void inject(DiscoverSearchResultsActivity o);

    void inject(SearchActivity o);

    void inject(SettingsActivity o);

    void inject(AlarmActivity o);

    void inject(AlarmRadioActivity o);

    void inject(MoreAlarmFavoriteRadioActivity o);

    void inject(ScreenLockActivity o);

    void inject(SleepTimeActivity o);

    void inject(SplashActivity o);
}
