/*
 * Turns a preference click into a call to MainSettingsFragment.onAdChoiceClicked. Instances are
 * made only through create, and the fragment's boolean result goes straight back to the preference
 * framework as the handled flag.
 */
package fm.castbox.radio.music.ui.settings;

import android.preference.Preference;

final class AdChoiceClickListener implements Preference.OnPreferenceClickListener {

    private final SettingsActivity.MainSettingsFragment fragment;

    private AdChoiceClickListener(SettingsActivity.MainSettingsFragment fragment) {
        this.fragment = fragment;
    }

    public static Preference.OnPreferenceClickListener create(SettingsActivity.MainSettingsFragment fragment) {
        return new AdChoiceClickListener(fragment);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        return fragment.onAdChoiceClicked(preference);
    }
}
