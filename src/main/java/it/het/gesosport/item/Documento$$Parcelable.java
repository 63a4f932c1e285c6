/*
 * Converts a Documento to and from an Android Parcel as an int key and thirteen strings. CREATOR
 * and writeToParcel each start a new IdentityCollection and pass it to the static read and write.
 * Callers that write a larger object graph can share the collection, so a Documento met twice in
 * one parcel is stored once and afterwards referred to by its key. The thirteen positions in write
 * and read must match, since the parcel stores values without names.
 */
package it.het.gesosport.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Documento$$Parcelable
        implements Parcelable, ParcelWrapper {
    /**
     * Rebuilds the wrapper from a parcel produced by writeToParcel, starting with an empty
     * collection.
     */
    public static final Parcelable.Creator<Documento$$Parcelable> CREATOR = new Parcelable.Creator() {
        @Override
        public Documento$$Parcelable createFromParcel(Parcel parcel) {
            return new Documento$$Parcelable(Documento$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Documento$$Parcelable[] newArray(int size) {
            return new Documento$$Parcelable[size];
        }
    };
    private Documento documento$$2;

    public Documento$$Parcelable(Documento documento) {
        documento$$2 = documento;
    }

    /**
     * Returns the earlier Documento when its key is already known; otherwise it reads thirteen
     * strings into a new instance.
     */
    public static Documento read(Parcel parcel, IdentityCollection identitycollection) {
        int readId = parcel.readInt();

        if (identitycollection.containsKey(readId)) {
            // A reserved key names an object that is still being built, so read stops with an
            // exception rather than return it half-filled.
            if (identitycollection.isReserved(readId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Documento) identitycollection.get(readId);
        }
        // The new Documento is passed to put twice: under the reserved slot before any string is
        // read, and under readId after the last one.
        int reserve = identitycollection.reserve();
        Documento documento = new Documento();
        identitycollection.put(reserve, documento);
        // Example: if allegatobase64 and flagsta were swapped here but not in write, each would
        // receive the other's string and no error would be raised.
        documento.note = parcel.readString();
        documento.tipo = parcel.readString();
        documento.flagcons = parcel.readString();
        documento.allegato = parcel.readString();
        documento.id_societa = parcel.readString();
        documento.datainizio = parcel.readString();
        documento.id_atleta = parcel.readString();
        documento.datafine = parcel.readString();
        documento.allegatonomefile = parcel.readString();
        documento.descrizione = parcel.readString();
        documento.allegatobase64 = parcel.readString();
        documento.flagsta = parcel.readString();
        documento.id = parcel.readString();
        identitycollection.put(readId, documento);
        return documento;
    }

    /**
     * Emits only the key for an instance already in the collection. Otherwise put records the
     * instance and returns the key, which is written ahead of the thirteen strings.
     */
    public static void write(Documento documento, Parcel parcel, int flags, IdentityCollection identitycollection) {
        int identity = identitycollection.getKey(documento);

        if (identity != -1) {
            parcel.writeInt(identity);

        } else {
            parcel.writeInt(identitycollection.put(documento));
            parcel.writeString(documento.note);
            parcel.writeString(documento.tipo);
            parcel.writeString(documento.flagcons);
            parcel.writeString(documento.allegato);
            parcel.writeString(documento.id_societa);
            parcel.writeString(documento.datainizio);
            parcel.writeString(documento.id_atleta);
            parcel.writeString(documento.datafine);
            parcel.writeString(documento.allegatonomefile);
            parcel.writeString(documento.descrizione);
            parcel.writeString(documento.allegatobase64);
            parcel.writeString(documento.flagsta);
            parcel.writeString(documento.id);
        }
    }

    @Override
    public Documento getParcel() {
        return documento$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each call uses a new IdentityCollection, as CREATOR does when reading.
        write(documento$$2, parcel, flags, new IdentityCollection());
    }
}
