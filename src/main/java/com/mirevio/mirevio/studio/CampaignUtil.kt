/*
 * Formats an epoch time in milliseconds as "ends" plus an abbreviated month, day and year in the
 * device locale.
 */
package com.mirevio.mirevio.studio

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CampaignUtil {
  companion object {
    fun formatExpirationDate(milliseconds: Long): String {
      val d = Date(milliseconds)
      return "ends " + SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(d)
    }
  }

}
