/*
 * Shows a full-frame dialog for donating to a broadcaster and acts as the view side of a presenter
 * pair. The user and optional broadcast come from arguments on first creation, or from saved state
 * after recreation. onCreateView builds a DonationPresenterImpl only when the host activity
 * implements DonationNavigator, then starts it, and the resume, pause and stop callbacks are
 * forwarded to it. The presenter drives the screen back through the View methods: amount buttons,
 * selection, message visibility, progress and error dialogs, and closing. Clicks build a
 * DonationModel for the presenter, and the selected button id and the typed message survive
 * recreation through saved state.
 */
package com.mirevio.mirevio.channel.donation;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.view.ContextThemeWrapper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.Transformation;
import com.crashlytics.android.Crashlytics;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.common.UIUtils;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.legacy.MainApplication;
import com.mirevio.mirevio.network.MirevioNetwork;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;
import com.mirevio.mirevio.util.image.ImageUtil;

import hugo.weaving.DebugLog;

/**
 * Show the donation dialog on the channel
 */

public class DonationDialogFragment extends AppCompatDialogFragment implements DonationPresenter.View, View.OnClickListener {

    /**
     * TAG prefixes the two bundle keys below, so they carry the class name.
     */
    public static final String TAG = DonationDialogFragment.class.getSimpleName();

    private static final String   KEY_MESSAGE              = TAG + ".key-message";
    private static final String   KEY_AMOUNT               = TAG + ".key-amount";
    /**
     * Both elevations are read once, when the class loads, from the application context's
     * resources as whole pixels. toggleButtonSelected switches an amount button between them.
     */
    private static final float    SELECTED_BUTTON_ELEVATION= MainApplication.getContext().getResources().getDimensionPixelSize(R.dimen.fab_pressed_elevation);
    private static final float    NORMAL_BUTTON_ELEVATION  = MainApplication.getContext().getResources().getDimensionPixelSize(R.dimen.fab_resting_elevation);

    private ImageView             mClose;
    /**
     * Built in onAttach, which runs before onCreateView. setUserInfo applies them to the
     * broadcaster icon.
     */
    private Transformation<Bitmap>[] mCornerTransformation;
    private TextView              mFaq;
    private ImageView             mIcon;
    private EditText              mMessage;
    private DonationPresenter     mPresenter;
    private Button                mSubmitDonation;
    private TextView              mUsername;
    private User                  mUser;
    private Broadcast             mBroadcast;
    /**
     * View id of the last amount button selected through toggleButtonSelected. It is saved under
     * KEY_AMOUNT so setDisplayedAmounts can select the same button again after recreation.
     */
    private int                   mRestoredSelection;
    /**
     * Holds a restored message until setUserInfo can copy it into the field. In onCreate the views
     * do not exist yet.
     */
    private String                mMessageString;
    private ProgressDialog        mProgressDialog;
    private AlertDialog           mErrorDialog;
    private ViewGroup             mDonationButtons;
    private View                  mRoot;
    private boolean                 mProgressCanceled;

