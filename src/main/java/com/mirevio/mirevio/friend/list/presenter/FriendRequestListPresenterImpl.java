/*
 * Presents the friend requests that FriendApi.getFriendRequests returns for the bound user,
 * combining two API calls with local Realm records. fetchFriendRequests zips the request list with
 * the user's friend listing, drops requesters who are already friends, then drops those stored as
 * IgnoredFriendRequest. It records new requesters as SeenFriendRequest and rebuilds friendRequests
 * as FriendRequest rows for the view. Hiding writes an ignore record and keeps one hidden row for
 * undo. Accept and remove set a row to TRANSITIONAL, call the API, update Realm, then settle the
 * row by finding it again by user id. bind opens the Realm these methods query and unbind closes
 * it, so calls belong between the two.
 */
package com.mirevio.mirevio.friend.list.presenter;

import android.support.v4.util.Pair;
import android.util.Log;

import com.mirevio.mirevio.data.api.FriendApi;
import com.mirevio.mirevio.data.model.Friend;
import com.mirevio.mirevio.data.model.FriendRequest;
import com.mirevio.mirevio.data.model.Hydration;
import com.mirevio.mirevio.data.model.IgnoredFriendRequest;
import com.mirevio.mirevio.data.model.SeenFriendRequest;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.friend.list.view.FriendRequestListView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

public class FriendRequestListPresenterImpl implements FriendRequestListPresenter {

    /**
     * Rows the view shows, addressed by position. Each successful fetch rebuilds it; hide, undo,
     * accept and remove edit it in place.
     */
    private List<FriendRequest> friendRequests;
    private FriendApi api;
    private User user;
    private FriendRequestListView view;
    /**
     * Position and row of the latest hidden request. Only one is kept, so hiding another replaces
     * it and undo restores just the latest.
     */
    private Pair<Integer, FriendRequest> lastHiddenFriendRequest;
    /**
     * Opened in bind and closed in unbind.
     */
    private Realm realm;

    public FriendRequestListPresenterImpl(FriendApi api) {
        this.api = api;
        friendRequests = new ArrayList<>();
    }

    @Override
    public void bind(User user, FriendRequestListView view) {
        this.user = user;
        this.view = view;
        // The Realm must be open before fetchFriendRequests, because its ignore filter and seen
        // bookkeeping both query it.
        realm = Realm.getDefaultInstance();

        view.showLoading(true);

        fetchFriendRequests();
    }

    private void fetchFriendRequests() {
        // zip waits for both the request list and the friend listing before combining them. The
        // combiner removes, in place, each user whose objevId matches an entry in friendIds.
        Observable
                .zip(api.getFriendRequests(user.id, 0, 200), api.getFriendListing(user.objevId),
                        (sentRequests, friendListing) -> {
                            // Filter received requests contains already friends
                            Iterator<User> usersIterator = sentRequests.iterator();
                            while (usersIterator.hasNext()) {
                                // This local user shadows the field. The match here uses objevId,
                                // while the ignored and seen checks below compare id.
                                User user = usersIterator.next();
                                for (String friendId : friendListing.friendIds) {
                                    if (user.objevId.equals(friendId)) {
                                        usersIterator.remove();
                                        break;
                                    }
                                }
                            }
                            return sentRequests;
                        })
                .flatMap(this::filterIgnored)
                .map(sentRequests -> {
                    // Runs as a side step before delivery, so the badge can change before the list
                    // reaches the view.
                    updateSeenRequests(sentRequests);
                    return sentRequests;
                })
                .observeOn(AndroidSchedulers.mainThread())
                // Subscribe
                .subscribe(
                        // on next
                        sentRequests -> onFriendRequestsFetched(sentRequests),
                        e -> onFriendRequestsFetchFailed(e));
    }

