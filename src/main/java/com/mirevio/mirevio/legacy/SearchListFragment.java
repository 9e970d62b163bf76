/*
 * Shows one list of search results, users or games, chosen by the type in its arguments. The
 * parent pager calls attemptSearch and clear. A search escapes the term, anchors it to match
 * prefixes and replaces the list with the response, unless clear() ran after the request started.
 * Tapping a game logs a search event and opens the game page with a model built from the result.
 */
package com.mirevio.mirevio.legacy;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.AnalyticsHelper;
import com.mirevio.mirevio.analytics.Screen;
import com.mirevio.mirevio.common.Utils;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.game.page.view.GamePageActivity;
import com.mirevio.mirevio.network.MirevioNetwork;
import com.mirevio.mirevio.network.dto.game.Game;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class SearchListFragment extends Fragment {

  private static final String TAG = SearchListFragment.class.getSimpleName();
  private static final String KEY_TYPE = TAG + ".key";

  private UsersAdapter mUsersAdapter;
  private GameAdapter mGamesAdapter;

  public SearchType mSearchType;
  /**
   * Set by clear() and reset by attemptSearch; responses that arrive while it is true are dropped,
   * so a late reply cannot refill a cleared list.
   */
  private boolean mTextCleared;
  /**
   * Holds the anchored, escaped pattern, not the raw text; it is also what the analytics events
   * record.
   */
  private String mSearchTerm;

  public static SearchListFragment newInstance(SearchType type) {
    Bundle bundle = new Bundle();
    bundle.putString(KEY_TYPE, type.name());

    SearchListFragment fragment = new SearchListFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Inject
  Preference<User> myUserPref;

  @Override
  public void onAttach(Context context) {
    // Injection runs before super.onAttach, so myUserPref is set by the time onCreate reads it.
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Falls back to USERS when the argument is missing; an unknown name makes valueOf throw.
    mSearchType = SearchType.valueOf(getArguments().getString(KEY_TYPE, SearchType.USERS.toString()));
    // initialize list adapters
    mUsersAdapter = new UsersAdapter(this, R.layout.list_item_user_default, myUserPref.get());
    mUsersAdapter.enableTrackFollow(Screen.Id.GLOBAL_SEARCH_USERS);

    // Starts with an empty array; search responses fill it later.
    mGamesAdapter = new GameAdapter(this, new Game[]{}, R.layout.item_game);
    mGamesAdapter.setGameAdapterCallback(game -> {
      if (game == null) {
        return;
      }

      AnalyticsHelper.getInstance(getContext())
              .generateSearchEvent(mSearchTerm, game.name, SearchType.GAMES);

      // Copies the network DTO into the data model the game page expects; the DTO's bundle field
      // becomes authority.
      com.mirevio.mirevio.data.model.Game gameModel = new com.mirevio.mirevio.data.model.Game();
      gameModel.id = game.id;
      gameModel.name = game.name;
      gameModel.icon = game.icon;
      gameModel.posterImage = game.posterImage;
      gameModel.authority = game.bundle;
      gameModel.broadcastCount = game.broadcastCount;
      gameModel.packageName = game.packageName;

      startActivity(GamePageActivity.getIntent(getActivity(), gameModel));
    });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_search, container, false);

    RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);

    // setup list attributes
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    // Only the adapter for this fragment's type is attached; the other one is created but not
    // shown.
    recyclerView.setAdapter(mSearchType == SearchType.USERS ? mUsersAdapter : mGamesAdapter);

    return v;
  }

  /**
   * Example: for term "ab" the stored pattern is "^" followed by the escaped term, so only values
   * that start with it match. The flag is reset before the empty check, so even an ignored call
   * re-enables later responses.
   */
  public void attemptSearch(String term) {
    mTextCleared = false;
    if (TextUtils.isEmpty(term)) {
      return;
    }

    mSearchTerm = "^" + Utils.escapeRegex(term); // Regex anchor for 'starts with'

    if (mSearchType == SearchType.USERS) {
      MirevioNetwork.getInstance()
          .searchUsers(mSearchTerm, list -> {
            // Drops the response if clear() ran while the request was in flight.
            if (!mTextCleared) {
              if (mUsersAdapter != null ) {
                // Old results are removed before the new ones are added, and the term is passed on
                // for follow tracking.
                mUsersAdapter.clear();
                mUsersAdapter.addUsers(list);
                mUsersAdapter.setSearchTermToTrack(mSearchTerm);
              }
            }
          });
    } else {
      MirevioNetwork.getInstance()
              .searchGames(mSearchTerm, list -> {
                if (!mTextCleared) {
                  if (mGamesAdapter != null) {
                    mGamesAdapter.clear();
                    mGamesAdapter.addGames(list);
                  }
                }
              });
    }
  }

  /**
   * Sets the flag first, so an in-flight response is ignored; this path notifies the adapter
   * itself after clearing.
   */
  public void clear() {
    mTextCleared = true;

    if (mSearchType == SearchType.USERS) {
      if (mUsersAdapter != null) {
        mUsersAdapter.clear();
        mUsersAdapter.notifyDataSetChanged();
      }
    } else {
      if (mGamesAdapter != null) {
        mGamesAdapter.clear();
        mGamesAdapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * Any type other than USERS takes the games branch in this fragment; mName holds a label for
   * each type, such as "Game" for GAMES.
   */
  public enum SearchType {
    GAMES("Game"), USERS("User"),
    FRIEND_CONTACT("Add Friends Contact"),
    FRIEND_USERNAME("Add Friends Username");
    final String mName;

    SearchType(String name) {
      mName = name;
    }

    public String getName() {
      return mName;
    }
  }
}
