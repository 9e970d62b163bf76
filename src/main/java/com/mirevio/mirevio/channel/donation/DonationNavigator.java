/*
 * Navigation the host activity must implement for the dialog to create its presenter.
 */
package com.mirevio.mirevio.channel.donation;

import android.content.Intent;
import android.net.Uri;

public interface DonationNavigator {
    void showLoginActivity();
    void showEmailVerificationActivity();
    boolean launchDonationWebView(Uri url);
    void launchDonationSupportWebView(Intent webIntent);
}
