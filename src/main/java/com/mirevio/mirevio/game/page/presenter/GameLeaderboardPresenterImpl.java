/*
 * Keeps a game's leaderboard of users for a view, loads and refreshes it, and toggles the follow
 * state of a user. onFirstLoad and onRefresh fetch user lists from the game repository, merge each
 * with the current rows in toLeaderboardState, and hand the old and merged lists to the view
 * through showNewListState. onReadyToDisplayState then stores the merged list, sorted by broadcast
 * duration. bind must run before any other call, since game and view are read without checks, and
 * unbind cancels both load subscriptions.
 */
package com.mirevio.mirevio.game.page.presenter;

import com.mirevio.mirevio.data.model.Game;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.friend.list.data.FriendListRepository;
import com.mirevio.mirevio.game.data.LegacyGameRepository;
import com.mirevio.mirevio.game.page.view.GameLeaderboardView;
import com.mirevio.mirevio.internal.exception.NotLoggedInException;
import com.mirevio.mirevio.internal.exception.NotVerifiedException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class GameLeaderboardPresenterImpl implements GameLeaderboardPresenter {

    private static final int PAGE_SIZE = 20;
    private final LegacyGameRepository gameRepository;
    private final FriendListRepository friendListRepository;

    /**
     * Rows shown by the view. onItemRequested and updateUser use positions in this list, and its
     * contents change only in onReadyToDisplayState.
     */
    private final List<User> leaderboard;

    private GameLeaderboardView view;

    /**
     * Set by onFirstLoad and cleared by the next onReadyToDisplayState, so the initial loading
     * indicator is hidden once.
     */
    private boolean isFirstLoad;
    private boolean isRefreshing;

    private Game game;

    private Subscription firstLoadSubscription;
    private Subscription refreshSubscription;

    public GameLeaderboardPresenterImpl(final LegacyGameRepository gameRepository, final FriendListRepository friendListRepository) {
        this.gameRepository = gameRepository;
        this.friendListRepository = friendListRepository;

        leaderboard = new ArrayList<>();
    }

    @Override
    public void bind(final Game game, final GameLeaderboardView v) {
        view = v;
        this.game = game;
    }

    @Override
    public void unbind() {
        // Only the two load subscriptions are kept. Friend requests are not cancelled here, so
        // their success handler checks view before using it.
        if (firstLoadSubscription != null) {
            firstLoadSubscription.unsubscribe();
        }
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
        }
        view = null;
    }

    @Override
    public int currentSize() {
        return leaderboard.size();
    }

    @Override
    public void onFirstLoad() {
        view.showInitialLoadingState(true);
        isFirstLoad = true;

        // observeOn comes before flatMap, so toLeaderboardState snapshots leaderboard on the main
        // thread. toList gathers the emitted states into one list, which is empty when no fetched
        // list held a user.
        firstLoadSubscription = gameRepository.getLeaderboardUsers(game.id)
                      .observeOn(AndroidSchedulers.mainThread())
                      .flatMap(this::toLeaderboardState)
                      .toList()
                      .subscribe(this::handleOnFirstLoadSuccess,
                         this::handleOnFirstLoadError);
    }

    @Override
    public void onReadyToDisplayState(final List<User> list) {
        // The new state already holds the earlier rows (merged by toLeaderboardState), so it
        // replaces them.
        leaderboard.clear();
        leaderboard.addAll(list);

        // Sorts by broadcastDuration, largest first; for example, durations 5, 12, 8 become 12, 8,
        // 5. Collections.sort is stable, so ties keep their merged order.
        Collections.sort(leaderboard, (lhs, rhs) -> {
            if (lhs.broadcastDuration < rhs.broadcastDuration) {
                return 1;
            }

            if (lhs.broadcastDuration > rhs.broadcastDuration) {
                return -1;
            }

            return 0;
        });

        view.showEmptyState(list.isEmpty(), game.name);

        if (isFirstLoad) {
            isFirstLoad = false;
            view.showInitialLoadingState(false);
        }

        if (isRefreshing) {
            isRefreshing = false;
            view.showRefreshing(false);
        }
    }

    private void handleOnFirstLoadSuccess(final List<List<User>> lists) {
        // A non-empty result holds the pair from toLeaderboardState: index 0 has the rows before
        // the fetch and index 1 has the merged rows.
        if (lists.size() > 0) {
            timber.log.Timber.i("onFirstLoad() >>> Success(%s, %s)",
                      Arrays.deepToString(lists.get(0).toArray(new User[0])),
                      Arrays.deepToString(lists.get(1).toArray(new User[0])));
            view.showNewListState(lists.get(0), lists.get(1));
        } else {
            // No users came back, so the loading indicator is hidden here instead of by
            // onReadyToDisplayState.
            view.showInitialLoadingState(false);
            view.showEmptyState(true, game.name);
        }
    }

    private void handleOnFirstLoadError(final Throwable throwable) {
        timber.log.Timber.i("onFirstLoad() >>> Error!");
        view.showInitialLoadingState(false);

        // First-load failures show no message. Only the log level differs: debug for IOException
        // and warning for the rest.
        if (throwable instanceof IOException) {
            timber.log.Timber.d(throwable); // No Network info
        } else {
            timber.log.Timber.w(throwable);
        }
    }

    @Override
    public void onRefresh() {
        view.showRefreshing(true);

        refreshSubscription = gameRepository.getLeaderboardUsers(game.id)
                      .observeOn(AndroidSchedulers.mainThread())
                      .flatMap(this::toLeaderboardState)
                      .toList()
                      .subscribe(this::handleOnRefreshSuccess,
                         this::handleOnRefreshError,
                         this::handleOnRefreshCompletion);
    }

    private void handleOnRefreshSuccess(final List<List<User>> lists) {
        if (lists.size() > 0) {
            timber.log.Timber.i(" onRefresh() >>> handleOnRefreshSuccess([ \n" +
                      "\t\t%s, \n" +
                      "\t\t%s \n" +
                      "])",
                      Arrays.deepToString(lists.get(0).toArray(new User[0])),
                      Arrays.deepToString(lists.get(1).toArray(new User[0])));

            view.showNewListState(lists.get(0), lists.get(1));
        } else {
            // The refresh indicator is cleared afterwards by handleOnRefreshCompletion, on both
            // branches.
            view.showEmptyState(true, game.name);
        }
    }

    private void handleOnRefreshError(final Throwable throwable) {
        timber.log.Timber.w(throwable, "onRefresh() >>> handleOnRefreshError()");

        // IOException is reported as a network problem and anything else as unknown. The indicator
        // is cleared here because onCompleted does not follow an error.
        if (throwable instanceof IOException) {
            view.showNetworkErrorMessage();
        } else {
            view.showUnknownErrorMessage();
        }

        view.showRefreshing(false);
    }

    private void handleOnRefreshCompletion() {
        timber.log.Timber.i("onRefresh() >>> handleOnRefreshCompletion()");
        view.showRefreshing(false);
    }

    @Override
    public void onFriendToggleClicked(final User user) {
        if (!user.currentFollowed) {
            addFriend(user);
        } else {
            removeFriend(user);
        }
    }

    private void addFriend(final User user) {
        // The index is checked before the request and looked up again in the callback. Users not in the
        // leaderboard are ignored.
        final int userIndex = leaderboard.indexOf(user);

        if (userIndex != -1) {
            // The map yields the flipped flag, so currentFollowed false becomes true, and the
            // success handler stores it. The index is looked up again because
            // onReadyToDisplayState may have replaced or reordered the rows while the request ran.
            gameRepository.addFriend(user)
                          .map(ignore -> !user.currentFollowed)
                          .subscribe(isOriginallyFollowing -> handleAddFriendSuccess(isOriginallyFollowing, leaderboard.indexOf(user)),
                             this::handleAddFriendError,
                             () -> timber.log.Timber.i("addFriend() >>> onCompleted()"));
        }
    }

    /**
     * Writes the flag onto the row equal to the user, which after a merge may be a different
     * object than the one clicked. An index of -1 means the user has left the list, and nothing
     * changes.
     */
    private void handleAddFriendSuccess(final boolean isOriginallyFollowing, final int userIndex) {
        timber.log.Timber.i("addFriend() >>> Success == %b!", isOriginallyFollowing);
        if (userIndex < 0) {
            return;
        }
        leaderboard.get(userIndex).currentFollowed = isOriginallyFollowing;
        if (view != null) {
            view.updateUser(userIndex);
        }
    }

    private void handleAddFriendError(final Throwable throwable) {
        // Login and verification failures open prompts, the latter with the account's current
        // email address. Other failures show a network or generic message.
        if (throwable instanceof NotLoggedInException) {
            timber.log.Timber.i("User is not logged in.");
            view.showLoginRequestView();
        } else if (throwable instanceof NotVerifiedException) {
            timber.log.Timber.i("User is not verified.");
            view.showVerificationRequestView(((NotVerifiedException) throwable).currentEmailAddress);
        } else if (throwable instanceof IOException) {
            view.showNetworkErrorMessage();
        } else {
            view.showUnknownErrorMessage();
        }
        timber.log.Timber.w(throwable);
    }

    private void removeFriend(final User user) {
        // Same index lookup as addFriend. Users not in the leaderboard are ignored.
        final int userIndex = leaderboard.indexOf(user);
        if (userIndex != -1) {
            // Success reuses handleAddFriendSuccess, which stores the flipped flag the same way,
            // so true becomes false.
            gameRepository.removeFriend(user)
                          .map(i -> !user.currentFollowed)
                          .subscribe(isOriginallyFollowing -> handleAddFriendSuccess(isOriginallyFollowing, leaderboard.indexOf(user)),
                             this::handleRemoveFriendError,
                             () -> timber.log.Timber.i("addFriend() >>> onCompleted()"));
        }
    }

    /**
     * Stores the flag at userIndex and refreshes that row with no range or view check, so
     * userIndex must be valid and the presenter bound.
     */
    private void handleRemoveFriendSuccess(final boolean isOriginallyFollowing, final int userIndex) {
        timber.log.Timber.i("addFriend() >>> Success == %b!", isOriginallyFollowing);
        leaderboard.get(userIndex).currentFollowed = isOriginallyFollowing;
        view.updateUser(userIndex);
    }

    private void handleRemoveFriendError(final Throwable throwable) {
        // Every removal failure, network ones included, shows the generic message.
        timber.log.Timber.w(throwable);
        view.showUnknownErrorMessage();
    }

    @Override
    public void onUserClicked(final User user) {
        view.showChannel(user);
    }

    @Override
    public User onItemRequested(final int position) {
        // position must be from 0 to currentSize() - 1, or ArrayList.get throws
        // IndexOutOfBoundsException.
        return leaderboard.get(position);
    }

    /**
     * Merges changed users into a snapshot of leaderboard taken when this is called. It emits the
     * snapshot and then the merged list, or only completion when userChange is empty. A user equal
     * to an existing row replaces it in place, and the others are appended. Example: rows [A, B]
     * with change [B2, C], where B2 equals B, give [A, B] and then [A, B2, C].
     */
    Observable<List<User>> toLeaderboardState(final List<User> userChange) {

        final Iterator<User> iterator = userChange.iterator();

        final List<User> currentStateList = new ArrayList<>();
        final List<User> newStateList = new ArrayList<>();

        currentStateList.addAll(leaderboard);

        return Observable.create(subscriber -> {

            newStateList.addAll(currentStateList);

            boolean shouldInvalidate = false;

            while (iterator.hasNext()) {
                final User user = iterator.next();
                // indexOf searches the snapshot, whose indices match newStateList because that
                // list starts as a copy and only grows at the end. A new user listed twice is
                // appended twice.
                final int index = currentStateList.indexOf(user);

                if (index < 0) {
                    newStateList.add(user);
                } else {
                    newStateList.set(index, user);
                }

                shouldInvalidate = true;
            }

            if (shouldInvalidate) {
                subscriber.onNext(currentStateList);
                subscriber.onNext(newStateList);
            }
            subscriber.onCompleted();
        });
    }
}
