package com.mirevio.mirevio.legacy;

import static com.mirevio.mirevio.Session.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.mirevio.mirevio.Session;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import server.StandInRule;
import server.StandInTestRunner;

@RunWith(StandInTestRunner.class)
public class ProbeTest {
    @Rule public StandInRule servers = new StandInRule();

    @Test
    public void recreate() {
        Session.signIn("alice");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getInstance(RuntimeEnvironment.getApplication(), false)).setup();
        c.get().findViewById(com.mirevio.mirevio.R.id.search_users_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        c.pause().stop();
        android.os.Bundle b = new android.os.Bundle();
        c.saveInstanceState(b);
        System.out.println("PROBE saved ok");
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("PROBE recreated ok");
        c.get().findViewById(com.mirevio.mirevio.R.id.watch_feed_item).performClick();
        System.out.println("PROBE clicked ok");
    }
}