    /**
     * Removes, in place, each user whose id equals the userId of any stored IgnoredFriendRequest,
     * then emits that same list once. subscribeOn runs the Realm query on the main thread.
     */
    private Observable<List<User>> filterIgnored(List<User> sentRequests) {
        return Observable
                .<List<User>>create(n -> {
                    RealmResults<IgnoredFriendRequest> ignoredItems = realm.where(IgnoredFriendRequest.class).findAll();
                    Iterator<User> usersIterator = sentRequests.iterator();
                    while (usersIterator.hasNext()) {
                        User user = usersIterator.next();
                        for (IgnoredFriendRequest ignoredFriendRequest : ignoredItems) {
                            if (user.id.equals(ignoredFriendRequest.realmGet$userId())) {
                                usersIterator.remove();
                                break;
                            }
                        }
                    }
                    n.onNext(sentRequests);
                    n.onCompleted();
                })
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each requester without a SeenFriendRequest gets one, keyed by its id, in its own
     * transaction; the labelled continue skips requesters already recorded. For example, three
     * requests with one already seen create two records and show the badge, and fetching the same
     * three again creates none. The badge is never turned off here.
     */
    private void updateSeenRequests(List<User> sentRequests) {
        int notSeenCount = 0;
        RealmResults<SeenFriendRequest> allSeenItems = realm.where(SeenFriendRequest.class).findAll();
        unseenLoop:
        for (User request : sentRequests) {
            for (SeenFriendRequest seenFriendRequest : allSeenItems) {
                if (request.id.equals(seenFriendRequest.realmGet$userId())) {
                    continue unseenLoop;
                }
            }
            notSeenCount++;
            realm.executeTransaction(r -> {
                SeenFriendRequest seenFriendRequest = r.createObject(SeenFriendRequest.class, request.id);
            });
        }
        if (notSeenCount > 0 && view != null) {
            view.showNewFriendRequestBadge(true);
        }
    }

    private void onFriendRequestsFetched(List<User> sentRequests) {
        // The rows are rebuilt before the view check, so positional reads match the latest fetch
        // even without a view.
        friendRequests.clear();
        for (User request : sentRequests) {
            friendRequests.add(FriendRequest.create(request));
        }
        if (view == null) {
            return;
        }

        // Both branches end the loading state; only a non-empty result refreshes and shows the
        // list.
        if (sentRequests.size() <= 0) {
            view.showEmptyList();
            view.showLoading(false);
        } else {
            view.updateRequestList();
            view.showRequestList();
            view.showLoading(false);
        }
    }

    private void onFriendRequestsFetchFailed(Throwable throwable) {
        // friendRequests keeps its previous rows while the view shows the empty state and the
        // error.
        throwable.printStackTrace();

        if (view == null) {
            return;
        }

        view.showEmptyList();
        view.showRequestListFetchError();
        view.showLoading(false);
    }

    @Override
    public void unbind() {
        // The view is cleared before the Realm is closed; later callbacks skip their view updates,
        // and bind must run again before further calls.
        view = null;
        realm.close();
    }

    @Override
    public void onListRefreshNeeded() {
        fetchFriendRequests();
    }

    @Override
    public void onUserItemClicked(User user) {
        view.showUserProfile(user);
    }

    @Override
    public void onHideRequestButtonClicked(User user) {
        // The user must be in the list, because remove would fail on -1. The IgnoredFriendRequest,
        // keyed by user id, makes later fetches drop this requester until undo deletes it.
        int position = getIndexFromUserId(user.id);

        // Mark this user as ignored requests
        realm.executeTransaction(t -> {
            IgnoredFriendRequest ignoredFriendRequest = t.createObject(IgnoredFriendRequest.class, user.id);
        });

        // Remove from current list
        FriendRequest request = friendRequests.remove(position);
        lastHiddenFriendRequest = Pair.create(position, request);
        view.hideRequestAt(position);
        view.showUndoLastHideRequest();
    }

    @Override
    public FriendRequest onLastHiddenRequestNeeded() {
        // Null when nothing has been hidden, or after an undo has used the hidden row.
        if (lastHiddenFriendRequest != null) {
            return lastHiddenFriendRequest.second;
        }
        return null;
    }

    @Override
    public void onUndoHideRequest() {
        // The stored pair is cleared before reinsertion, so a second undo does nothing. For
        // example, hiding row 2 of 5 leaves 4 rows, and undo adds the row back at 2.
        if (lastHiddenFriendRequest == null) {
            return;
        }
        // Put back the request to the list
        int position = lastHiddenFriendRequest.first;
        FriendRequest request = lastHiddenFriendRequest.second;
        lastHiddenFriendRequest = null;
        friendRequests.add(position, request);

        // Delete ignored friend request
        RealmResults<IgnoredFriendRequest> allIgnoredRequests = realm
                .where(IgnoredFriendRequest.class)
                .equalTo("userId", request.requester.id)
                .findAll();
        // Deletes every ignore record for the requester's id, so the next fetch includes the
        // requester again.
        realm.executeTransaction(r -> allIgnoredRequests.deleteAllFromRealm());

        view.addRequestAt(position);
    }

    @Override
    public void onAcceptRequestButtonClicked(User user) {
        // The row shows TRANSITIONAL until the call ends, then ACCEPTED on success or PENDING on
        // failure. The handlers look the row up again by user id when the reply arrives.
        int position = getIndexFromUserId(user.id);
        // The user must still be in the list at click time.
        friendRequests.get(position).state = FriendRequest.RequestState.TRANSITIONAL;
        view.updateRequestAt(position);

        // On API success, saveFriend stores a local Friend before the row is marked; a failure in
        // either step goes to onFriendAddFailed. Positions are looked up again because a fetch or
        // hide during the call can shift or remove the row.
        api.addFriend(user.id, "user")
                .flatMap(t -> saveFriend(user))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        // On success
                        t -> onFriendAdded(getIndexFromUserId(user.id)),
                        // On error
                        e -> onFriendAddFailed(getIndexFromUserId(user.id)));
    }

