/*
 * Wraps a Game so it can pass through an Android Parcel, writing and reading its eight fields in
 * one fixed order. One IdentityCollection is shared across a whole write or a whole read. With it,
 * an instance seen before is written as its integer key alone and read back as that same object.
 * CREATOR reads a wrapper from a parcel with a fresh collection, and writeToParcel writes with a
 * fresh one.
 */
package com.mirevio.mirevio.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Game$$Parcelable
    implements Parcelable, ParcelWrapper<Game>
{
  private Game game$$0;

  public static final Parcelable.Creator<Game$$Parcelable> CREATOR = new Parcelable.Creator<Game$$Parcelable>() {
    public Game$$Parcelable createFromParcel(Parcel parcel) {
      return new Game$$Parcelable(Game$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public Game$$Parcelable[] newArray(int size) {
      return new Game$$Parcelable[size];
    }
  };

  public Game$$Parcelable(Game game$$2) {
    game$$0 = game$$2;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(game$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(Game game$$1, Parcel parcel, int flags, IdentityCollection identitySet) {
    // getKey returns -1 for an instance not yet written. Any other value means the instance is
    // already in the parcel, so only that key is written.
    int identity = identitySet.getKey(game$$1);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The new key is written before the fields, and read takes it first. The field writes must
      // keep exactly the order of the reads in read; adding or moving one on only one side
      // misreads every later value.
      parcel.writeInt(identitySet.put(game$$1));
      parcel.writeInt(game$$1.broadcastCount);
      parcel.writeString(game$$1.authority);
      parcel.writeString(game$$1.name);
      parcel.writeString(game$$1.icon);
      parcel.writeString(game$$1.id);
      parcel.writeString(game$$1.packageName);
      parcel.writeInt(game$$1.position);
      parcel.writeString(game$$1.posterImage);
    }
  }

  public int describeContents() {
    return 0;
  }

  public Game getParcel() {
    return game$$0;
  }

  public static Game read(Parcel parcel, IdentityCollection identitySet) {
    // An identity already in the set returns the stored instance. If that identity is only
    // reserved, the object is still being built, and a loop is reported.
    int identity = parcel.readInt();
    if (identitySet.containsKey(identity)) {
      if (identitySet.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Game) identitySet.get(identity);
    }
    // Reserves a slot before the fields are read, so a nested reference back to this object would
    // be caught. The slot then receives the new Game, and the Game is also stored under the
    // identity read from the parcel.
    int shouldAddIdentity = identitySet.reserve();
    Game game$$2 = new Game();
    identitySet.put(shouldAddIdentity, game$$2);
    game$$2.broadcastCount = parcel.readInt();
    game$$2.authority = parcel.readString();
    game$$2.name = parcel.readString();
    game$$2.icon = parcel.readString();
    game$$2.id = parcel.readString();
    game$$2.packageName = parcel.readString();
    game$$2.position = parcel.readInt();
    game$$2.posterImage = parcel.readString();
    identitySet.put(identity, game$$2);
    return game$$2;
  }
}
