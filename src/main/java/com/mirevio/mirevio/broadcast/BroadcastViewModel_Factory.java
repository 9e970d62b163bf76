/*
 * Builds BroadcastViewModel objects from seven suppliers: a Context, a MirevioWrapper, a
 * BroadcastCameraHelper, a FrameConsumerWrapper and the auth, user and broadcast repositories. The
 * factory only stores the suppliers. Each get() call pulls one value from every supplier and
 * passes them in a fixed order to the view model constructor, so every call makes a new view
 * model. create() wires a factory from suppliers, while newBroadcastViewModel() skips the
 * suppliers and takes ready values.
 */
package com.mirevio.mirevio.broadcast;

import android.content.Context;

import com.mirevio.mirevio.auth.model.AuthRepository;
import com.mirevio.mirevio.broadcast.model.BroadcastCameraHelper;
import com.mirevio.mirevio.broadcast.model.BroadcastRepository;
import com.mirevio.mirevio.broadcast.model.FrameConsumerWrapper;
import com.mirevio.mirevio.broadcast.model.MirevioWrapper;
import com.mirevio.mirevio.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BroadcastViewModel_Factory implements Factory<BroadcastViewModel> {
  /**
   * Fields hold the suppliers, not their values, so nothing is fetched until get() runs and a
   * failing supplier only fails then.
   */
  private final Provider<Context> contextProvider;

  private final Provider<MirevioWrapper> mcProvider;

  private final Provider<BroadcastCameraHelper> camProvider;

  private final Provider<FrameConsumerWrapper> fcProvider;

  private final Provider<AuthRepository> authRepoProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<BroadcastRepository> broadcastRepoProvider;

  public BroadcastViewModel_Factory(Provider<Context> contextProvider,
      Provider<MirevioWrapper> mcProvider, Provider<BroadcastCameraHelper> camProvider,
      Provider<FrameConsumerWrapper> fcProvider, Provider<AuthRepository> authRepoProvider,
      Provider<UserRepository> userRepoProvider, Provider<BroadcastRepository> broadcastRepoProvider) {  
    // Suppliers are stored as given with no null check, so a null supplier shows up as a
    // NullPointerException at get() time.
    this.contextProvider = contextProvider;
    this.mcProvider = mcProvider;
    this.camProvider = camProvider;
    this.fcProvider = fcProvider;
    this.authRepoProvider = authRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.broadcastRepoProvider = broadcastRepoProvider;
  }

  @Override
  public BroadcastViewModel get() {  
    // Delegates to the static path so that get() and direct callers of provideInstance build the
    // view model the same way.
    return provideInstance(contextProvider, mcProvider, camProvider, fcProvider, authRepoProvider, userRepoProvider, broadcastRepoProvider);
  }

  public static BroadcastViewModel provideInstance(Provider<Context> contextProvider,
      Provider<MirevioWrapper> mcProvider, Provider<BroadcastCameraHelper> camProvider,
      Provider<FrameConsumerWrapper> fcProvider, Provider<AuthRepository> authRepoProvider,
      Provider<UserRepository> userRepoProvider,
      Provider<BroadcastRepository> broadcastRepoProvider) {  
    // Arguments are pulled left to right, context first and broadcast repository last. If one
    // supplier throws, the later ones are not called and no view model is made.
    return new BroadcastViewModel(contextProvider.get(), mcProvider.get(), camProvider.get(), fcProvider.get(), authRepoProvider.get(), userRepoProvider.get(), broadcastRepoProvider.get());
  }

  public static BroadcastViewModel_Factory create(Provider<Context> contextProvider,
      Provider<MirevioWrapper> mcProvider, Provider<BroadcastCameraHelper> camProvider,
      Provider<FrameConsumerWrapper> fcProvider, Provider<AuthRepository> authRepoProvider,
      Provider<UserRepository> userRepoProvider,
      Provider<BroadcastRepository> broadcastRepoProvider) {  
    // Each call returns a new factory because each one holds its own suppliers, unlike the shared
    // no-argument factories.
    return new BroadcastViewModel_Factory(contextProvider, mcProvider, camProvider, fcProvider, authRepoProvider, userRepoProvider, broadcastRepoProvider);
  }

  public static BroadcastViewModel newBroadcastViewModel(Context context,
      MirevioWrapper mc, BroadcastCameraHelper cam, FrameConsumerWrapper fc,
      AuthRepository authRepo, UserRepository userRepo, BroadcastRepository broadcastRepo) {  
    // Takes the same seven values in the same order as provideInstance, for callers that already
    // hold them.
    return new BroadcastViewModel(context, mc, cam, fc, authRepo, userRepo, broadcastRepo);
  }
}
