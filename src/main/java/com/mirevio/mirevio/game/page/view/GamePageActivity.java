/*
 * Shows one game's page: a collapsing header with title, icon, poster and broadcast count, a
 * two-tab pager of broadcast and leaderboard fragments, and an install button. The Game comes from
 * an Intent built by getIntent, or from saved state. It is passed to an injected GamePagePresenter
 * together with this activity, whose GamePageView methods are what the presenter is given to call.
 * init must run after ButterKnife binding, and onDestroy releases the toolbar click subscription
 * and unbinds the presenter.
 */
package com.mirevio.mirevio.game.page.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import timber.log.Timber;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.Glide;
import com.google.common.base.Strings;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.AnalyticsHelper;
import com.mirevio.mirevio.data.model.Game;
import com.mirevio.mirevio.game.page.presenter.GamePagePresenter;
import com.mirevio.mirevio.internal.MirevioActivity_old;
import com.mirevio.mirevio.ui.image.RoundedDrawable;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import org.parceler.Parcels;

import rx.Subscription;

public class GamePageActivity extends MirevioActivity_old implements GamePageView, HasSupportFragmentInjector {
    /**
     * Extra and saved-state key under which the game is stored as a Parceler-wrapped Parcelable.
     */
    private static final String KEY_GAME = "game";

    /**
     * Filled, together with presenter, by GamePageActivity_MembersInjector. Both fields are
     * package-private so that class can assign them directly. supportFragmentInjector returns this
     * injector, so fragments hosted here can be injected.
     */
    DispatchingAndroidInjector<Fragment> supportFragmentInjector;
    GamePagePresenter presenter;

