/*
 * Shows an offline image layout for a channel with a button that opens the chat user screen for
 * that channel's user. newInstance stores the user and the channel component id in the fragment
 * arguments, onCreate reads them back, and onViewCreated wires the button to the user.
 */
package com.mirevio.mirevio.channel;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.chat.ChatUserActivity;
import com.mirevio.mirevio.data.model.User;

public class OfflineImageFragment extends Fragment {
    private ImageView mOfflineImage;
    private ImageButton mChannelUsersBtn;
    private User mUser;
    private String componentId;

    /**
     * Passing the values as arguments rather than fields means the system restores them when it
     * recreates the fragment.
     */
    public static OfflineImageFragment newInstance(@NonNull User user, @NonNull String channelComponentId) {
        Bundle mArguments = new Bundle();
        mArguments.putParcelable(User.KEY, user);
        mArguments.putString(ChannelComponent.KEY, channelComponentId);
        OfflineImageFragment fragment = new OfflineImageFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments() is non-null only when the fragment was built through newInstance.
        mUser = bundle.getParcelable(User.KEY);
        componentId = bundle.getString(ChannelComponent.KEY);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout parameters of the XML root are not applied
        // against the container.
        return inflater.inflate(R.layout.fragment_offline_image, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mOfflineImage = (ImageView) view.findViewById(R.id.offline_image);
        mChannelUsersBtn = (ImageButton) view.findViewById(R.id.channel_users_btn);
        // The click reads mUser as it was set in onCreate.
        mChannelUsersBtn.setOnClickListener(v -> getContext().startActivity(ChatUserActivity.getIntent(getContext(), mUser)));
    }
}
