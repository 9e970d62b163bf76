/*
 * Dagger module that provides the by-username presenter, built from the friend and search APIs and
 * the preference holding the current user.
 */
package com.mirevio.mirevio.friend.add;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.api.FriendApi;
import com.mirevio.mirevio.data.api.SearchApi;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.friend.add.presenter.AddByUsernamePresenter;
import com.mirevio.mirevio.friend.add.presenter.AddByUsernamePresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class AddFriendModule {

    /**
     * Returns a new presenter on each call; the generated factory rejects a null return.
     */
    @Provides
    @AddFriendScope
    AddByUsernamePresenter providesAddByUsernamePresenter(FriendApi friendApi, SearchApi searchApi, Preference<User> myUserPref) {
        return new AddByUsernamePresenterImpl(friendApi, searchApi, myUserPref);
    }
}
