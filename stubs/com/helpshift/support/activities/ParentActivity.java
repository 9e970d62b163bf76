// Stand-in for Helpshift's support screen (the served Helpshift 4.9.1 lacks what the app calls, so
// it stays out of the build): a plain screen holding a SupportFragment.
package com.helpshift.support.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.helpshift.support.fragments.SupportFragment;

/**
 * The app's manifest declares it.
 */
public class ParentActivity extends FragmentActivity {

    public static final String EXTRA_SCREEN = "com.helpshift.support.screen";
    public static final String EXTRA_CONFIG = "com.helpshift.support.config";
    public static final int SCREEN_FAQS = 1;
    public static final int SCREEN_CONVERSATION = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored fragments come back by themselves into android.R.id.content.
        if (savedInstanceState == null) {
            Bundle config = getIntent().getBundleExtra(EXTRA_CONFIG);
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, SupportFragment.newInstance(
                            getIntent().getIntExtra(EXTRA_SCREEN, SCREEN_FAQS),
                            config != null ? config : new Bundle()))
                    .commit();
        }
    }
}
