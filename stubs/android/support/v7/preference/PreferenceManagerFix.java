// Stand-in for takisoft preference-fix's PreferenceManagerFix (com.takisoft.fix:preference-v7, not
// served here): the default preferences, as the served preference-v7 PreferenceManager keeps them.
package android.support.v7.preference;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceManagerFix {

    private PreferenceManagerFix() {
    }

    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
