/*
 * Lets one Istruttore travel through an Android Parcel. writeToParcel and CREATOR each start a
 * fresh IdentityCollection and delegate to the static write and read, which other wrappers can
 * call with a collection they share. write emits an int key and four strings, and read takes them
 * back in that same sequence. A field added to Istruttore must therefore be added to both methods
 * at the same position.
 */
package it.het.gesosport.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one Istruttore for an Android Parcel; read takes the values in the order write puts them.
 */
public class Istruttore$$Parcelable implements Parcelable, ParcelWrapper<Istruttore> {
    /**
     * createFromParcel rebuilds the wrapper through read. newArray only allocates an empty typed
     * array.
     */
    public static final Parcelable.Creator<Istruttore$$Parcelable> CREATOR = new Parcelable.Creator<Istruttore$$Parcelable>() {
        @Override
        public Istruttore$$Parcelable createFromParcel(Parcel parcel) {
            return new Istruttore$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Istruttore$$Parcelable[] newArray(int size) {
            return new Istruttore$$Parcelable[size];
        }
    };
    /**
     * Held by reference; getParcel returns this same instance.
     */
    private Istruttore istruttore;

    public Istruttore$$Parcelable(Istruttore istruttore) {
        this.istruttore = istruttore;
    }

    /**
     * A key already present returns the instance stored earlier in this parcel and reads no
     * strings. A key marked reserved throws rather than return an unfinished object.
     */
    public static Istruttore read(Parcel parcel, IdentityCollection identityCollection) {
        int readId = parcel.readInt();
        if (identityCollection.containsKey(readId)) {
            if (identityCollection.isReserved(readId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Istruttore) identityCollection.get(readId);
        }
        // The instance is registered under a reserved key before its fields are read, then under
        // readId once all four strings are set.
        int reserve = identityCollection.reserve();
        Istruttore istruttore = new Istruttore();
        identityCollection.put(reserve, istruttore);
        istruttore.id = parcel.readString();
        istruttore.nominativo = parcel.readString();
        istruttore.email = parcel.readString();
        istruttore.telefono = parcel.readString();
        identityCollection.put(readId, istruttore);
        return istruttore;
    }

    public static void write(Istruttore istruttore, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 means this collection has not seen the object. Example: two references to one
        // Istruttore written with a shared collection produce a new key plus four strings, then
        // just the key. read returns the same instance both times.
        int identity = identityCollection.getKey(istruttore);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The key comes first so read can look it up before deciding whether any strings
            // follow.
            parcel.writeInt(identityCollection.put(istruttore));
            parcel.writeString(istruttore.id);
            parcel.writeString(istruttore.nominativo);
            parcel.writeString(istruttore.email);
            parcel.writeString(istruttore.telefono);
        }
    }

    @Override
    public Istruttore getParcel() {
        return istruttore;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new collection per call confines key sharing to a single write.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(istruttore, parcel, flags, new IdentityCollection());
    }
}
