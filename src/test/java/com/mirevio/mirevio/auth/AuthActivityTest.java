/*
 * Drives sign-in and platform linking end to end against the StandIn servers, with the test acting
 * as the browser. Before each test a fake browser package is installed with a VIEW activity for
 * http and https and a Custom Tabs service, so AppAuth and the ToS link have a target. The browse
 * helpers take the authorization intent the screen started and run AppAuth's management activity.
 * They fetch the authorization URL over HTTP without following redirects, replay the 302 Location
 * through RedirectUriReceiverActivity, and hand the result back to the screen. Results are polled
 * with Session.waitFor, and the stored token is read through the application's own DAO on a worker
 * thread.
 */
package com.mirevio.mirevio.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.Screens;
import com.mirevio.mirevio.Session;
import com.mirevio.mirevio.auth.model.AuthToken;
import com.mirevio.mirevio.auth.model.AuthTokenDao;
import com.mirevio.mirevio.auth.view.AuthActivity;
import com.mirevio.mirevio.broadcast.view.BroadcastPermissionsActivity;
import com.mirevio.mirevio.legacy.MainApplication;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import net.openid.appauth.AuthorizationManagementActivity;
import net.openid.appauth.RedirectUriReceiverActivity;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import server.StandIn;
import server.StandInRule;
import server.StandInTestRunner;

/**
 * J2 sign-in and J3 platform links, from AuthActivity through AppAuth to the server stand-in. The
 * test plays the browser: it opens the authorization URL the app hands to the browser and brings
 * the redirect back to AppAuth's RedirectUriReceiverActivity.
 */
@RunWith(StandInTestRunner.class)
public class AuthActivityTest {

    @Rule public StandInRule servers = new StandInRule();

    /**
     * Package the fake browser is installed under; tests check that outgoing browser intents
     * target it.
     */
    private static final String BROWSER = "org.example.browser";

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void installBrowser() {
        // AppAuth and the ToS links look for a browser (with Custom Tabs) among the installed apps.
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // Registers the browser as an installed package with version and signatures set before its
        // components are added.
        PackageInfo info = new PackageInfo();
        info.packageName = BROWSER;
        info.versionName = "1.0";
        info.signatures = new Signature[] {new Signature(new byte[] {1, 2, 3, 4})};
        pm.installPackage(info);
        ComponentName tab = new ComponentName(BROWSER, BROWSER + ".Tab");
        // This filter matches what a browsable http or https link resolves to, so ACTION_VIEW
        // intents for web URLs find the Tab activity.
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        view.addDataScheme("http");
        view.addDataScheme("https");
        pm.addActivityIfNotPresent(tab);
        pm.addIntentFilterForActivity(tab, view);
        ComponentName tabs = new ComponentName(BROWSER, BROWSER + ".Tabs");
        pm.addServiceIfNotPresent(tabs);
        // Services answering this action count as Custom Tabs browsers, so the fake browser
        // qualifies.
        pm.addIntentFilterForService(tabs, new IntentFilter("android.support.customtabs.action.CustomTabsService"));
        // Binding to the Custom Tabs action in the browser's package connects to an in-process
        // TabsService, so bindService succeeds without a real service.
        shadowOf((Application) app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("android.support.customtabs.action.CustomTabsService").setPackage(BROWSER), tabs, new TabsService());
    }

    /** The browser's Custom Tabs service, which AppAuth binds to warm the browser up. */
    private static final class TabsService extends ICustomTabsService.Stub {
        /**
         * Only warmup, newSession and mayLaunchUrl report success; the other calls decline or
         * return nothing.
         */
        @Override public boolean warmup(long flags) { return true; }
        @Override public boolean newSession(ICustomTabsCallback callback) { return true; }
        @Override public boolean mayLaunchUrl(ICustomTabsCallback callback, Uri url, Bundle extras, List<Bundle> others) { return true; }
        @Override public Bundle extraCommand(String command, Bundle args) { return null; }
        @Override public boolean updateVisuals(ICustomTabsCallback callback, Bundle bundle) { return false; }
        @Override public boolean requestPostMessageChannel(ICustomTabsCallback callback, Uri origin) { return false; }
        @Override public int postMessage(ICustomTabsCallback callback, String message, Bundle extras) { return 0; }
        @Override public boolean validateRelationship(ICustomTabsCallback callback, int relation, Uri origin, Bundle extras) { return false; }
    }

