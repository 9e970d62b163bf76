/*
 * Contract between the donation presenter and its view. The outer methods receive user actions
 * from the dialog. The nested View lets the presenter fill in amounts and user info, change button
 * selection, message visibility and progress, report a DonationError and close the dialog.
 */
package com.mirevio.mirevio.channel2.donation;

import android.util.SparseArray;

import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.legacy.BasePresenter;
import com.mirevio.mirevio.legacy.BaseView;

public interface DonationPresenter extends BasePresenter {

    void onFaqSelected(DonationModel model);

    void onDonationSelected(int amount);

    void onSubmitDonation(DonationModel model);

    void onCloseDonation();

    void onReloadUserRequested();

    void onCancelDonation();

    interface View extends BaseView<DonationPresenter> {

        void close();

        void setDisplayedAmounts(SparseArray<DonationPresenterImpl.DonationValueWrapper> buttonValueAssociations);

        void setUserInfo(User user);

        /**
         * The dialog treats the first argument as a button view id, not an amount.
         */
        void toggleButtonSelected(int amount, boolean selected);

        void toggleMessage(boolean shown);

        void handleError(DonationError error);

        void toggleProgressDialog(boolean visible);

    }
}
