/*
 * Splits the donation screen into a presenter that receives user actions and a nested View that
 * receives display commands.
 */
package com.mirevio.mirevio.channel.donation;

import android.support.annotation.IdRes;
import android.util.SparseArray;

import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.legacy.BasePresenter;
import com.mirevio.mirevio.legacy.BaseView;

public interface DonationPresenter extends BasePresenter {

    /**
     * buttonId is an amount button's view id, the same key used in setDisplayedAmounts.
     */
    void onDonationSelected(@IdRes int buttonId);

    void onCloseDonation();

    void onSubmitDonation(DonationModel donation);

    void onFaqSelected(DonationModel donation);

    void onReloadUserRequested();

    void onCancelDonation();

    interface View extends BaseView<DonationPresenter> {

        void toggleButtonSelected(@IdRes int buttonId, boolean select);

        /**
         * Keys are button view ids, and each value's toString supplies that button's label.
         */
        void setDisplayedAmounts(SparseArray<DonationPresenterImpl.DonationValueWrapper> values);

        void toggleMessage(boolean show);

        void toggleProgressDialog(boolean show);

        void handleError(DonationError error);

        void close();

        void setUserInfo(User broadcaster);

    }

}
