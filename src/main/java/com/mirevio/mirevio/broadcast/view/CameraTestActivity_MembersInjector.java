/*
 * Fills four fields of CameraTestActivity from suppliers: the inherited fragment injector, a
 * BroadcastRepository, a MirevioWrapper and a BroadcastCameraHelper. injectMembers pulls each
 * supplier once and writes the values in a fixed order, starting with the inherited field. The
 * static inject methods let other code set one field at a time without a supplier.
 */
package com.mirevio.mirevio.broadcast.view;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.app.view.MirevioActivity_MembersInjector;
import com.mirevio.mirevio.broadcast.model.BroadcastCameraHelper;
import com.mirevio.mirevio.broadcast.model.BroadcastRepository;
import com.mirevio.mirevio.broadcast.model.MirevioWrapper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

/**
 * Sets CameraTestActivity's fields after the platform constructs it. broadcastRepo, mirevio and
 * cameraHelper are unusable before injectMembers runs.
 */
public final class CameraTestActivity_MembersInjector implements MembersInjector<CameraTestActivity> {
  private final javax.inject.Provider<DispatchingAndroidInjector<Fragment>>
      supportFragmentInjectorProvider;

  /**
   * Each supplier field matches one target field and is read once per injectMembers call.
   */
  private final javax.inject.Provider<BroadcastRepository> broadcastRepoProvider;

  private final javax.inject.Provider<MirevioWrapper> mirevioProvider;

  private final javax.inject.Provider<BroadcastCameraHelper> cameraHelperProvider;

  public CameraTestActivity_MembersInjector(
      javax.inject.Provider<DispatchingAndroidInjector<Fragment>>
          supportFragmentInjectorProvider,
      javax.inject.Provider<BroadcastRepository> broadcastRepoProvider,
      javax.inject.Provider<MirevioWrapper> mirevioProvider,
      javax.inject.Provider<BroadcastCameraHelper> cameraHelperProvider) {  
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.broadcastRepoProvider = broadcastRepoProvider;
    this.mirevioProvider = mirevioProvider;
    this.cameraHelperProvider = cameraHelperProvider;
  }

  public static MembersInjector<CameraTestActivity> create(
      javax.inject.Provider<DispatchingAndroidInjector<Fragment>>
          supportFragmentInjectorProvider,
      javax.inject.Provider<BroadcastRepository> broadcastRepoProvider,
      javax.inject.Provider<MirevioWrapper> mirevioProvider,
      javax.inject.Provider<BroadcastCameraHelper> cameraHelperProvider) {  
    // Returns a new injector per call, bound to these four suppliers.
    return new CameraTestActivity_MembersInjector(supportFragmentInjectorProvider, broadcastRepoProvider, mirevioProvider, cameraHelperProvider);
  }

  @Override
  public void injectMembers(CameraTestActivity instance) {  
    // Set through MirevioActivity's injector because the field belongs to the superclass.
    MirevioActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    // Each value is fetched right before it is written, so a supplier that throws stops this call
    // from setting any later field.
    injectBroadcastRepo(instance, broadcastRepoProvider.get());
    injectMirevio(instance, mirevioProvider.get());
    // The helper gets its own MirevioWrapper through its factory. It is the same object as
    // mirevio only if the suppliers share instances.
    injectCameraHelper(instance, cameraHelperProvider.get());
  }

  public static void injectBroadcastRepo(CameraTestActivity instance,
      BroadcastRepository broadcastRepo) {  
    // Writes the field directly, so the field cannot be private; the same holds for mirevio and
    // cameraHelper.
    instance.broadcastRepo = broadcastRepo;
  }

  public static void injectMirevio(CameraTestActivity instance, MirevioWrapper mirevio) {  
    instance.mirevio = mirevio;
  }

  public static void injectCameraHelper(CameraTestActivity instance,
      BroadcastCameraHelper cameraHelper) {  
    // Replaces any helper set earlier without calling anything on the old one.
    instance.cameraHelper = cameraHelper;
  }
}
