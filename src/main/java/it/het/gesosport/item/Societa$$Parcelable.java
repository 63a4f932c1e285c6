/*
 * Writes a Societa into an Android Parcel as an int identity plus eighteen strings, and reads it
 * back in the same order. The static read and write share an IdentityCollection, so an object met
 * twice in a single pass is written once with its fields and afterwards only by its int.
 * writeToParcel and CREATOR start that collection fresh. getParcel returns the wrapped object that
 * writeToParcel sends.
 */
package it.het.gesosport.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Societa$$Parcelable implements Parcelable, ParcelWrapper {
    /**
     * The object this wrapper carries; set once by the constructor, written by writeToParcel, and
     * handed back by getParcel.
     */
    private Societa societa$$0;

    public Societa$$Parcelable(Societa societa$$2) {
        this.societa$$0 = societa$$2;
    }

    public static Societa read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // When containsKey(identity) holds, none of the eighteen strings are read. The instance is
        // returned from get, or an exception stops the read if isReserved(identity) is also true.
        if (identityCollection.containsKey(identity)) {
            if (!identityCollection.isReserved(identity)) {
                return (Societa) identityCollection.get(identity);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // The instance is registered under the reserved key before the strings are read and under
        // identity once all of them are set.
        int key = identityCollection.reserve();
        // Societa must keep a no-argument constructor and package-visible fields, since this
        // method creates the instance and assigns every field directly.
        Societa societa = new Societa();
        identityCollection.put(key, societa);
        // Eighteen reads, one per field, in the same sequence as write. A field added to Societa
        // but left out of both methods is simply lost in the round trip; one added to only one
        // method misaligns every string after it.
        societa.societaapp = parcel.readString();
        societa.codice = parcel.readString();
        societa.indirizzo = parcel.readString();
        societa.id_societa = parcel.readString();
        societa.tipologia = parcel.readString();
        societa.piva = parcel.readString();
        societa.verminappandroid = parcel.readString();
        societa.descrizione = parcel.readString();
        societa.cap = parcel.readString();
        societa.societaappallegato = parcel.readString();
        societa.verminappios = parcel.readString();
        societa.flgablbraintree = parcel.readString();
        societa.telefono = parcel.readString();
        societa.fax = parcel.readString();
        societa.sport = parcel.readString();
        societa.prov = parcel.readString();
        societa.email = parcel.readString();
        societa.citta = parcel.readString();
        identityCollection.put(identity, societa);
        return societa;
    }

    public static void write(Societa societa, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(societa);
        // Any result other than -1 from getKey means only the int is written.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // For a new object, put registers it and returns the identity that precedes its fields in
        // the parcel.
        parcel.writeInt(identityCollection.put(societa));
        parcel.writeString(societa.societaapp);
        parcel.writeString(societa.codice);
        parcel.writeString(societa.indirizzo);
        parcel.writeString(societa.id_societa);
        parcel.writeString(societa.tipologia);
        parcel.writeString(societa.piva);
        parcel.writeString(societa.verminappandroid);
        parcel.writeString(societa.descrizione);
        parcel.writeString(societa.cap);
        parcel.writeString(societa.societaappallegato);
        parcel.writeString(societa.verminappios);
        parcel.writeString(societa.flgablbraintree);
        parcel.writeString(societa.telefono);
        parcel.writeString(societa.fax);
        parcel.writeString(societa.sport);
        parcel.writeString(societa.prov);
        parcel.writeString(societa.email);
        parcel.writeString(societa.citta);
    }

    /**
     * Zero means the written data contains no file descriptors; only ints and strings go into the
     * parcel.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.societa$$0, parcel, flags, new IdentityCollection());
    }

    public Societa getParcel() {
        return this.societa$$0;
    }

    public static final Creator<Societa$$Parcelable> CREATOR = new Creator<Societa$$Parcelable>() {
        public Societa$$Parcelable createFromParcel(Parcel parcel) {
            return new Societa$$Parcelable(Societa$$Parcelable.read(parcel, new IdentityCollection()));
        }

        // Allocates an empty array of the given size, as the Parcelable contract requires.
        public Societa$$Parcelable[] newArray(int size) {
            return new Societa$$Parcelable[size];
        }
    };
}
