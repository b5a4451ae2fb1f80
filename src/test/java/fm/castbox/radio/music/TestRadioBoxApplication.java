package fm.castbox.radio.music;

import java.io.File;
import java.lang.reflect.Field;

import fm.castbox.radio.music.data.firebase.FirebaseService;
import fm.castbox.radio.music.data.model.alarm.AlarmRepository;
import fm.castbox.radio.music.injection.AppComponent;
import fm.castbox.radio.music.player.ui.RadioPlayerActivity;
import fm.castbox.radio.music.ui.radio.home.HomeTabsFragment;
import fm.castbox.radio.music.util.constants.AppConstants;

import rx.plugins.RxJavaHooks;

/**
 * The app under test. Robolectric starts a new application, with a new files dir, for every test in
 * one process, while statics keep what the earlier test's app left: they are set as a new process has
 * them, and the app is pointed at the local servers, before the component is built.
 */
public class TestRadioBoxApplication extends RadioBoxApplication {

    @Override
    public AppComponent getAppComponent() {
        if (appComponent == null) {
            TestSupport.servers();
            AppConstants.COUNTRY_JSON_FILES = new File(getFilesDir(), "country.json").getPath();
            RxJavaHooks.reset();
            set(FirebaseService.class, "firebaseApp", null);
            set(AlarmRepository.class, "sInstance", null);
            set(RadioPlayerActivity.class, "currentItem", null);
            set(RadioPlayerActivity.class, "currentChannel", null);
            set(HomeTabsFragment.class, "selectedTab", 1);
            set(HomeTabsFragment.class, "isFirstLaunch", true);
        }
        return super.getAppComponent();
    }

    private static void set(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
