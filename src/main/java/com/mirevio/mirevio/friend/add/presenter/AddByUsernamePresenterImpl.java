/*
 * Presenter that searches users by username prefix and tracks follow state in the shown results.
 * Each text change builds an anchored pattern and fires a search. On the main thread, the response
 * then replaces the results, minus the current user, but only if no newer query has started. The
 * add and remove buttons call the friend API and, on success, set the user's followed flag and
 * refresh that row if it is still listed. Async callbacks tolerate a null view after unbind, but
 * the text, clear and click handlers must be called between bind and unbind.
 */
package com.mirevio.mirevio.friend.add.presenter;

import timber.log.Timber;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.common.Utils;
import com.mirevio.mirevio.data.api.FriendApi;
import com.mirevio.mirevio.data.api.SearchApi;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.friend.add.view.AddByUsernameView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class AddByUsernamePresenterImpl implements AddByUsernamePresenter {
    /**
     * Format pattern that anchors the query at the start: for text q the pattern is a caret
     * followed by Utils.escapeRegex(q).
     */
    private static final String STARTS_WITH_SEARCH = "^%s";

    private List<User> searchResults;
    private AddByUsernameView view;

    private FriendApi friendApi;
    private SearchApi searchApi;

    /**
     * Set by the preference subscription to the stored user's id, or to an empty string when the
     * preference holds null.
     */
    private String myUserId;

    private String latestQueryParam;

    public AddByUsernamePresenterImpl(FriendApi friendApi, SearchApi searchApi, Preference<User> myUserPref) {
        this.friendApi = friendApi;
        this.searchApi = searchApi;
        // Updates myUserId each time the preference observable emits a user.
        myUserPref.asObservable().subscribe(user -> {
            if (user != null) {
                myUserId = user.id;
            } else {
                myUserId = "";
            }
        });
        searchResults = new ArrayList<>();
    }

    @Override
    public void bind(AddByUsernameView view) {
        this.view = view;
    }

    @Override
    public void unbind() {
        view = null;
    }

    @Override
    public void onSearchTextChanged(String search) {
        // Empty text hides the clear button and starts no search, leaving the previous results in
        // place.
        if (search.isEmpty()) {
            view.enableSearClearButton(false);
            return;
        }

        view.enableSearClearButton(true);

        // With MIN_CHAR_SEARCH at 1 this never returns, because empty text was already handled
        // above.
        if (search.length() < MIN_CHAR_SEARCH) {
            return;
        }


        String queryParam = String.format(STARTS_WITH_SEARCH, Utils.escapeRegex(search));
        // Each text change starts a new request that is never cancelled, so only the response
        // for the latest query sets the list.
        latestQueryParam = queryParam;
        searchApi.searchUsers(queryParam, null)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(users -> {
                if (!queryParam.equals(latestQueryParam)) {
                    return;
                }
                // The list is replaced wholesale, keeping every user except the one whose id
                // equals myUserId.
                searchResults.clear();
                for (User user : users) {
                    if (!myUserId.equals(user.id)) {
                        searchResults.add(user);
                    }
                }
                // The response can arrive after unbind, so the view is checked before refreshing.
                if(view != null) {
                    view.updateSearchResultList();
                }
            }, (Action1<Throwable>) Timber::w);
    }

    @Override
    public void onSearchClearButtonClicked() {
        view.clearSearchField();
        view.enableSearClearButton(false);
    }

    @Override
    public void onUserItemClicked(User user) {
        view.showUserProfile(user);
    }

    @Override
    public void onAddFriendButtonClicked(User user) {
        friendApi.addFriend(user.id, "user")
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(status -> {
                // The index is looked up by id when the response arrives, because a newer search
                // may have replaced the list meanwhile; the flag is set on the passed object even
                // when it is no longer listed.
                int index = getIndex(user);
                user.currentFollowed = true;
                if (index < 0) {
                    return;
                }
                searchResults.set(index, user);
                if(view != null) {
                    view.updateSearchResultAt(index);
                }

            }, (Action1<Throwable>) Timber::w);
    }

    /**
     * Linear search by id that returns -1 when absent, for example after a newer search dropped
     * that user.
     */
    private int getIndex(User user) {
        for (int i = 0; i < searchResults.size(); i++){
            if (searchResults.get(i).id.equals(user.id)) {
                return i;
            }
        }
        return -1;
    }


    @Override
    public void onRemoveFriendButtonClicked(User user) {
        friendApi.removeFriend(user.id)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(status -> {
                int index = getIndex(user);
                // Mirrors the add path, clearing the followed flag instead of setting it.
                user.currentFollowed = false;
                if (index < 0) {
                    return;
                }
                searchResults.set(index, user);
                if(view != null) {
                    view.updateSearchResultAt(index);
                }
            }, (Action1<Throwable>) Timber::w);
    }

    @Override
    public int onSearchResultSizeNeeded() {
        return searchResults.size();
    }

    @Override
    public User onSearchResultDataNeededAt(int position) {
        // Positions must lie in 0 to onSearchResultSizeNeeded() minus one, otherwise the list
        // throws IndexOutOfBoundsException.
        return searchResults.get(position);
    }
}