    /**
     * Builds a Hydration from the user's objevId, username and small logo, creates a Friend with
     * the user's id linked to it, and emits the user inside the transaction. The emission
     * therefore happens before the transaction commits.
     */
    private Observable<User> saveFriend(User user) {
        return Observable.<User>create(n -> {
            realm.executeTransaction(r -> {
                Hydration hydration = new Hydration();
                hydration.realmSet$userId(user.objevId);
                hydration.realmSet$name(user.username);
                hydration.realmSet$profileLogoSmall(user.profileLogoSmall);

                Friend friend = realm.createObject(Friend.class);
                friend.realmSet$id(user.id);
                friend.realmSet$hydration(hydration);

                n.onNext(user);
                n.onCompleted();
            });
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A negative position means the row is gone, so the result is dropped.
     */
    private void onFriendAdded(int position) {
        if (position < 0) {
            return;
        }
        friendRequests.get(position).state = FriendRequest.RequestState.ACCEPTED;
        if (view != null) {
            view.updateRequestAt(position);
        }
    }

    private void onFriendAddFailed(int position) {
        if (position < 0) {
            return;
        }
        // Returns the row to PENDING so the user can try accepting again.
        friendRequests.get(position).state = FriendRequest.RequestState.PENDING;
        if (view != null) {
            view.updateRequestAt(position);
            view.showAcceptRequestError();
        }
    }

    @Override
    public void onRemoveFriendButtonClicked(User user) {
        // Mirrors accept: the row goes TRANSITIONAL, then the API removal is followed by deleting
        // the local Friend records. The handlers set PENDING on success or restore ACCEPTED on
        // failure, and the user must be in the list.
        int position = getIndexFromUserId(user.id);
        friendRequests.get(position).state = FriendRequest.RequestState.TRANSITIONAL;
        view.updateRequestAt(position);

        api.removeFriend(user.id)
                .flatMap(t -> deleteFriend(user))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        // On success
                        t -> onFriendRemoved(getIndexFromUserId(user.id)),
                        // On error
                        e -> onFriendRemoveFailed(getIndexFromUserId(user.id)));
    }

    private Observable<User> deleteFriend(User user) {
        return Observable.<User>create(n -> {
            // Deletes every Friend whose id equals the user's id, then emits the user once after
            // the transaction.
            realm.executeTransaction(r -> r.where(Friend.class).equalTo("id", user.id).findAll().deleteAllFromRealm());
            n.onNext(user);
            n.onCompleted();
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    private void onFriendRemoved(int position) {
        if (position < 0) {
            return;
        }
        friendRequests.get(position).state = FriendRequest.RequestState.PENDING;
        if (view != null) {
            view.updateRequestAt(position);
        }
    }

    private void onFriendRemoveFailed(int position) {
        if (position < 0) {
            return;
        }
        friendRequests.get(position).state = FriendRequest.RequestState.ACCEPTED;
        if (view != null) {
            view.updateRequestAt(position);
        }
    }

    @Override
    public int onListSizeNeeded() {
        return friendRequests.size();
    }

    @Override
    public FriendRequest onFriendRequestNeededAt(int position) {
        // Returns null rather than throwing for any position outside 0..size-1.
        if (position >= 0 && position < friendRequests.size()) {
            return friendRequests.get(position);
        }
        return null;
    }

    /**
     * Linear search by requester id. It returns -1 when absent, which the accept and remove
     * handlers treat as a row that no longer exists.
     */
    private int getIndexFromUserId(String userId) {
        for (int i = 0; i < friendRequests.size(); i++) {
            if (friendRequests.get(i).requester.id.equals(userId)) {
                return i;
            }
        }
        return -1;
    }

    public void resetFriends() {}

    private Object removeUserFriend(Object a) {
        api.removeFriend(user.id);
        return null;
    }

    private Object refetchAfterReset(Object friends) {
        // Starts a new fetch and returns null.
        fetchFriendRequests();
        return null;
    }

    private static void ignoreResult(Object o) { }

    private Object removeAllFriends(final List<User> myFriends) {
        for (User f :
                myFriends) {
            // Each user gets its own removeFriend call, resubscribed up to two more times on
            // error, with each success and final error logged. The method returns null at once
            // without waiting for the calls.
            api.removeFriend(f.id).retry(2L)
                    .subscribe(b -> Log.d("friends", "all friends removed"),
                            timber.log.Timber::e);
        }
        return null;
    }

    private static void clearSeenRequests(Realm realm) {
        // Realm.delete requires an open write transaction on the given Realm.
        realm.delete(SeenFriendRequest.class);
    }

    private static void clearIgnoredRequests(Realm realm) {
        // Needs an open write transaction on the given Realm, like clearSeenRequests.
        realm.delete(IgnoredFriendRequest.class);
    }
}