    /**
     * The user goes into the arguments only when it is non-null. Otherwise parseArguments finds no
     * User.KEY and mUser stays null.
     */
    public static DonationDialogFragment newInstance(User user) {

        Bundle bundle = new Bundle();

        if (user != null) {
            bundle.putParcelable(User.KEY, user);
        }

        DonationDialogFragment fragment = new DonationDialogFragment();

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * A null broadcast is left out of the arguments. onCreateView then uses the presenter
     * constructor that takes no broadcast.
     */
    public static DonationDialogFragment newInstance(User user, @Nullable Broadcast broadcast) {

        Bundle bundle = new Bundle();

        if (user != null) {
            bundle.putParcelable(User.KEY, user);
        }

        if (broadcast != null) {
            bundle.putParcelable(Broadcast.KEY, broadcast);
        }

        DonationDialogFragment fragment = new DonationDialogFragment();

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    @DebugLog
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes precedence over the arguments. It holds the user and broadcast too,
        // plus the selection and the message.
        if (savedInstanceState != null) {
            restoreSavedState(savedInstanceState);
        } else if (getArguments() != null) {
            parseArguments(getArguments());
        }
        setStyle(STYLE_NO_FRAME, R.style.AppTheme);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // An AppCompatActivity host gets the activity overload of the transformation factory. Any
        // other context uses the plain Context overload.
        if (context instanceof AppCompatActivity) {
            mCornerTransformation = ImageUtil.getRoundedCornerTransformation((AppCompatActivity)context, R.dimen.donation_user_icon_radius);
        } else {
            mCornerTransformation = ImageUtil.getRoundedCornerTransformation(context, R.dimen.donation_user_icon_radius);
        }
    }

    @Nullable
    @Override
    @DebugLog
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        mRoot = inflater.inflate(R.layout.fragment_dialog_donation, container, false);

        //Wrappers
        mDonationButtons = (ViewGroup)mRoot.findViewById(R.id.donation_buttons);

        //Controls
        mClose          = (ImageView) mRoot.findViewById(R.id.close);
        mIcon           = (ImageView) mRoot.findViewById(R.id.icon);
        mUsername       = (TextView) mRoot.findViewById(R.id.username);
        mFaq            = (TextView) mRoot.findViewById(R.id.donation_faq);
        mMessage        = (EditText) mRoot.findViewById(R.id.message);
        mSubmitDonation = (Button) mRoot.findViewById(R.id.submit);

        // The presenter is started only after every view field above is bound, so callbacks it
        // makes can reach them. If the host activity is not a DonationNavigator, no presenter is
        // created here.
        if (getActivity() instanceof DonationNavigator) {
            if(mBroadcast == null) {
                mPresenter = new DonationPresenterImpl(this, (DonationNavigator) getActivity(), mUser);
            }
            else {
                mPresenter = new DonationPresenterImpl(this, (DonationNavigator) getActivity(), mUser, mBroadcast);
            }

            mPresenter.start();
        }

        return mRoot;
    }

    @Override
    @DebugLog
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Custom fonts are applied after inflation. setChildrenFont covers every child of the
        // amount-button group at once.
        mUsername.setTypeface(UIUtils.getTypeface(getContext(), "Klavika-Regular.ttf"));
        mFaq.setTypeface(UIUtils.getTypeface(getContext(), "Roboto-Light.ttf"));
        mMessage.setTypeface(UIUtils.getTypeface(getContext(), "Roboto-Regular.ttf"));
        mSubmitDonation.setTypeface(UIUtils.getTypeface(getContext(), "Roboto-Regular.ttf"));
        UIUtils.setChildrenFont(getContext(), mDonationButtons, "Klavika-Regular.ttf");

        // Amount buttons get their own listeners in setDisplayedAmounts. This listener handles
        // only close, FAQ and submit.
        mFaq.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mSubmitDonation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // A model is built on every click, even close, with the broadcaster's name and id. The
        // broadcast id is null when the dialog has no broadcast.
        DonationModel donation = new DonationModel()
                .setBroadcasterUsername(mUser.username)
                .setBroadcaserId(mUser.id)
                .setBroadcastId(mBroadcast == null ? null : mBroadcast.id);

