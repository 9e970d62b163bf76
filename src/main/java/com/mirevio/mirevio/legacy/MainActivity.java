/*
 * Hosts the app's main screen. A drawer fragment reports navigation choices back through callback
 * methods. Some choices replace the fragment in the main content area, which is tracked in
 * mDisplayedFragment, and others launch separate activities. onCreate reads the launch intent,
 * builds the toolbar and drawer toggle, then installs the drawer and a watch feed. onPostCreate
 * and onResume then sync the drawer, show any pending search and check Play services. Event-bus
 * subscribers rebuild or refresh the content when login status or user data change, and a
 * signed-in user without a stored registration id gets a push token fetched, saved and registered.
 */
package com.mirevio.mirevio.legacy;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.transition.Explode;
import android.transition.Fade;
import android.transition.TransitionSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import timber.log.Timber;

import com.f2prateek.rx.preferences.Preference;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.gson.JsonObject;
import com.helpshift.support.fragments.FaqFragment;
import com.helpshift.support.fragments.SupportFragment;
import com.helpshift.support.Support;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.AnalyticsHelper;
import com.mirevio.mirevio.analytics.Event;
import com.mirevio.mirevio.analytics.Screen;
import com.mirevio.mirevio.analytics.Source;
import com.mirevio.mirevio.auth.view.AuthActivity;
import com.mirevio.mirevio.broadcast.BroadcastService;
import com.mirevio.mirevio.broadcast.view.BroadcastPermissionsActivity;
import com.mirevio.mirevio.channel2.view.ChannelActivity2;
import com.mirevio.mirevio.common.PreferenceUtility;
import com.mirevio.mirevio.common.UIUtils;
import com.mirevio.mirevio.data.api.UserApi;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.event.LoginStatusEvent;
import com.mirevio.mirevio.event.UserUpdateEvent;
import com.mirevio.mirevio.friend.list.view.FriendListActivity;
import com.mirevio.mirevio.game.landing.GamesLandingActivity;
import com.mirevio.mirevio.game.page.view.GamePageActivity;
import com.mirevio.mirevio.internal.MirevioActivity_old;
import com.mirevio.mirevio.network.dto.game.Game;
import com.mirevio.mirevio.studio.view.EligibilityActivity;
import com.mirevio.mirevio.ui.toolbar.SwissArmyToolbar;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Main container for the app, hosting the navigation drawer and the
 * currently displayed content fragment.
 */
public class MainActivity extends MirevioActivity_old implements DrawerFragment.Callback, SupportNavigator, HasSupportFragmentInjector {
    /**
     * Intent action that makes the activity open the search screen on its next resume.
     */
    public static final String ACTION_GAMES_SEARCH = "ACTION_GAMES_SEARCH";
    private static final String KEY_SUCCESSFUL_START = "MainActivity.successful-start";
    /**
     * Only the presence of this extra matters: parseIncomingIntent shows the deep-link error toast
     * whenever it is there, whatever its value.
     */
    private static final String KEY_NOTIFY_TERRIBLE_START = "MainActivity.notify-terrible-start";
    /**
     * Static, so it is computed once when the class loads and shared by every instance;
     * onPostCreate clears it after the first drawer opening, so a recreated activity in the same
     * process does not reopen the drawer.
     */
    private static boolean mFirstTimeUser = !PreferenceUtility.hasLearnedNavigation();
    /**
     * Request code passed to the Play services error dialog.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * These four package-visible fields are set by MainActivity_MembersInjector; initialize,
     * setIntent and the event handlers read them, so they must be filled before onCreate runs.
     */
    DispatchingAndroidInjector<Fragment> supportFragmentInjector;
    Preference<String> deviceRegIdPref;
    Preference<User> myUserPref;
    UserApi userApi;
    /**
     * Overlay made visible while onLoginStatusChanged rebuilds the content, then hidden again.
     */
    private View mShutterView;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggler;
    private DrawerFragment mDrawerFragment;
    /**
     * Fragment currently in R.id.main_content; every instanceof check in the navigation callbacks
     * depends on this staying in step with each replace.
     */
    private Fragment mDisplayedFragment;
    private ActionBar mActionBar;
    private SwissArmyToolbar mToolbar;
    /**
     * Set by a search-action intent and consumed once in the next onResume.
     */
    private boolean mShowSearchOnResume;
    /**
     * True while the search fragment and the toolbar search field are showing; onPreItemSelected
     * clears it.
     */
    private boolean mSearchShowing;

