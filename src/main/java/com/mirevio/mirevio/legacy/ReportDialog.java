/*
 * Runs the dialog chain for reporting content: a category list, a confirmation, the network report
 * and a success message. The Builder fills in the title, messages and parameter map for one origin
 * (chat, broadcast or user profile), and create() copies them into an immutable dialog. show()
 * first makes sure report categories are loaded, using a static list shared by every instance, and
 * a progress dialog stays up while they are fetched. When the system-alert flag is set, each
 * dialog and progress window gets the overlay type before it is shown, so the chain can appear
 * outside an activity window.
 */
package com.mirevio.mirevio.legacy;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.AnalyticsHelper;
import com.mirevio.mirevio.common.Utils;
import com.mirevio.mirevio.network.MirevioNetwork;
import com.mirevio.mirevio.network.dto.misc.ReportCategory;
import com.mirevio.mirevio.network.dto.misc.ReportParameters;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ReportDialog {

  private static final String TAG = ReportDialog.class.getSimpleName();

  /**
   * A system alert has no activity window, so it needs an overlay type: TYPE_APPLICATION_OVERLAY
   * from Android O, where TYPE_SYSTEM_ALERT is no longer allowed for apps, and TYPE_SYSTEM_ALERT
   * before.
   */
  private static final int SYSTEM_ALERT_TYPE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
      ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

  /**
   * Filled by the first successful fetch and then reused by every instance, the adapter and the
   * item-click handler; it stays null until a fetch succeeds, and a failed fetch leaves it null so
   * the next show() fetches again.
   */
  private static List<ReportCategory> categories;

  private final Context mContext;
  /**
   * Unmodifiable map from the Builder; it always holds the origin entry, which is sent with the
   * report and read back for the analytics event.
   */
  private final Map<String, String> mParameters;
  private final String mUsername;
  private final String mTitle;
  private final String mConfirmationMessage;
  private final String mSuccessMessage;
  private final boolean mIsSystemAlert;

  /**
   * Only copies values; if create() runs without a from* call first, the strings and the map stay
   * null.
   */
  private ReportDialog(ReportDialog.Builder builder) {
    mContext = builder.mContext;
    mParameters = builder.mParamters;
    mUsername = builder.mUsername;
    mTitle = builder.mTitle;
    mConfirmationMessage = builder.mConfimationMessage;
    mSuccessMessage = builder.mSuccessMessage;
    mIsSystemAlert = builder.mIsSystemAlert;
  }

  /**
   * Called only once categories is non-null, so code inside it can index the cached list.
   */
  private interface Callback {
    void onRecievedCategories();
  }

  /**
   * A cached list makes the callback run at once, synchronously; otherwise it runs after the
   * fetch. If the fetch returns null, only a no-internet toast is shown and the callback never
   * runs, so no list dialog opens.
   */
  private void getReportCategories(@NonNull final ReportDialog.Callback callback) {
    if (categories != null) {
      callback.onRecievedCategories();
    } else {
      final ProgressDialog progressDialog = new ProgressDialog(mContext);
      if (mIsSystemAlert) {
        // The window type has to be set before show(), or the dialog is attached as an ordinary
        // window.
        progressDialog.getWindow().setType(SYSTEM_ALERT_TYPE);
      }
      progressDialog.show();

      MirevioNetwork.getInstance()
          .getReportCategories(categories -> {
            progressDialog.dismiss();
            if (categories == null) {
              Toast.makeText(ReportDialog.this.mContext, R.string.error_network_no_internet, Toast.LENGTH_LONG).show();
            } else {
              // The lambda parameter shadows the static field, so the class name is needed to
              // assign the cache.
              ReportDialog.categories = categories;
              callback.onRecievedCategories();
            }
          });
    }
  }

  /**
   * The list dialog is built inside the callback, so it only exists once categories are loaded.
   * The adapter lists categories in the same order as the cached list, so the clicked index which
   * maps straight to categories.get(which) and its key goes on to the confirmation step.
   */
  public void show() throws NullPointerException {
    getReportCategories(() -> {
      final AlertDialog dialog = new AlertDialog.Builder(mContext)
              .setTitle(mTitle)
              .setNegativeButton(mContext.getString(R.string.report_btn_cancel), (dialogInterface, which) -> dialogInterface.dismiss())
              .setAdapter(new ReportListAdapter(), (dialogInterface, which) -> {
                dialogInterface.dismiss();
                confirmUserSelection(categories.get(which).key);
              }).create();

      if (mIsSystemAlert) {
        dialog.getWindow().setType(SYSTEM_ALERT_TYPE);
      }
      dialog.show();
    });
  }

  /**
   * The progress dialog is created up front but only shown after the user taps Report; Cancel has
   * a null listener and just closes the dialog. A true result logs an analytics event and opens
   * the success dialog. A null or false result only writes a Crashlytics log line and shows the
   * user nothing.
   */
  private void confirmUserSelection(final String category) {
    final ProgressDialog progressDialog = new ProgressDialog(mContext);

    final AlertDialog dialog = new AlertDialog.Builder(mContext)
        .setTitle(mTitle)
        .setMessage(mConfirmationMessage)
        .setPositiveButton(R.string.report, (dialogInterface, which) -> {
          dialogInterface.dismiss();

          if (mIsSystemAlert) {
            progressDialog.getWindow().setType(SYSTEM_ALERT_TYPE);
          }
          progressDialog.show();
          MirevioNetwork.getInstance()
              .report(mParameters, category, success -> {
                progressDialog.dismiss();

                // The callback value is a Boolean that may be null, so it is checked before
                // unboxing.
                if (success != null && success) {
                  AnalyticsHelper.getInstance(mContext)
                      .generateReportUserEvent(mUsername, mParameters.get(ReportParameters.ORIGIN.toString()), category);
                  showSuccessMessage();
                } else {
                  Crashlytics.log("Error reporting user");
                }
              });
        })
        .setNegativeButton(android.R.string.cancel, null)
        .create();

    if (mIsSystemAlert) {
      dialog.getWindow().setType(SYSTEM_ALERT_TYPE);
    }
    dialog.show();
  }

  private void showSuccessMessage() {
    final AlertDialog dialog = new AlertDialog.Builder(mContext)
            .setTitle(R.string.report_submitted)
            .setMessage(mSuccessMessage)
            .setNegativeButton(R.string.close, null)
            .create();

    if (mIsSystemAlert) {
      dialog.getWindow().setType(SYSTEM_ALERT_TYPE);
    }
    dialog.show();
  }

  /**
   * Call exactly one from* method before create(). Each one sets mOrigin before createParamterMap,
   * because the map stores mOrigin.toString().
   */
  public static class Builder {

    private boolean mIsSystemAlert;
    private Map<String, String> mParamters;
    private String mUsername;
    private String mTitle;
    private String mConfimationMessage;
    private String mSuccessMessage;
    private Context mContext;
    private ReportCategory.Type mOrigin;

    public Builder(Context context) {
      mContext = context;
    }

    /**
     * The only entry point that can produce a system alert; the title and both messages are
     * formatted with the user name.
     */
    public Builder fromChatMessage(boolean isSystemAlertDialog, String userName, String... parameters) {
      mIsSystemAlert = isSystemAlertDialog;
      mUsername = userName;
      mOrigin = ReportCategory.Type.CHAT;

      mTitle = mContext.getString(R.string.report_user, mUsername);
      mConfimationMessage = mContext.getString(R.string.report_user_confirmation, mUsername);
      mSuccessMessage = mContext.getString(R.string.report_user_success, mUsername);

      createParamterMap(parameters);
      return this;
    }

    /**
     * Uses the PROFILE origin like a profile report, but with fixed broadcast strings that leave
     * out the user name; it never shows as a system alert.
     */
    public Builder fromBroadcast(String userName, String... parameters) {
      mIsSystemAlert = false;
      mUsername = userName;
      mOrigin = ReportCategory.Type.PROFILE;

      mTitle = mContext.getString(R.string.report_broadcast_title);
      mConfimationMessage = mContext.getString(R.string.report_broadcast_confirmation);
      mSuccessMessage = mContext.getString(R.string.report_broadcast_success);

      createParamterMap(parameters);
      return this;
    }

    public Builder fromUserProfile(String userName, String... parameters) {
      mIsSystemAlert = false;
      mUsername = userName;
      mOrigin = ReportCategory.Type.PROFILE;

      mTitle = mContext.getString(R.string.report_user, mUsername);
      mConfimationMessage = mContext.getString(R.string.report_user_confirmation, mUsername);
      mSuccessMessage = mContext.getString(R.string.report_user_success, mUsername);

      createParamterMap(parameters);
      return this;
    }

    /**
     * Calling with no varargs passes an empty array, so only an explicit null array is rejected.
     * The origin entry is put after the conversion, so it replaces any origin value among the
     * given parameters. The map is then wrapped as unmodifiable.
     */
    private void createParamterMap(String... parameters) throws NullPointerException {
      if (parameters == null) {
        throw new NullPointerException("Variable mParameters cannot be null!");
      }

      final Map<String, String> tempParams = Utils.convertToMap(parameters);
      tempParams.put(ReportParameters.ORIGIN.toString(), mOrigin.toString());
      mParamters = Collections.unmodifiableMap(tempParams);
    }

    public ReportDialog create() {
      return new ReportDialog(this);
    }
  }

  /**
   * Reads the static categories list directly in getView and getCount instead of a copy held by
   * ArrayAdapter.
   */
  private class ReportListAdapter extends ArrayAdapter<ReportCategory> {

    ReportListAdapter() {
      super(ReportDialog.this.mContext, R.layout.item_report_dialog, ReportDialog.categories);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
      // Reuses the recycled row when there is one; the cast below needs the row layout's root to
      // be a TextView.
      if (convertView == null) {
        convertView = LayoutInflater.from(ReportDialog.this.mContext).inflate(R.layout.item_report_dialog, parent, false);
      }

      final ReportCategory report = ReportDialog.categories.get(position);
      // A null entry leaves the row's text unchanged.
      if (report != null) {
        ((TextView) convertView).setText(report.text);
      }

      return convertView;
    }

    @Override
    public int getCount() {
      // Returns 0 while categories is still null, so an empty list shows instead of a crash.
      return ReportDialog.categories == null ? 0 : ReportDialog.categories.size();
    }
  }
}
