package fm.castbox.radio.music;

import java.io.File;

import fm.castbox.radio.music.injection.AppComponent;
import fm.castbox.radio.music.util.constants.AppConstants;

/**
 * The app under test. Robolectric starts a new application, with a new files dir, for every test in
 * one process, while AppConstants keeps the first one's path: point it at this application's before
 * the component builds DataService.
 */
public class TestRadioBoxApplication extends RadioBoxApplication {

    @Override
    public AppComponent getAppComponent() {
        if (appComponent == null) {
            AppConstants.COUNTRY_JSON_FILES = new File(getFilesDir(), "country.json").getPath();
        }
        return super.getAppComponent();
    }
}