    /**
     * Builds the normal launch intent, recording in an extra whether startup succeeded.
     */
    public static Intent getInstance(Context context, boolean successfulStart) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(KEY_SUCCESSFUL_START, successfulStart);
        return intent;
    }

    /**
     * Builds a fallback intent that clears the task down to a fresh MainActivity and marks it so a
     * deep-link error toast appears.
     */
    public static Intent lastResortGetInstance(Context context){
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(KEY_NOTIFY_TERRIBLE_START, true);
        return intent;
    }

    /**
     * Lets dagger inject fragments hosted by this activity, through HasSupportFragmentInjector.
     */
    @Override
    public dagger.android.AndroidInjector<Fragment> supportFragmentInjector() {
        return supportFragmentInjector;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Window transitions exist only from Lollipop on; earlier versions open with no animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Explode explode = new Explode();
            explode.addTarget(R.id.toolbar);
            // The window fades in while the toolbar explodes into place, both over 400 ms; reenter
            // and exit transitions are cleared so returning to or leaving this screen is not
            // animated.
            TransitionSet t = new TransitionSet()
                    .addTransition(new Fade(Fade.IN))
                    .addTransition(explode);

            t.setDuration(400);
            getWindow().setEnterTransition(t);
            getWindow().setReenterTransition(null);
            getWindow().setExitTransition(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied after super.onCreate but before setContentView, so the inflated
        // layout picks it up.
        setTheme(R.style.Helpshift);
        setContentView(R.layout.activity_main);
        mShutterView = findViewById(R.id.shutter_view);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mToolbar = (SwissArmyToolbar) findViewById(R.id.toolbar);
        // initializeToolbar creates mDrawerToggler, which onConfigurationChanged and onPostCreate
        // dereference, so it has to run here before either can be called.
        parseIncomingIntent(getIntent());
        initializeToolbar();
        initialize();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only flags are re-read here; a search request from the new intent takes effect on the
        // following onResume.
        parseIncomingIntent(intent);
    }

    /**
     * Null intents are ignored; the search action is checked first, so an intent carrying both the
     * search action and the error extra shows no toast.
     */
    private void parseIncomingIntent(Intent intent) {
        if (intent == null){
            return;
        }
        if (ACTION_GAMES_SEARCH.equals(intent.getAction())) {
            mShowSearchOnResume = true;
        } else if (intent.hasExtra(KEY_NOTIFY_TERRIBLE_START)){
            Toast.makeText(this, R.string.deeplink_error_toast, Toast.LENGTH_LONG).show();
        }
    }

    private void initialize() {
        // The drawer receives the stored user, possibly null, and this activity as its callback;
        // the watch feed is the initial content.
        mDrawerFragment = DrawerFragment.newInstance(myUserPref.get(), this);
        mDisplayedFragment = WatchFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.drawer_fragment, mDrawerFragment)
                .replace(R.id.main_content, mDisplayedFragment)
                .commit();

        String regId = deviceRegIdPref.get();
        User user = myUserPref.get();
        // Registration runs only when no id is stored and a non-guest user exists; for example, an
        // empty regId with a guest user skips it.
        if (TextUtils.isEmpty(regId) && user != null && !user.isGuest()) {
            // The token is saved before registration, so a later launch skips this block even if
            // registration failed; the result is ignored and errors are logged through Timber.
            getTokenObs()
                    .subscribeOn(Schedulers.io())
                    .doOnNext(token -> deviceRegIdPref.set(token))
                    .flatMap(token -> registerDevice(token))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                    }, Timber::w);
        }
    }

    /**
     * Wraps the blocking InstanceID token call in an Observable; the call runs on whichever thread
     * subscribes, here the IO scheduler, and an IOException is delivered through onError.
     */
    private Observable<String> getTokenObs() {
        return Observable.create(subscriber -> {
            try {
                String token = com.google.android.gms.iid.InstanceID.getInstance(MainActivity.this).getToken("GCM_SENDER_ID", "GCM");
                subscriber.onNext(token);
                subscriber.onCompleted();
            } catch (IOException e) {
                subscriber.onError(e);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Registers the token with the backend for platform "android" and the default locale string,
     * e.g. "en_US"; when the API emits, the same token is passed to Helpshift and the response
     * passes through unchanged.
     */
    private Observable<JsonObject> registerDevice(String regId) {
        return userApi.registerDevice(regId, "android", Locale.getDefault().toString())
                .map(lResponse -> {
                    // hand the device registration id to Helpshift as well
                    com.helpshift.Core.registerDeviceToken(MainActivity.this, regId);
                    return lResponse;
                });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the drawer toggle icon consistent after a configuration change.
        mDrawerToggler.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // After restoration, syncState makes the toggle icon match whether the drawer is open.
        mDrawerToggler.syncState();
        mDrawerFragment.updateData();
        mDrawerFragment.activateWatchFeed();
        // Opens the drawer once to show new users the navigation, and records this so later
        // launches skip it.
        if (mFirstTimeUser) {
            mDrawerLayout.openDrawer(Gravity.START);
            PreferenceUtility.setNavigationLearned();
            mFirstTimeUser = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pending search request shows search unless it is already up; the flag is cleared
        // either way, so it fires only once.
        if (mShowSearchOnResume) {
            if (!mSearchShowing) {
                mDrawerFragment.showSearchFragment();
            }
            mShowSearchOnResume = false;
        }
        // Runs queued fragment transactions before the Play services check.
        getSupportFragmentManager().executePendingTransactions();
        checkPlayServices();
    }

    @Override
    protected void onDestroy() {
        // Cancels the notification with id 1 and flushes queued analytics before teardown.
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1);
        AnalyticsHelper.getInstance(this).flush();
        super.onDestroy();
    }

    @Override
    public void setIntent(Intent newIntent) {
        // For a non-guest user, a non-null intent resets the content to a fresh watch feed instead
        // of being stored, so getIntent keeps returning the earlier intent; swap failures are
        // logged to Crashlytics, not thrown.
        User user = myUserPref.get();
        boolean loggedIn = user != null && !user.isGuest();
        if (newIntent != null && loggedIn) {
            try {
                swapFragments(WatchFragment.newInstance());
                mDrawerFragment.activateWatchFeed();
            } catch (Exception ex) {
                Crashlytics.log(ex.toString());
            }
        } else {
            // Guests, signed-out users and null intents take the normal setIntent path.
            super.setIntent(newIntent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle handles the home button first; the settings item is consumed with no
        // further action; anything else goes to the superclass.
        return mDrawerToggler.onOptionsItemSelected(item) ||
                R.id.action_settings == item.getItemId() ||
                super.onOptionsItemSelected(item);
    }

    @Override
    public void startActivity(Intent intent) {
        // Any one-argument startActivity call from this activity, including the navigation
        // callbacks below, closes an open drawer first.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawers();
        }
        super.startActivity(intent);
    }

    @Override
    public void startSupportActivity() {
        // Support requests are routed to the drawer fragment's Helpshift display.
        mDrawerFragment.showHelpshift();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusChanged(LoginStatusEvent loginStatusEvent) {
        try {
            // A false login status stops the broadcast service; in every case the content is
            // rebuilt as a new watch feed behind the shutter view.
            if (!loginStatusEvent.getData()) {
                stopService(new Intent(this, BroadcastService.class));
            }
            mShutterView.setVisibility(View.VISIBLE);
            mDisplayedFragment = WatchFragment.newInstance();
            // commitNowAllowingStateLoss lets the rebuild run even after state has been saved,
            // where commitNow would throw.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_content, mDisplayedFragment)
                    .commitNowAllowingStateLoss();
            mDrawerLayout.closeDrawers();
            mDrawerFragment.updateData();
            mDrawerFragment.activateWatchFeed();
            mShutterView.setVisibility(View.GONE);

        } catch (Throwable t) {
            // Any throwable is logged and swallowed, so a bus event cannot crash the activity.
            Crashlytics.log(t.toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUpdatedEvent(UserUpdateEvent userUpdateEvent) {
        try {
            // Refreshes the drawer and whichever featured or watch fragment is showing; other
            // fragments are left untouched.
            mDrawerLayout.closeDrawers();
            mDrawerFragment.updateData();
            if (mDisplayedFragment instanceof FeaturedFragment) {
                ((FeaturedFragment) mDisplayedFragment).refresh();
            }
            if (mDisplayedFragment instanceof WatchFragment) {
                ((WatchFragment) mDisplayedFragment).refreshWatches();
            }
        } catch (Throwable t) {
            Crashlytics.log(t.toString());
        }
    }

    private void swapFragments(Fragment replacementFragment) {
        // Toolbar cleanup must see the outgoing fragment, so it runs before mDisplayedFragment
        // changes.
        preSwapDuties(replacementFragment);
        mDisplayedFragment = replacementFragment;
        // commitNow puts the new fragment in place before this returns, and it throws if the
        // activity's state has already been saved.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.main_content, mDisplayedFragment)
                .commitNow();
    }

    private void preSwapDuties(Fragment next) {
        // A null next fragment does nothing; elevation, title and logo are reset only when moving
        // from a SupportFragment to a non-support fragment.
        if (next == null){
            return;
        }
        // restore the main toolbar when leaving a Helpshift screen
        if (mDisplayedFragment instanceof SupportFragment && !(next instanceof SupportFragment)) {
            mActionBar.setElevation(0f);
            mToolbar.setTitle("");
            mToolbar.setLogo(R.drawable.ic_mc_logo);
        }
    }

    @Override
    public void closeDrawer() {
        mDrawerLayout.closeDrawers();
    }

    @Override
    public void onWatchSelected() {
        AnalyticsHelper.getInstance(this).leftNavItem(Event.WATCH_TAB);
        // Reselecting the watch tab is still logged but keeps the current feed.
        if (mDisplayedFragment instanceof WatchFragment) {
            return;
        }
        swapFragments(WatchFragment.newInstance());
    }

    @Override
    public void onLandingSelected() {
        // Reports the screen the landing was opened from: a Screen.Callback fragment supplies its
        // own id, a FAQ fragment counts as help, and anything else logs nothing; the auth screen
        // opens in every case.
        if(mDisplayedFragment != null && mDisplayedFragment instanceof Screen.Callback) {
            AnalyticsHelper.getInstance(this).generateLandingSelectedEvent(((Screen.Callback)mDisplayedFragment).getScreenId());
        } else if(mDisplayedFragment instanceof FaqFragment) {
            AnalyticsHelper.getInstance(this).generateLandingSelectedEvent(Screen.Id.HELP);
        }
        startActivity(new Intent(this, AuthActivity.class));
    }

    @Override
    public void onFeaturedBroadcastersSelected() {
        // Reselecting featured refreshes the fragment in place instead of building a new one.
        if (mDisplayedFragment instanceof FeaturedFragment) {
            ((FeaturedFragment) mDisplayedFragment).refresh();
            return;
        }
        FeaturedFragment changeWithMeFragment = new FeaturedFragment();
        swapFragments(changeWithMeFragment);
    }

    @Override
    public void onAllGamesSelected(Source source) {
        AnalyticsHelper.getInstance(this).leftNavItem(Event.GAMES_TAB);
        Intent intent = GamesLandingActivity.intent(MainActivity.this);
        // The drawer is closed explicitly before the games landing screen starts with basic
        // activity options.
        Bundle options = ActivityOptionsCompat.makeBasic().toBundle();
        mDrawerLayout.closeDrawers();
        ActivityCompat.startActivity(this, intent, options);
    }

    @Override
    public void onHelpSelected() {
        // FAQs are shown with contact offered only after an answer is marked unhelpful, a
        // conversation opened after contacting, and empty prefill text.
        HashMap<String, Object> helpshiftConfig = new HashMap<>();
        helpshiftConfig.put("enableContactUs", Support.EnableContactUs.AFTER_MARKING_ANSWER_UNHELPFUL);
        helpshiftConfig.put("gotoConversationAfterContactUs", true);
        helpshiftConfig.put("conversationPrefillText", "");
        Support.showFAQs(MainActivity.this, helpshiftConfig);
    }

    @Override
    public void onProfileSelected() {
        AnalyticsHelper.getInstance(this).leftNavItem(Event.USER_PROFILE);
        // Opens the channel for the stored user; if none is stored, null is passed on.
        onUserSelected(myUserPref.get());
    }

    @Override
    public void onUserSelected(User user) {
        startActivity(ChannelActivity2.getIntent(MainActivity.this, user, Source.NAV_BAR));
    }

    @Override
    public void onGameSelected(Game gameRequest) {
        // Null requests are ignored; otherwise the network game DTO is copied field by field into
        // the data-model Game that the game page takes, with the DTO's bundle becoming authority.
        if(gameRequest == null) {
            return;
        }

        com.mirevio.mirevio.data.model.Game game = new com.mirevio.mirevio.data.model.Game();
        game.id = gameRequest.id;
        game.name = gameRequest.name;
        game.icon = gameRequest.icon;
        game.posterImage = gameRequest.posterImage;
        game.authority = gameRequest.bundle;
        game.broadcastCount = gameRequest.broadcastCount;
        game.packageName = gameRequest.packageName;
        startActivity(GamePageActivity.getIntent(MainActivity.this, game));
    }

    @Override
    public void onSearchSelected() {
        AnalyticsHelper.getInstance(this).leftNavItem(Event.SEARCH_TAB);
        mDrawerLayout.closeDrawers();
        SearchFragment searchFragment;
        // A search fragment already showing is cleared and reused; otherwise a new one is built
        // with argument 1 while mShowSearchOnResume is set, else 0.
        if (mDisplayedFragment instanceof SearchFragment) {
            searchFragment = (SearchFragment) mDisplayedFragment;
            searchFragment.clearPage();
        } else {
            searchFragment = SearchFragment.newInstance(mShowSearchOnResume ? 1 : 0);
            swapFragments(searchFragment);
        }
        // The toolbar search field feeds the fragment and takes the logo's place until
        // onPreItemSelected undoes this.
        mToolbar.setOnSearchCallback(searchFragment);
        mToolbar.setLogo(null);
        mToolbar.setSearchVisibility(View.VISIBLE);
        mSearchShowing = true;
    }

    @Override
    public void onPreItemSelected() {
        // Runs before another drawer item is handled; if search was showing, it hides the field,
        // restores the logo and hides the keyboard.
        if (mSearchShowing) {
            mSearchShowing = false;
            mToolbar.setSearchVisibility(View.GONE);
            mToolbar.setLogo(R.drawable.ic_mc_logo);
            UIUtils.hideVirtualKeyboard(MainActivity.this);
        }
    }

    @Override
    public void onFriendsSelected() {
        AnalyticsHelper.getInstance(this).leftNavItem(Event.FRIENDS_TAB);
        startActivity(new Intent(this, FriendListActivity.class));
    }

    @Override
    public void onCampaignSelected() {
        startActivity(new Intent(this, EligibilityActivity.class));
    }

    @Override
    public void onGoLiveSelected() {
        AnalyticsHelper.getInstance(this).leftNavItem(Event.GO_LIVE_TAB);
        startActivity(BroadcastPermissionsActivity.Companion.getStartIntent(this));
    }

    void showInterstitial() {
    }


    private boolean checkPlayServices() {
        // Returns true only when Play services are available; a user-recoverable problem shows a
        // resolution dialog, and any other failure finishes the activity.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                finish();
            }
            return false;
        }
        return true;
    }

    private void initializeToolbar() {
        //make sure the drawer toggler is not a listener
        mDrawerLayout.removeDrawerListener(mDrawerToggler);
        // The toolbar becomes the action bar, with logo, no title and the menu icon as home
        // indicator.
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setLogo(R.drawable.ic_mc_logo);
            mActionBar.setHomeButtonEnabled(true);
            mActionBar.setDisplayShowTitleEnabled(false);
            mActionBar.setHomeAsUpIndicator(R.drawable.ic_nav_menu);
        }
        // The new toggle is registered as the drawer's listener, so drawer slides animate its
        // icon.
        mDrawerToggler = new MainActionBarToggler(this, mDrawerLayout, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(mDrawerToggler);
    }

    /**
     * Drawer toggle that uses a fresh arrow drawable built from the activity and hides the soft
     * keyboard whenever the drawer finishes opening.
     */
    private class MainActionBarToggler extends ActionBarDrawerToggle {
        MainActionBarToggler(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
            super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
            setDrawerArrowDrawable(new DrawerArrowDrawable(MainActivity.this));
        }

        @Override
        public void onDrawerOpened(View view) {
            UIUtils.hideVirtualKeyboard(MainActivity.this);
            super.onDrawerOpened(view);
        }
    }
}
