/*
 * Parcels an OnboardingState by writing its identity key, then its nested LoginCredentials through
 * LoginCredentials$$Parcelable with the same identity map, then the form enum as its name and
 * isLoading as an int. Unlike the credentials codecs, read cannot fill fields after construction.
 * It must read every value first and then call the three-argument constructor, so the instance
 * exists only after its children are decoded. The read order must mirror the write order exactly.
 */
package com.mirevio.mirevio.onboarding.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OnboardingState$$Parcelable implements Parcelable, ParcelWrapper<com.mirevio.mirevio.onboarding.model.OnboardingState> {

  private com.mirevio.mirevio.onboarding.model.OnboardingState onboardingState$$0;

  public OnboardingState$$Parcelable(com.mirevio.mirevio.onboarding.model.OnboardingState onboardingState$$2) {
    onboardingState$$0 = onboardingState$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(onboardingState$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.mirevio.mirevio.onboarding.model.OnboardingState object$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int mappedValue$$0 = identityMap$$0.getKey(object$$1);
    if (mappedValue$$0 != -1) {
      parcel$$1.writeInt(mappedValue$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(object$$1));
      // Passing the same identityMap lets a LoginCredentials instance that appears elsewhere in
      // the same parcel be written once and then referenced by its key.
      com.mirevio.mirevio.onboarding.model.LoginCredentials$$Parcelable.write(object$$1.credentials, parcel$$1, flags$$0, identityMap$$0);
      // The enum travels by name(), with a null form written as a null string, so renaming a View
      // constant changes what read must look up.
      parcel$$1.writeString(object$$1.form == null ? null : object$$1.form.name());
      // Encoded as 1 for true and 0 for false; read treats only 1 as true.
      parcel$$1.writeInt(object$$1.isLoading ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.mirevio.mirevio.onboarding.model.OnboardingState getParcel() {
    return onboardingState$$0;
  }

  public static com.mirevio.mirevio.onboarding.model.OnboardingState read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int mappedKey$$0 = parcel$$2.readInt();
    com.mirevio.mirevio.onboarding.model.OnboardingState object$$3;
    if (identityMap$$1.containsKey(mappedKey$$0)) {
      if (identityMap$$1.isReserved(mappedKey$$0)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      object$$3 = (com.mirevio.mirevio.onboarding.model.OnboardingState)identityMap$$1.get(mappedKey$$0);
    } else {
      // The id is reserved before the nested credentials are read, so a back-reference to this
      // state arriving while its constructor arguments are still being decoded is caught by
      // isReserved and rejected with ParcelerRuntimeException.
      int id$$0 = identityMap$$1.reserve();
      com.mirevio.mirevio.onboarding.model.LoginCredentials nullable$$0 = com.mirevio.mirevio.onboarding.model.LoginCredentials$$Parcelable.read(parcel$$2, identityMap$$1);
      String viewName$$0 = parcel$$2.readString();
      // Enum.valueOf throws IllegalArgumentException when the stored name matches no View
      // constant.
      com.mirevio.mirevio.onboarding.model.OnboardingState.View view$$0 = viewName$$0 == null ? null : Enum.valueOf(com.mirevio.mirevio.onboarding.model.OnboardingState.View.class, viewName$$0);
      object$$3 = new com.mirevio.mirevio.onboarding.model.OnboardingState(
          nullable$$0
          , view$$0
          , parcel$$2.readInt() == 1
      );
      // The reserved id is filled only now, after construction; the object is then also stored
      // under the key read from the parcel so later back-references resolve to it.
      identityMap$$1.put(id$$0, object$$3);
      identityMap$$1.put(mappedKey$$0, object$$3);
    }
    return object$$3;
  }

  public static final Creator<OnboardingState$$Parcelable> CREATOR = new Creator<OnboardingState$$Parcelable>() {
    @Override
    public OnboardingState$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new OnboardingState$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public OnboardingState$$Parcelable[] newArray(int size) {
      return new OnboardingState$$Parcelable[size];
    }
  };
}
