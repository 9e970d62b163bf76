/*
 * Shows a frameless dialog where a viewer picks a preset donation amount, optionally types a
 * message and submits a donation to the given user, with an optional broadcast for context. The
 * fragment is the view half of a presenter pair. When the host activity implements
 * DonationNavigator, onCreateView builds and starts a DonationPresenterImpl. The presenter then
 * calls back through setDisplayedAmounts, setUserInfo, toggleButtonSelected, toggleMessage,
 * toggleProgressDialog, handleError and close, while clicks and resume, pause, stop and cancel
 * events are passed to it. The user, broadcast, selected button id and message are kept across
 * recreation through the saved-state bundle; a fresh instance reads the user and broadcast from
 * the arguments set by newInstance.
 */
package com.mirevio.mirevio.channel2.donation;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.mirevio.mirevio.auth.model.AuthTokenDao;
import com.mirevio.mirevio.common.UIUtils;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;
import com.mirevio.mirevio.util.image.ImageUtil;

import dagger.android.support.AndroidSupportInjection;

/**
 * A dialog that allows sending a one time donation to a broadcaster.
 * Creates the dialog and manages view interactions.
 */
public class DonationDialogFragment extends AppCompatDialogFragment implements View.OnClickListener, DonationPresenter.View {

    /**
     * The tag doubles as the prefix of the two saved-state keys below.
     */
    public static final String TAG = "DonationDialogFragment";
    private static final String KEY_MESSAGE = TAG + ".key-message";
    private static final String KEY_AMOUNT = TAG + ".key-amount";
    /**
     * Package-private rather than private so DonationDialogFragment_MembersInjector can assign it;
     * it is filled by AndroidSupportInjection.inject in onCreate and passed to the presenter in
     * onCreateView.
     */
    AuthTokenDao authTokenDao;
    // Views
    private View mRoot;
    private ViewGroup mDonationButtons;
    private ImageView mIcon;
    private TextView mUsername;
    private EditText mMessage;
    private Button mSubmitDonation;
    private TextView mFaq;
    private ImageView mClose;
    // Bundle-able objects
    private User mUser;
    private String mMessageString;
    private Broadcast mBroadcast;
    /**
     * Holds a button view id, not an amount. It starts at 0, and if no view in the layout has the
     * stored id, setDisplayedAmounts falls back to donate_btn_one.
     */
    private int mRestoredSelection;
    /**
     * Pixel elevations read from dimension resources in onCreate; toggleButtonSelected applies one
     * or the other to each amount button.
     */
    private float selectedButtonElevation = 0, normalButtonElevation = 0;
    private ProgressDialog mProgressDialog;
    /**
     * While true, toggleProgressDialog cancels the donation instead of showing or hiding the
     * progress dialog.
     */
    private boolean mProgressCanceled;
    private DonationPresenter mPresenter;
    /**
     * Rounded-corner transformation for the user icon. It is built in onAttach, so it exists
     * before setUserInfo loads the icon.
     */
    private Transformation<Bitmap>[] mCornerTransformation;

    private AlertDialog mErrorDialog;

    /**
     * A null user leaves User.KEY out of the arguments, so mUser stays null after parseArguments.
     */
    public static DonationDialogFragment newInstance(User user) {
        Bundle b = new Bundle();
        if (user != null) {
            b.putParcelable(User.KEY, user);
        }

        DonationDialogFragment d = new DonationDialogFragment();
        d.setArguments(b);
        return d;
    }

