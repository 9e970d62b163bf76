/*
 * Failure kinds reported to the view's handleError.
 */
package com.mirevio.mirevio.channel.donation;

enum DonationError {
    NULL_USER, NULL_ID, REFRESH_FAILURE, NO_WEB_APP
}
