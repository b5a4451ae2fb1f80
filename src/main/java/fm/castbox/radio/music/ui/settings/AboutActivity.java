/*
 * Shows an about screen. onCreate uses the AboutPage library to build a view from the app icon, a
 * description with the app name and version, contact entries and a store entry for this package.
 * It then appends that view to the container field filled in by the view binding.
 */
package fm.castbox.radio.music.ui.settings;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import fm.castbox.eventlogger.EventLogger;
import fm.castbox.radio.music.R;
import fm.castbox.radio.music.ui.base.activity.BaseToolbarActivity;

import mehdi.sakout.aboutpage.AboutPage;

public class AboutActivity extends BaseToolbarActivity {

    @BindView(R.id.container)
    ViewGroup container;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // No injector covers this screen; BaseActivity's screen logging needs the logger.
        eventLogger = EventLogger.getInstance();

        View aboutPage = new AboutPage(this)
                .isRTL(false)
                .setImage(R.mipmap.ic_launcher)
                .setDescription(getString(R.string.app_name) + "\n" + getVersionInfo())

                .addWebsite("https://radioapp.example")
                .addEmail("support@radioapp.example")
                .addFacebook("radioapp.example")
                .addTwitter("RadioApp")
                .addPlayStore(getPackageName())
                .create();
        container.addView(aboutPage);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }


    /**
     * Looks up this app's own PackageInfo. On success it returns the version label string, a space
     * and versionName. On NameNotFoundException it prints the stack trace and returns an empty
     * string.
     */
    private String getVersionInfo() {
        String version = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = getString(R.string.version) + " " + packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}
