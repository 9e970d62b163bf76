/*
 * Opens a web page in a WebView using two intent extras, the address and the toolbar title, which
 * getIntent(Activity, String, String) writes. onCreate finishes at once when the address is
 * missing. Otherwise it sets up the toolbar, shows a progress bar while each page loads, and
 * restores or loads the page. onSaveInstanceState and onBackPressed share mWebView, which stays
 * null when onCreate ended early; this is why they check it for null.
 */
package com.mirevio.mirevio.legacy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.mirevio.mirevio.R;

/**
 * Shows one web page under a given title. Links on the page open in the same view, and back
 * walks the page history before leaving. Not injected, so it is a plain AppCompatActivity.
 */
public class AboutActivity extends AppCompatActivity {

    /**
     * Keys shared by getIntent(Activity, String, String) and onCreate; both sides must use the
     * same strings.
     */
    private static final String KEY_URL = "key_url";
    private static final String KEY_TITLE = "key_title";

    /**
     * Null when onCreate finished early, before setContentView; otherwise set for the activity's
     * lifetime.
     */
    private WebView mWebView;

    /**
     * Overloads Activity.getIntent() with a different parameter list. The no-argument getIntent()
     * calls in onCreate still read the activity's own intent.
     */
    public static Intent getIntent(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, AboutActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(KEY_URL);
        // Without an address there is nothing to show.
        if (TextUtils.isEmpty(url)) {
            // The return is needed because finish() does not stop the rest of onCreate from
            // running.
            finish();
            return;
        }

        setContentView(R.layout.activity_about);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title extra is read only here. The web page's own title never replaces it.
            actionBar.setTitle(getIntent().getStringExtra(KEY_TITLE));
        }

        // final so that the anonymous WebViewClient below can use it.
        final ProgressBar loadingBar = findViewById(R.id.loading_progress);
        mWebView = findViewById(R.id.web_view);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shown at the start of every page load, including links followed inside the view.
                loadingBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loadingBar.setVisibility(View.GONE);
            }
        });

        // Restores the page history when a saved bundle holds one. If there is no bundle, or
        // restoreState returns null, the page loads from the extra address. After a rotation, for
        // example, the user stays on the page they had reached.
        if (savedInstanceState == null || mWebView.restoreState(savedInstanceState) == null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mWebView != null) {
            // Stores the WebView's back and forward history in the bundle that onCreate later
            // passes to restoreState.
            mWebView.saveState(outState);
        }
    }

    @Override
    public void onBackPressed() {
        // After two links have been followed, the first two back presses return through those
        // pages; only the third reaches super.onBackPressed().
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes the activity at once, without walking the page history the way back does.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
