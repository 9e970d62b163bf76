/*
 * Boots the app under Robolectric with the StandIn servers, optionally signs in a seed user, and
 * resolves the manifest's launcher activity. It then walks the chain of screens, building each
 * from the intent the previous one started, draining the main looper, and printing the screen's
 * class, title and visible non-empty texts. The walk stops when a screen starts nothing or after
 * three screens.
 */
package com.mirevio.mirevio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import server.StandInRule;
import server.StandInTestRunner;

/**
 * The program's start in its host: Robolectric boots MainApplication (from the manifest), then the
 * manifest's launcher activity, then each screen that one opens, and prints what each shows.
 * Run with: mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(StandInTestRunner.class)
public class Start {

    @Rule public StandInRule servers = new StandInRule();

    @Test
    public void start() {
        // -Dstart.user=NAME starts signed in as that seed user of the server stand-in.
        if (System.getProperty("start.user") != null) {
            // Signing in happens before any activity is built, so the launcher screen is created
            // with the session already in place.
            Session.signIn(System.getProperty("start.user"));
        }
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first activity matching MAIN plus LAUNCHER in this package; a manifest
        // with none makes it throw, and extra matches are ignored.
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        // setClassName turns the implicit launch intent into an explicit one, so activityClass can
        // read its component.
        Intent next = launch.setClassName(RuntimeEnvironment.getApplication(), launchers.get(0).activityInfo.name);
        // The counter caps the walk at three screens: launcher, A and B are printed, and whatever
        // B starts is never built.
        for (int screens = 0; next != null && screens < 3; screens++) {
            Activity activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
            // Idling runs work the activity posted to the main looper during setup, so texts set
            // that way appear before printing.
            shadowOf(Looper.getMainLooper()).idle();
            print(activity);
            // The started intent is consumed; null ends the loop.
            next = shadowOf(activity).getNextStartedActivity();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Requires an explicit intent, since the component names the activity class to build.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // The missing class is rethrown unchecked so the test fails with the cause attached.
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("screen: " + activity.getClass().getName()
                + (activity.getTitle() != null ? " \"" + activity.getTitle() + "\"" : ""));
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view prunes its whole subtree, so text inside hidden containers is
        // never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields extend TextView, so their labels and contents count too; empty
        // texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, so texts print depth-first in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
