/*
 * Shows a thank-you dialog after a donation. newInstance packs the amount and an optional user
 * into the arguments, onCreate reads them back, and onCreateView fills a rounded user icon and a
 * message built from both. The close button dismisses the dialog, and the window background is
 * made transparent so only the inflated layout draws.
 */
package com.mirevio.mirevio.channel2.donation;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

public class DonationSuccessDialogFragment extends AppCompatDialogFragment implements View.OnClickListener {

	public static final String TAG = "DonationSuccessDialogFragment";

	/**
	 * Prefixed with the tag, which keeps the key distinct from User.KEY in the same bundle.
	 */
	private static final String KEY_AMOUNT = TAG + ".amount";

	private int mAmount;
	private User mUser;

	private View mRoot;
	private ImageView mIcon;
	private ImageView mClose;
	private TextView mMessage;

	/**
	 * Built once per instance at construction from the corner radius dimension, and applied to the
	 * user icon.
	 */
	private final Transformation<Bitmap>[] mImageTransformation = ImageUtil
			.getRoundedCornerTransformation(this, R.dimen.donation_user_icon_radius);

	public static DonationSuccessDialogFragment newInstance(int amount, User user) {
		Bundle args = new Bundle();
		args.putInt(KEY_AMOUNT, amount);
		// A null user is left out of the bundle, so onCreate leaves mUser null.
		if (user != null) {
			args.putParcelable(User.KEY, user);
		}
		DonationSuccessDialogFragment fragment = new DonationSuccessDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle mArgs = getArguments();
		if (mArgs != null) {
			// Each value is read only if present; an absent amount keeps the default 0.
			if (mArgs.containsKey(KEY_AMOUNT)) {
				mAmount = mArgs.getInt(KEY_AMOUNT);
			}
			if (mArgs.containsKey(User.KEY)) {
				mUser = mArgs.getParcelable(User.KEY);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRoot = inflater.inflate(R.layout.fragment_dialog_donation_success, container, false);
		mClose = (ImageView) mRoot.findViewById(R.id.cancel);
		mIcon = (ImageView) mRoot.findViewById(R.id.icon);
		mMessage = (TextView) mRoot.findViewById(R.id.message);
		// Loads the user's small icon, or a default one, through the rounded-corner
		// transformation.
		ImageUtil.loadSmallUserIconOrDefault(this, mUser).transform(mImageTransformation).into(mIcon);
		// The string resource receives the amount and the username as format arguments.
		mMessage.setText(getString(R.string.donation_dialog_success_message, mAmount, mUser.username));
		mClose.setOnClickListener(this);
		return mRoot;
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.cancel) {
			dismiss();
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		Window window = dialog.getWindow();
		if(window != null) {
			// A transparent window background lets the layout's own shape show instead of the
			// default dialog frame.
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		return dialog;
	}
}
