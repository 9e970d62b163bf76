/*
 * Settings screen that shows GeneralSettingsFragment below a toolbar with a white back arrow. It
 * also hands out its injected fragment injector so that fragments attached to it can be injected.
 * Callers open it through getIntent.
 */
package com.mirevio.mirevio.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.common.UIUtils;
import com.mirevio.mirevio.internal.MirevioActivity_old;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

public class SettingsActivity2 extends MirevioActivity_old implements HasSupportFragmentInjector {
  DispatchingAndroidInjector<Fragment> supportFragmentInjector;

  public static Intent getIntent(Context context) {
    return new Intent(context, SettingsActivity2.class);
  }

  /**
   * Returns null until injection has set the field, so fragments must not be injected before that
   * happens.
   */
  @Override public dagger.android.AndroidInjector<Fragment> supportFragmentInjector() {
    return supportFragmentInjector;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings2);
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_settings);
    setSupportActionBar(toolbar);
    // The arrow is tinted to android.R.color.white before it becomes the up indicator.
    Drawable drawable = UIUtils.getTintedVectorDrawableRes(this, R.drawable.ic_arrow_back_black_24dp, android.R.color.white);
    getSupportActionBar().setHomeAsUpIndicator(drawable);
    getSupportActionBar().setHomeButtonEnabled(true);

    // This runs on every onCreate, including after recreation, and replace removes any fragment
    // already in settings_content, so only one settings fragment is shown.
    getSupportFragmentManager().beginTransaction()
                               .replace(R.id.settings_content, new GeneralSettingsFragment())
                               .commit();
  }
}
