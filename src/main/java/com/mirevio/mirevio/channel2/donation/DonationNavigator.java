/*
 * Host-side navigation for login, email verification, and donation or support pages in a web view.
 */
package com.mirevio.mirevio.channel2.donation;

import android.content.Intent;
import android.net.Uri;

public interface DonationNavigator {

    void showLoginActivity();

    void showEmailVerificationActivity();

    boolean launchDonationWebView(Uri url);

    void launchDonationSupportWebView(Intent data);
}
