// Stand-in for takisoft preference-fix's PreferenceFragmentCompat (com.takisoft.fix:preference-v7,
// not served here), on top of the served preference-v7 one.
package com.takisoft.fix.support.v7.preference;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.util.TypedValue;

/**
 * It supplies a preference theme when the activity's theme has none, builds the screen in
 * onCreatePreferencesFix, switches the dividers, and picks ringtones for RingtonePreference
 * through the system ringtone picker.
 */
public abstract class PreferenceFragmentCompat extends android.support.v7.preference.PreferenceFragmentCompat {

    private static final int REQUEST_RINGTONE = 0x7e01;
    private static final String STATE_RINGTONE_KEY = "com.takisoft.fix.ringtoneKey";

    private String pickingRingtoneKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The served PreferenceFragmentCompat refuses to start without a preferenceTheme.
        TypedValue value = new TypedValue();
        if (!getActivity().getTheme().resolveAttribute(android.support.v7.preference.R.attr.preferenceTheme, value, true)) {
            getActivity().getTheme().applyStyle(android.support.v7.preference.R.style.PreferenceThemeOverlay_v14_Material, false);
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            pickingRingtoneKey = savedInstanceState.getString(STATE_RINGTONE_KEY);
        }
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        onCreatePreferencesFix(savedInstanceState, rootKey);
    }

    /**
     * Builds the preference screen, as onCreatePreferences does for the served fragment.
     */
    public abstract void onCreatePreferencesFix(Bundle savedInstanceState, String rootKey);

    /**
     * 0 removes the dividers between preferences; any other value keeps the theme's divider.
     */
    public void setDividerPreferences(int flags) {
        if (flags == 0) {
            setDivider(null);
        }
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        if (preference instanceof RingtonePreference) {
            RingtonePreference ringtonePreference = (RingtonePreference) preference;
            pickingRingtoneKey = preference.getKey();
            startActivityForResult(ringtonePreference.createPickerIntent(), REQUEST_RINGTONE);
            return true;
        }
        return super.onPreferenceTreeClick(preference);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_RINGTONE) {
            Preference preference = pickingRingtoneKey != null ? findPreference(pickingRingtoneKey) : null;
            pickingRingtoneKey = null;
            if (resultCode == Activity.RESULT_OK && data != null && preference instanceof RingtonePreference) {
                Uri picked = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                ((RingtonePreference) preference).onRingtonePicked(picked);
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_RINGTONE_KEY, pickingRingtoneKey);
    }
}
