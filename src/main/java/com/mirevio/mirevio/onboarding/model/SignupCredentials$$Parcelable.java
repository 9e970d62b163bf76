/*
 * Parcels a SignupCredentials with the same identity-key scheme as the login codec: a known
 * instance is written as its int key alone, and a new one as its key followed by password,
 * passwordError, usernameError and username. Only those four fields, inherited from
 * LoginCredentials, cross the parcel. email, validationEmail, emailError and validationEmailError
 * are neither written nor read, so after a round trip they are null.
 */
package com.mirevio.mirevio.onboarding.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SignupCredentials$$Parcelable implements Parcelable, ParcelWrapper<com.mirevio.mirevio.onboarding.model.SignupCredentials> {

  private com.mirevio.mirevio.onboarding.model.SignupCredentials signupCredentials$$0;

  public SignupCredentials$$Parcelable(com.mirevio.mirevio.onboarding.model.SignupCredentials signupCredentials$$2) {
    signupCredentials$$0 = signupCredentials$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(signupCredentials$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.mirevio.mirevio.onboarding.model.SignupCredentials object$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // -1 means the instance is new to this identity map; any other value is the key it was first
    // written under.
    int mappedValue$$0 = identityMap$$0.getKey(object$$1);
    if (mappedValue$$0 != -1) {
      parcel$$1.writeInt(mappedValue$$0);
    } else {
      // The key goes first so read can tell a back-reference from a new object before reading any
      // strings.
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
  public com.mirevio.mirevio.onboarding.model.SignupCredentials getParcel() {
    return signupCredentials$$0;
  }

  public static com.mirevio.mirevio.onboarding.model.SignupCredentials read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int mappedKey$$0 = parcel$$2.readInt();
    com.mirevio.mirevio.onboarding.model.SignupCredentials object$$3;
    // A key seen earlier in this parcel returns the already built instance, keeping shared
    // references shared after unparcelling.
    if (identityMap$$1.containsKey(mappedKey$$0)) {
      if (identityMap$$1.isReserved(mappedKey$$0)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      object$$3 = (com.mirevio.mirevio.onboarding.model.SignupCredentials)identityMap$$1.get(mappedKey$$0);
    } else {
      // The object is created and registered under its reserved id before its fields are read, so
      // it is in the map while being filled.
      int id$$0 = identityMap$$1.reserve();
      object$$3 = new com.mirevio.mirevio.onboarding.model.SignupCredentials();
      identityMap$$1.put(id$$0, object$$3);
      object$$3.password = parcel$$2.readString();
      object$$3.passwordError = parcel$$2.readString();
      object$$3.usernameError = parcel$$2.readString();
      object$$3.username = parcel$$2.readString();
      // Also stored under the key from the parcel, which later back-references carry.
      identityMap$$1.put(mappedKey$$0, object$$3);
    }
    return object$$3;
  }

  public static final Creator<SignupCredentials$$Parcelable> CREATOR = new Creator<SignupCredentials$$Parcelable>() {
    @Override
    public SignupCredentials$$Parcelable createFromParcel(Parcel parcel$$3) {
      // A new IdentityCollection per standalone parcel means keys never carry over between
      // parcels.
      return new SignupCredentials$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public SignupCredentials$$Parcelable[] newArray(int size) {
      return new SignupCredentials$$Parcelable[size];
    }
  };
}
