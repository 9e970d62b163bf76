/*
 * Shows a paged, pull-to-refresh list of broadcasts in a RecyclerView for one list type: a user's
 * broadcasts, a game's broadcasts, or a general list such as NEW. The factory methods store the
 * type and its user or game in the arguments, onCreate reads them back and builds the adapter, and
 * onCreateView wires the views and starts the first load. The shared mDataIsLoading flag lets only
 * one page request start at a time, and NetworkResponse clears it once it merges results into the
 * adapter. For the NEW list with autoplay on, a scroll listener moves the preview to the first
 * fully visible item. When the listed user is the signed-in user, a popup lets them rename a
 * broadcast, toggle its mature tag or delete it, and the adapter changes only after the server
 * reports success.
 */
package com.mirevio.mirevio.legacy;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import timber.log.Timber;

import com.android.volley.Response;
import com.f2prateek.rx.preferences.Preference;
import com.crashlytics.android.Crashlytics;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.Source;
import com.mirevio.mirevio.channel2.view.ChannelActivity2;
import com.mirevio.mirevio.common.ShareHelper;
import com.mirevio.mirevio.common.UIUtils;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.internal.MirevioFragment_old;
import com.mirevio.mirevio.network.MirevioNetwork;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;
import com.mirevio.mirevio.network.dto.game.Game;
import com.mirevio.mirevio.ui.recycler.DividerItemDecoration;
import com.mirevio.mirevio.ui.recycler.SpeedyLinearLayoutManager;
import com.mirevio.mirevio.ui.recycler.adapter.BroadcastPaginationAdapter;

import java.util.List;

import javax.inject.Inject;

public class BroadcastsFragment extends MirevioFragment_old {
    private static final String TAG = "BroadcastsFragment";
    /**
     * Keys are built from TAG, so the type key reads "BroadcastsFragment.type".
     */
    private static final String KEY_TYPE = TAG + ".type";
    private static final String KEY_PAGE_POSITION = TAG + ".page_position";

    /**
     * Items per request, and also the unit of paging: updateData reloads (mPageIndex + 1) *
     * PAGE_SIZE items from item 0.
     */
    private static final int PAGE_SIZE = 15;

    /**
     * The signed-in user, set through BroadcastsFragment_MembersInjector; compared with mUser to
     * enable owner controls and checked for hideMature when a mature broadcast is tapped.
     */
    @Inject Preference<User> myUserPref;

    private ProgressDialog mProgressDialog;

    private RecyclerView mRecycler;
    private BroadcastPaginationAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RelativeLayout mUtilityParent;

    /**
     * True while a page request is out; loadData and requestMoreData return early while it is set,
     * and responses that find it cleared are not merged.
     */
    private boolean mDataIsLoading;
    /**
     * Set by cleanLoad so the next non-null response empties the adapter before adding its items;
     * reset to false once used.
     */
    private boolean mClearDataOnReceiveNew;
    private BroadcastSwipeListener mSwipeListener;
    private NetworkResponse mNetworkCallback;

    private ProgressBar progressBar;

    /**
     * Last page number requested; requestMoreData increments it before calling, and cleanLoad and
     * refreshData reset it to 0.
     */
    private int mPageIndex;
    private Broadcast.ListType mListType;

    private User mUser;
    private Game mGame;

    public interface RefreshCallback {
        void onBroadcastsRefreshed();
    }

    public BroadcastsFragment() {
        // Required empty public constructor
    }