    @BindView(R.id.game_page_root) CoordinatorLayout root;
    @BindView(R.id.app_bar) AppBarLayout appBar;
    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.mirevio_logo) ImageView mirevioLogoView;
    @BindView(R.id.game_name) TextView gameNameTextView;
    @BindView(R.id.game_broadcasts) TextView gameBroadcastsTextView;
    @BindView(R.id.game_icon) ImageView gameIconImageView;
    @BindView(R.id.game_poster) ImageView gamePosterImage;
    @BindView(R.id.view_pager) ViewPager viewPager;
    @BindView(R.id.deeplink_button) Button deeplinkButton;

    @BindString(R.string.game_tab_broadcasts) String broadcastTabTitle;
    @BindString(R.string.game_tab_leaderboard) String leaderboardTabTitle;
    @BindColor(R.color.snackbar_text) @ColorInt int snackbarTextColor;

    private Game game;
    private Snackbar gameActivitySnackbar;
    private Subscription onUpClickSubscription;

    @Override
    public dagger.android.AndroidInjector<Fragment> supportFragmentInjector() {
        return supportFragmentInjector;
    }

    /**
     * Opens the page with a thumbnail scale-up from the tapped image, using its RoundedDrawable's
     * bitmap and its x and y. If the drawable is not a RoundedDrawable or is absent, the cast or
     * call throws. The error is then logged and the activity starts without the animation.
     */
    public static void startActivity(Context context, Game game, ImageView sharedElement) {
        final Intent intent = getIntent(context, game);
        try {
            ActivityCompat.startActivity(context, intent, ActivityOptionsCompat
                    .makeThumbnailScaleUpAnimation(sharedElement, ((RoundedDrawable)sharedElement.getDrawable()).toBitmap(),
                            (int)sharedElement.getX(),
                            (int)sharedElement.getY())
                    .toBundle());
        } catch (ClassCastException | NullPointerException e) {
            Timber.i(e);
            context.startActivity(intent);
        }
    }

    public static Intent getIntent(Context context, Game game) {
        final Intent intent = new Intent(context, GamePageActivity.class);
        intent.putExtra(KEY_GAME, Parcels.wrap(game));
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The game is taken from saved state when present, otherwise from the launching intent; it
        // stays null if neither holds it.
        this.game = parseIntent(savedInstanceState);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game);
        ButterKnife.bind(this);

        init();

        // Binding comes last, so any view method the presenter calls finds views already bound and
        // set up by init.
        presenter.bind(game, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the toolbar navigation-click stream so it no longer calls onBackPressed on a
        // destroyed activity.
        if (onUpClickSubscription != null && !onUpClickSubscription.isUnsubscribed()) {
            onUpClickSubscription.unsubscribe();
        }
        presenter.unbind();
    }

    @OnClick(R.id.deeplink_button) void onDownloadClicked() {
        AnalyticsHelper.getInstance(this).generateInstallGameButtonEvent();
        presenter.onDownloadGameClicked();
    }

    private Game parseIntent(final Bundle savedInstanceState) {
        // A bundle holding the game takes precedence over the intent extra, so a recreated
        // activity uses the game stored there.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_GAME)) {
            return Parcels.unwrap(savedInstanceState.getParcelable(KEY_GAME));
        } else if (getIntent() != null && getIntent().hasExtra(KEY_GAME)) {
            return Parcels.unwrap(getIntent().getParcelableExtra(KEY_GAME));
        } else {
            return null;
        }
    }

    private void init() {
        // The toolbar shows no title; the game name is shown by gameNameTextView instead.
        toolbar.setTitle(null);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // offset is 0 when the app bar is fully expanded and grows more negative as it collapses,
        // so height plus offset is the part still visible. The logo fades in over 250 ms once that
        // falls under twice the collapsing toolbar's minimum height, and fades out above it. For
        // example, with height 600 and minimum 150, it shows once offset drops below -300.
        appBar.addOnOffsetChangedListener((appBarLayout, offset) -> {
            if (collapsingToolbar.getHeight() + offset < (2 * ViewCompat.getMinimumHeight(collapsingToolbar))) {
                mirevioLogoView.animate()
                        .alpha(1f)
                        .setDuration(250);
            } else {
                mirevioLogoView.animate()
                        .alpha(0f)
                        .setDuration(250);
            }
        });
        // Up-arrow taps go through onBackPressed, so leaving the page behaves like the back
        // button; the subscription is kept for onDestroy.
        onUpClickSubscription = com.jakewharton.rxbinding.support.v7.widget.RxToolbar.navigationClicks(toolbar).subscribe(o -> onBackPressed());

        // Titles are passed in tab order, so page 0 is broadcasts and page 1 is leaderboard,
        // matching GamePagerAdapter.getItem.
        final GamePagerAdapter adapter = new GamePagerAdapter(getSupportFragmentManager(), broadcastTabTitle, leaderboardTabTitle);
        viewPager.setAdapter(adapter);
        // With only two pages, both tab fragments stay alive while switching between them.
        viewPager.setOffscreenPageLimit(2);
        actionBar.setElevation(0);
        adapter.notifyDataSetChanged();

        // The download button is never shown for this game
        if ("553eb759eddd402f3d80ccbf".equals(game.id)) {
            deeplinkButton.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(game.packageName)) {
            deeplinkButton.setVisibility(View.VISIBLE);
        } else {
            deeplinkButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void openDeeplink(final String uri) {
        int status = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        // Both branches append the argument as the store details id. Without Play services the
        // store page opens through a web address; otherwise the market scheme is used.
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // 0 means Google Play services are available
        if (status != 0) {
            intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + uri));
        } else {
            intent.setData(Uri.parse("market://details?id=" + uri));
        }
        startActivity(intent);
    }

    @Override
    public void displayDeeplinkErrorMessage() {
        // Duration 0 is Snackbar.LENGTH_LONG. The single shared snackbar has its text replaced, so
        // a new error overwrites one already showing.
        getSnackbar().setText("We had an issue opening the package.").setDuration(0).show();
    }

    @Override
    public void displayUnknownErrorMessage() {
        getSnackbar().setText("Could not preform request. Try again later.").setDuration(0).show();
    }

    @Override
    public void setGameBroadcasts(final int count) {
        // Zero or negative counts hide the line. Otherwise the plural resource picks the wording
        // for the count and the count also fills its placeholder.
        if (count > 0) {
            gameBroadcastsTextView.setVisibility(View.VISIBLE);
            gameBroadcastsTextView.setText(getResources()
                    .getQuantityString(R.plurals.game_activity_broadcast_count, count, count));
        } else {
            gameBroadcastsTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setGameIcon(final String url) {
        // Loads as a bitmap with the default image as placeholder and on error. The result is
        // wrapped in a RoundedDrawable with the small icon corner radius rather than set as a
        // plain bitmap.
        gameIconImageView.setVisibility(View.VISIBLE);
        Glide.with(this).load(url).asBitmap().placeholder(R.drawable.default_image).error(R.drawable.default_image).centerCrop().into(new ImageViewTarget<Bitmap>(gameIconImageView) {
            @Override
            protected void setResource(final Bitmap resource) {
                final RoundedDrawable drawable = RoundedDrawable.fromBitmap(resource).setCornerRadius(
                        getResources().getDimensionPixelSize(R.dimen.game_icon_radius_small));
                view.setImageDrawable(drawable);
            }
        });
    }

    @Override
    public void setGameTitle(final String title) {
        gameNameTextView.setText(title);
    }

    @Override
    public void setGamePosterImage(final String url) {
        // A null or empty URL hides the poster. Otherwise dontAnimate sets the bitmap directly,
        // without Glide's fade.
        if (!Strings.isNullOrEmpty(url)) {
            gamePosterImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(url).asBitmap().dontAnimate().into(new ImageViewTarget<Bitmap>(gamePosterImage) {
                @Override
                protected void setResource(final Bitmap resource) {
                    view.setImageBitmap(resource);
                }
            });
        } else {
            gamePosterImage.setVisibility(View.GONE);
        }
    }

    /**
     * Created lazily on the root layout with empty text and reused for every message; while root
     * is unbound it stays null.
     */
    private Snackbar getSnackbar() {
        if (root != null && gameActivitySnackbar == null) {
            gameActivitySnackbar = Snackbar.make(root, "", 0);
        }

        return gameActivitySnackbar;
    }

    /**
     * Package-private access to the game read in onCreate.
     */
    Game getGame() {
        return game;
    }

    /**
     * Position 0 is a broadcasts fragment and every other position a leaderboard fragment. The
     * page count is the number of titles, so the two titles passed in init give exactly those two
     * tabs.
     */
    private static class GamePagerAdapter extends FragmentStatePagerAdapter {
        private final String[] titles;

        GamePagerAdapter(final FragmentManager fm, String... titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(final int position) {
            return position == 0? new GameBroadcastsFragment() : new GameLeaderboardFragment();
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
