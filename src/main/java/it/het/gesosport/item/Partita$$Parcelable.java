/*
 * Wraps a Partita so it can cross an Android Parcel, copying its 23 string fields in a fixed order
 * and rebuilding a new object from them on the other side. writeToParcel and the CREATOR each
 * start an empty IdentityCollection and pass it to the static write and read. Those methods are
 * public so a caller holding a shared map can use them directly. write tags each instance with an
 * integer identity before its fields, and read uses that identity to return an instance already
 * rebuilt from the same parcel. The parcel carries no field names, so the field order in write and
 * read must stay identical.
 */
package it.het.gesosport.item;

import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Partita$$Parcelable
    implements Parcelable, ParcelWrapper {
    /**
     * Object given to the constructor or rebuilt by CREATOR; writeToParcel serializes it and
     * getParcel returns it.
     */
    private Partita partita$$0;
    /**
     * Android finds this field by its name CREATOR when restoring the Parcelable; every
     * createFromParcel call gets its own identity map, so identities are only matched within one
     * parcel.
     */
    public static final android.os.Parcelable.Creator<it.het.gesosport.item.Partita$$Parcelable> CREATOR = new android.os.Parcelable.Creator<it.het.gesosport.item.Partita$$Parcelable>() {


        public it.het.gesosport.item.Partita$$Parcelable createFromParcel(android.os.Parcel parcel$$1) {
            return new it.het.gesosport.item.Partita$$Parcelable(read(parcel$$1, (new IdentityCollection())));
        }

        public it.het.gesosport.item.Partita$$Parcelable[] newArray(int size) {
            return new it.het.gesosport.item.Partita$$Parcelable[size];
        }

    };

    public Partita$$Parcelable(Partita partita$$1) {
        partita$$0 = partita$$1;
    }

    @Override
    public int describeContents() {
        // Zero means the contents hold no file descriptors, which fits here because every field
        // written is a string.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // A new map per call means shared references are detected only within this single write,
        // not across separate writes.
        write(partita$$0, parcel$$0, flags, (new IdentityCollection()));
    }

    public static void write(Partita partita$$1, android.os.Parcel parcel$$1, int flags$$7, IdentityCollection identity_map$$1) {
        // getKey gives -1 when this map has not seen the instance yet; otherwise it gives the
        // identity assigned earlier in the same write.
        int identity$$4 = identity_map$$1.getKey(partita$$1);
        if(identity$$4 != -1) {
            // Instance already written: store only its identity
            parcel$$1.writeInt(identity$$4);
        } else {
            // put registers the instance and returns its new identity, which goes into the parcel
            // before any field so that read can key the rebuilt object on it. The strings follow
            // in this exact order (coordinate, data, orario and so on), which read consumes line
            // for line. Swapping two lines here but not in read would put each value into the
            // other's field. writeString accepts null, and readString returns it as null.
            parcel$$1.writeInt(identity_map$$1.put(partita$$1));
            parcel$$1.writeString((partita$$1.coordinate));
            parcel$$1.writeString((partita$$1.data));
            parcel$$1.writeString((partita$$1.orario));
            parcel$$1.writeString((partita$$1.noteapp));
            parcel$$1.writeString((partita$$1.as1nome));
            parcel$$1.writeString((partita$$1.id_societa));
            parcel$$1.writeString((partita$$1.id_avversario));
            parcel$$1.writeString((partita$$1.arnome));
            parcel$$1.writeString((partita$$1.id_convocazioneatleta));
            parcel$$1.writeString((partita$$1.risultato));
            parcel$$1.writeString((partita$$1.tipologia));
            parcel$$1.writeString((partita$$1.id_corso));
            parcel$$1.writeString((partita$$1.descrizione));
            parcel$$1.writeString((partita$$1.corsidescrizione));
            parcel$$1.writeString((partita$$1.descrizionesocieta_squadra1));
            parcel$$1.writeString((partita$$1.arsezione));
            parcel$$1.writeString((partita$$1.descrizionesocieta_squadra2));
            parcel$$1.writeString((partita$$1.as2nome));
            parcel$$1.writeString((partita$$1.numerogiornata));
            parcel$$1.writeString((partita$$1.id));
            parcel$$1.writeString((partita$$1.as1sezione));
            parcel$$1.writeString((partita$$1.campionato));
            parcel$$1.writeString((partita$$1.as2sezione));
        }
    }

    public static Partita read(android.os.Parcel parcel$$2, IdentityCollection identity_map$$2) {
        // The first int is the identity written by write, either for a new instance or as a
        // back-reference to one already sent.
        int identity$$5 = parcel$$2.readInt();
        if(identity_map$$2.containsKey(identity$$5)) {
            // Instance already known: reuse it unless it is still being built
            if(identity_map$$2.isReserved(identity$$5)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (Partita) identity_map$$2.get(identity$$5);
            }
        } else {
            // The new instance is stored under a reserved key before its fields are read. It is
            // stored under the identity from the parcel only after all 23 strings are filled in.
            int i$$2 = identity_map$$2.reserve();
            // Depends on Partita having a no-argument constructor.
            it.het.gesosport.item.Partita partita$$2 = new it.het.gesosport.item.Partita();
            identity_map$$2.put(i$$2, partita$$2);
            partita$$2.coordinate = parcel$$2.readString();
            partita$$2.data = parcel$$2.readString();
            partita$$2.orario = parcel$$2.readString();
            partita$$2.noteapp = parcel$$2.readString();
            partita$$2.as1nome = parcel$$2.readString();
            partita$$2.id_societa = parcel$$2.readString();
            partita$$2.id_avversario = parcel$$2.readString();
            partita$$2.arnome = parcel$$2.readString();
            partita$$2.id_convocazioneatleta = parcel$$2.readString();
            partita$$2.risultato = parcel$$2.readString();
            partita$$2.tipologia = parcel$$2.readString();
            partita$$2.id_corso = parcel$$2.readString();
            partita$$2.descrizione = parcel$$2.readString();
            partita$$2.corsidescrizione = parcel$$2.readString();
            partita$$2.descrizionesocieta_squadra1 = parcel$$2.readString();
            partita$$2.arsezione = parcel$$2.readString();
            partita$$2.descrizionesocieta_squadra2 = parcel$$2.readString();
            partita$$2.as2nome = parcel$$2.readString();
            partita$$2.numerogiornata = parcel$$2.readString();
            partita$$2.id = parcel$$2.readString();
            partita$$2.as1sezione = parcel$$2.readString();
            partita$$2.campionato = parcel$$2.readString();
            partita$$2.as2sezione = parcel$$2.readString();
            // From here on, later back-references to this identity in the same parcel return this
            // same object instead of a new one.
            identity_map$$2.put(identity$$5, partita$$2);
            return partita$$2;
        }
    }

    @Override
    public Partita getParcel() {
        // Returns the wrapped reference itself, with no copy.
        return partita$$0;
    }

}