    @Test
    public void signInStoresTheTokenAndOpensTheNextScreen() throws Exception {
        // showAuth builds the sign-in screen's intent; setup runs the activity through create,
        // start and resume.
        ActivityController<AuthActivity> controller =
                Robolectric.buildActivity(AuthActivity.class, AuthActivity.Companion.showAuth(app)).setup();
        AuthActivity activity = controller.get();

        // the ToS link opens in a browser tab
        clickLink(activity.findViewById(R.id.tos_n_privacy_policy), activity.getString(R.string.tos));
        Intent tos = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://www.app.example/pages/tos", tos.getDataString());
        assertEquals(BROWSER, tos.getPackage());

        // The click starts the AppAuth request that browse then picks up; a null hint appends no
        // login_hint to the URL.
        activity.findViewById(R.id.auth).performClick();
        browse(activity, null);

        // The next screen may start only after asynchronous work, so it is polled for rather than
        // read once.
        Intent next = awaitStarted(activity);
        assertEquals(BroadcastPermissionsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        AuthToken token = storedToken();
        assertNotNull(token);
        // A non-empty refresh token shows the code was exchanged for a full token set.
        assertFalse(token.getRefreshToken().isEmpty());
        // the user from GET me is in the user preference
        assertTrue(app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("user", "").contains("\"alice\""));
    }

    @Test
    public void refusedSignInShowsItsMessage() throws Exception {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class, AuthActivity.Companion.showAuth(app)).setup().get();
        activity.findViewById(R.id.auth).performClick();
        // the sign-in page does not know this user and sends the app an error
        browse(activity, "mallory");
        // The toast appears only after the error comes back, so the test waits for any toast
        // before comparing its text.
        Session.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.auth_error_code_request), ShadowToast.getTextOfLatestToast());
        // Nothing may be stored when sign-in fails.
        assertNull(storedToken());
    }

    @Test
    public void cancelledSignInShowsItsMessage() throws Exception {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class, AuthActivity.Companion.showAuth(app)).setup().get();
        activity.findViewById(R.id.auth).performClick();
        // the user closes the browser without signing in
        browse(activity, null, false);
        Session.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Cancelling shows the same message string as a refused sign-in.
        assertEquals(activity.getString(R.string.auth_error_code_request), ShadowToast.getTextOfLatestToast());
        assertNull(storedToken());
    }

    @Test
    public void linksAPlatformPicksAPageAndUnlinksIt() throws Exception {
        // Signing in before the screen is built means the platform list loads for that user.
        Session.signIn("alice");
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class, AuthActivity.Companion.showRealmLink(app)).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_realm);
        // The row exists and shows the account name only once the list has loaded; row lays the
        // list out again on every poll, so new adapter items become child views.
        Session.waitFor(() -> row(list, "Youtube") != null && "Alice Plays".equals(text(row(list, "Youtube"), R.id.realm_user_name)));
        assertEquals("Link", text(row(list, "Facebook"), R.id.realm_link_cta));

        row(list, "Facebook").findViewById(R.id.realm_link_cta).performClick();
        browse(activity, null);
        Session.waitFor(() -> "Unlink".equals(text(row(list, "Facebook"), R.id.realm_link_cta)));
        assertEquals("Alice Plays", text(row(list, "Facebook"), R.id.realm_user_name));
        // The linked account's id in the StandIn snapshot shows the link reached the server, not
        // only the UI.
        assertTrue(StandIn.snapshot().contains("fb-100000000001"));

        // the Facebook page to post to
        Session.waitFor(() -> row(list, "Facebook").findViewById(R.id.realm_supp_cta).getVisibility() == View.VISIBLE);
        row(list, "Facebook").findViewById(R.id.realm_supp_cta).performClick();
        // awaitDialog(null) accepts any showing dialog; later calls pass the previous dialog so a
        // stale one is not mistaken for the new one.
        android.support.v7.app.AlertDialog pages = awaitDialog(null);
        // Clicks the first page in the list; the item view may be null here.
        pages.getListView().performItemClick(null, 0, 0);
        Session.waitFor(() -> "Alice Plays".equals(text(row(list, "Facebook"), R.id.realm_supp_text)));

        row(list, "Facebook").findViewById(R.id.realm_link_cta).performClick();
        android.support.v7.app.AlertDialog confirm = awaitDialog(pages);
        assertTrue(Screens.texts(confirm.getWindow().getDecorView()).contains(activity.getString(R.string.unlink_confirm_dialog_title)));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Session.waitFor(() -> "Link".equals(text(row(list, "Facebook"), R.id.realm_link_cta)));
        assertFalse(StandIn.snapshot().contains("fb-100000000001"));

        // the platform signed in with is the last one left: it stays
        row(list, "Youtube").findViewById(R.id.realm_link_cta).performClick();
        // Here a different dialog, told apart by its title, appears instead of the confirmation.
        android.support.v7.app.AlertDialog denied = awaitDialog(confirm);
        assertTrue(Screens.texts(denied.getWindow().getDecorView()).contains(activity.getString(R.string.unlink_denied_dialog_title)));
        assertTrue(StandIn.snapshot().contains("yt-UCalice0001"));
    }

    @Test
    public void reconnectsAPlatformThatLacksAScope() throws Exception {
        // carol's Twitch account lacks channel_stream, which the platform asks for
        Session.signIn("carol");
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class, AuthActivity.Companion.showRealmLink(app)).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_realm);
        // Waiting for the Reconnect label also waits for the list to load.
        Session.waitFor(() -> "Reconnect".equals(text(row(list, "Twitch"), R.id.realm_link_cta)));

        row(list, "Twitch").findViewById(R.id.realm_link_cta).performClick();
        browse(activity, null);
        Session.waitFor(() -> "Unlink".equals(text(row(list, "Twitch"), R.id.realm_link_cta)));
        // Reconnecting one platform leaves the other linked row showing Unlink.
        assertEquals("Unlink", text(row(list, "Youtube"), R.id.realm_link_cta));
    }

    /**
     * Plays the browser for the authorization request the screen has just started: opens its URL
     * (as the given user, or the one signed in there) and brings the redirect back to the app.
     */
    private void browse(Activity screen, String loginHint) throws Exception {
        browse(screen, loginHint, true);
    }

    /** As above, or with signIn false, the user closes the browser instead. */
    private void browse(Activity screen, String loginHint, boolean signIn) throws Exception {
        // The matched start is carried out of the lambda in an AtomicReference, because lambdas
        // only capture effectively final locals.
        AtomicReference<IntentForResult> started = new AtomicReference<>();
        // Polled because the request may be started after the click returns; each poll consumes
        // one started intent, so non-matching starts ahead of it are discarded.
        Session.waitFor(() -> {
            // (activities started without a result are listed too)
            started.set(shadowOf(screen).getNextStartedActivityForResult());
            return started.get() != null && started.get().intent.getComponent() != null
                    && started.get().intent.getComponent().getClassName().equals(AuthorizationManagementActivity.class.getName());
        });
        IntentForResult request = started.get();
        // Drains the plain started list so later reads, such as awaitStarted, see only starts made
        // after this point.
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // the same starts, listed once more
        }
        // AppAuth's management activity, built from the request intent, launches the browser
        // intent during setup.
        ActivityController<AuthorizationManagementActivity> management =
                Robolectric.buildActivity(AuthorizationManagementActivity.class, request.intent).setup();
        Intent browser = shadowOf(management.get()).getNextStartedActivity();
        assertEquals(BROWSER, browser.getPackage());
        if (!signIn) {
            // AppAuth comes back to the front with no redirect
            management.pause().resume();
            // Delivers the management activity's result code and data to the screen as the result
            // of its original request.
            shadowOf(screen).receiveResult(request.intent, shadowOf(management.get()).getResultCode(),
                    shadowOf(management.get()).getResultIntent());
            return;
        }
        // The hint is appended as one more query parameter, so the URL must already have a query
        // string; for example, hint x adds "&login_hint=x".
        String url = browser.getDataString() + (loginHint == null ? "" : "&login_hint=" + loginHint);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are not followed, so the 302 and its Location header, the app's redirect URI,
        // can be read.
        connection.setInstanceFollowRedirects(false);
        assertEquals(302, connection.getResponseCode());
        Uri redirect = Uri.parse(connection.getHeaderField("Location"));
        connection.disconnect();

        // The receiver activity turns the redirect into an intent for the management activity,
        // which is read back from the application's started list.
        Robolectric.buildActivity(RedirectUriReceiverActivity.class, new Intent(Intent.ACTION_VIEW, redirect)).create();
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Delivering that intent through newIntent and resuming lets the management activity
        // complete and set its result.
        management.newIntent(back).resume();
        shadowOf(screen).receiveResult(request.intent, shadowOf(management.get()).getResultCode(),
                shadowOf(management.get()).getResultIntent());
    }

    /**
     * Polls until this activity starts anything and returns that intent; the intent is consumed.
     */
    private static Intent awaitStarted(Activity activity) {
        AtomicReference<Intent> next = new AtomicReference<>();
        Session.waitFor(() -> {
            next.set(shadowOf(activity).getNextStartedActivity());
            return next.get() != null;
        });
        return next.get();
    }

    private AuthToken storedToken() throws ReflectiveOperationException, InterruptedException {
        AtomicReference<AuthToken> token = new AtomicReference<>();
        // Room refuses the main thread
        // the app's own token store (a second Room instance would race the app's on creating the db)
        Field dao = MainApplication.class.getDeclaredField("authTokenDao");
        dao.setAccessible(true);
        // join makes the caller wait until the reader thread has stored its result, so token.get()
        // sees it.
        Thread reader = new Thread(() -> token.set(((AuthTokenDao) get(dao, app)).get()));
        reader.start();
        reader.join();
        return token.get();
    }

    private static Object get(Field field, Object owner) {
        try {
            // Access failures become unchecked so the lambda in storedToken can call this.
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static android.support.v7.app.AlertDialog awaitDialog(Dialog previous) {
        // The dialog must be showing and differ from previous, so a dialog from an earlier step
        // that is still the latest is not returned.
        Session.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().isShowing());
        // The cast expects the support-library AlertDialog; another dialog type throws
        // ClassCastException.
        return (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void clickLink(TextView view, String label) {
        Spanned text = (Spanned) view.getText();
        // The first occurrence of the label is used, and the text must contain it; the first
        // clickable span over that range is clicked.
        int at = text.toString().indexOf(label);
        text.getSpans(at, at + label.length(), ClickableSpan.class)[0].onClick(view);
        // Idling runs what the click posted, so the browser start is recorded before the caller
        // reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The list row of the platform with this name, once laid out. */
    private static View row(RecyclerView list, String realmName) {
        // RecyclerView creates child views only during layout, so each search first measures and
        // lays the list out at a fixed 1080 by 1920; rows beyond that height are not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows are matched by their realm_name text; null when none matches lets waitFor keep
            // polling.
            if (realmName.equals(text(list.getChildAt(i), R.id.realm_name))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        // A null row yields null without throwing, so polls can call this before the row exists.
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }
}
