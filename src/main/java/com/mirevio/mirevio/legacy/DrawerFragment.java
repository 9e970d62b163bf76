/*
 * Builds a navigation drawer on top of the profile-editing fragment it extends. It shows fixed
 * menu rows, a profile header or a log-in row depending on whether the stored user is a guest, and
 * two lists of featured games and broadcasters requested from MirevioNetwork. Each row gets an
 * ItemClickHelper holding an integer type, which routes the click to the host through Callback;
 * rows without a dedicated action also become the highlighted row through selectItem. updateData
 * runs when the activity is created and on each resume, refreshing the header from myUserPref
 * before reloading the featured lists. The highlighted row's view id is kept in the saved state,
 * and logging out resets preferences, server registration and database tables before opening the
 * auth screen.
 */
package com.mirevio.mirevio.legacy;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import timber.log.Timber;

import com.f2prateek.rx.preferences.Preference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.iid.InstanceID;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.AnalyticsHelper;
import com.mirevio.mirevio.analytics.Source;
import com.mirevio.mirevio.auth.view.AuthActivity;
import com.mirevio.mirevio.common.PreferenceUtility;
import com.mirevio.mirevio.common.UIUtils;
import com.mirevio.mirevio.common.Utils;
import com.mirevio.mirevio.data.api.FriendApi;
import com.mirevio.mirevio.data.api.UserApi;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.db.MirevioDb;
import com.mirevio.mirevio.network.MirevioNetwork;
import com.mirevio.mirevio.network.dto.game.Game;
import com.mirevio.mirevio.settings.SettingsActivity2;
import com.mirevio.mirevio.util.image.ImageUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Relies on the parent for inflating getFragmentLayout in onCreateView, for the mProfileLogo field
 * and for the first pass over popup menu clicks. The package-private deviceTokenStore, myUserPref,
 * userApi and db fields must be set before onActivityCreated, because updateData reads myUserPref
 * there and logout uses the rest.
 */
