/*
 * Shows the email-verification screen as a full-screen dialog and serves as the presenter's View.
 * It builds VerificationRequestPresenterImpl in onCreate and turns clicks, focus loss and text
 * edits into presenter calls or keyboard hiding. When the presenter asks, it swaps between a main
 * layout, an edit layout and a progress overlay. The email to show comes from saved state or
 * fragment arguments and is saved again on recreation. Lifecycle callbacks forward start, resume,
 * pause and stop to the presenter, and onStart also stretches the window to fill the screen.
 */
package com.mirevio.mirevio.onboarding;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.common.UIUtils;
import com.mirevio.mirevio.common.Utils;
import com.mirevio.mirevio.legacy.SupportNavigator;
import com.mirevio.mirevio.ui.text.LinkCallbackSpan;

import hugo.weaving.DebugLog;

@DebugLog
public class VerificationRequiredDialog extends DialogFragment implements VerificationRequestPresenter.View, View.OnClickListener, LinkCallbackSpan.OnClickListener, TextView.OnFocusChangeListener, TextWatcher {

    private VerificationRequestPresenter mPresenter;

    private TextView mContactSupport;
    private Button mResendEmailButton;
    private Button mEditEmailButton;
    private TextView mEmailTextView;
    private View mEditLayout;
    private View mMainButtonContainer;
    private View mMainLayout;
    private View mProgressLayout;
    private TextInputLayout mEmailInputLayout;
    private Button mChangeEmailButton;
    private Button mButtonDone;
    private ImageButton mUpButton;

    /**
     * One key is shared by the newInstance arguments and onSaveInstanceState, so parseArguments
     * can read either bundle with it.
     */
    private static final String KEY_USER_EMAIL = ".key_user_email";
    private static final String CLICKABLE_SUPPORT_URL = "https://www.app.example/support";

    /**
     * Last address given to setDisplayEmail; saved in onSaveInstanceState so an address changed
     * here, not the original argument, survives recreation.
     */
    private String mDisplayedEmail;
    /**
     * The close icon is whatever the layout put on the up button and the up icon is a tinted back
     * arrow; showMainLayout and showEditLayout swap between them.
     */
    private Drawable mCloseDrawable;
    private Drawable mUpDrawable;

    private static final String TAG = VerificationRequiredDialog.class.getSimpleName();

    /**
     * Tracks the overlay so showProgress and hideProgress only act on a real change of state.
     */
    private boolean mProgressShowing;