    /**
     * Whether a broadcast is passed decides which DonationPresenterImpl constructor onCreateView
     * uses, and whether the model carries a broadcast id and game name.
     */
    public static DonationDialogFragment newInstance(User user, Broadcast broadcast) {
        Bundle b = new Bundle();
        if (user != null) {
            b.putParcelable(User.KEY, user);
        }
        if (broadcast != null) {
            b.putParcelable(Broadcast.KEY, broadcast);
        }

        DonationDialogFragment d = new DonationDialogFragment();
        d.setArguments(b);
        return d;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs first, so authTokenDao is set before onCreateView hands it to the
        // presenter.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        selectedButtonElevation = getResources().getDimensionPixelSize(R.dimen.fab_pressed_elevation);
        normalButtonElevation = getResources().getDimensionPixelSize(R.dimen.fab_resting_elevation);

        // Set up variables from saved instance state or arguments
        if (savedInstanceState != null) {
            // Saved state takes priority over arguments. onSaveInstanceState writes the user and
            // broadcast again, so a recreated fragment still has them without reading the
            // arguments.
            restoreSavedState(savedInstanceState);
        } else if (getArguments() != null) {
            parseArguments(getArguments());
        }
        // The no-frame style drops the standard dialog frame; the window itself comes from
        // onCreateDialog.
        setStyle(STYLE_NO_FRAME, R.style.AppTheme);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if ( context instanceof AppCompatActivity ) {
            // The overload is chosen by context type; both get the same radius dimension.
            mCornerTransformation = ImageUtil.getRoundedCornerTransformation((AppCompatActivity) context, R.dimen.donation_user_icon_radius);
        } else {
            mCornerTransformation = ImageUtil.getRoundedCornerTransformation(context, R.dimen.donation_user_icon_radius);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout of the dialog
        mRoot = inflater.inflate(R.layout.fragment_dialog_donation, container, false);
        // Save a reference to the donation buttons for easy access.
        mDonationButtons = (ViewGroup) mRoot.findViewById(R.id.donation_buttons);
        // Populate all views
        mClose = (ImageView) mRoot.findViewById(R.id.close);
        mIcon = (ImageView) mRoot.findViewById(R.id.icon);
        mUsername = (TextView) mRoot.findViewById(R.id.username);
        mFaq = (TextView) mRoot.findViewById(R.id.donation_faq);
        mMessage = (EditText) mRoot.findViewById(R.id.message);
        mSubmitDonation = (Button) mRoot.findViewById(R.id.submit);
        // If the host is not a DonationNavigator, no presenter is built here, and one must come
        // through setPresenter because onClick, onResume, onPause, onStop and onCancel call
        // mPresenter without a check.
        if ( getActivity() instanceof DonationNavigator ) {
            if ( mBroadcast == null ) {
                mPresenter = new DonationPresenterImpl(this, (DonationNavigator) getActivity(), mUser, authTokenDao);
            } else {
                mPresenter = new DonationPresenterImpl(this, (DonationNavigator) getActivity(), mUser, mBroadcast, authTokenDao);
            }
            // start is called only after every view field above is bound, so any view callbacks it
            // triggers find them set.
            mPresenter.start();
        }
        return mRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set typefaces
        mUsername.setTypeface(UIUtils.getTypeface(getContext(), "fonts/Klavika-Regular.ttf"));
        mFaq.setTypeface(UIUtils.getTypeface(getContext(), "fonts/Roboto-Light.ttf"));
        mMessage.setTypeface(UIUtils.getTypeface(getContext(), "fonts/Roboto-Regular.ttf"));
        mSubmitDonation.setTypeface(UIUtils.getTypeface(getContext(), "fonts/Roboto-Regular.ttf"));
        // Applies the font to the children of the amount-button group.
        UIUtils.setChildrenFont(getContext(), mDonationButtons, "fonts/Klavika-Regular.ttf");
        // Set click listeners
        mFaq.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mSubmitDonation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Base model built on every click, holding the broadcaster's username and id and the
        // broadcast id, or null without a broadcast. Amount-button clicks never reach here,
        // because setDisplayedAmounts gives those buttons their own listeners.
        DonationModel model = new DonationModel()
                .setBroadcasterUsername(mUser.username)
                .setBroadcaserId(mUser.id)
                .setBroadcastId(mBroadcast == null ? null : mBroadcast.id);
        switch (v.getId()) {
            case R.id.submit:
                // Only submit adds the game name and the typed message. The game name is null when
                // there is no broadcast or the broadcast has no game.
                model.setBroadcastId(mBroadcast == null ? null : mBroadcast.id)
                        .setGameName(mBroadcast == null || mBroadcast.game == null ?
                                null : mBroadcast.game.name)
                        .setMessage(mMessage.getText().toString());
                mPresenter.onSubmitDonation(model);
                break;
            case R.id.donation_faq:
                mPresenter.onFaqSelected(model);
                break;
            case R.id.close:
                mPresenter.onCloseDonation();
                break;
        }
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

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Wraps the activity in the DonationDialog theme, removes the title bar and makes the
        // window background transparent, so only the inflated layout is drawn.
        AppCompatDialog d = new AppCompatDialog(new ContextThemeWrapper(getActivity(), R.style.DonationDialog));
        d.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        return d;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The user, broadcast, selection and a non-empty message are saved. mMessage is null-checked because saving
        // can happen before the view exists.
        if (mUser != null) {
            outState.putParcelable(User.KEY, mUser);
        }
        if (mBroadcast != null) {
            outState.putParcelable(Broadcast.KEY, mBroadcast);
        }
        // Saved even when it is still 0; restoring 0 leads to the donate_btn_one fallback.
        outState.putInt(KEY_AMOUNT, mRestoredSelection);
        if (mMessage != null && !TextUtils.isEmpty(mMessage.getText())) {
            outState.putString(KEY_MESSAGE, mMessage.getText().toString());
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Slides the dialog in from the bottom and sets a fade as the exit animation for this
        // transaction.
        transaction.setCustomAnimations(R.anim.slide_in_bottom, android.R.anim.fade_out);
        return super.show(transaction, tag);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        mPresenter.onCancelDonation();
    }

    /**
     * A restored message goes into mMessageString, not the EditText, and setUserInfo copies it in
     * later.
     */
    private void restoreSavedState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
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

    /**
     * Arguments carry only the user and broadcast; the message and selection come only from saved
     * state.
     */
    private void parseArguments(Bundle arguments) {
        if (arguments.containsKey(User.KEY)) {
            mUser = arguments.getParcelable(User.KEY);
        }
        if (arguments.containsKey(Broadcast.KEY)) {
            mBroadcast = arguments.getParcelable(Broadcast.KEY);
        }
    }

    @Override
    public void setPresenter(DonationPresenter presenter) {
        mPresenter = presenter;

    }

    @Override
    public void close() {
        // Dismisses the fragment's own dialog and any open error or progress dialog. Nulling the
        // references makes later calls create new dialogs instead of reusing dismissed ones.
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

    @Override
    public void setDisplayedAmounts(SparseArray<DonationPresenterImpl.DonationValueWrapper> buttonValueAssociations) {
        for (int i = 0; i < buttonValueAssociations.size(); i ++) {
            final int buttonId = buttonValueAssociations.keyAt(i);
            Button b = (Button) mRoot.findViewById(buttonId);
            b.setText(buttonValueAssociations.get(buttonId).toString());
            b.setSelected(false);
            // buttonId is final so the lambda captures this button's id and not the loop index.
            b.setOnClickListener(v -> mPresenter.onDonationSelected(buttonId));
        }

        // Default selection is button 1 unless restored selection is set
        View v = mRoot.findViewById(mRestoredSelection);
        if (v == null) {
            v = mRoot.findViewById(R.id.donate_btn_one);
        }
        mPresenter.onDonationSelected(v.getId());
    }

    @Override
    public void setUserInfo(User user) {
        // Fills the title with the username and, when a message was restored, puts it back into
        // the EditText before loading the rounded icon.
        mUsername.setText(getString(R.string.donation_dialog_title, mUser.username));
        if (!TextUtils.isEmpty(mMessageString)) {
            mMessage.setText(mMessageString);
        }
        ImageUtil.loadSmallUserIconOrDefault(this, mUser).transform(mCornerTransformation).into(mIcon);
    }

    @Override
    public void toggleButtonSelected(int buttonId, boolean selected) {
        // Unknown ids are ignored. Only a selection updates mRestoredSelection; deselecting leaves
        // it unchanged, so the saved id is always the last button selected.
        View btn = mRoot.findViewById(buttonId);
        if (btn != null) {
            btn.setSelected(selected);
            if (selected) {
                mRestoredSelection = buttonId;
            }
            ViewCompat.setElevation(btn, selected ? selectedButtonElevation : normalButtonElevation);
        }
    }

    @Override
    public void toggleMessage(boolean shown) {
        mMessage.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void handleError(DonationError error) {
        // NO_WEB_APP waits for the user to confirm the dialog before cancelling. The other errors
        // show a toast and cancel at once, and the two null cases also log an exception to
        // Crashlytics.
        switch (error) {
            case NO_WEB_APP:
                showNoWebAppInstalledDialog();
                break;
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
        }
    }

    @Override
    public void toggleProgressDialog(boolean visible) {
        // Once the progress has been cancelled, any later toggle only repeats the cancellation.
        if (mProgressCanceled) {
            mPresenter.onCancelDonation();
            return;
        }
        // Acts only when the requested state differs from the current one. For example,
        // visible=true while showing and visible=false while hidden both return early; false while
        // showing dismisses; true while hidden creates a new dialog.
        boolean showing = mProgressDialog != null && mProgressDialog.isShowing();
        if (visible && showing) {
            return;
        }
        if (!visible && !showing) {
            return;
        }
        if (!visible) {
            mProgressDialog.dismiss();
            return;
        }
        // The last two arguments make the dialog indeterminate and cancelable, so pressing back
        // fires the cancel listener, which dismisses it and cancels the donation.
        mProgressDialog = ProgressDialog.show(getActivity(), getString(R.string.donation_progress_dialog_title), getString(R.string.donation_progress_dialog_message), true, true);
        mProgressDialog.setOnCancelListener(dialogInterface -> {
            mProgressDialog.dismiss();
            mPresenter.onCancelDonation();
        });
    }

    /**
     * Displays an error dialog to the user because there is no web app installed on the device.
     */
    public void showNoWebAppInstalledDialog() {
        // Keeps at most one error dialog by dismissing the previous one before replacing the
        // reference.
        if (mErrorDialog != null && mErrorDialog.isShowing()) {
            mErrorDialog.dismiss();
        }
        mErrorDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.donation_dialog_error_title)
                .setMessage(R.string.donation_dialog_no_web_app_message)
                .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    mPresenter.onCancelDonation();
                })
                .show();
    }

    /**
     * Displays an error dialog to the user because the donation user could not be found.
     */
    public void showNoUserDialog() {
        // The positive button asks the presenter to reload the user; the negative button has no
        // listener and only closes the dialog.
        if (mErrorDialog != null && mErrorDialog.isShowing()) {
            mErrorDialog.dismiss();
        }
        mErrorDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.donation_dialog_error_title)
                .setMessage(R.string.donation_dialog_error_message)
                .setPositiveButton(R.string.donation_dialog_positive_text, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    mPresenter.onReloadUserRequested();
                })
                .setNegativeButton(R.string.donation_dialog_negative_text, null).create();
        // Shown before the lookup below, because the dialog's message view is found only after
        // show.
        mErrorDialog.show();
        if (((TextView) mErrorDialog.findViewById(android.R.id.message)) != null) {
            ((TextView) mErrorDialog.findViewById(android.R.id.message)).setLinksClickable(true);
        }
    }
}