public class DrawerFragment extends EditProfileFragment
    implements PopupMenu.OnMenuItemClickListener, View.OnClickListener
{
    private static final String  TAG                 = DrawerFragment.class.getSimpleName();
    /**
     * Bundle key whose int value is the view id of the highlighted drawer row.
     */
    private static final String  KEY_ACTIVATED       = TAG+".activated";

    private View                        mRoot;
    private View                        mProfileView;
    private AppCompatTextView  mProfileName;
    private AppCompatImageView    mProfileOptions;
    private ViewGroup mLandingItem;
    /**
     * Row currently drawn as highlighted; selectItem compares against it to skip re-selecting the
     * same row and to clear the old highlight.
     */
    private View                        mActivatedItem;
    private ViewGroup mWatchItem;
    private ViewGroup mGoLiveItem;
    private ViewGroup mGamesItem;
    private ViewGroup mSearchItem;
    private ViewGroup mHelpItem;
    private ViewGroup mFriendsItem;
    private LinearLayoutCompat          mUsersLayout;
    private LinearLayoutCompat          mGamesLayout;
    private RelativeLayout              mAllGamesLayout;
    private RelativeLayout              mAllBroadcastersLayout;
    private AppCompatTextView mVersionFooter;
    private AppCompatTextView mFeaturedBroadcastersTitle;
    private AppCompatTextView mFeaturedBroadcastersTag;
    private AppCompatTextView mFeaturedGamesTitle;
    private AppCompatTextView mFeaturedGamesTag;

    /**
     * Both flags are set together in loadMenu and each is cleared by its own network callback, so
     * loadMenu starts no new pair of requests while either is still pending.
     */
    private boolean mUsersLoading;
    private boolean mGamesLoading;

    /**
     * Written by updateData, updateUserPhoto and the preference subscription; the subscription
     * stores null for a guest instead of the guest object.
     */
    private User mUser;
    private Callback mCallbacks;

    private ViewGroup mCampaignItem;
    private Subscription mUserSubscription;

    /**
     * Static, so the lists outlive any single fragment instance; a new instance compares fresh
     * results against what an earlier one showed, which is why the inflate methods also check
     * whether their layout is still empty.
     */
    public static final List<Game> mMenuGames = new ArrayList<>();
    public static final List<User>  mMenuBroadcasters = new ArrayList<>();

    Preference<String> deviceTokenStore;
    Preference<User> myUserPref;
    FriendApi friendApi;
    UserApi userApi;
    MirevioDb db;

    /**
     * The user goes into the arguments only when non-null, while callbacks live in a plain field,
     * so a fragment recreated through its empty constructor has no Callback until addCallback is
     * called again.
     */
    public static DrawerFragment newInstance(User user, Callback callbacks) {
        Bundle args = new Bundle();
        if (user != null) {
            args.putParcelable(User.KEY, user);
        }

        DrawerFragment fragment = new DrawerFragment().addCallback(callbacks);
        fragment.setArguments(args);
        return fragment;
    }

    public DrawerFragment addCallback(Callback callbacks) {
        mCallbacks = callbacks;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        mRoot               = rootView.findViewById(R.id.root);
        mProfileView        = rootView.findViewById(R.id.profile_layout);
        mLandingItem        = (ViewGroup)rootView.findViewById(R.id.landing_item);
        mWatchItem          = (ViewGroup)rootView.findViewById(R.id.watch_feed_item);
        mGoLiveItem         = (ViewGroup)rootView.findViewById(R.id.go_live_item);
        mGamesItem          = (ViewGroup)rootView.findViewById(R.id.games_item);
        mSearchItem         = (ViewGroup)rootView.findViewById(R.id.search_users_item);
        mHelpItem           = (ViewGroup)rootView.findViewById(R.id.help_menu_item);
        mFriendsItem        = (ViewGroup)rootView.findViewById(R.id.friends_item);
        mCampaignItem       = (ViewGroup)rootView.findViewById(R.id.campaign_item);
        // Hidden regardless of platform; initialize still sets its icon, text and listener on
        // Lollipop and later, so showing it needs only a visibility change.
        mCampaignItem.setVisibility(View.GONE);
        mUsersLayout        = (LinearLayoutCompat)rootView.findViewById(R.id.featured_layout);
        mGamesLayout        = (LinearLayoutCompat)rootView.findViewById(R.id.games_layout);
        mAllGamesLayout     = (RelativeLayout)rootView.findViewById(R.id.games_title_group);
        mAllBroadcastersLayout = (RelativeLayout)rootView.findViewById(R.id.featured_title_group);
        mProfileName        = (AppCompatTextView)rootView.findViewById(R.id.profile_name);
        mVersionFooter      = (AppCompatTextView)rootView.findViewById(R.id.app_version_tv);
        mProfileOptions = (AppCompatImageView)rootView.findViewById(R.id.profile_options);
        mProfileLogo = (AppCompatImageView)rootView.findViewById(R.id.profile_logo);
        mFeaturedBroadcastersTitle = (AppCompatTextView)rootView.findViewById(R.id.featured_title);
        mFeaturedBroadcastersTag = (AppCompatTextView)rootView.findViewById(R.id.featured_tag);
        mFeaturedGamesTitle = (AppCompatTextView)rootView.findViewById(R.id.games_title);
        mFeaturedGamesTag = (AppCompatTextView)rootView.findViewById(R.id.games_tag);

        // Must run after every view lookup above, since it configures those fields directly.
        initialize();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateData();
        // updateData just highlighted the Watch row; clearing the field stops selectItem from
        // returning early when that same row is chosen again below.
        mActivatedItem = null;

        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ACTIVATED)) {
            // The -1 default is not a valid view id, so the lookup yields null and falls through
            // to the Watch row.
            mActivatedItem = mRoot.findViewById(savedInstanceState.getInt(KEY_ACTIVATED, -1));
        }
        if (mActivatedItem == null) {
            // Goes through the Watch row's click handler, so the host also receives
            // onWatchSelected and closeDrawer, not just the highlight.
            activateWatchFeed();
        } else {
            selectItem(mActivatedItem);
        }

        // Keeps mUser in step with later preference changes; the subscription is released in
        // onDestroyView so it does not outlive the views.
        mUserSubscription = myUserPref.asObservable()
                  .subscribe(user -> mUser = ((user != null && !user.isGuest()) ? user : null),
                             Timber::w);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateData();
    }

    @Override
    public void onDestroyView() {
        if (mUserSubscription != null) {
            mUserSubscription.unsubscribe();
            mUserSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the Watch row's id when nothing is highlighted, so a restore always finds the
        // key.
        outState.putInt(KEY_ACTIVATED,
                        mActivatedItem == null ? R.id.watch_feed_item : mActivatedItem.getId());
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Runs after onActivityCreated; when the saved row is already highlighted selectItem
        // returns early, and the fallback selects the Watch row without firing any callback.
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ACTIVATED)) {
            View activatedView = mRoot.findViewById(savedInstanceState.getInt(KEY_ACTIVATED));
            selectItem(activatedView == null ? mWatchItem : activatedView);
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_drawer;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The parent handles its own menu ids first; only ids it rejects reach the switch below.
        if (super.onMenuItemClick(item)) {
            return true;
        }

        switch (item.getItemId()) {
            case R.id.action_about:
                // Opens the about screen with the current user's url and the profile-about title.
                startActivity(AboutActivity.getIntent(getActivity(), mUser.url, getString(R.string.title_activity_profile_about)));

                mCallbacks.closeDrawer();
                return true;
            case R.id.action_liked_video:
                // Liked videos open only for a non-guest user, but the drawer closes in both
                // cases.
                if (!myUserPref.get().isGuest()) {
                    startActivity(
                            LikedVideosActivity.getIntent(getActivity(), myUserPref.get()));
                }

                mCallbacks.closeDrawer();

                return true;
            case R.id.action_logout:
                // The drawer closes before logOut because logOut ends with finishing the host
                // activity.
                mCallbacks.closeDrawer();
                logOut();
                return true;
            case R.id.action_settings:
                startActivity(SettingsActivity2.getIntent(getActivity()));
                mCallbacks.closeDrawer();
                return true;
        }

        return false;
    }

    /**
     * Order matters: logOutMirevio reads the current user for analytics before it is replaced, the
     * preference is reset to the guest, then the tables are cleared off the main thread, and the
     * auth screen opens whether clearing succeeds or fails.
     */
    private void logOut() {
        logOutMirevio();

        myUserPref.delete();
        // Subscribers of myUserPref, including this fragment's own, see the guest and set mUser to
        // null.
        myUserPref.set(User.getGuestUser()); // reset to the guest user

        clearDb().subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(b -> goToLogIn(), e -> {
                     Timber.w(e);
                     goToLogIn();
                 });
    }

    /**
     * Clears each table in order inside one Single; the first exception skips the remaining
     * deletes and is delivered as onError, otherwise it emits true. The caller's subscribeOn
     * decides the thread, io in logOut.
     */
    private Single<Boolean> clearDb() {
        return Single.create(emitter -> {
            try {
                db.authTokenDao().nuke();
                db.realmDao().nukeRealmInfo();
                db.realmDao().nukeRealmUser();
                db.realmDao().nukeFbPages();
                db.userDao().nukeMe();
                db.userDao().nukeUsers();
                db.userDao().nukeMyChannels();
                db.campaignDao().nukeAssets();
                db.campaignDao().nukeCampaigns();
                db.studioTokenDao().nuke();

                emitter.onSuccess(true);

            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

    private void goToLogIn() {
        startActivity(AuthActivity.Companion.showAuth(getActivity()));
        // Finishing the host removes the drawer along with it once the auth screen starts.
        getActivity().finish();
    }

    private void logOutMirevio() {
        final Context context = getContext();
        // Reads myUserPref before it is overwritten with the guest further down, so the event
        // carries the signed-in user.
        AnalyticsHelper.getInstance(context).generateLogOutEvent(myUserPref.get());

        String registerId = deviceTokenStore.get();
        // The server logout is sent only when a device token was stored; a null or empty token
        // skips it.
        if (!TextUtils.isEmpty(registerId)) {
            // The call runs on the io scheduler and the instance id is deleted on both success and
            // error, and the stored token becomes an empty string either way. Nothing here waits
            // for it, so the resets below run at once.
            userApi.logout(registerId)
                   .subscribeOn(Schedulers.io())
                   .doOnNext(s -> {
                       try {
                           InstanceID.getInstance(context).deleteInstanceID();
                       } catch (IOException e) {
                           Timber.w(e);
                       }
                   })
                   .doOnError(throwable -> {
                       Timber.w(throwable);
                       try {
                           InstanceID.getInstance(context).deleteInstanceID();
                       } catch (IOException e) {
                           Timber.w(e);
                       }
                   })
                   .subscribe(str -> deviceTokenStore.set(""), throwable -> deviceTokenStore.set(""));
        }

        myUserPref.set(User.getGuestUser());
        PreferenceUtility.storeRegistrationId(null, "");
        PreferenceUtility.removeStreamKey();
        PreferenceUtility.removeEmailVerified();
        PreferenceUtility.removeUser();
    }

    /**
     * Wraps instance id deletion as an Observable that emits true and completes, or emits the
     * IOException as an error.
     */
    private Observable<Boolean> deleteInstanceId(Context context) {
        return Observable.create((Observable.OnSubscribe<Boolean>)subscriber -> {
            try {
                InstanceID.getInstance(context).deleteInstanceID();
                subscriber.onNext(true);
                subscriber.onCompleted();
            } catch (IOException e) {
                e.printStackTrace();
                Timber.w(e);
                subscriber.onError(e);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the profile options button uses this listener; its popup sends item clicks back to
        // onMenuItemClick.
        if (v.getId() == R.id.profile_options) {
            PopupMenu popup = new PopupMenu(getActivity(), v);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.menu_profile_more, popup.getMenu());
            popup.setOnMenuItemClickListener(this);
            popup.show();
        }
    }

    private void initialize() {
        // The last argument is the ItemClickHelper type; for example 6 on the search row leads to
        // highlighting the row, onSearchSelected and closeDrawer.
        attachToLayout(mLandingItem, R.drawable.ic_profile, R.string.log_in_or_sign_up, 0);
        attachToLayout(mWatchItem, R.drawable.ic_menu_watch, R.string.navigation_watch, 3);
        attachToLayout(mGoLiveItem, R.drawable.ic_go_live, R.string.navigation_go_live, 14);
        attachToLayout(mGamesItem, R.drawable.ic_menu_games, R.string.title_games, 4);
        attachToLayout(mSearchItem, R.drawable.ic_menu_search, R.string.search, 6);
        attachToLayout(mHelpItem, R.drawable.ic_menu_help, R.string.navigation_help, 10);

        // Below Lollipop the campaign row gets no icon, text or listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            attachToLayout(mCampaignItem, R.drawable.ic_money, R.string.navigation_glgp, 13);
        }

        // These views get a listener without icon or text setup: profile 1, friends 12, all games
        // 8 and all broadcasters 7.
        mProfileView.setOnClickListener(new ItemClickHelper(1));
        mGoLiveItem.setOnClickListener(new ItemClickHelper(14));
        mFriendsItem.setOnClickListener(new ItemClickHelper(12));
        mAllGamesLayout.setOnClickListener(new ItemClickHelper(8));
        mAllBroadcastersLayout.setOnClickListener(new ItemClickHelper(7));
        mProfileOptions.setOnClickListener(this);
        mVersionFooter.setText(Utils.getAppVersionString());

        mProfileName.setTypeface(UIUtils.getTypeface(getContext(), "fonts/Roboto-Medium.ttf"));
        mFeaturedBroadcastersTitle.setTypeface(UIUtils.getTypeface(getContext(), "fonts/Roboto-Medium.ttf"));
        mFeaturedGamesTitle.setTypeface(UIUtils.getTypeface(getContext(), "fonts/Roboto-Medium.ttf"));
        mFeaturedBroadcastersTag.setTypeface(UIUtils.getTypeface(getContext(), "fonts/Roboto-Light.ttf"));
        mFeaturedGamesTag.setTypeface(UIUtils.getTypeface(getContext(),"fonts/Roboto-Light.ttf"));
        mVersionFooter.setTypeface(UIUtils.getTypeface(getContext(), "fonts/Roboto-Light.ttf"));


    }

    /**
     * The icon and title children are each looked up by id and skipped when absent, but the click
     * listener is always set on the parent.
     */
    private void attachToLayout(ViewGroup parent, int iconId, int textId, int type) {
        AppCompatImageView imageView = (AppCompatImageView)parent.findViewById(R.id.icon);
        AppCompatTextView  textView = (AppCompatTextView)parent.findViewById(R.id.title);

        if (imageView != null) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageResource(iconId);
        }
        if (textView != null) {
            textView.setText(textId);
            textView.setTypeface(UIUtils.getTypeface(getContext(), "fonts/Roboto-Medium.ttf"));
        }
        parent.setOnClickListener(new ItemClickHelper(type));
    }

    /**
     * Skips while detached and while a previous fetch is pending. Each callback clears only its
     * own flag and inflates only a non-null list, so a null result leaves the existing rows in
     * place.
     */
    private void loadMenu() {
        if (!isAdded()) return;
        if (isMenuLoading()) return;

        mUsersLoading = true;
        mGamesLoading = true;

        MirevioNetwork
                .getInstance().getFeaturedGames(gameList -> { mGamesLoading = false; if (gameList  != null) inflateGameSubMenu(gameList); });
        MirevioNetwork
                .getInstance().getFeaturedUsers(usersList -> { mUsersLoading = false; if (usersList != null) inflateUserSubMenu(usersList); });
    }

    private void inflateGameSubMenu(List<Game> gamesList) {
        if (!isAdded()) return;

        // Only modify the inflated views when there are changes to the menu content.
        boolean contentChange = updateMenuGames(gamesList);
        // Rebuilds when the content changed, or when it did not but this layout has no rows yet,
        // as with a new instance whose static list was filled earlier.
        if (!contentChange && mGamesLayout.getChildCount() != 0) return;

        mGamesLayout.removeAllViews();

        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (int i = 0; i < mMenuGames.size(); i++) {
            final Game game = mMenuGames.get(i);
            final View inflatedView = inflater.inflate(R.layout.fragment_drawer_item, mGamesLayout, false);

            AppCompatTextView mTitle = (AppCompatTextView) inflatedView.findViewById(R.id.title);
            AppCompatImageView mIcon = (AppCompatImageView) inflatedView.findViewById(R.id.icon);

            mTitle.setTypeface(UIUtils.getTypeface(getContext(), "fonts/Roboto-Medium.ttf"));
            mTitle.setText(game.name);
            // Loads the game icon as a bitmap with rounded corners, caching it on disk.
            Glide.with(this).load(game.icon).asBitmap().transform(ImageUtil.getRoundedCornerTransformation(this, R.dimen.avatar_corner)).diskCacheStrategy(DiskCacheStrategy.ALL).into(mIcon);

            // Type 9 passes the game to onGameSelected and leaves the highlight unchanged.
            inflatedView.setOnClickListener(new ItemClickHelper(9, game));

            mGamesLayout.addView(inflatedView);
        }
    }

    /**
     * List.equals compares position by position with Game.equals, so the same games in a different
     * order also count as a change and trigger a rebuild.
     */
    private boolean updateMenuGames(List<Game> gameList) {
        // If the new list differs from the current menu, replace the menu contents and return true
        if (!mMenuGames.equals(gameList)) {
            mMenuGames.clear();
            mMenuGames.addAll(gameList);
            return true;
        }
        return false;
    }

    private void inflateUserSubMenu(List<User> usersList) {
        if (!isAdded()) return;

        // Only modify the inflated views when there are changes to the menu content.
        boolean contentChange = updateMenuBroadcasters(usersList);
        // Same rebuild rule as the games list: changed content, or unchanged content with an empty
        // layout.
        if (!contentChange && mUsersLayout.getChildCount() != 0) return;

        mUsersLayout.removeAllViews();

        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (int i = 0; i < mMenuBroadcasters.size(); i++) {
            final User user = mMenuBroadcasters.get(i);
            final View inflatedView = inflater.inflate(R.layout.fragment_drawer_item, mUsersLayout, false);

            AppCompatTextView mTitle = (AppCompatTextView) inflatedView.findViewById(R.id.title);
            AppCompatImageView mAvatar = (AppCompatImageView) inflatedView.findViewById(R.id.icon);

            mTitle.setTypeface(UIUtils.getTypeface(getContext(), "fonts/Roboto-Medium.ttf"));
            mTitle.setText(user.username);
            ImageUtil.loadSmallUserIconOrDefault(this, user).transform(ImageUtil.getRoundedCornerTransformation(this, R.dimen.avatar_corner)).into(mAvatar);

            // Type 2 passes this user to onUserSelected without highlighting the row.
            inflatedView.setOnClickListener(new ItemClickHelper(2, user));

            mUsersLayout.addView(inflatedView);
        }
    }

    private boolean updateMenuBroadcasters(List<User> usersList) {
        // If the new list differs from the current menu, replace the menu contents and return true
        if (!mMenuBroadcasters.equals(usersList)) {
            mMenuBroadcasters.clear();
            mMenuBroadcasters.addAll(usersList);
            return true;
        }
        return false;
    }

    /**
     * Shows the profile header and friends row for a signed-in user, and the log-in row for a
     * guest or missing user.
     */
    public void updateData() {
        mUser = myUserPref.get();

        if (mUser != null && !mUser.isGuest()) {
            mLandingItem.setVisibility(View.GONE);
            mProfileView.setVisibility(View.VISIBLE);
            mProfileName.setText(mUser.username);
            mFriendsItem.setVisibility(View.VISIBLE);

            // With no logo the default picture and text color are used; otherwise updateUserPhoto
            // reloads the user and loads the image.
            if (TextUtils.isEmpty(mUser.profileLogo)) {
                mProfileLogo.setImageResource(R.drawable.default_profile_pic);
                mProfileName.setTextColor(ContextCompat.getColor(getActivity(), R.color.old_light));
            } else {
                updateUserPhoto();
            }
        } else {
            mProfileView.setVisibility(View.GONE);
            mFriendsItem.setVisibility(View.GONE);
            mLandingItem.setVisibility(View.VISIBLE);
        }

        // Each call re-highlights the Watch row, so a resume resets the highlight; this only
        // changes appearance and calls no Callback method.
        selectItem(mWatchItem);
        loadMenu();
    }

    public void updateUserPhoto() {
        mUser = myUserPref.get();
        if (mUser == null) return;
        ImageUtil.loadLargeUserIconOrDefault(this, mUser).into(mProfileLogo);
    }

    /**
     * Returns early on null or on the row already highlighted. Otherwise the old row gets the
     * ripple background and is deactivated, and the new row gets the selection color and is
     * activated.
     */
    private void selectItem(View view) {
        if (view == null || view == mActivatedItem) {
            return;
        }

        if (mActivatedItem != null) {
            mActivatedItem.setBackgroundResource(UIUtils.getRippleDrawable(true, false));
            if (mActivatedItem instanceof ViewGroup) {
                selectItem((ViewGroup) mActivatedItem, false);
            } else {
                mActivatedItem.setActivated(false);
            }
        }

        mActivatedItem = view;
        mActivatedItem.setSelected(true);
        mActivatedItem.setBackgroundResource(R.color.old_selection_navigation_drawer_item);
        if (mActivatedItem instanceof ViewGroup) {
            selectItem((ViewGroup)mActivatedItem, true);
        } else {
            mActivatedItem.setActivated(true);
        }
    }

    /**
     * Activates the group and its direct children only; deeper descendants keep their state.
     */
    private void selectItem(ViewGroup view, boolean selected) {
        view.setActivated(selected);
        for (int i=0; i < view.getChildCount(); i++) {
            view.getChildAt(i).setActivated(selected);
        }
    }

    public void activateWatchFeed() {
        // callOnClick runs the row's ItemClickHelper, so this behaves like a tap:
        // onPreItemSelected, highlight, onWatchSelected, closeDrawer.
        mWatchItem.callOnClick();
    }

    public void showSearchFragment() {
        mSearchItem.callOnClick();
    }

    public void showHelpshift() { mHelpItem.callOnClick(); }

    private boolean isMenuLoading() {
        return mUsersLoading || mGamesLoading;
    }

    @Override
    protected void onProfilePhotoChanged() {
        updateUserPhoto();
    }

    /**
     * Dispatches a row click by its integer type; mData carries the user for type 2 and the game
     * for type 9.
     */
    private class ItemClickHelper implements View.OnClickListener {
        private int mType;
        private final Object mData;

        ItemClickHelper(int type) { this(type, null); }
        ItemClickHelper(int type, Object data) {
            mType = type;
            mData = data;
        }

        @Override
        public void onClick(View view) {
            // Called for every click before the type-specific action.
            mCallbacks.onPreItemSelected();

            // Types with their own action return at once, so they are never highlighted, and among
            // them only type 0 closes the drawer here. Every other type becomes the highlighted
            // row.
            switch (mType) {
                case 0: mCallbacks.closeDrawer(); mCallbacks.onLandingSelected(); return;
                case 1: mCallbacks.onProfileSelected();                           return;
                case 2: mCallbacks.onUserSelected((User)mData);                   return; // Broadcaster Profile selected
                case 12: mCallbacks.onFriendsSelected();                          return;
                case 13: mCallbacks.onCampaignSelected();                         return;
                case 14: mCallbacks.onGoLiveSelected();                           return;
                case 9: mCallbacks.onGameSelected((Game)mData);                   return;
                default:                                                          selectItem(view); break;

            }

            // These are the default actions for the other drawer menu items.
            switch (mType) {
                case 3: mCallbacks.onWatchSelected();                break;
                case 4: mCallbacks.onAllGamesSelected(Source.TAB);   break;
                case 6: mCallbacks.onSearchSelected();               break;
                case 7: mCallbacks.onFeaturedBroadcastersSelected(); break;
                case 8: mCallbacks.onAllGamesSelected(Source.ALL);   break;
                case 10: mCallbacks.onHelpSelected();                break;
                default:
            }
            // Reached by every type that fell through, including ones without a case in the switch
            // above.
            mCallbacks.closeDrawer();
        }
    }

    /**
     * Implemented by the host; the fragment calls closeDrawer itself after most actions, so
     * implementations need not close it in their own handlers.
     */
    public interface Callback {
        void onPreItemSelected();
        void onWatchSelected();
        void onGoLiveSelected();
        void onSearchSelected();
        void onFriendsSelected();
        void onLandingSelected();
        void onProfileSelected();
        void onGameSelected(Game game);
        void onHelpSelected();
        void closeDrawer();
        void onUserSelected(User user);
        void onAllGamesSelected(Source source);
        void onFeaturedBroadcastersSelected();
        void onCampaignSelected();
    }
}
