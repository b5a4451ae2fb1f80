/*
 * Forwards preference changes to MainSettingsFragment.onScreenLockChanged. The boolean returned
 * tells the framework whether to accept and store the new value, and that handler always returns
 * true.
 */
package fm.castbox.radio.music.ui.settings;

import android.preference.Preference;

final class ScreenLockChangeListener implements Preference.OnPreferenceChangeListener {

    private final SettingsActivity.MainSettingsFragment fragment;

    private ScreenLockChangeListener(SettingsActivity.MainSettingsFragment fragment) {
        this.fragment = fragment;
    }

    public static Preference.OnPreferenceChangeListener create(SettingsActivity.MainSettingsFragment fragment) {
        return new ScreenLockChangeListener(fragment);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return fragment.onScreenLockChanged(preference, newValue);
    }
}
