package com.mirevio.mirevio.channel2.donation;

/**
 * Handled in DonationDialogFragment.handleError. Only NO_WEB_APP gets a dialog, and the rest get a
 * toast.
 */
enum DonationError {
    // Donation could not be submitted because the user was null
    NULL_USER,
    // Donation could not be submitted because the user's id was null
    NULL_ID,
    // Donation could not proceed because the refresh failed
    REFRESH_FAILURE,
    // Donation could not proceed because no suitable web app is on the device
    NO_WEB_APP
}
