/*
 * Contract between the add-by-username screen and its presenter: binding a view, reacting to
 * search and friend actions, and serving search results by size and position.
 */
package com.mirevio.mirevio.friend.add.presenter;

import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.friend.add.view.AddByUsernameView;

public interface AddByUsernamePresenter {
     /**
      * Searches run only when the text has at least this many characters; at 1, any non-empty text
      * qualifies.
      */
     int MIN_CHAR_SEARCH = 1;
     void bind(AddByUsernameView listener);
     void unbind();

     void onSearchTextChanged(String search);
     void onSearchClearButtonClicked();

     void onUserItemClicked(User item);
     void onAddFriendButtonClicked(User item);
     void onRemoveFriendButtonClicked(User item);

     int onSearchResultSizeNeeded();
     User onSearchResultDataNeededAt(int position);
}