        switch (v.getId()) {
            case R.id.close:
                mPresenter.onCloseDonation();
                break;
            case R.id.donation_faq:
                mPresenter.onFaqSelected(donation);
                break;
            case R.id.submit:
                // The game name is null when there is no broadcast or the broadcast has no game.
                final String gameName = mBroadcast == null || mBroadcast.game == null ? null : mBroadcast.game.name;

                donation.setBroadcastId(mBroadcast == null ? null : mBroadcast.id)
                        .setGameName(gameName)
                        .setMessage(mMessage.getText().toString());

                // Submission waits for the getMe response, whose content is not inspected. The
                // check on the fragment's state stops a response that arrives after dismissal or
                // detachment from reaching the presenter.
                MirevioNetwork.getInstance().getMe(response -> {
                    if (isAdded() && !isRemoving() && !isDetached() && isVisible()) {
                        mPresenter.onSubmitDonation(donation);
                    }
                });
                break;
        }
    }

    @Override
    @DebugLog
    public void onResume() {

        super.onResume();

        // Forwarding keeps the presenter's lifecycle in step with the fragment.
        mPresenter.resume();
    }

    @Override
    @DebugLog
    public void onPause() {

        super.onPause();

        mPresenter.pause();
    }

    @Override
    @DebugLog
    public void onStop() {

        super.onStop();

        mPresenter.stop();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The DonationDialog theme, the missing title and the transparent window background leave
        // only the inflated layout visible.
        AppCompatDialog dialog = new AppCompatDialog(new ContextThemeWrapper(getActivity(), R.style.DonationDialog));

        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        Window currentWindow = dialog.getWindow();

        if (currentWindow != null) {
            currentWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }

        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // Only the user, the broadcast, the selection and a non-empty typed message are written. An
        // empty message is not stored, so nothing is restored into the field.
        if (mUser != null) {
            outState.putParcelable(User.KEY, mUser);
        }

        if (mBroadcast != null) {
            outState.putParcelable(Broadcast.KEY, mBroadcast);
        }

        // The selection is always written, even when no button has been selected yet.
        outState.putInt(KEY_AMOUNT, mRestoredSelection);

        if (mMessage != null && !TextUtils.isEmpty(mMessage.getText())) {
            outState.putString(KEY_MESSAGE, mMessage.getText().toString());
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // For this transaction the dialog slides in from the bottom and fades out on exit.
        transaction.setCustomAnimations(R.anim.slide_in_bottom, android.R.anim.fade_out);
        return super.show(transaction, tag);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Back presses or outside touches that cancel the dialog are reported to the presenter
        // after the framework handles them.
        mPresenter.onCancelDonation();
    }

    /**
     * Each value is read only when its key is present, so any missing key leaves its field at the
     * default.
     */
    private void restoreSavedState(Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(User.KEY)) {
                mUser = savedInstanceState.getParcelable(User.KEY);
            }

            if (savedInstanceState.containsKey(KEY_MESSAGE)) {
                mMessageString = savedInstanceState.getString(KEY_MESSAGE);
            }

            if (savedInstanceState.containsKey(Broadcast.KEY)) {
                mBroadcast = savedInstanceState.getParcelable(Broadcast.KEY);
            }

            if (savedInstanceState.containsKey(KEY_AMOUNT)) {
                mRestoredSelection = savedInstanceState.getInt(KEY_AMOUNT);
            }
        }
    }

    /**
     * Used only on first creation, when there is no saved state.
     */
    private void parseArguments(Bundle arguments) {

        if (arguments.containsKey(User.KEY)) {
            mUser = arguments.getParcelable(User.KEY);
        }

        if(arguments.containsKey(Broadcast.KEY)) {
            mBroadcast = arguments.getParcelable(Broadcast.KEY);
        }
    }

    /**
     * Replaces the presenter built in onCreateView; the lifecycle forwarding and click handling
     * then use this one.
     */
    @Override
    public void setPresenter(DonationPresenter presenter) {

        mPresenter = presenter;
    }

    @Override
    public void close() {
        // Dismisses the main dialog and any error or progress dialog. Clearing the references
        // means a later toggleProgressDialog(true) builds a new progress dialog.
        if (getDialog() != null) {
            getDialog().dismiss();
        }
        if (mErrorDialog != null && mErrorDialog.isShowing()) {
            mErrorDialog.dismiss();
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mErrorDialog = null;
        mProgressDialog = null;
    }

    /**
     * Keys are button view ids and each value's toString becomes the button label. Every button
     * starts deselected and forwards its own id to the presenter on click. Then one button is
     * selected: a saved selection of donate_btn_three reselects that button, while an id matching
     * no view falls back to donate_btn_one.
     */
    @Override
    public void setDisplayedAmounts(SparseArray<DonationPresenterImpl.DonationValueWrapper> values) {
        for (int i = 0; i < values.size(); i++) {
            final int viewId = values.keyAt(i);
            final Button button = (Button) mRoot.findViewById(viewId);
            button.setText(values.get(viewId).toString());
            button.setSelected(false);
            // viewId is final per iteration, so each lambda captures its own button's id.
            button.setOnClickListener(v -> {
                mPresenter.onDonationSelected(viewId);
            });
        }
        View selected = mRoot.findViewById(mRestoredSelection);
        if (selected == null) {
            selected = mRoot.findViewById(R.id.donate_btn_one);
        }
        mPresenter.onDonationSelected(selected.getId());
    }

    @Override
    public void setUserInfo(User broadcaster) {
        // The title and the icon come from the fragment's mUser.
        mUsername.setText(getString(R.string.donation_dialog_title, mUser.username));

        // A restored message is put back only when it is non-empty.
        if (!TextUtils.isEmpty(mMessageString)) {
            mMessage.setText(mMessageString);
        }

        ImageUtil.loadSmallUserIconOrDefault(this, mUser)
                .transform(mCornerTransformation)
                .into(mIcon);
    }

    /**
     * Only a selection updates mRestoredSelection; deselecting a button leaves the saved id
     * unchanged. The selected button is raised to the pressed elevation.
     */
    @Override
    public void toggleButtonSelected(@IdRes int button, boolean selected) {
        final View current = mRoot.findViewById(button);
        if (current != null) {
            current.setSelected(selected);
            if (selected) {
                mRestoredSelection = button;
            }
            ViewCompat.setElevation(current, selected ? SELECTED_BUTTON_ELEVATION : NORMAL_BUTTON_ELEVATION);
        }
    }

    @Override
    public void toggleMessage(boolean show) {
        // GONE removes the field from the layout rather than just hiding it.
        mMessage.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void handleError(DonationError type) {
        switch (type) {
            case NULL_USER:
                Toast.makeText(getActivity(), R.string.donation_error_null_broadcaster, Toast.LENGTH_LONG).show();
                mPresenter.onCancelDonation();
                Crashlytics.logException(new Throwable("NPE for donation user."));
                break;
            case NULL_ID:
                Toast.makeText(getActivity(), R.string.donation_error_null_id, Toast.LENGTH_LONG).show();
                mPresenter.onCancelDonation();
                Crashlytics.logException(new Throwable("NPE for donation user ID."));
                break;
            case REFRESH_FAILURE:
                Toast.makeText(getActivity(), R.string.donation_error_retry_failure, Toast.LENGTH_LONG).show();
                mPresenter.onCancelDonation();
                break;
            case NO_WEB_APP:
                showNoWebAppInstalledDialog();
                break;
        }
    }

    @Override
    public void toggleProgressDialog(boolean show) {
        if (mProgressCanceled) {
            mPresenter.onCancelDonation();
        } else {
            // A request that matches the current state is ignored: show while showing, or hide
            // while hidden.
            boolean showing = mProgressDialog != null && mProgressDialog.isShowing();
            if ((show && showing) || (!show && !showing)) {
                return;
            }
            if (!show) {
                mProgressDialog.dismiss();
                return;
            }
            // The dialog is indeterminate and cancelable. Its cancel listener dismisses it and
            // cancels the donation through the presenter.
            mProgressDialog = ProgressDialog.show(getActivity(),
                    getString(R.string.donation_progress_dialog_title),
                    getString(R.string.donation_progress_dialog_message),
                    true,
                    true);

            mProgressDialog.setOnCancelListener(dialog -> {
                mProgressDialog.dismiss();
                mPresenter.onCancelDonation();
            });
        }
    }

    /**
     * Any error dialog already showing is dismissed first, so only one is visible.
     */
    public void showNoWebAppInstalledDialog() {
        if (mErrorDialog != null && mErrorDialog.isShowing()) {
            mErrorDialog.dismiss();
        }
        mErrorDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.donation_dialog_error_title)
                .setMessage(R.string.donation_dialog_no_web_app_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    mPresenter.onCancelDonation();
                })
                .show();
    }

    /**
     * The positive button asks the presenter to reload the user. The negative button has no
     * listener and only dismisses.
     */
    public void showNoUserDialog() {
        if (mErrorDialog != null && mErrorDialog.isShowing()) {
            mErrorDialog.dismiss();
        }
        mErrorDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.donation_dialog_error_title)
                .setMessage(R.string.donation_dialog_error_message)
                .setPositiveButton(R.string.donation_dialog_positive_text, (dialog, which) -> {
                    dialog.dismiss();
                    mPresenter.onReloadUserRequested();
                })
                .setNegativeButton(R.string.donation_dialog_negative_text, null)
                .create();
        mErrorDialog.show();

        // The message view is looked up after show(), because the dialog's content is installed
        // then. The null check covers a layout without that id.
        if (((TextView)mErrorDialog.findViewById(android.R.id.message)) != null) {
             ((TextView)mErrorDialog.findViewById(android.R.id.message)).setLinksClickable(true);
        }
    }
}
