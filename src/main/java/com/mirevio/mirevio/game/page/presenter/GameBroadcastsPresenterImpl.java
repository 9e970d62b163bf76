/*
 * Loads a game's broadcasts page by page from LegacyGameRepository and pushes list states to a
 * bound view. broadcasts is the list the view reads. pageIndex counts requested pages: it is
 * raised when a request starts and lowered when a request fails or brings nothing. The first load
 * appends its page directly, while refresh and load-more merge new items into a copy through
 * addToBroadcastsAndEmitState and then replace broadcasts with the merged list. Results arrive on
 * the Android main thread, and handlers skip view calls once unbind has cleared the view.
 */
package com.mirevio.mirevio.game.page.presenter;

import timber.log.Timber;

import com.mirevio.mirevio.data.model.Game;
import com.mirevio.mirevio.game.data.LegacyGameRepository;
import com.mirevio.mirevio.game.page.view.GameBroadcastsView;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class GameBroadcastsPresenterImpl implements GameBroadcastsPresenter {
    /**
     * Number of items asked for per page, and the multiplier for a refresh's size.
     */
    private static final int PAGE_SIZE = 20;
    private final LegacyGameRepository gameRepository;

    private GameBroadcastsView view;
    private Game game;

    /**
     * onFirstLoad appends to this list; the merge in addToBroadcastsAndEmitState works on a copy,
     * and the refresh and load-more handlers store its result here.
     */
    final List<Broadcast> broadcasts = new ArrayList<>();
    /**
     * Pages requested so far, which is also the index of the next page to fetch.
     */
    int pageIndex;
    /**
     * True from the start of onLoadMore until either of its handlers runs.
     */
    boolean isLoadingMore;

    public GameBroadcastsPresenterImpl(LegacyGameRepository gameRepository) {
        this.gameRepository = gameRepository;
        this.pageIndex = 0;
        this.isLoadingMore = false;
    }

    @Override
    public void onFirstLoad() {
        view.showInitalLoadingState(true);

        // pageIndex++ passes the current index (0 on the first call) and then advances it; the
        // error handler undoes this. doOnNext adds the page before observeOn, so that addAll runs
        // on whatever thread the repository emits on.
        gameRepository.getGameBroadcasts(game.id, pageIndex++, PAGE_SIZE)
            .doOnNext(broadcasts::addAll)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                (List<Broadcast> bs) -> handleOnFirstLoadSuccess(bs),
                e -> handleOnFirstLoadError(e),
                () -> Timber.i("onFirstLoad() >>> Completed"));
    }

    private void handleOnFirstLoadSuccess(List<Broadcast> bs) {
        // After unbind, the result is dropped; the page is already in broadcasts, because doOnNext
        // has run.
        if (view == null) return;
        view.showInitalLoadingState(false);
        // An empty first page shows the empty state with the game's name.
        if (!bs.isEmpty()) {
            Timber.i("onFirstLoad() >>> Success(%s)", Arrays.deepToString(bs.toArray(new Broadcast[0])));
            view.showNewListState(bs);
        } else {
            view.showEmptyState(true, game.name);
        }
    }

    private void handleOnFirstLoadError(Throwable e) {
        Timber.i("onFirstLoad() >>> Error!");
        if (view == null) return;
        view.showInitalLoadingState(false);
        // An IOException is shown as a network error; anything else, including a null throwable,
        // is shown as an unknown error.
        if (e != null && e instanceof IOException) {
            Timber.d(e);
            view.displayNetworkError();
        } else {
            Timber.w(e);
            view.displayUnknownError();
        }
        // Undoes the increment so that the next request asks for the same page again.
        pageIndex--;
        if (broadcasts.isEmpty()) {
            view.showEmptyState(true, game.name);
        }
    }

    @Override
    public void onRefresh() {
        // Refetches everything loaded so far as one request for page 0. With pageIndex 3, the size
        // is 3 * 20 = 60; before any page has loaded, it is 1 * 20 = 20.
        gameRepository.getGameBroadcasts(game.id, 0, (pageIndex > 0 ? pageIndex : 1) * PAGE_SIZE)
            .flatMap(this::addToBroadcastsAndEmitState)
            .toList()
            .subscribeOn(Schedulers.computation())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                r -> handleRefreshSuccess(r),
                e -> handleRefreshError(e),
                () -> Timber.i("onRefresh() >>> Completed"));
    }

    /**
     * r holds two lists, the previous list and then the merged one, when the fetch returned items;
     * otherwise r is empty.
     */
    private void handleRefreshSuccess(List<List<Broadcast>> r) {
        if (view == null) return;
        if (!r.isEmpty()) {
            Timber.i("onRefresh() >>> Success([\n\t\t%s,\n\t\t%s\n]",
                    Arrays.deepToString(r.get(0).toArray(new Broadcast[0])),
                    Arrays.deepToString(r.get(1).toArray(new Broadcast[0]))
            );
            broadcasts.clear();
            broadcasts.addAll(r.get(1));
            view.showNewListState(r.get(0), r.get(1));
            // After a refresh, at least one page counts as loaded, so the next load-more asks for
            // page 1 instead of page 0 again.
            pageIndex = Math.max(pageIndex, 1);
        } else {
            view.showEmptyState(true, game.name);
        }
        view.showRefreshing(false);
    }

    private void handleRefreshError(Throwable e) {
        if (view == null) return;
        Timber.w(e, "onRefresh() >>> Error");
        view.showRefreshing(false);
        // The empty state appears only if nothing was loaded before; an existing list stays on
        // screen.
        if (broadcasts.isEmpty()) {
            view.showEmptyState(true, game.name);
        }
    }

    @Override
    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    @Override
    public Broadcast onItemRequested(int index) {
        // index must be from 0 to currentSize() - 1, or get throws.
        return broadcasts.get(index);
    }

    @Override
    public void onBroadcastClicked(Broadcast broadcast) {
        view.openBroadcast(broadcast);
    }

    @Override
    public int currentSize() {
        return broadcasts.size();
    }

    @Override
    public void onLoadMore() {
        this.isLoadingMore = true;
        // isLoadingMore is set before the request and cleared in both the success and error
        // handlers. pageIndex++ requests the current page and advances the index.
        gameRepository.getGameBroadcasts(game.id, pageIndex++, PAGE_SIZE)
                .flatMap(this::addToBroadcastsAndEmitState)
                .toList()
                .subscribeOn(Schedulers.computation())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        rs -> onLoadMoreSuccess(rs),
                        e -> onLoadMoreError(e),
                        () -> Timber.i("onLoadMore() >>> Completed")
                );
    }

    private void onLoadMoreSuccess(List<List<Broadcast>> rs) {
        // rs is empty when the page brought no items. Otherwise, rs.get(1) is the merged list,
        // which replaces broadcasts even if the view has been unbound.
        if (!rs.isEmpty()) {
            Timber.i("onLoadMore() >>> Success([\n\t\t%s,\n\t\t%s\n]",
                    Arrays.deepToString(rs.get(0).toArray(new Broadcast[0])),
                    Arrays.deepToString(rs.get(1).toArray(new Broadcast[1]))
            );
            broadcasts.clear();
            broadcasts.addAll(rs.get(1));
            if (view != null) {
                view.showNewListState(rs.get(0), rs.get(1));
            }
        } else {
            // No new items: step back so the same page is requested next time.
            pageIndex--;
        }
        isLoadingMore = false;
        if (view != null) {
            view.showLoadingMore(false);
        }
    }

    private void onLoadMoreError(Throwable e) {
        Timber.i("onLoadMore() >>> Error");
        // The paging state is reset before the view check, so it is corrected even after unbind.
        pageIndex--;
        isLoadingMore = false;
        if (view == null) return;
        if (e instanceof IOException) {
            view.displayNetworkError();
        } else {
            Timber.w(e);
            view.displayUnknownError();
        }
        view.showLoadingMore(false);
    }

    // Emits the current list, then the list merged with the new items.
    Observable<List<Broadcast>> addToBroadcastsAndEmitState(List<Broadcast> newItems) {
        // broadcasts is copied now, when the fetched page arrives, so later changes to the field
        // do not alter this merge.
        final List<Broadcast> previousBroadcasts = new ArrayList<>();
        final List<Broadcast> updatedBroadcasts = new ArrayList<>();
        previousBroadcasts.addAll(broadcasts);
        return Observable.create((Observable.OnSubscribe<List<Broadcast>>) subscriber -> {
            updatedBroadcasts.addAll(previousBroadcasts);
            boolean didChange = false;
            for (Broadcast broadcast : newItems) {
                // An item already present (by equals) is replaced in place and keeps its position;
                // a new one goes at the end. Example: previous [A, B] and new [B', C], with B'
                // equal to B, gives [A, B', C].
                int index = updatedBroadcasts.indexOf(broadcast);
                if (index < 0) {
                    updatedBroadcasts.add(broadcast);
                } else {
                    updatedBroadcasts.set(index, broadcast);
                }
                // Any non-empty page counts as a change, even if every item was already present.
                // An empty page emits only completion, so toList yields an empty list.
                didChange = true;
            }
            if (didChange) {
                subscriber.onNext(previousBroadcasts);
                subscriber.onNext(updatedBroadcasts);
            }
            subscriber.onCompleted();
        });
    }



    @Override
    public void bind(Game game, GameBroadcastsView view) {
        // Must be called before any load, since the loads read game.id and the handlers call the
        // view.
        this.view = view;
        this.game = game;
    }

    @Override
    public void unbind() {
        // Only the view is cleared; game, pageIndex and broadcasts remain, and some in-flight
        // handlers still update them.
        view = null;
    }
}
