/*
 * Shows incoming friend requests as the passive view for a presenter that owns the list and its
 * logic. The signed-in user comes from a preference subscription started in onCreate. Once the
 * view exists, the adapter, pull-to-refresh and undo snackbar are set up, and then the presenter
 * is bound with that user and this view. The presenter then drives the screen through the view
 * callbacks, which switch between loading, empty and list states and tell the adapter which rows
 * changed. It is unbound in onDestroyView, and the subscription ends in onDestroy.
 */
package com.mirevio.mirevio.friend.list.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import javax.inject.Inject;

import rx.Subscription;

import com.f2prateek.rx.preferences.Preference;
import com.bumptech.glide.Glide;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.AnalyticsHelper;
import com.mirevio.mirevio.analytics.Source;
import com.mirevio.mirevio.channel2.view.ChannelActivity2;
import com.mirevio.mirevio.data.model.FriendRequest;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.friend.list.presenter.FriendRequestListPresenter;
import com.mirevio.mirevio.friend.list.presenter.FriendRequestListPresenterImpl;
import com.mirevio.mirevio.internal.MirevioFragment_old;

public class FriendRequestListFragment extends MirevioFragment_old implements FriendRequestListView {

    @Inject
    Preference<User> myUserPref;
    @Inject
    FriendRequestListPresenter presenter;
    @BindView(R.id.friend_request_list_container_empty)
    ViewGroup emptyStateContainer;
    @BindView(R.id.friend_request_list_container)
    ViewGroup listContainer;
    @BindView(R.id.friend_request_list_progress)
    ProgressBar progressBar;
    @BindView(R.id.friend_request_list_refresh)
    SwipeRefreshLayout pullRefreshView;
    @BindView(R.id.friend_request_list)
    RecyclerView list;
    @BindView(R.id.reset_friends)
    Button resetButton;

    private FriendRequestListAdapter listAdapter;
    private Snackbar undoSnackbar;
    /**
     * Holds the latest user delivered by the preference; it is passed to the presenter when the
     * view is created.
     */
    private User user;
    private Subscription userSubscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription outlives the view and is released only in onDestroy.
        userSubscription = myUserPref.asObservable().subscribe(theUser -> {
            user = theUser;
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Configure the pull-to-refresh view.
        pullRefreshView.setOnRefreshListener(() -> presenter.onListRefreshNeeded());
        // Configure the list and related.
        listAdapter = new FriendRequestListAdapter(presenter, Glide.with(this));
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(layoutManager);
        // With the change duration at zero, updateRequestAt redraws a row in place without an
        // animated change.
        list.getItemAnimator().setChangeDuration(0);
        list.setAdapter(listAdapter);
        pullRefreshView.setColorSchemeResources(R.color.light_black);
        pullRefreshView.setProgressBackgroundColorSchemeResource(R.color.yellow);
        // Create the hidden request snackbar.
        int duration = 0;
        // The snackbar is created once with empty text; hideRequestAt fills in the requester's
        // name and showUndoLastHideRequest displays it, and its action asks the presenter to
        // restore the last hidden request.
        undoSnackbar = Snackbar.make(rootView, "", duration)
            .setAction(R.string.friend_request_list_item_button_undo_label,
                    v -> presenter.onUndoHideRequest());
        // Binding last means the presenter can call back into a view whose list, adapter and
        // snackbar already exist.
        presenter.bind(user, this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible logs the view event and clears the new-request badge on the host
        // activity, which must be a FriendListActivity.
        if(isVisibleToUser) {
            AnalyticsHelper.getInstance(getContext()).generateViewAddedMeEvent();
            ((FriendListActivity) getActivity()).showNewFriendRequestBadge(false);
        }
    }

    @Override
    public void onDestroyView() {
        presenter.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        userSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void showLoading(boolean loading) {
        // The pull-to-refresh spinner is stopped whether loading starts or ends; only the separate
        // progress bar shows loading.
        pullRefreshView.setRefreshing(false);
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRequestList() {
        emptyStateContainer.setVisibility(View.GONE);
        listContainer.setVisibility(View.VISIBLE);
        pullRefreshView.setRefreshing(false);
    }

    @Override
    public void showEmptyList() {
        // The list is made INVISIBLE rather than GONE, so it keeps its place in the layout while
        // the empty state shows.
        listContainer.setVisibility(View.INVISIBLE);
        emptyStateContainer.setVisibility(View.VISIBLE);
        pullRefreshView.setRefreshing(false);
    }

    @Override
    public void updateRequestList() {
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateRequestAt(int index) {
        listAdapter.notifyItemChanged(index);
    }

    @Override
    public void hideRequestAt(int index) {
        // The presenter must have recorded the hidden request before calling this, since its
        // requester's name builds the undo text; the snackbar itself is not shown here.
        FriendRequest hiddenRequest = presenter.onLastHiddenRequestNeeded();
        String undoMessage = getString(R.string.friend_request_list_item_undo_format, hiddenRequest.requester.username);
        undoSnackbar.setText(undoMessage);
        listAdapter.notifyItemRemoved(index);
        AnalyticsHelper.getInstance(getContext()).generateHideFriendRequestEvent(hiddenRequest.requester.username);
    }

    @Override
    public void addRequestAt(int index) {
        listAdapter.notifyItemInserted(index);
    }

    @Override
    public void showUndoLastHideRequest() {
        undoSnackbar.show();
    }

    @Override
    public void showRequestListFetchError() {
        pullRefreshView.setRefreshing(false);
        Toast.makeText(getContext(), R.string.friend_request_list_fetch_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAcceptRequestError() {
        pullRefreshView.setRefreshing(false);
        Toast.makeText(getContext(), R.string.friend_request_accept_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showUserProfile(User user) {
        startActivity(ChannelActivity2.getIntent(getContext(), user, Source.FRIENDS));
    }

    /**
     * Requires the injected presenter to be a FriendRequestListPresenterImpl, because resetFriends
     * is called through that class.
     */
    @OnClick(R.id.reset_friends) public void onResetFriendsButtonClicked() {
        ((FriendRequestListPresenterImpl) presenter).resetFriends();
    }

    @Override
    public void showNewFriendRequestBadge(boolean visible) {
        // The badge is forwarded to the activity only while this page is hidden; when the page
        // becomes visible, setUserVisibleHint clears it.
        if(!getUserVisibleHint()) {
            ((FriendListActivity) getActivity()).showNewFriendRequestBadge(visible);
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_friend_requests;
    }
}
