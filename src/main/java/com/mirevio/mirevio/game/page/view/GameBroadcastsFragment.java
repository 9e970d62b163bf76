/*
 * Shows a game's broadcasts as a vertical list and serves as the view that its presenter drives.
 * onViewCreated styles the widgets and builds the recycler and adapter. It then binds the
 * presenter to the host activity's game and asks for the first load. The presenter updates the
 * screen through the GameBroadcastsView methods, passing old and new lists that are diffed off the
 * main thread and applied on it. Scrolling down to the end of the list asks for the next page
 * through onLoadMore. onDestroyView releases both the scroll stream and the binding.
 */
package com.mirevio.mirevio.game.page.view;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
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
import com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.Source;
import com.mirevio.mirevio.channel2.view.ChannelActivity2;
import com.mirevio.mirevio.data.model.Game;
import com.mirevio.mirevio.game.page.presenter.GameBroadcastsPresenter;
import com.mirevio.mirevio.game.page.view.adapter.BroadcastsAdapter;
import com.mirevio.mirevio.internal.MirevioFragment_old;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class GameBroadcastsFragment extends MirevioFragment_old implements GameBroadcastsView {

    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.emptyStateViewGroup)
    ViewGroup emptyStateViewGroup;
    @BindView(R.id.emptyStateSubtitle)
    TextView emptyStateSubtitle;
    @BindView(R.id.broadcastRecycler)
    RecyclerView recyclerView;

    @BindColor(R.color.background_super_dark)
    int backgroundColor;

    /**
     * Assigned by the members injector and must be set before onViewCreated, which uses it for the
     * adapter, the refresh listener and the bind call.
     */
    GameBroadcastsPresenter presenter;

    private Snackbar gameBroadcastsSnackbar;
    private BroadcastsAdapter broadcastAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Held so that onDestroyView can stop the scroll stream; initBroadcastRecycler builds a new
     * one for each created view.
     */
    private Subscription broadcastScrollSubscription;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_game_broadcast;
    }

    //region Lifecycle
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // SRC_IN keeps the spinner's shape and replaces its color with the yellow tint.
        progressBar.getIndeterminateDrawable()
                .setColorFilter(getResources().getColor(R.color.mirevio_yellow), PorterDuff.Mode.SRC_IN);
        view.setBackgroundColor(backgroundColor);
        refreshLayout.setOnRefreshListener(() -> presenter.onRefresh());
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.yellow);
        refreshLayout.setColorSchemeResources(R.color.medium_black,
                                              R.color.purple_normal,
                                              R.color.deep_purple,
                                              R.color.magenta_normal);
        // The recycler and adapter exist before the presenter is bound, so state pushed during
        // bind or the first load finds them ready.
        initBroadcastRecycler();
        // Requires a GamePageActivity host; any other activity makes this cast throw.
        Game game = ((GamePageActivity) getActivity()).getGame();
        presenter.bind(game, this);
        presenter.onFirstLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops scroll events from reaching the presenter once the view is gone; the null check
        // covers a view destroyed before the recycler was set up.
        if (broadcastScrollSubscription != null && !broadcastScrollSubscription.isUnsubscribed()) {
            broadcastScrollSubscription.unsubscribe();
        }
        // Ends the binding so the presenter is no longer tied to this view, whose bound widgets
        // belong to the destroyed layout.
        presenter.unbind();
        // The snackbar belongs to the old root view, so clearing it makes getSnackbar build a new
        // one for the next view.
        gameBroadcastsSnackbar = null;
    }

    private void initBroadcastRecycler() {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        broadcastAdapter = new BroadcastsAdapter(presenter, Glide.with(this));

        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.spacing_normal);
        recyclerView.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, 0);
        // Requests the next page once the list has been scrolled to its end
        broadcastScrollSubscription = RxRecyclerView.scrollEvents(recyclerView)
                .skip(1)
                .filter(recyclerViewScrollEvent -> recyclerViewScrollEvent.dy() > 0)
                .filter(recyclerViewScrollEvent -> shouldLoadMore())
                .filter(recyclerViewScrollEvent -> !presenter.isLoadingMore())
                .debounce(150, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(recyclerViewScrollEvent -> {
                    // Reached only for downward scrolls after the first event is skipped, while
                    // the end of the list is showing and no page is already loading, and only
                    // after 150 ms with no further qualifying event. debounce emits on a
                    // computation thread, which is why observeOn returns to the main thread before
                    // the presenter is called. Errors are logged at warning level.
                    presenter.onLoadMore();
                }, timber.log.Timber::w);

        // The default animator plays the inserts, moves and removals that the diff dispatches in
        // showNewListState.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(broadcastAdapter);
    }
    //endregion

    //region MVP View Contract
    @Override
    public void showInitalLoadingState(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEmptyState(boolean isEmptyStateVisible, String gameName) {
        // The subtitle is formatted with the game name even when the group is being hidden.
        emptyStateSubtitle.setText(getString(R.string.game_broadcasts_empty_subtitle, gameName));
        emptyStateViewGroup.setVisibility(isEmptyStateVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRefreshing(boolean isLoading) {
        refreshLayout.setRefreshing(isLoading);
    }

    @Override
    public void showLoadingMore(boolean isLoading) {
    }

    @Override
    public void showNewListState(List<Broadcast> broadcasts) {
        // Rebinds every row with no diff or animation; the list argument is not read here.
        broadcastAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNewListState(final List<Broadcast> oldState, final List<Broadcast> newState) {
        // Both lists are read on a computation thread while the diff runs, so the caller must not
        // change them until the result has been dispatched.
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
                Broadcast oldBroadcast = oldState.get(oldItemPosition);
                Broadcast newBroadcast = newState.get(newItemPosition);
                // Row identity is Broadcast.equals; isVisuallyEqual below then decides whether a
                // kept row must be rebound.
                return oldBroadcast.equals(newBroadcast);
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                Broadcast oldBroadcast = oldState.get(oldItemPosition);
                Broadcast newBroadcast = newState.get(newItemPosition);
                return oldBroadcast.isVisuallyEqual(newBroadcast);
            }
        })
                .map(DiffUtil::calculateDiff)
                .subscribeOn(Schedulers.computation())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The empty state follows the new list, so a diff down to zero items shows it
                    // and any item hides it.
                    emptyStateViewGroup.setVisibility((newState.isEmpty() ? View.VISIBLE : View.GONE));
                    // Runs on the main thread, as the adapter requires, with positions that refer
                    // to oldState and newState.
                    result.dispatchUpdatesTo(broadcastAdapter);
                }, timber.log.Timber::w, () -> timber.log.Timber.i("showNewListState() >>> Completed!"));
    }

    @Override
    public void updateBroadcast(Broadcast broadcast) {
    }

    @Override
    public void openBroadcast(Broadcast broadcast) {
        // startActivityForResult passes this code on so the channel screen's result can be matched
        // to this request.
        int requestCode = 69;
        startActivityForResult(ChannelActivity2.getIntent(getContext(), broadcast, Source.GAMES),
                               requestCode);
    }

    @Override
    public void displayNetworkError() {
        getSnackbar().setText("We couldn't connect to the network.").show();
    }

    @Override
    public void displayUnknownError() {
        getSnackbar().setText("We could not preform that request.").show();
    }
    //endregion

    //region Additional Helper Methods
    private boolean shouldLoadMore() {
        // Trace: with 20 items and rows 15 to 19 on screen, 5 + 15 = 20 >= 20, so the result is
        // true. With 19 items the result is false whatever the scroll. A first position of -1,
        // meaning no laid-out rows, also gives false.
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        return (visibleItemCount + firstVisibleItemPosition) >= totalItemCount
            && firstVisibleItemPosition >= 0
            && totalItemCount >= 20;
    }

    /**
     * Built once per view and reused; returns null if no view exists and none was built earlier, so call it
     * only while the view is attached.
     */
    private Snackbar getSnackbar() {
        if (getView() != null && gameBroadcastsSnackbar == null) {
            gameBroadcastsSnackbar = Snackbar.make(getView(), "", -1);
        }
        return gameBroadcastsSnackbar;
    }
    //endregion
}
