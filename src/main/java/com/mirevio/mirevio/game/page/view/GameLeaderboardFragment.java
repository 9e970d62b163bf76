/*
 * Shows a game's leaderboard of users and serves as the view that its presenter drives.
 * onViewCreated sets up swipe refresh and the recycler, binds the presenter to the host activity's
 * game and starts the first load. New lists arrive as an old and a new state. They are diffed on a
 * background thread and applied on the main thread once the presenter has been handed the new
 * list. The presenter can also open a user's channel or the login screen and can report errors in
 * one reused snackbar.
 */
package com.mirevio.mirevio.game.page.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.Source;
import com.mirevio.mirevio.auth.view.AuthActivity;
import com.mirevio.mirevio.channel2.view.ChannelActivity2;
import com.mirevio.mirevio.data.model.Game;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.game.page.presenter.GameLeaderboardPresenter;
import com.mirevio.mirevio.game.page.view.adapter.LeaderboardAdapter;
import com.mirevio.mirevio.internal.MirevioFragment_old;

import java.util.List;

import org.parceler.Parcels;

import rx.functions.Action1;
import rx.Observable;
import rx.schedulers.Schedulers;

public class GameLeaderboardFragment extends MirevioFragment_old implements GameLeaderboardView {

    private static final String KEY_GAME = "game";

    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.emptyStateViewGroup)
    ViewGroup emptyStateViewGroup;
    @BindView(R.id.emptyStateSubtitle)
    TextView emptyStateSubtitle;
    @BindView(R.id.leaderboardRecycler)
    RecyclerView recyclerView;

    @BindColor(R.color.default_leaderboard_item)
    int defaultItemColor;
    @BindColor(R.color.gold)
    int firstItemColor;
    @BindColor(R.color.silver)
    int secondItemColor;
    @BindColor(R.color.bronze)
    int thirdItemColor;
    @BindColor(R.color.magenta_normal)
    int colorTryAgainText;

    /**
     * Set by the members injector before onViewCreated, which relies on it for the adapter, the
     * refresh listener and the bind call.
     */
    GameLeaderboardPresenter gameLeaderboardPresenter;

    private LeaderboardAdapter leaderboardAdapter;
    private Snackbar leaderboardSnackbar;

    /**
     * Wraps the game with Parceler so it can travel in the argument bundle under KEY_GAME;
     * onViewCreated takes its game from the host activity instead.
     */
    public static GameLeaderboardFragment newInstance(Game game) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_GAME, Parcels.wrap(game));

        GameLeaderboardFragment fragment = new GameLeaderboardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //region Lifecycle
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout.setOnRefreshListener(() -> gameLeaderboardPresenter.onRefresh());
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.yellow);
        refreshLayout.setColorSchemeResources(R.color.medium_black,
                                              R.color.purple_normal,
                                              R.color.deep_purple,
                                              R.color.magenta_normal);

        initLeaderboardRecycler();

        // Requires a GamePageActivity host; the cast throws otherwise.
        Game game = ((GamePageActivity) getActivity()).getGame();
        gameLeaderboardPresenter.bind(game, this);
        gameLeaderboardPresenter.onFirstLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        gameLeaderboardPresenter.unbind();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_leaderboard;
    }

    private void initLeaderboardRecycler() {
        timber.log.Timber.i("initLeaderboardRecycler()");
        // The plural string is resolved once for quantity 3 and passed to the adapter along with
        // the default color and the three rank colors.
        leaderboardAdapter = new LeaderboardAdapter(gameLeaderboardPresenter,
                                                    Glide.with(this),
                                                    getResources().getQuantityString(R.plurals.game_activity_broadcast_count,
                                                                                         3),
                                                    defaultItemColor,
                                                    firstItemColor,
                                                    secondItemColor,
                                                    thirdItemColor);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(leaderboardAdapter);
    }
    //endregion

    //region MVP View Contract

    @Override
    public void showInitialLoadingState(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRefreshing(boolean isLoading) {
        refreshLayout.setRefreshing(isLoading);
    }

    @Override
    public void showNewListState(final List<User> oldState, final List<User> newState) {
        // Both lists are read off the main thread while the diff runs, so neither may change until
        // the result is dispatched.
        Observable.just(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldState.size();
            }

            @Override
            public int getNewListSize() {
                return newState.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                User oldUser = oldState.get(oldItemPosition);
                User newUser = newState.get(newItemPosition);
                return oldUser.id.equals(newUser.id);
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                User oldUser = oldState.get(oldItemPosition);
                User newUser = newState.get(newItemPosition);
                // Both checks compare only id, so the diff never rebinds a row whose user keeps
                // the same id, even if other fields change; updateUser(position) refreshes such a
                // row.
                return oldUser.id.equals(newUser.id);
            }
        })
                .subscribeOn(Schedulers.newThread())
                .map(DiffUtil::calculateDiff)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Runs on the main thread, while calculateDiff ran on a new thread because
                    // subscribeOn comes before map. The cast to Action1<Throwable> selects the
                    // Timber.e overload that takes a Throwable.
                    timber.log.Timber.i("showNewListState() >>> Success!");
                    // The presenter receives the new list before the adapter receives the updates.
                    gameLeaderboardPresenter.onReadyToDisplayState(newState);
                    result.dispatchUpdatesTo(leaderboardAdapter);
                }, (Action1<Throwable>) timber.log.Timber::e);
    }

    @Override
    public void showEmptyState(boolean isEmptyStateVisible, String gameName) {
        emptyStateSubtitle.setText(getString(R.string.game_leaderboard_empty_subtitle, gameName));
        emptyStateViewGroup.setVisibility(isEmptyStateVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateUser(int position) {
        // Rebinds a single row, which covers changes that the id-only diff cannot see.
        leaderboardAdapter.notifyItemChanged(position);
    }

    @Override
    public void showChannel(User user) {
        timber.log.Timber.i("showChannel(%s)", user.username);
        // Opens the user's channel screen with the source tagged as games and default activity
        // options.
        ActivityCompat.startActivity(getContext(),
                                     ChannelActivity2.getIntent(getContext(), user, Source.GAMES),
                                     ActivityOptionsCompat.makeBasic().toBundle());
    }

    @Override
    public void showLoginRequestView() {
        timber.log.Timber.i("showLoginRequestView()");
        // Opens the login screen without waiting for a result.
        ActivityCompat.startActivity(getContext(), new Intent(getContext(), AuthActivity.class),
                ActivityOptionsCompat.makeBasic().toBundle());
    }

    @Override
    public void showVerificationRequestView(String userName) {
        // Only logs; the user name is not displayed.
        timber.log.Timber.i("showVerificationRequestView()");
    }

    @Override
    public void showNetworkErrorMessage() {
        // The OK action dismisses the same shared snackbar; each call's setText and setAction
        // replace whatever an earlier message set.
        getSnackbar().setText("We couldn't connect to the network. Try again.")
                .setAction(android.R.string.ok, view -> getSnackbar().dismiss())
                .setActionTextColor(colorTryAgainText)
                .show();
    }

    @Override
    public void showUnknownErrorMessage() {
        getSnackbar().setText("We could not preform that request.")
                .setAction(android.R.string.ok, view -> getSnackbar().dismiss())
                .setActionTextColor(colorTryAgainText)
                .show();
    }

    private Snackbar getSnackbar() {
        // Built once against the current root view and then reused; returns null if there is no
        // view and none was built earlier.
        if (getView() != null && leaderboardSnackbar == null) {
            leaderboardSnackbar = Snackbar.make(getView(), "", -1);
        }
        return leaderboardSnackbar;
    }

    //endregion

}
