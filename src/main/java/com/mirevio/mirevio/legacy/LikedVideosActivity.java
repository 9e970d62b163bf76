/*
 * Lists the broadcasts liked by the user passed in the intent, twenty at a time. onCreate builds
 * the pagination adapter and requests page 0. The adapter calls
 * AdapterCallbackImpl.requestMoreData as the list nears its end (threshold 6), which asks for the
 * next page, and NetworkResponse merges each page in. mPageIndex, mDataIsLoading and mHasMore are
 * shared by these steps: at most one request runs at a time, and paging stops after a short page.
 */
package com.mirevio.mirevio.legacy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.Response;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.Source;
import com.mirevio.mirevio.channel2.view.ChannelActivity2;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.internal.MirevioActivity_old;
import com.mirevio.mirevio.network.MirevioNetwork;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;
import com.mirevio.mirevio.ui.recycler.DividerItemDecoration;
import com.mirevio.mirevio.ui.recycler.adapter.BroadcastPaginationAdapter;

import java.util.List;

/**
 * The broadcasts a user has liked, a page at a time. A tap opens the broadcast: the channel when
 * it is live, its recording otherwise.
 */
public class LikedVideosActivity extends MirevioActivity_old {

    /**
     * Page size sent with each request; a reply shorter than this marks the last page.
     */
    private static final int PAGE_SIZE = 20;

    private User mUser;
    private BroadcastPaginationAdapter mAdapter;
    private ProgressBar mLoadingBar;
    private View mEmptyText;

    /**
     * Index of the page last requested, set before its reply comes; NetworkResponse rolls it back
     * on failure.
     */
    private int mPageIndex;
    /**
     * True from a request until its reply; requestMoreData asks for nothing meanwhile, so a page
     * is not requested twice.
     */
    private boolean mDataIsLoading;
    /**
     * Starts true so the first scroll can page; after that it is set from each reply's size.
     */
    private boolean mHasMore = true;

    public static Intent getIntent(Activity activity, User user) {
        Intent intent = new Intent(activity, LikedVideosActivity.class);
        intent.putExtra(User.KEY, user);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUser = getIntent().getParcelableExtra(User.KEY);
        // Without a user there is no id to ask for, so the screen closes before any view or
        // adapter exists; onPause and onDestroy check the adapter for null because of this case.
        if (mUser == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_liked_videos);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.action_liked_video);
        }

        mLoadingBar = findViewById(R.id.loading_progress);
        mEmptyText = findViewById(R.id.empty_text);

        mAdapter = new BroadcastPaginationAdapter.Builder(this)
                .setAdapterCallback(new AdapterCallbackImpl())
                .setPaginationStartLoadThreshold(6)
                .build();

        RecyclerView recycler = findViewById(R.id.recycler_view);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(this, R.drawable.card_divider), false));
        recycler.setAdapter(mAdapter);

        // The bar stays until the first reply, success or failure, hides it.
        mLoadingBar.setVisibility(View.VISIBLE);
        loadPage(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdapter != null) {
            mAdapter.pausePreview();
        }
    }

    @Override
    protected void onDestroy() {
        if (mAdapter != null) {
            mAdapter.releasePlayer();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadPage(int pageIndex) {
        // The flag and index are set before the request goes out, so a scroll during it is ignored
        // and the reply knows which page it answers.
        mDataIsLoading = true;
        mPageIndex = pageIndex;
        MirevioNetwork.getInstance().getLikedBroadcasts(mUser.id, pageIndex, PAGE_SIZE, new NetworkResponse());
    }

    /**
     * A null list means the request failed; the list keeps what it has and a later scroll asks
     * for the same page again. A short page is the last one.
     */
    private class NetworkResponse implements Response.Listener<List<Broadcast>> {

        @Override
        public void onResponse(List<Broadcast> broadcastList) {
            // Cleared first, whatever the outcome.
            mDataIsLoading = false;
            if (isFinishing()) return;
            mLoadingBar.setVisibility(View.GONE);

            if (broadcastList == null) {
                // Example: page 3 fails, mPageIndex drops to 2, and the next requestMoreData asks
                // for page 3 again.
                if (mPageIndex > 0) mPageIndex--;
                mEmptyText.setVisibility(mAdapter.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            }
            // Example: a reply of 20 items keeps paging; one of 13 ends it.
            mHasMore = broadcastList.size() >= PAGE_SIZE;
            // The first page fills an empty adapter; later pages go to updateAll with their index
            // and the page size.
            if (mAdapter.isEmpty()) mAdapter.putAll(broadcastList);
            else mAdapter.updateAll(broadcastList, mPageIndex, PAGE_SIZE);
            mEmptyText.setVisibility(mAdapter.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private class AdapterCallbackImpl extends BroadcastPaginationAdapter.SimpleAdapterCallback {

        @Override
        public void requestMoreData() {
            if (mDataIsLoading || !mHasMore) return;
            loadPage(mPageIndex + 1);
        }

        @Override
        public void onBroadcastClicked(Broadcast broadcast) {
            // Users who hide mature content are warned instead, as in the broadcast lists.
            if (broadcast.mature && mUser.hideMature) {
                new AlertDialog.Builder(LikedVideosActivity.this)
                        .setTitle(R.string.mature_content_warning_title)
                        .setMessage(R.string.mature_content_warning_message)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                        .setCancelable(true)
                        .show();
                return;
            }
            // Opens ChannelActivity2 for the tapped broadcast, tagged with Source.USER.
            startActivity(ChannelActivity2.getIntent(LikedVideosActivity.this, broadcast, Source.USER));
        }
    }
}
