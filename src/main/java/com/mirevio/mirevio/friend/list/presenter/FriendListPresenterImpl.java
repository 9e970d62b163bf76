/*
 * Keeps two in-memory lists, friends and requested friends, filled from FriendListRepository pages
 * and served by index to a bound FriendListView. onGetAllFriendsAndRequests appends a page of
 * MappedFriend items, onGetMoreFriendRequests appends a page of sent requests, and onRefresh
 * replaces both lists with page 0. All three share currentPageIndex: the two paging calls advance
 * it when they start and step it back on failure, while onRefresh resets it. Add and remove
 * actions change the requested list and call the repository; a removal that fails with
 * RemoveFriendException puts the user back. bindView must come first, because several methods call
 * the view without a null check.
 */
package com.mirevio.mirevio.friend.list.presenter;

import timber.log.Timber;

import com.google.common.base.Throwables;
import com.mirevio.mirevio.data.model.Friend;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.friend.list.data.FriendListRepository;
import com.mirevio.mirevio.friend.list.data.exception.RemoveFriendException;
import com.mirevio.mirevio.friend.list.data.model.MappedFriend;
import com.mirevio.mirevio.friend.list.view.FriendListView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class FriendListPresenterImpl implements FriendListPresenter {

    /**
     * Number of items asked for in each repository page call.
     */
    static final int PAGE_SIZE = 20;
    private final FriendListRepository friendRepository;
    private FriendListView view;
    /**
     * Next page to request. Both paging calls take it with a post-increment, so they advance one
     * shared counter rather than separate ones.
     */
    int currentPageIndex;
    private final List<User> friends;
    private final List<User> requestedFriends;
    /**
     * True from the start of onGetMoreFriendRequests until its completion or error; the view reads
     * it through isLoadingMoreRequests.
     */
    private boolean isLoadingMoreRequests;

    public FriendListPresenterImpl(final FriendListRepository friendRepository) {
        this.friendRepository = friendRepository;
        this.friends = new ArrayList<>();
        this.requestedFriends = new ArrayList<>();
        currentPageIndex = 0;
    }

    @Override
    public void bindView(FriendListView view) {
        this.view = view;
    }

    @Override
    public void releaseView() {
        view = null;
    }

    @Override
    public int getFriendCount() {
        return friends.size();
    }

    @Override
    public boolean isLoadingMoreRequests() {
        return isLoadingMoreRequests;
    }

    @Override
    public int getRequestedFriendCount() {
        return requestedFriends.size();
    }

    @Override
    public User onGetFriend(int listIndex) {
        return friends.get(listIndex);
    }

    @Override
    public User onGetRequestedFriend(int listIndex) {
        return requestedFriends.get(listIndex);
    }

    /**
     * Does nothing if the user is already a friend (by equals). Otherwise the user is taken out of
     * requestedFriends before being added, so an accepted request moves across instead of showing
     * in both lists.
     */
    private void addToFriendList(User userAdded) {
        if (!friends.contains(userAdded)) {
            requestedFriends.remove(userAdded);
            friends.add(userAdded);
        }
    }

    /**
     * Adds the requester only when neither list contains it, so a friend is never listed again as
     * a request and repeated pages add no duplicates.
     */
    private void addToRequestedFriendsList(User requesterUser) {
        Friend friendEntry = new Friend();
        friendEntry.realmSet$id(requesterUser.objevId);
        if (!requestedFriends.contains(requesterUser) && !friends.contains(requesterUser)) {
            requestedFriends.add(requesterUser);
        }
    }

    /**
     * Handles one streamed item: FRIEND goes to friends, ADDED_THEM goes to requests, and any
     * other type is ignored.
     */
    private void mapFriendToList(MappedFriend<User> mappedFriend) {
        Timber.d("mapFriendToList(%s)", mappedFriend);

        if (mappedFriend.type == MappedFriend.Type.FRIEND) {
            addToFriendList(mappedFriend.friendObject);
        } else if (mappedFriend.type == MappedFriend.Type.ADDED_THEM) {
            addToRequestedFriendsList(mappedFriend.friendObject);
        }
    }

    @Override
    public void onGetAllFriendsAndRequests() {
        Timber.d("onGetAllFriendsAndRequests()");

        // The post-increment requests the current page and leaves the counter on the next one. For
        // example, counter 2 requests page 2 and becomes 3, and an error sets it back to 2.
        // flatMap splits each page's list so mapFriendToList runs once per item on the main
        // thread.
        view.showInitialLoadingState(true);
        friendRepository
                .getFriendsAndRequests(currentPageIndex++, PAGE_SIZE)
                .flatMap(Observable::from)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(mappedFriend -> mapFriendToList(mappedFriend),
                        e -> handleGetAllFriendsAndRequestsError(e),
                        () -> handleGetAllFriendsAndRequestsCompletion());
    }

    /**
     * Undoes the page advance before the view check, so the counter is corrected even after
     * releaseView. The view then ends its loading state and redraws any items that arrived before
     * the failure.
     */
    private void handleGetAllFriendsAndRequestsError(Throwable e) {
        Timber.w(e, "onGetAllFriendsAndRequests() >>> onError()");
        System.out.println("onGetAllFriendsAndRequests() >>> onError() +\n" + Throwables.getStackTraceAsString(e));
        currentPageIndex--;
        if (view == null) {
            return;
        }
        view.showInitialLoadingState(false);
        view.refreshLists();
    }

    /**
     * Redraws both lists once, after every item of the page has been mapped.
     */
    private void handleGetAllFriendsAndRequestsCompletion() {
        Timber.d("onGetAllFriendsAndRequests() >>> onCompleted()");
        if (view == null) {
            return;
        }
        view.showInitialLoadingState(false);
        view.refreshLists();
    }

        @Override
        public void onGetMoreFriendRequests() {
            // Shares currentPageIndex with onGetAllFriendsAndRequests. An empty page steps the
            // counter back so the next call asks for the same page again: counter 3 requests page
            // 3 and moves to 4, then returns to 3 if that page is empty. Users are delivered on
            // the main thread and appended through addToRequestedFriendsList, which skips users
            // already listed.
            isLoadingMoreRequests = true;
            friendRepository
                    .getSentRequests(currentPageIndex++, PAGE_SIZE)
                    .flatMap(users -> {
                        if (users.isEmpty()) {
                            currentPageIndex--;
                            return Observable.empty();
                        } else {
                            return Observable.from(users);
                        }
                    })
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(user -> addToRequestedFriendsList(user),
                            e -> handleGetMoreFriendRequestsError(e),
                            () -> handleGetMoreFriendRequestsCompletion());
        }

    /**
     * Steps back the page advance and clears the loading flag before the view check, so both stay
     * correct when no view is bound.
     */
    private void handleGetMoreFriendRequestsError(Throwable e) {
        Timber.w(e, "getMoreFriendRequests() >>> onError()");
        currentPageIndex--;
        isLoadingMoreRequests = false;
        if (view == null) {
            return;
        }
        view.showLoadingMore(false);
    }

    /**
     * Clears the loading flag before the view check, for the same reason as the error path.
     */
    private void handleGetMoreFriendRequestsCompletion() {
        Timber.d("getMoreFriendRequests() >>> onComplete()");
        isLoadingMoreRequests = false;
        if (view == null) {
            return;
        }
        view.showLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        Timber.i("onRefresh()");
        // Loads page 0 as one list, without flatMap, so setData can replace both lists in one
        // pass. The counter is not advanced here; completion sets it to 1, the page after the one
        // just loaded. On error it stays 0, so the next paging call loads page 0 again.
        currentPageIndex = 0;
        friendRepository.getFriendsAndRequests(0, PAGE_SIZE)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(mappedFriends -> setData(mappedFriends),
                        e -> handleRefreshError(e),
                        () -> handleRefreshCompletion());
    }

    /**
     * Clears both lists and refills them using the same type rules as mapFriendToList, so items
     * from earlier pages are dropped on refresh.
     */
    private void setData(List<MappedFriend<User>> mappedFriends) {
        friends.clear();
        requestedFriends.clear();
        for (MappedFriend<User> mappedFriend : mappedFriends) {
            if (mappedFriend.type == MappedFriend.Type.FRIEND) {
                addToFriendList(mappedFriend.friendObject);
            } else if (mappedFriend.type == MappedFriend.Type.ADDED_THEM) {
                addToRequestedFriendsList(mappedFriend.friendObject);
            }
        }
    }

    /**
     * The lists keep whatever setData last wrote, and no list redraw is requested.
     */
    private void handleRefreshError(Throwable e) {
        Timber.w(e, "onRefresh() >>> onError()");
        if (view == null) {
            return;
        }
        view.showRefreshState(false);
    }

    private void handleRefreshCompletion() {
        Timber.i("onRefresh() >>> onComplete()");
        currentPageIndex = 1;
        if (view == null) {
            return;
        }
        view.showRefreshState(false);
        view.refreshLists();
    }

    @Override
    public void onUserItemClicked(User user) {
        // The username is null-guarded only for the log line. The view call needs a bound view.
        Timber.d("Show user profile: %s", user != null ? user.username : null);
        view.showUserProfile(user);
    }

    @Override
    public void onAddFriendRequestClicked(User user) {
        // The index is captured before the call and reused when the reply arrives; the same user
        // object is marked currentFollowed and written back at that index. There is no observeOn,
        // so the callback runs on whatever thread the repository emits on.
        int userIndex = requestedFriends.indexOf(user);
        friendRepository
                .addFriend(user)
                .subscribe(added -> {
                    // A false result leaves the list and the view unchanged. Errors are only
                    // logged through Timber::w.
                    if (!added) {
                        return;
                    }
                    user.currentFollowed = true;
                    requestedFriends.set(userIndex, user);
                    if (view != null) {
                        view.refreshLists();
                    }
                }, Timber::w);
    }

    @Override
    public void onRemoveFriendRequestClicked(User user) {
        removeFriendRequest(user);
    }

    private void removeFriendRequest(final User user) {
        Timber.d(">>> removeFriendRequest(%s)", user.username);
        // The user is removed and the view redrawn before the repository call, so the row
        // disappears at once. The user must be in requestedFriends. userIndex is kept so a failure
        // can reinsert the user at the same place.
        int userIndex = requestedFriends.indexOf(user);
        requestedFriends.remove(userIndex);
        view.refreshLists();
        friendRepository
                .removeFriend(user)
                .subscribe(success -> Timber.d(">>> removeFriendRequest() >>> success == %b", success),
                        e -> handleRemoveFriendRequestError(e, userIndex, user),
                        () -> Timber.d(">>> removeFriendRequest() >>> onComplete"));
    }

    /**
     * Only a RemoveFriendException restores the row. The user is reinserted at its old index, with
     * currentFollowed cleared, if that index is still within 0..size; size is allowed because add
     * appends there. For example, removing index 3 from 5 rows leaves 4, and 3 <= 4 puts the user
     * back at 3. Any other error is only logged. In both cases the view shows the removal error.
     */
    private void handleRemoveFriendRequestError(Throwable e, int userIndex, User user) {
        if (e instanceof RemoveFriendException) {
            Timber.d(e, ">>> removeFriendRequest() >>> error!");
            if (userIndex >= 0 && userIndex <= requestedFriends.size()) {
                user.currentFollowed = false;
                requestedFriends.add(userIndex, user);
                if (view != null) {
                    view.refreshLists();
                }
            }
        } else {
            Timber.w(e);
        }
        if (view != null) {
            view.showRemoveRequestedFriendError(user);
        }
    }

    @Override
    public void onFindFriendsClicked() {
        // Needs a bound view.
        view.startAddFriendsScreen();
    }
}