    /**
     * Only stores the email in the arguments; the presenter is built later, in onCreate.
     */
    public static VerificationRequiredDialog newInstance(String userEmail) {
        Bundle args = new Bundle();
        args.putString(KEY_USER_EMAIL, userEmail);

        VerificationRequiredDialog fragment = new VerificationRequiredDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the presenter is created, because the presenter copies mDisplayedEmail
        // in its constructor.
        parseArguments(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
        // The presenter's constructor calls setPresenter on this fragment, which assigns
        // mPresenter to the same object.
        mPresenter = new VerificationRequestPresenterImpl(this, mDisplayedEmail);
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater,
                                       @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.layout_email_verification_main, container);
        mProgressLayout = v.findViewById(R.id.progress_layout);
        mUpButton = (ImageButton) v.findViewById(R.id.up_button);
        mMainLayout = v.findViewById(R.id.request_verification_main_layout);
        mMainButtonContainer = v.findViewById(R.id.button_container);
        mEmailTextView = (TextView) v.findViewById(R.id.user_email);
        mContactSupport = (TextView) v.findViewById(R.id.contact_support);
        mResendEmailButton = (Button) v.findViewById(R.id.btn_resend_email);
        mEditEmailButton = (Button) v.findViewById(R.id.btn_edit_email);
        mButtonDone = (Button) v.findViewById(R.id.btn_done);
        mEditLayout = v.findViewById(R.id.request_verification_edit_layout);
        mEmailInputLayout = (TextInputLayout) v.findViewById(R.id.edit_email_container);
        mChangeEmailButton = (Button) v.findViewById(R.id.btn_change_email);

        // Needs mUpButton already looked up, because the close drawable is read from it.
        createDrawables();

        Context activity = getActivity();
        // The activity becomes the support navigator only if it implements SupportNavigator;
        // otherwise null makes the presenter use the browser fallback.
        if (activity != null && activity instanceof SupportNavigator) {
            mPresenter.setSupportNavigator((SupportNavigator) activity);
        } else {
            mPresenter.setSupportNavigator(null);
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEditEmailButton.setOnClickListener(this);
        mChangeEmailButton.setOnClickListener(this);
        mResendEmailButton.setOnClickListener(this);
        mButtonDone.setOnClickListener(this);
        mUpButton.setOnClickListener(this);

        // TextInputLayout.getEditText() returns null when it has no EditText child, so listeners
        // are attached only when one exists.
        if (mEmailInputLayout.getEditText() != null) {
            mEmailInputLayout.getEditText().addTextChangedListener(this);
            mEmailInputLayout.getEditText().setOnFocusChangeListener(this);
        }

        // Makes the support text a link with this fragment as its callback, so a tap reaches
        // onClick() below.
        Utils.clickify(mContactSupport, CLICKABLE_SUPPORT_URL, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_USER_EMAIL, mDisplayedEmail);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built on a theme wrapper around the activity; the title is removed and the window
        // background made transparent so the inflated layout draws its own.
        AppCompatDialog dialog = new AppCompatDialog(new ContextThemeWrapper(getActivity(), R.style.DonationDialog));
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Window currentWindow = dialog.getWindow();
        if (currentWindow != null) {
            currentWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Every show path ends here, so both overloads below get the slide animations.
        transaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom_with_fade);
        return super.show(transaction, tag);
    }

    /**
     * A null activity is ignored, so the dialog is simply not shown.
     */
    public void show(FragmentActivity act) {
        if (act != null) {
            FragmentTransaction ft = act.getSupportFragmentManager().beginTransaction();
            show(ft, TAG);
        }
    }

    public void show(Fragment frag) {
        if (frag != null && frag.getActivity() != null) {
            show(frag.getActivity());
        }
    }

    @Override
    public void onClick() {
        // handle clicking on link in support text
        mPresenter.onShowSupport();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.up_button: {
                if (getActivity() != null) {
                    UIUtils.hideVirtualKeyboard(getActivity());
                }
                // The up button closes the dialog on the main layout but only leaves edit mode
                // while editing.
                if (!mPresenter.isEditing()) {
                    dismiss();
                } else {
                    mPresenter.onCancelEdit();
                }
                break;
            }
            case R.id.btn_change_email: {
                if (getActivity() != null) {
                    UIUtils.hideVirtualKeyboard(getActivity());
                }
                // getEmailString gives null only when the field is missing, which the presenter
                // reports as a change failure.
                mPresenter.changeUserEmail(getEmailString());
                break;
            }
            case R.id.btn_edit_email: {
                mPresenter.onEditSelected();
                break;
            }
            case R.id.btn_resend_email: {
                mPresenter.resendEmail();
                break;
            }
            case R.id.btn_done: {
                dismiss();
                break;
            }
            default: {
                break;
            }
        }
        UIUtils.hideVirtualKeyboard(getActivity());
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        // Losing focus in the email field hides the keyboard.
        if (!focused && getActivity() != null) {
            UIUtils.hideVirtualKeyboard(getActivity());
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Any edit clears the error set by showChangeEmailFailure, so old error text does not stay
        // under new input.
        if (mEmailInputLayout.isErrorEnabled()) {
            mEmailInputLayout.setErrorEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Sized on every start, once the dialog window exists, so the layout fills the screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Runs after the window is set up; it fills in the email and resets to the main layout.
        mPresenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mPresenter.stop();
    }

    // view contract
    @Override
    public void setPresenter(VerificationRequestPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setDisplayEmail(String userEmail) {
        EditText inputField = mEmailInputLayout.getEditText();
        if (inputField != null) {
            inputField.setText(userEmail);
            int end = inputField.getText().length();
            inputField.setSelection(end);
        }
        mEmailTextView.setText(userEmail);
        mDisplayedEmail = userEmail;
    }

    @Override
    public void showEditLayout() {
        // Progress is cleared first so the overlay does not sit over the edit form.
        hideProgress();

        mMainLayout.setVisibility(View.GONE);
        mEditLayout.setVisibility(View.VISIBLE);

        // The back arrow signals that the up button leaves edit mode rather than closing.
        mUpButton.setImageDrawable(mUpDrawable);
        mUpButton.setVisibility(View.VISIBLE);

        if (mEmailInputLayout.getEditText() != null) {
            mEmailInputLayout.getEditText().requestFocus();
        }

        if (getActivity() != null) {
            UIUtils.showVirtualKeyboard(getActivity());
        }
    }

    @Override
    public void showMainLayout() {
        hideProgress();

        // Brings back the resend and edit buttons that the success screens replace with Done.
        mButtonDone.setVisibility(View.GONE);
        mMainButtonContainer.setVisibility(View.VISIBLE);

        mUpButton.setImageDrawable(mCloseDrawable);
        mUpButton.setVisibility(View.VISIBLE);

        mEditLayout.setVisibility(View.GONE);
        mMainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showResendSuccess() {
        hideProgress();
        // hideProgress skips its work while the fragment is detached or being removed, so the
        // overlay is also hidden here directly.
        mProgressLayout.setVisibility(View.GONE);

        mButtonDone.setVisibility(View.VISIBLE);
        mMainButtonContainer.setVisibility(View.GONE);

        // With no up button, Done is the only way to leave the success screen.
        mUpButton.setVisibility(View.GONE);

        mEditLayout.setVisibility(View.GONE);
        mMainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showResendError() {
        // The toast is shown only while the fragment is neither detached nor being removed.
        if (!isDetached() && !isRemoving()) {
            hideProgress();
            Toast.makeText(getContext(), R.string.email_verification_error_resend_toast, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showChangeEmailSuccess() {
        hideProgress();

        mButtonDone.setVisibility(View.VISIBLE);
        mMainButtonContainer.setVisibility(View.GONE);

        mUpButton.setVisibility(View.GONE);

        mEditLayout.setVisibility(View.GONE);
        mMainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showChangeEmailFailure() {
        hideProgress();

        // The error stays under the field until onTextChanged clears it on the next edit.
        mEmailInputLayout.setError(getString(R.string.email_verification_error_unable_to_change));

        mUpButton.setImageDrawable(mUpDrawable);
        mUpButton.setVisibility(View.VISIBLE);

        mMainLayout.setVisibility(View.GONE);
        mEditLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {

        // The up button is hidden during a request and comes back when a later show call makes it
        // visible.
        if (!mProgressShowing) {
            mProgressShowing = true;
            mUpButton.setVisibility(View.GONE);
            mProgressLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        // While the fragment is detached or being removed, both the flag and the overlay are left
        // unchanged.
        if (mProgressShowing && !isDetached() && !isRemoving()) {
            mProgressShowing = false;
            mProgressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * reads the displayed email from saved state or arguments
     *
     * @param savedInstanceState saved state, could be null
     */
    private void parseArguments(Bundle savedInstanceState) {
        // Saved state takes priority over arguments, so an address changed before recreation is
        // kept.
        if (savedInstanceState != null) {
            mDisplayedEmail = savedInstanceState.getString(KEY_USER_EMAIL, null);
        } else if (getArguments() != null) {
            mDisplayedEmail = getArguments().getString(KEY_USER_EMAIL, null);
        }
    }

    private void createDrawables() {
        mCloseDrawable = mUpButton.getDrawable();
        // The back arrow is tinted grey, while the close icon keeps the layout's original
        // drawable.
        mUpDrawable = VectorDrawableCompat.create(getContext().getResources(),
                R.drawable.ic_arrow_back_black_24dp, getContext().getTheme());
        DrawableCompat.setTint(mUpDrawable, ContextCompat.getColor(getContext(), R.color.old_email_verification_grey));
    }

    /**
     * gets email string from edit field
     *
     * @return new email string, or null
     */
    private String getEmailString() {
        // Null only if the layout or its EditText is missing; an empty field yields an empty
        // string, not null.
        return (mEmailInputLayout != null && mEmailInputLayout.getEditText() != null)
                ? mEmailInputLayout.getEditText().getText().toString() : null;
    }
}