    /**
     * A null user is left out of the arguments, so mUser stays null and callNetwork ends the load
     * without a request.
     */
    public static BroadcastsFragment newInstance(User user) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, Broadcast.ListType.USER.toString());
        if (user != null) {
            bundle.putParcelable(User.KEY, user);
        }

        BroadcastsFragment fragment = new BroadcastsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static BroadcastsFragment newInstance(Game game, int pagePosition) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, Broadcast.ListType.GAME.toString());
        bundle.putInt(KEY_PAGE_POSITION, pagePosition);
        if (game != null) {
            bundle.putParcelable(Game.KEY, game);
        }

        BroadcastsFragment fragment = new BroadcastsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Meant for types without an owner object; passing USER or GAME here leaves mUser or mGame
     * null.
     */
    public static BroadcastsFragment newInstance(Broadcast.ListType type) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, type.toString());

        BroadcastsFragment fragment = new BroadcastsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        // A missing arguments bundle or a type string that names no ListType throws here, and the
        // catch falls back to the signed-in user's list.
        try {
            mListType = Broadcast.ListType.valueOf(args.getString(KEY_TYPE));

            switch (mListType) {
                case USER:
                    mUser = args.getParcelable(User.KEY);
                    break;

                case GAME:
                    mGame = args.getParcelable(Game.KEY);
                    break;

                default:
                    break;
            }
        } catch(Exception ex) {
            Crashlytics.log(ex.toString());
            mListType = Broadcast.ListType.USER;
            mUser = myUserPref.get();
            mPageIndex = 0;
        }

        // Owner controls show only when the listed user equals the stored user; with a null mUser
        // the stored user is never read.
        mAdapter = new BroadcastPaginationAdapter.Builder(this)
                .setAdapterCallback(new AdapterCallbackImpl())
                .setPaginationStartLoadThreshold(6)
                .showOwnerControls(mUser != null && mUser.equals(myUserPref.get()))
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before the lookups below, which read rootView.
        super.onCreateView(inflater, container, savedInstanceState);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.mirevio_yellow), android.graphics.PorterDuff.Mode.SRC_IN);

        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);

        mRecycler = (RecyclerView) rootView.findViewById(R.id.recycler);
        // Change animations are turned off, so rows updated through update or updateAll redraw in
        // place.
        mRecycler.getItemAnimator().setChangeDuration(0);
        RecyclerView.ItemAnimator itemAnimator = mRecycler.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            itemAnimator.setChangeDuration(0);
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        mUtilityParent = (RelativeLayout) rootView.findViewById(R.id.utility_container);

        mSwipeListener = new BroadcastSwipeListener();
        mNetworkCallback = new NetworkResponse();
        // Created before initialize(), which attaches it to the recycler.
        mLayoutManager = new SpeedyLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false, 20f);
        initialize();

        // The spinner stays until NetworkResponse hides it on the first reply.
        progressBar.setVisibility(View.VISIBLE);
        loadData();

        return rootView;
    }

    /**
     * Pauses the preview while the user drags; on idle starts it at the first fully visible item,
     * skipping -1, which means no item is fully visible. Added only in onResume.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    mAdapter.pausePreview();
                    break;
                case RecyclerView.SCROLL_STATE_IDLE:
                    int position = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (position >= 0) mAdapter.startPreviewAt(position);
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        // Autoplay defaults to on when the preference was never set, and applies only to the NEW
        // list.
        if (PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(getString(R.string.pref_key_autoplay), true)
                && mListType == Broadcast.ListType.NEW) {
            mAdapter.setAutoPlay(true);
            mRecycler.addOnScrollListener(scrollListener);

            int position = mLayoutManager.findFirstCompletelyVisibleItemPosition();
            if (position >= 0) mAdapter.startPreviewAt(position);
        } else {
            mAdapter.setAutoPlay(false);
            // Removes every scroll listener on the recycler, not only scrollListener.
            mRecycler.clearOnScrollListeners();
        }
        mAdapter.onListVisibilityChanged(isVisible());
        // When items are already shown, a leftover progress dialog is dismissed.
        if (mAdapter.getItemCount() > 0) hideProgressDialog();
    }

    @Override
    public void onPause() {
        super.onPause();

        mRecycler.clearOnScrollListeners();
        mAdapter.pausePreview();
    }

    @Override
    public void onDestroyView() {
        hideProgressDialog();
        mRecycler.clearOnScrollListeners();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The adapter is built in onCreate, so it lives through view recreation and its player is
        // released only when the fragment itself is destroyed.
        mAdapter.releasePlayer();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The hint can arrive before onCreate has built the adapter.
        if (mAdapter != null) {
            mAdapter.onListVisibilityChanged(isVisibleToUser);
        }
    }

    private void initialize() {
        mUtilityParent.setVisibility(View.VISIBLE);

        mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.old_yellow);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.old_dark);
        mSwipeRefreshLayout.setOnRefreshListener(mSwipeListener);
        // Pull-to-refresh is enabled only for refreshable list types.
        mSwipeRefreshLayout.setEnabled(mListType.isRefreshable());

        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.setHasFixedSize(false);

        mRecycler.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(getContext(), R.drawable.card_divider), false));
        mRecycler.setAdapter(mAdapter);
    }

    /**
     * Clears mDataIsLoading first so loadData cannot return early, then asks the first reply to
     * replace the current items.
     */
    public void cleanLoad() {
        mClearDataOnReceiveNew = true;
        mDataIsLoading = false;
        mPageIndex = 0;
        loadData();
    }

    /**
     * Reloads from item 0 as many items as all pages loaded so far. pagesToUpdate is an item
     * count: mPageIndex 2 gives 45, and 0 gives 15.
     */
    public void updateData() {
        mDataIsLoading = true;
        final int pagesToUpdate = (mPageIndex + 1) * PAGE_SIZE;

        MirevioNetwork.getInstance().getBroadcastList(0, pagesToUpdate, mListType, listResponse -> {
            // ignore responses that arrive after the update was cancelled
            if (listResponse == null) {
                mDataIsLoading = false;
            } else if (mDataIsLoading) {
                // Replaces positions 0 through pagesToUpdate with the fresh list, e.g. 45 items
                // after three pages.
                mAdapter.updateAll(listResponse, 0, pagesToUpdate);
                mDataIsLoading = false;
                hideProgressDialog();
            }
        });
    }

    /**
     * A null broadcast falls back to reloading every loaded page.
     */
    public void updateData(Broadcast broadcast) {
        Timber.i("Updating broadcast data:\t\t%s", broadcast);
        if (broadcast != null) {
            mAdapter.update(broadcast);
        } else updateData();
    }

    public void updateIfContains(Broadcast broadcast) {
        Timber.i("Updating broadcast data:\t\t%s", broadcast);

        // Reloads all pages when the broadcast is null or the adapter reports it does not hold it.
        if (broadcast == null || !mAdapter.updateIfContains(broadcast))
            updateData();
    }

    /**
     * Only clears the flag; the pending request still returns, but the updateData callback then
     * skips the merge and NetworkResponse skips adding items.
     */
    public void cancelUpdate() {
        mDataIsLoading = false;
    }

    public void scrollOrRefreshData() {
        // Any first fully visible position other than 0, including -1 when none is fully visible,
        // scrolls up; only when already at the top does it refresh.
        boolean shouldScrollToTop = mLayoutManager.findFirstCompletelyVisibleItemPosition() != 0;
        if (shouldScrollToTop) scrollToTop();
        else refreshData();
    }

    /**
     * Keeps the current items on screen: with mPageIndex 0 and a non-empty adapter, the reply goes
     * to updateAll(list, 0, 15) rather than replacing everything.
     */
    public void refreshData() {
        if (!mSwipeRefreshLayout.isRefreshing() && mListType.isRefreshable()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }

        mClearDataOnReceiveNew = false;
        mDataIsLoading = false;
        mPageIndex = 0;
        loadData();
    }

    public void refreshUserBroadcasts(User user) {
        // The adapter exists only after onCreate, so calls made earlier are ignored.
        if (mAdapter == null) return;

        mListType = Broadcast.ListType.USER;
        mDataIsLoading = mUser != null && !mUser.equals(user);
        mUser = user;
        // cleanLoad resets the flag and page index and empties the list when the new user's first
        // page arrives.
        cleanLoad();
    }

    public void loadData() {
        // Returns early while another request is out, so a second load does not start a duplicate
        // page 0.
        if (mDataIsLoading) return;

        mDataIsLoading = true;
        callNetwork(0);
    }

    /**
     * pageIndex is a page number, and each call asks for PAGE_SIZE items; a USER list with no user
     * ends loading without any request.
     */
    public void callNetwork(int pageIndex) {
        switch (mListType) {
            case USER:
                if (mUser == null) {
                    mDataIsLoading = false;
                    break;
                }
                MirevioNetwork.getInstance().getUserBroadcasts(mUser.id, pageIndex, PAGE_SIZE, mNetworkCallback);
                break;
            case GAME:
                MirevioNetwork.getInstance().getGameBroadcasts(mGame.id, pageIndex, PAGE_SIZE,  mNetworkCallback);
                break;

            default:
                MirevioNetwork.getInstance().getBroadcastList(pageIndex, PAGE_SIZE, mListType, mNetworkCallback);
                break;
        }
    }

    /**
     * Swipes on non-refreshable types are ignored even if the layout delivers them.
     */
    private class BroadcastSwipeListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            if (mListType.isRefreshable()) refreshData();
        }
    }

    /**
     * Dismisses any current dialog first, so at most one is visible.
     */
    private void showProgressDialog(int title) {
        hideProgressDialog();
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getString(title));
        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

    /**
     * One instance serves every page request from callNetwork, so it relies on mPageIndex and the
     * two flags to know what the reply is for.
     */
    private class NetworkResponse implements Response.Listener<List<Broadcast>> {

        @Override
        public void onResponse(List<Broadcast> broadcastList) {
            hideProgressDialog();
            progressBar.setVisibility(View.GONE);

            // A null list means the request failed: the error views are shown, the adapter is
            // emptied and both spinners stop.
            if (broadcastList == null) {
                showError(true);
                mDataIsLoading = false;
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                if (mClearDataOnReceiveNew) {
                    mClearDataOnReceiveNew =  false;
                    mAdapter.clear();
                }

                // If mDataIsLoading was cleared while the request was out, the list is dropped.
                if (mDataIsLoading) {
                    showProgress(false);
                    // An empty adapter takes the list whole; otherwise updateAll gets mPageIndex,
                    // clamped to at least 0, and PAGE_SIZE.
                    if (mAdapter.isEmpty()) mAdapter.putAll(broadcastList);
                    else mAdapter.updateAll(broadcastList, mPageIndex > 0 ? mPageIndex : 0, PAGE_SIZE);
                }

                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                mDataIsLoading = false;
            }
        }
    }

    private void showProgress(boolean show) {
        mSwipeRefreshLayout.setRefreshing(show);
    }

    /**
     * Also empties the adapter; the error text and icon become visible only when show is true,
     * every other child is hidden, and show false hides the whole container.
     */
    public void showError(boolean show) {
        mAdapter.clear();

        View child;
        int id;

        for (int i = 0; i < mUtilityParent.getChildCount(); ++i) {
            child = mUtilityParent.getChildAt(i);

            id = child.getId();
            if (id == R.id.error && show)
                child.setVisibility(View.VISIBLE);
            else if (id == R.id.error_icon && show)
                child.setVisibility(View.VISIBLE);
            else child.setVisibility(View.GONE);
        }

        mUtilityParent.setVisibility(show ? View.VISIBLE :View.GONE);
    }

    public void scrollToTop() {
        // The recycler is null until onCreateView runs.
        if (mRecycler != null)
            mRecycler.scrollToPosition(0);
    }

    /**
     * Receives paging requests and item events from the adapter; its helpers reach the fragment
     * through getFragment().
     */
    private class AdapterCallbackImpl implements BroadcastPaginationAdapter.Callback {

        @Override
        public void requestMoreData() {
            if (mDataIsLoading) return;

            mDataIsLoading = true;
            // Pre-increment: after the first page 0, the first call asks for page 1.
            callNetwork(++mPageIndex);
        }

        @Override
        public void onBroadcastClicked(final Broadcast broadcast) {
            User user = myUserPref.get();
            // Users who hide mature content get only a notice and the channel is not opened.
            if (broadcast.mature && user != null && user.hideMature) {
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.mature_content_warning_title)
                        .setMessage(R.string.mature_content_warning_message)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                        .setCancelable(true)
                        .show();
                return;
            }
            Intent intent = ChannelActivity2.getIntent(getContext().getApplicationContext(), broadcast, Source.CHANNEL);
            // When nested, the parent fragment starts the activity, so the result is delivered to
            // the parent.
            getActivity().startActivityFromFragment(getParentFragment() == null ? BroadcastsFragment.this : getParentFragment(), intent, 69);
        }

        @Override
        public void onOwnerItemSelected(View view, final Broadcast broadcast) {
            final AdapterCallbackImpl callback = this;
            if (view.getId() == R.id.overflow) {
                PopupMenu popupMenu = new PopupMenu(getActivity(), view, Gravity.BOTTOM | Gravity.LEFT);
                popupMenu.inflate(R.menu.menu_broadcast_owner);

                // The menu title shows the action that flips the current mature state.
                popupMenu.getMenu().findItem(R.id.action_toggle_mature_tag).setTitle(broadcast.mature ? getString(R.string.remove_mature_tag) : getString(R.string.add_mature_tag));
                // Returns false for unknown items so the menu does not consume them.
                popupMenu.setOnMenuItemClickListener(item -> {
                    if (item.getItemId() == R.id.action_edit_broadcast_info) {
                        callback.editBroadcastInfo(broadcast);
                    } else if (item.getItemId() == R.id.action_toggle_mature_tag) {
                        callback.toggleMatureTag(broadcast);
                    } else if (item.getItemId() == R.id.action_delete_broadcast) {
                        callback.deleteBroadcast(broadcast);
                    } else return false;

                    return true;
                });
                popupMenu.show();
            } if (view.getId() == R.id.broadcast_share) {
                ShareHelper.showShareChooser(getActivity(), broadcast);
            }
        }

        /**
         * Broadcasts without an id are ignored. The title is changed in memory before the request,
         * and the row is redrawn only on success.
         */
        private void editBroadcastInfo(final Broadcast broadcast) {
            if (broadcast == null || TextUtils.isEmpty(broadcast.id)) return;

            EditText input = new EditText(getActivity());
            input.setText(broadcast.title);
            input.setMaxLines(1);
            input.setHint(getString(R.string.action_edit_broadcast_info));
            Drawable drawable = input.getBackground();
            DrawableCompat.setTint(drawable, ContextCompat.getColor(getContext(), R.color.old_dark));
            input.setBackground(drawable);
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.broadcast_info)
                    .setView(input)
                    .setPositiveButton(R.string.action_save, (dialog, which) -> {
                        Editable width = input.getText();
                        // An empty input is stored as an empty string.
                        broadcast.title = TextUtils.isEmpty(width) ? "" : String.valueOf(width);
                        getFragment().showProgressDialog(R.string.updating__);

                        MirevioNetwork.getInstance().setBroadcast(broadcast.id, broadcast.title, null, broadcast.mature, response -> {
                            getFragment().hideProgressDialog();
                            if (response != null && response.isSuccess())
                                getFragment().mAdapter.update(broadcast);
                        });
                        // The keyboard is hidden as soon as the request is sent, without waiting
                        // for the reply.
                        UIUtils.hideVirtualKeyboard(getFragment().getActivity(), input.getWindowToken());
                    })
                    .setOnDismissListener(dialog -> UIUtils.hideVirtualKeyboard(getFragment().getActivity(), input.getWindowToken()))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> UIUtils.hideVirtualKeyboard(getFragment().getActivity(), input.getWindowToken()))
                    .setCancelable(false)
                    .show();
            // Focuses the field so typing can start at once.
            input.requestFocus();
        }

        /**
         * Sends the inverted flag and flips the local copy only after the server confirms, so a
         * failed call leaves the row unchanged.
         */
        private void toggleMatureTag(final Broadcast broadcast) {
            if (broadcast == null || TextUtils.isEmpty(broadcast.id)) return;

            getFragment().showProgressDialog(R.string.updating__);
            MirevioNetwork.getInstance().setBroadcast(broadcast.id, null, null, !broadcast.mature, response -> {
                getFragment().hideProgressDialog();
                if (response != null && response.isSuccess()) {
                    broadcast.mature = !broadcast.mature;
                    getFragment().mAdapter.update(broadcast);
                }
            });
        }

        /**
         * Asks for confirmation first; the row is removed only after the server reports success.
         */
        private void deleteBroadcast(final Broadcast broadcast) {
            if (broadcast == null || TextUtils.isEmpty(broadcast.id)) return;

            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.action_delete_broadcast)
                    .setMessage(R.string.delete_broadcast_confirmation)
                    .setPositiveButton(R.string.action_delete, (dialog, which) -> {
                        getFragment().showProgressDialog(R.string.deleting__);
                        MirevioNetwork.getInstance().deleteBroadcast(broadcast.id, response -> {
                            getFragment().hideProgressDialog();
                            if (response != null && response.isSuccess()) {
                                getFragment().mAdapter.remove(broadcast);
                            }
                        });
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }

        /**
         * Gives the lambdas below a named way to reach the enclosing fragment.
         */
        private BroadcastsFragment getFragment() {
            return BroadcastsFragment.this;
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_broadcasts;
    }

    /**
     * May differ from the creation type, because refreshUserBroadcasts switches it to USER.
     */
    public Broadcast.ListType getType() {
        return mListType;
    }

}
