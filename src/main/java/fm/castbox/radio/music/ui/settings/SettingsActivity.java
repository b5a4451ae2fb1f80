/*
 * Hosts the settings screen. onCreate injects the activity's PreferencesHelper and
 * EventBusManager, sets toolbar navigation to finish the activity, and places MainSettingsFragment
 * in the content view. The fragment builds its preferences from XML, borrows the two injected
 * objects from the activity, and attaches small listener classes that call back into its
 * package-private handlers. The screen-lock switch saves its state and posts an EnableEvent, and
 * two entries open web pages. Fragment lifecycle and menu callbacks are also reported to VdsAgent.
 */
package fm.castbox.radio.music.ui.settings;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.view.MenuItem;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.data.local.PreferencesHelper;
import fm.castbox.radio.music.ui.base.activity.BaseToolbarActivity;
import fm.castbox.radio.music.util.EventBusManager;
import fm.castbox.radio.music.util.event.EnableEvent;

import javax.inject.Inject;

public class SettingsActivity extends BaseToolbarActivity {

    @Inject PreferencesHelper appPreferences;
    @Inject
    EventBusManager eventBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before the transaction below. The fragment copies appPreferences and
        // eventBus from this activity in its own onCreate, which runs after the asynchronous
        // commit.
        getActivityComponent().inject(this);

        // The toolbar comes from the base class and may be absent, in which case no navigation
        // listener is set.
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(NavigationClickListener.create(this));
        }

        this.getFragmentManager().beginTransaction()
                .replace(R.id.content, new MainSettingsFragment())
                .commit();
    }

    void onNavigationClicked(View view) {
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_settings;
    }



    // a fragment containing a preference only view
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Instrumented
        public static class MainSettingsFragment extends PreferenceFragment {

        PreferencesHelper appPreferences;
        EventBusManager eventBus;

        private SwitchPreference screenLockSwitch;

        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // The XML must define the keys about, screen_lock_control_switch, add_radio and
            // ad_choice, which are looked up below.
            addPreferencesFromResource(R.xml.pref_general);
            setHasOptionsMenu(true);
            findPreference("about").setTitle(getResources().getString(R.string.app_name)
                    + " Version:1.5.7-170626021");

            try {
                appPreferences = ((SettingsActivity) this.getActivity()).appPreferences;
                eventBus = ((SettingsActivity) this.getActivity()).eventBus;
                screenLockSwitch = (SwitchPreference) findPreference("screen_lock_control_switch");
                screenLockSwitch.setChecked(appPreferences.getScreenLockEnable());
                screenLockSwitch.setOnPreferenceChangeListener(ScreenLockChangeListener.create(this));


                findPreference("add_radio").setOnPreferenceClickListener(AddRadioClickListener.create(this));
                findPreference("ad_choice").setOnPreferenceClickListener(AdChoiceClickListener.create(this));
            } catch (NullPointerException e) {

            }
        }
        /**
         * Acts only when the new value differs from the switch state. For example, with the switch
         * off and newValue true, it checks the switch, stores true, marks the setting as clicked
         * once, and posts EnableEvent(true) on the main thread. An unchanged value does nothing,
         * and returning true lets the framework accept the change.
         */
        boolean onScreenLockChanged(Preference preference, Object newValue) {
            if( screenLockSwitch.isChecked() != (Boolean)newValue) {
                boolean enabled = (Boolean) newValue;
                screenLockSwitch.setChecked(enabled);
                appPreferences.setScreenLockEnable(enabled);
                if(!appPreferences.getScreenLockEnableHasClicked()){
                    appPreferences.setScreenLockEnableHasClicked(true);
                }
                eventBus.postOnMainThread(new EnableEvent(enabled));
            }
            return true;
        }

        boolean onAddRadioClicked(Preference preference) {


            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://docs.google.com/a/radioapp.example/forms/d/e/YOUR_FORM_ID/viewform"));
            startActivity(intent);

            // Returning false reports the click as not handled, so the framework's default
            // handling for this preference still applies.
            return  false;
        }


        boolean onAdChoiceClicked(Preference preference) {


            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://m.facebook.com/ads/audience_network/"));
            startActivity(intent);

            return  false;
        }
        @Override
        @Instrumented
        public boolean onOptionsItemSelected(MenuItem item) {
            VdsAgent.onOptionsItemSelected(this, item);
            int id = item.getItemId();
            // The home item starts SettingsActivity again instead of finishing, and the click is
            // reported to VdsAgent as handled.
            if (id == android.R.id.home) {
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
            }
            // Other items go to the superclass; its result is reported to VdsAgent and returned
            // unchanged.
            boolean handled = super.onOptionsItemSelected(item);
            VdsAgent.handleClickResult(new Boolean(handled));
            return handled;
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            // Each lifecycle override calls the superclass first and then reports the new state to
            // VdsAgent.
            super.onHiddenChanged(hidden);
            VdsAgent.onFragmentHiddenChanged(this, hidden);
        }

        @Override
        public void onPause() {
            super.onPause();
            VdsAgent.onFragmentPause(this);
        }

        @Override
        public void onResume() {
            super.onResume();
            VdsAgent.onFragmentResume(this);
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        }
    }
}
