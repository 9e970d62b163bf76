/*
 * Wraps a LoginCredentials so it can travel as an Android Parcelable, using Parceler's
 * IdentityCollection to write each object instance once and refer back to it by an int key
 * afterwards. The static write and read methods are the per-object codec that
 * OnboardingState$$Parcelable calls with a shared identity map, while writeToParcel and CREATOR
 * start a fresh map for a standalone parcel. Write and read must list the four strings in the same
 * order: password, passwordError, usernameError, username.
 */
package com.mirevio.mirevio.onboarding.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LoginCredentials$$Parcelable implements Parcelable, ParcelWrapper<com.mirevio.mirevio.onboarding.model.LoginCredentials> {

  private com.mirevio.mirevio.onboarding.model.LoginCredentials loginCredentials$$0;

  public LoginCredentials$$Parcelable(com.mirevio.mirevio.onboarding.model.LoginCredentials loginCredentials$$2) {
    loginCredentials$$0 = loginCredentials$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(loginCredentials$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.mirevio.mirevio.onboarding.model.LoginCredentials object$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // getKey returns -1 when this instance has not yet been written with this identity map; any
    // other value means only that key is written, so a second reference to the same object costs a
    // single int.
    int mappedValue$$0 = identityMap$$0.getKey(object$$1);
    if (mappedValue$$0 != -1) {
      parcel$$1.writeInt(mappedValue$$0);
    } else {
      // put assigns a new key, which is written first so read can register the object under the
      // same key before its fields follow.
      parcel$$1.writeInt(identityMap$$0.put(object$$1));
      parcel$$1.writeString(object$$1.password);
      parcel$$1.writeString(object$$1.passwordError);
      parcel$$1.writeString(object$$1.usernameError);
      parcel$$1.writeString(object$$1.username);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.mirevio.mirevio.onboarding.model.LoginCredentials getParcel() {
    return loginCredentials$$0;
  }

  public static com.mirevio.mirevio.onboarding.model.LoginCredentials read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int mappedKey$$0 = parcel$$2.readInt();
    com.mirevio.mirevio.onboarding.model.LoginCredentials object$$3;
    // A key already in the map means the object was decoded earlier in this parcel, so the shared
    // instance is returned instead of reading fields again.
    if (identityMap$$1.containsKey(mappedKey$$0)) {
      // A reserved key belongs to an object still being built, so reaching it again means a
      // reference loop that cannot be resolved.
      if (identityMap$$1.isReserved(mappedKey$$0)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      object$$3 = (com.mirevio.mirevio.onboarding.model.LoginCredentials)identityMap$$1.get(mappedKey$$0);
    } else {
      // The object is created with the no-argument constructor and registered under a reserved id
      // before its fields are read, so it is already in the map while being filled.
      int id$$0 = identityMap$$1.reserve();
      object$$3 = new com.mirevio.mirevio.onboarding.model.LoginCredentials();
      identityMap$$1.put(id$$0, object$$3);
      object$$3.password = parcel$$2.readString();
      object$$3.passwordError = parcel$$2.readString();
      object$$3.usernameError = parcel$$2.readString();
      object$$3.username = parcel$$2.readString();
      // Also registering it under the key read from the parcel lets later back-references, which
      // carry that key, resolve to this instance.
      identityMap$$1.put(mappedKey$$0, object$$3);
    }
    return object$$3;
  }

  public static final Creator<LoginCredentials$$Parcelable> CREATOR = new Creator<LoginCredentials$$Parcelable>() {
    @Override
    public LoginCredentials$$Parcelable createFromParcel(Parcel parcel$$3) {
      // Each standalone unparcel starts a new identity map, so keys are only meaningful within one
      // parcel.
      return new LoginCredentials$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public LoginCredentials$$Parcelable[] newArray(int size) {
      return new LoginCredentials$$Parcelable[size];
    }
  };
}
