/*
 * Callbacks a presenter uses to drive the username search screen's clear button, search field,
 * result rows and profile navigation.
 */
package com.mirevio.mirevio.friend.add.view;

import com.mirevio.mirevio.data.model.User;

public interface AddByUsernameView {
    void enableSearClearButton(boolean b);

    void clearSearchField();

    void updateSearchResultAt(int i);

    void updateSearchResultList();

    void showUserProfile(User user);
}
