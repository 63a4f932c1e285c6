/*
 * Converts a Convocazione to and from an Android Parcel as an int key followed by eight strings.
 * CREATOR and writeToParcel each start a new IdentityCollection and pass it to the static read and
 * write. Other callers can pass in a shared collection, so an instance met twice in one parcel is
 * written once and after that only as its key. write and read must list the fields in the same
 * order, because the parcel stores values by position and not by name.
 */
package it.het.gesosport.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Convocazione$$Parcelable
        implements Parcelable, ParcelWrapper {
    /**
     * createFromParcel starts from an empty IdentityCollection, so only keys written inside this
     * same parcel can resolve to an earlier instance.
     */
    public static final Parcelable.Creator<Convocazione$$Parcelable> CREATOR = new Parcelable.Creator() {
        @Override
        public Convocazione$$Parcelable createFromParcel(Parcel parcel) {
            return new Convocazione$$Parcelable(Convocazione$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Convocazione$$Parcelable[] newArray(int size) {
            return new Convocazione$$Parcelable[size];
        }
    };
    private Convocazione convocazione$$2;

    public Convocazione$$Parcelable(Convocazione convocazione) {
        convocazione$$2 = convocazione;
    }

    /**
     * Reads one Convocazione, or returns the instance already read under the same key. Example: if
     * write emitted key k with eight strings and later only k, the first read builds the object
     * and stores it under k. The second read returns that same object without consuming any
     * strings.
     */
    public static Convocazione read(Parcel parcel, IdentityCollection identitycollection) {
        int readId = parcel.readInt();

        if (identitycollection.containsKey(readId)) {
            // A key that is known but still reserved names an object that is not finished, so read
            // throws instead of handing back a half-filled instance.
            if (identitycollection.isReserved(readId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Convocazione) identitycollection.get(readId);
        }

        // The new object is passed to put under the reserved slot before any field is read, and
        // under readId only after all eight strings are read.
        int reserve = identitycollection.reserve();
        Convocazione convocazione = new Convocazione();
        identitycollection.put(reserve, convocazione);
        // This order mirrors write one line for one line; swapping two reads would put each string
        // into the other's field with no error.
        convocazione.note = parcel.readString();
        convocazione.annonascita = parcel.readString();
        convocazione.cognome = parcel.readString();
        convocazione.id_societa = parcel.readString();
        convocazione.nome = parcel.readString();
        convocazione.id = parcel.readString();
        convocazione.flgstato = parcel.readString();
        convocazione.numeromaglia = parcel.readString();
        identitycollection.put(readId, convocazione);
        return convocazione;
    }

    /**
     * getKey returning anything but -1 means this instance is already in the collection, so only
     * that key is written. Otherwise put records the instance and returns the new key, which is
     * written ahead of the eight strings.
     */
    public static void write(Convocazione convocazione, Parcel parcel, int flags, IdentityCollection identitycollection) {
        int identity = identitycollection.getKey(convocazione);

        if (identity != -1) {
            parcel.writeInt(identity);

        } else {
            parcel.writeInt(identitycollection.put(convocazione));
            parcel.writeString(convocazione.note);
            parcel.writeString(convocazione.annonascita);
            parcel.writeString(convocazione.cognome);
            parcel.writeString(convocazione.id_societa);
            parcel.writeString(convocazione.nome);
            parcel.writeString(convocazione.id);
            parcel.writeString(convocazione.flgstato);
            parcel.writeString(convocazione.numeromaglia);
        }
    }

    @Override
    public Convocazione getParcel() {
        return convocazione$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(convocazione$$2, parcel, flags, new IdentityCollection());
    }
}
