/*
 * Screen that shows featured and popular games in two three-column grids and opens a game's page
 * when a cell is tapped. Each grid's adapter reads a list kept by the activity. onResume
 * subscribes to the matching GameService call, merges the result into that list and refreshes the
 * adapter, and onPause drops both subscriptions. The lists survive pause and resume, so a later
 * load updates entries in place rather than adding them again. gameService is read in onResume, so
 * the member injector has to set it before then.
 */
package com.mirevio.mirevio.game.landing;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import timber.log.Timber;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.data.model.Game;
import com.mirevio.mirevio.game.data.GameService;
import com.mirevio.mirevio.game.page.view.GamePageActivity;
import com.mirevio.mirevio.internal.MirevioActivity_old;
import com.mirevio.mirevio.legacy.MainActivity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.Observable;
import rx.Subscription;

public class GamesLandingActivity extends MirevioActivity_old {

    /**
     * Owned by the activity and given to the adapters by reference. Only addToList changes them.
     */
    private final List<Game> featuredGamesStore = new ArrayList<>();
    private final List<Game> popularGamesStore = new ArrayList<>();

    @BindDrawable(R.drawable.card_divider)
    Drawable decorDividerDrawable;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.featured_recycler)
    RecyclerView featuredRecycler;

    @BindView(R.id.popular_recycler)
    RecyclerView popularRecycler;

    /**
     * Package-private so the member injector can assign it.
     */
    GameService gameService;

    private GameAdapter featuredAdapter;
    private GameAdapter popularAdapter;

    private Subscription featuredGamesSubscription;
    private Subscription popularGamesSubscription;

    public static Intent intent(Context context) {
        return new Intent(context, GamesLandingActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_games_landing);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        initFeaturedRecycler();
        initPopularRecycler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new subscription is made on each resume. onPause unsubscribes, so no result reaches
        // the adapters while the screen is paused.
        featuredGamesSubscription = loadFeaturedGames();
        popularGamesSubscription = loadPopularGames();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (featuredGamesSubscription != null && !featuredGamesSubscription.isUnsubscribed()) {
            featuredGamesSubscription.unsubscribe();
        }

        if (popularGamesSubscription != null && !popularGamesSubscription.isUnsubscribed()) {
            popularGamesSubscription.unsubscribe();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the listeners means a click that is still pending no longer calls this
        // activity's onGameClicked after destruction.
        if (popularAdapter != null) {
            popularAdapter.setOnGameClickListener(null);
        }
        if (featuredAdapter != null) {
            featuredAdapter.setOnGameClickListener(null);
        }
    }

    @OnClick({R.id.search_button, R.id.toolbar_search_btn})
    void onSearchClicked() {
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing MainActivity instance forward instead
        // of stacking a new one. This screen then finishes once the transition ends.
        final Intent searchIntent = new Intent(this, MainActivity.class);
        searchIntent.setAction("ACTION_GAMES_SEARCH");
        searchIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        ActivityCompat.startActivity(this,
                                     searchIntent,
                                     ActivityOptionsCompat.makeBasic().toBundle());

        ActivityCompat.finishAfterTransition(this);
    }

    private void initPopularRecycler() {
        popularAdapter = new GameAdapter(this, popularGamesStore);
        popularAdapter.setOnGameClickListener(this::onGameClicked);
        // The popular grid gets dividers in both directions, while the featured grid gets only the
        // horizontal one. Nested scrolling is turned off on both grids.
        popularRecycler.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        final DividerItemDecoration horizontal = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        final DividerItemDecoration vertical = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        horizontal.setDrawable(decorDividerDrawable);
        vertical.setDrawable(decorDividerDrawable);
        popularRecycler.addItemDecoration(horizontal);
        popularRecycler.addItemDecoration(vertical);
        popularRecycler.setAdapter(popularAdapter);
        ViewCompat.setNestedScrollingEnabled(popularRecycler, false);
    }

    private void initFeaturedRecycler() {
        featuredAdapter = new GameAdapter(this, featuredGamesStore);
        featuredAdapter.setOnGameClickListener(this::onGameClicked);
        featuredRecycler.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        final DividerItemDecoration horizontal = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        horizontal.setDrawable(decorDividerDrawable);
        featuredRecycler.addItemDecoration(horizontal);
        featuredRecycler.setAdapter(featuredAdapter);
        ViewCompat.setNestedScrollingEnabled(featuredRecycler, false);
    }

    private void onGameClicked(ImageView icon, Game game) {
        GamePageActivity.startActivity(this, game, icon);
    }

    private Subscription loadFeaturedGames() {
        // getFeaturedGames delivers on the main thread, so both the merge in addToList and
        // notifyDataSetChanged run there. The emitted list is ignored because the adapter reads
        // featuredGamesStore directly. Errors are only logged, and the previous entries stay on
        // screen.
        return gameService.getFeaturedGames()
                .flatMap(this::addToFeaturedGames)
                .subscribe(games -> featuredAdapter.notifyDataSetChanged(), (Action1<Throwable>) Timber::w);
    }

    private void handleFeaturedGamesResponse(DiffUtil.DiffResult diffResult) {
        Timber.d("handleFeaturedGamesResponse() >>> Notifying adapter of changes.");
        diffResult.dispatchUpdatesTo(featuredAdapter);
    }

    private Observable<List<Game>> addToFeaturedGames(List<Game> games) {
        return addToList(games, featuredGamesStore);
    }

    private Observable<DiffUtil.DiffResult> getFeaturedDiffResult(List<Game> newGames) {
        return toDiffResult(newGames, featuredGamesStore);
    }

    private Subscription loadPopularGames() {
        // Same flow as loadFeaturedGames, but it writes into popularGamesStore and refreshes
        // popularAdapter.
        return gameService.getPopularGames()
                .flatMap(this::addToPopularGames)
                .subscribe(games -> popularAdapter.notifyDataSetChanged(), (Action1<Throwable>) Timber::w);
    }

    private void handlePopularGamesResponse(DiffUtil.DiffResult diffResult) {
        Timber.d("handlePopularGamesResponse() >>> Notifying adapter of changes.");
        diffResult.dispatchUpdatesTo(popularAdapter);
    }

    private Observable<List<Game>> addToPopularGames(List<Game> games) {
        return addToList(games, popularGamesStore);
    }

    private Observable<DiffUtil.DiffResult> getPopularDiffResult(List<Game> newGames) {
        return toDiffResult(newGames, popularGamesStore);
    }

    /**
     * Snapshots the target list when called, then merges when subscribed. An incoming game found
     * by indexOf (Game equality) replaces the stored one at the same index, and any other game is
     * appended. For example, stored [A, B] and incoming [B2, C], with B2 equal to B, give [A, B2,
     * C], and the snapshot [A, B] is emitted. Games missing from the response stay in the list,
     * and repeated incoming games collapse to the last one.
     */
    private Observable<List<Game>> addToList(List<Game> gamesToAdd, List<Game> gamesToBeMutated) {
        final List<Game> previousValues = new ArrayList<>(gamesToBeMutated);

        return Observable.create((Observable.OnSubscribe<List<Game>>) subscriber -> {
            for (Game gameToAdd : gamesToAdd) {
                int index = gamesToBeMutated.indexOf(gameToAdd);
                if (index == -1) {
                    gamesToBeMutated.add(gameToAdd);
                } else {
                    gamesToBeMutated.set(index, gameToAdd);
                }
            }
            subscriber.onNext(previousValues);
            subscriber.onCompleted();
        });
    }

    /**
     * Wraps the two lists in a DiffUtil callback in which items match by Game equality and count
     * as unchanged when name and icon are equal. calculateDiff runs when subscribed, on the main
     * thread.
     */
    private Observable<DiffUtil.DiffResult> toDiffResult(List<Game> oldList, List<Game> newList) {
        return Observable.just(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return newList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                Game oldGame = oldList.get(oldItemPosition);
                Game newGame = newList.get(newItemPosition);
                return oldGame.equals(newGame);
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                Game oldGame = oldList.get(oldItemPosition);
                Game newGame = newList.get(newItemPosition);
                return oldGame.name.equals(newGame.name) && oldGame.icon.equals(newGame.icon);
            }
        })
                .map(DiffUtil::calculateDiff)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
