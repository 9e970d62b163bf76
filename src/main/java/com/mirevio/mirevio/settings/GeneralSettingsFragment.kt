/*
 * Shows the general settings screen from an XML preference resource and wires three entries: one
 * opens the notification settings screen, one opens the realm link through the auth flow, and the
 * ringtone entry keeps its summary in step with the chosen sound. The summary is set once from the
 * stored value when the activity is created, then again on each change.
 */
package com.mirevio.mirevio.settings

import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.support.v7.preference.Preference
import android.support.v7.preference.PreferenceManagerFix
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.mirevio.mirevio.R
import com.mirevio.mirevio.auth.view.AuthActivity
import com.mirevio.mirevio.legacy.SettingsNotificationsActivity
import com.takisoft.fix.support.v7.preference.PreferenceFragmentCompat
import com.takisoft.fix.support.v7.preference.RingtonePreference

import dagger.android.support.AndroidSupportInjection

class GeneralSettingsFragment : PreferenceFragmentCompat() {

  override fun onAttach(context: Context?) {
    // Dependencies are injected before super.onAttach, the order Dagger's Android support expects.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onCreatePreferencesFix(savedInstanceState: Bundle?, rootKey: String?) {
    setPreferencesFromResource(R.xml.pref_general, rootKey)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    val view = super.onCreateView(inflater, container, savedInstanceState)
    setDividerPreferences(0)
    return view
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Listeners are attached here, once the hierarchy loaded in onCreatePreferencesFix exists;
    // returning true marks each click as handled.
    findPreference(getString(R.string.pref_key_general_notification))
        .setOnPreferenceClickListener {
          startActivity(SettingsNotificationsActivity.getIntent(context))
          true
        }

    findPreference(getString(R.string.pref_key_group_realm))
        .setOnPreferenceClickListener {
          startActivity(AuthActivity.showRealmLink(context!!))
          true
        }

    val ringtonePreference =
        findPreference(getString(R.string.pref_key_notifications_ringtone)) as RingtonePreference
    // A missing stored value reads as the empty string, which shows the silent summary.
    val ringtone = PreferenceManagerFix.getDefaultSharedPreferences(context!!)
        .getString(ringtonePreference.key, "")
    setRingtoneSummary(ringtone)
    // A null new value is passed on as the literal "None"; returning true lets the new value be
    // saved.
    ringtonePreference.setOnPreferenceChangeListener { preference, newValue ->
      if (newValue == null) {
        setRingtoneSummary("None")
      } else {
        setRingtoneSummary(newValue.toString())
      }
      true
    }
  }

  private fun setRingtoneSummary(ringUri: String) {
    val preference = findPreference(getString(R.string.pref_key_notifications_ringtone))
    // A non-empty string is parsed as a URI and shown as that ringtone's title, or as blank text
    // if no ringtone resolves; an empty string means silent.
    if (!TextUtils.isEmpty(ringUri)) {
      val ringtone = RingtoneManager.getRingtone(context, Uri.parse(ringUri))
      val name = if (ringtone == null) "" else ringtone.getTitle(context)
      preference.summary = name
    } else {
      preference.setSummary(R.string.pref_ringtone_silent)
    }
  }
}
