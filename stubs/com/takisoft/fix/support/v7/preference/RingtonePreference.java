// Stand-in for takisoft preference-fix's RingtonePreference (com.takisoft.fix:preference-v7, not
// served here): a Preference keeping a ringtone's Uri as a string.
package com.takisoft.fix.support.v7.preference;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v7.preference.Preference;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * The value is "" for silent; it is chosen with the system ringtone picker that the stand-in
 * PreferenceFragmentCompat opens on a click. Reads android:ringtoneType, android:showDefault and
 * android:showSilent.
 */
public class RingtonePreference extends Preference {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private int ringtoneType = RingtoneManager.TYPE_RINGTONE;
    private boolean showDefault = true;
    private boolean showSilent = true;

    public RingtonePreference(Context context) {
        this(context, null);
    }

    public RingtonePreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.preference.R.attr.preferenceStyle);
    }

    public RingtonePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Only values written on the preference's own XML element are read, as raw attribute
            // values, so a ringtone type or show flag that a style or theme supplies is not seen
            // here and the defaults above stay, unlike a lookup through styled attributes.
            ringtoneType = attrs.getAttributeIntValue(ANDROID_NS, "ringtoneType", ringtoneType);
            showDefault = attrs.getAttributeBooleanValue(ANDROID_NS, "showDefault", showDefault);
            showSilent = attrs.getAttributeBooleanValue(ANDROID_NS, "showSilent", showSilent);
        }
    }

    Intent createPickerIntent() {
        String current = getPersistedString(null);
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                .putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, ringtoneType)
                .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, showDefault)
                .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, showSilent)
                .putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getTitle());
        if (showDefault) {
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI,
                    RingtoneManager.getDefaultUri(ringtoneType));
        }
        if (current != null) {
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                    TextUtils.isEmpty(current) ? null : Uri.parse(current));
        }
        return intent;
    }

    /**
     * Stores the picked ringtone (null for silent) when the change listener accepts it.
     */
    void onRingtonePicked(Uri ringtone) {
        String value = ringtone != null ? ringtone.toString() : "";
        if (callChangeListener(value)) {
            persistString(value);
            notifyChanged();
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        if (!restorePersistedValue && defaultValue != null && !TextUtils.isEmpty((String) defaultValue)) {
            persistString((String) defaultValue);
        }
    }
}
