/*
 * Shows a dialog confirming a donation, with the user's icon and a message built from the amount
 * and username. newInstance packs the amount and an optional user into the fragment arguments, and
 * onCreate reads them back into fields. onCreateView then loads the rounded icon and formats the
 * message from those fields, so arguments must be set before the fragment is created.
 * onCreateDialog clears the window background, and the close icon dismisses the dialog through
 * onClick.
 */
package com.mirevio.mirevio.channel.donation;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.util.image.ImageUtil;

public class DonationSuccessDialogFragment extends AppCompatDialogFragment
        implements View.OnClickListener {

    public static final String TAG = DonationSuccessDialogFragment.class.getSimpleName();
    /**
     * Prefixing with TAG gives a key of the form "DonationSuccessDialogFragment.amount", which
     * keeps it apart from User.KEY in the same bundle.
     */
    private static final String KEY_AMOUNT = TAG + ".amount";

    private View mRoot;
    private ImageView mClose;
    private ImageView mIcon;
    private TextView mMessage;

    private User mUser;
    /**
     * Stays 0 when the arguments carry no amount, so the message would then show 0.
     */
    private int mAmount;

    // Rounded corner transformation for the user icon
    private final Transformation<Bitmap>[] mImageTransformation = ImageUtil.getRoundedCornerTransformation(this, R.dimen.donation_user_icon_radius);

    /**
     * Values go through the arguments bundle rather than fields so that the framework can restore
     * them when it recreates the fragment.
     */
    public static DonationSuccessDialogFragment newInstance(int amount, @Nullable User user) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_AMOUNT, amount);

        // Only store the user when one is given
        if (user != null) {
            bundle.putParcelable(User.KEY, user);
        }

        DonationSuccessDialogFragment donationDialog = new DonationSuccessDialogFragment();
        donationDialog.setArguments(bundle);
        return donationDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(KEY_AMOUNT)) {
                mAmount = args.getInt(KEY_AMOUNT);
            }

            // Without a stored user, mUser stays null and onCreateView passes null to the icon
            // loader and uses an empty username.
            if (args.containsKey(User.KEY)) {
                mUser = args.getParcelable(User.KEY);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_dialog_donation_success, container, false);

        mClose = (ImageView)mRoot.findViewById(R.id.close);
        mIcon = (ImageView)mRoot.findViewById(R.id.icon);
        mMessage = (TextView)mRoot.findViewById(R.id.message);

        // Then fill in the requisite information for the UI
        ImageUtil.loadSmallUserIconOrDefault(this, mUser)
                .transform(mImageTransformation)
                .into(mIcon);

        String username = mUser != null ? mUser.username : "";
        // The amount fills the first format argument and the username the second, e.g. amount 5
        // with an empty username when no user was given.
        mMessage.setText(getString(R.string.donation_dialog_success_message, mAmount, username));

        // Register the close listener using the class itself
        mClose.setOnClickListener(this);

        return mRoot;
    }

    @Override
    public void onClick(View v) {
        // Only the close icon registers this listener, but the id check keeps other views from
        // dismissing the dialog.
        if (v.getId() == R.id.close) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Transparent background removes the default dialog border
        Dialog d = super.onCreateDialog(savedInstanceState);
        // getWindow can return null, so the background is only replaced when a window exists.
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return d;
    }
}
