/*
 * Lets one Corso travel through an Android Parcel, as Android requires of a Parcelable.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and hand off to the static write
 * and read. Other wrappers can call those two methods with a collection they share. write puts an
 * int key and then six strings, and read consumes them in that same sequence, so the two field
 * lists must stay aligned.
 */
package it.het.gesosport.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one Corso for an Android Parcel; read takes the values in the order write puts them.
 */
public class Corso$$Parcelable implements Parcelable, ParcelWrapper<Corso> {
    /**
     * Android calls createFromParcel to rebuild a wrapper from a Parcel, and newArray only
     * allocates an empty typed array.
     */
    public static final Parcelable.Creator<Corso$$Parcelable> CREATOR = new Parcelable.Creator<Corso$$Parcelable>() {
        @Override
        public Corso$$Parcelable createFromParcel(Parcel parcel) {
            return new Corso$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Corso$$Parcelable[] newArray(int size) {
            return new Corso$$Parcelable[size];
        }
    };
    private Corso corso;

    public Corso$$Parcelable(Corso corso) {
        this.corso = corso;
    }

    /**
     * A key already present means this Corso was written earlier in the same parcel, so the
     * instance stored for it is returned and no strings are read. A key still marked reserved
     * throws instead of handing back an object that is not finished.
     */
    public static Corso read(Parcel parcel, IdentityCollection identityCollection) {
        int readId = parcel.readInt();
        if (identityCollection.containsKey(readId)) {
            if (identityCollection.isReserved(readId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Corso) identityCollection.get(readId);
        }
        // The new instance is stored under a reserved key before any field is read, and under
        // readId once all six strings are in.
        int reserve = identityCollection.reserve();
        Corso corso = new Corso();
        identityCollection.put(reserve, corso);
        corso.id = parcel.readString();
        corso.descrizione = parcel.readString();
        corso.descrizionecategoria = parcel.readString();
        corso.i1 = parcel.readString();
        corso.i2 = parcel.readString();
        corso.i3 = parcel.readString();
        identityCollection.put(readId, corso);
        return corso;
    }

    public static void write(Corso corso, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey gives -1 for an object this collection has not seen. Example: writing one Corso
        // twice with a shared collection emits a new key plus six strings the first time and only
        // that key the second time. read then returns the same instance for both.
        int identity = identityCollection.getKey(corso);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(corso));
            parcel.writeString(corso.id);
            parcel.writeString(corso.descrizione);
            parcel.writeString(corso.descrizionecategoria);
            parcel.writeString(corso.i1);
            parcel.writeString(corso.i2);
            parcel.writeString(corso.i3);
        }
    }

    @Override
    public Corso getParcel() {
        return corso;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(corso, parcel, flags, new IdentityCollection());
    }
}
