// Stand-in for Helpshift's SupportFragment (the served Helpshift 4.9.1 lacks what the app calls, so
// it stays out of the build): the root of a support screen, showing its title.
package com.helpshift.support.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.helpshift.support.activities.ParentActivity;

/**
 * The FAQ screen shows a FaqFragment under it; a conversation, a message field with the prefill
 * text of the config.
 */
public class SupportFragment extends Fragment {

    private static final String ARG_SCREEN = "screen";
    private static final String ARG_CONFIG = "config";
    // A fixed id (outside the ranges aapt hands out), so the child FaqFragment finds its container
    // again when the screen is recreated.
    private static final int FAQ_CONTAINER_ID = 0x00ff0001;

    public static SupportFragment newInstance(int screen, Bundle config) {
        Bundle args = new Bundle();
        args.putInt(ARG_SCREEN, screen);
        args.putBundle(ARG_CONFIG, config);
        SupportFragment fragment = new SupportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean conversation = getArguments() != null
                && getArguments().getInt(ARG_SCREEN) == ParentActivity.SCREEN_CONVERSATION;
        Bundle config = getArguments() != null ? getArguments().getBundle(ARG_CONFIG) : null;

        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(inflater.getContext());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        title.setText(conversation ? "Contact Us" : "Help");
        root.addView(title);

        if (conversation) {
            EditText message = new EditText(inflater.getContext());
            message.setHint("Describe your problem");
            if (config != null && config.getString("conversationPrefillText") != null) {
                message.setText(config.getString("conversationPrefillText"));
            }
            root.addView(message);
        } else {
            FrameLayout faqs = new FrameLayout(inflater.getContext());
            faqs.setId(FAQ_CONTAINER_ID);
            root.addView(faqs);
            if (savedInstanceState == null) {
                getChildFragmentManager().beginTransaction()
                        .add(FAQ_CONTAINER_ID, new FaqFragment())
                        .commit();
            }
        }
        return root;
    }
}
