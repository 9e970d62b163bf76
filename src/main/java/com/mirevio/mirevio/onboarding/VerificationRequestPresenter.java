/*
 * Declares the contract for an email-verification screen. The View shows progress, the displayed
 * address, a main or edit layout, and the outcome of resending the email or changing the address.
 * The presenter receives a SupportNavigator and takes the edit, cancel, change-email, resend and
 * support actions.
 */
package com.mirevio.mirevio.onboarding;

import com.mirevio.mirevio.legacy.BasePresenter;
import com.mirevio.mirevio.legacy.BaseView;
import com.mirevio.mirevio.legacy.SupportNavigator;

public interface VerificationRequestPresenter extends BasePresenter {
    interface View extends BaseView<VerificationRequestPresenter> {
        void showProgress();

        void hideProgress();

        void setDisplayEmail(String email);

        void showMainLayout();

        void showEditLayout();

        void showResendSuccess();

        void showResendError();

        void showChangeEmailSuccess();

        void showChangeEmailFailure();
    }

    void setSupportNavigator(SupportNavigator supportNavigator);

    void onEditSelected();

    void onCancelEdit();

    boolean isEditing();

    void changeUserEmail(String newEmail);

    void resendEmail();

    void onShowSupport();
}
