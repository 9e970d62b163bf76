/*
 * Shows featured and top broadcasters in one list that is fed by two independent network requests.
 * onViewCreated builds the adapter and starts both loads. Each callback adds its users, sets its
 * own loaded flag and calls updateLoadingState, which swaps the loading view for the list only
 * once both flags are set and then resets them. refresh clears the list and forces a reload into a
 * new adapter. Follow taps pass through canFollow first.
 */
package com.mirevio.mirevio.legacy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.Screen;
import com.mirevio.mirevio.analytics.Source;
import com.mirevio.mirevio.auth.view.AuthActivity;
import com.mirevio.mirevio.channel2.view.ChannelActivity2;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.network.MirevioNetwork;
import com.mirevio.mirevio.ui.recycler.adapter.FeaturedBroadcastersAdapter;

import dagger.android.support.AndroidSupportInjection;

public class FeaturedFragment extends Fragment implements Screen.Callback, FeaturedBroadcastersAdapter.OnUserClick {

    private static final String TAG = "FeaturedFragment";

    private RecyclerView mRecyclerView;
    private FeaturedBroadcastersAdapter mAdapter;
    Preference<User> myUserPref;
    private View mLoadingLayout;
    private ViewGroup mRoot;
    private User me;

    private boolean mFeaturedUsersLoaded;
    private boolean mTopUsersLoaded;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so myUserPref is set before onCreateView reads it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = (ViewGroup) inflater.inflate(R.layout.fragment_broadcasters, container, false);
        mRecyclerView = (RecyclerView) mRoot.findViewById(R.id.recycler_view);
        mLoadingLayout = mRoot.findViewById(R.id.loading_layout);
        // The current user is captured once per view creation. A later change to the preference is
        // not seen until the view is created again.
        me = myUserPref.get();
        return mRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new FeaturedBroadcastersAdapter(this).setCallback(this);
        mRecyclerView.setAdapter(mAdapter);
        // no change animation when a single item is updated
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        loadData(false);
    }

    /**
     * Returns true only for a user who is not a guest and has a non-empty verifiedAt. A missing or
     * guest user is sent to AuthActivity, and an unverified user is refused with no message.
     */
    private boolean canFollow() {
        if (me == null || me.isGuest()) {
            getContext().startActivity(new Intent(getContext(), AuthActivity.class));
            return false;
        } else if (TextUtils.isEmpty(me.verifiedAt)) {
            return false;
        }
        return true;
    }

    @Override
    public void onUserFollowed(final User user) {
        if (canFollow()) {
            // Asks the server for the opposite of the current follow state. The local flag flips
            // only after a successful response, so a failure leaves the item unchanged and shows a
            // toast while a context is still available.
            MirevioNetwork.getInstance().toggleFollow(user.id, "user", !user.currentFollowed, (r) -> {
                if (r != null && r.isSuccess()) {
                    user.currentFollowed = !user.currentFollowed;
                    mAdapter.updateUser(user);
                } else if (getContext() != null) {
                    Toast.makeText(getContext(), R.string.error_oops, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    public void onUserSelected(User user) {
        startActivity(ChannelActivity2.getIntent(getContext(), user, Source.FEATURED));
    }

    @Override
    public Screen.Id getScreenId() {
        return Screen.Id.FEATURED_BROADCASTERS;
    }

    private void updateLoadingState() {
        // Network callbacks can arrive after the fragment is detached. This check keeps them from
        // touching the views at that point.
        if (!isAdded()) return;
        if (isLoadingComplete()) {
            //all loaded to be set again
            mFeaturedUsersLoaded = false;
            mTopUsersLoaded = false;
            mLoadingLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    public void refresh() {
        // Clears the current adapter so the list empties at once; loadData(true) then installs a
        // fresh adapter.
        mAdapter.clear();
        mRecyclerView.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.VISIBLE);
        loadData(true);
    }

    /**
     * The lock covers only this read; the callbacks write the flags without it.
     */
    public synchronized boolean isLoadingComplete() {
        return mFeaturedUsersLoaded && mTopUsersLoaded;
    }

    public void loadData(boolean forced) {
        if (forced) {
            mAdapter = new FeaturedBroadcastersAdapter(this).setCallback(this);
            mRecyclerView.setAdapter(mAdapter);
        }
        //load featured users
        MirevioNetwork.getInstance().getFeaturedUsers(r -> {
            // A null or empty result still counts as loaded, so one empty response cannot keep the
            // loading view up forever.
            if (r != null && r.size() > 0) {
                mAdapter.addFeaturedUsers(r);
            }
            mFeaturedUsersLoaded = true;
            updateLoadingState();
        });

        //load top users
        MirevioNetwork.getInstance().getTopUsers(r -> {
            if (r != null && r.size() > 0) {
                mAdapter.addUsers(r);
            }
            mTopUsersLoaded = true;
            updateLoadingState();
        });
    }
}
