/*
 * Moves an Atleta through an Android Parcel by writing its nineteen string fields and reading them
 * back into a new instance. On the way out, writeToParcel calls write; on the way in, CREATOR
 * calls read. Each pass uses an IdentityCollection that maps instances to integer ids, so an
 * Atleta already handled in that pass travels as just its id and comes back as the same object.
 */
package it.het.gesosport.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one Atleta for an Android Parcel; read takes the values in the order write puts them.
 */
public class Atleta$$Parcelable implements Parcelable, ParcelWrapper<Atleta> {
    /**
     * Android looks up this static field to rebuild the wrapper, and each rebuild starts with an
     * empty identity collection.
     */
    public static final Parcelable.Creator<Atleta$$Parcelable> CREATOR = new Parcelable.Creator<Atleta$$Parcelable>() {
        @Override
        public Atleta$$Parcelable createFromParcel(Parcel parcel) {
            return new Atleta$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Atleta$$Parcelable[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract expects.
            return new Atleta$$Parcelable[size];
        }
    };
    private Atleta atleta;

    public Atleta$$Parcelable(Atleta atleta) {
        this.atleta = atleta;
    }

    /**
     * Reads the leading id first: a known id returns the stored instance, and an id still marked
     * reserved aborts as an instance loop.
     */
    public static Atleta read(Parcel parcel, IdentityCollection identityCollection) {
        int readId = parcel.readInt();
        if (identityCollection.containsKey(readId)) {
            if (identityCollection.isReserved(readId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Atleta) identityCollection.get(readId);
        }
        // Registering the empty Atleta before its fields are read lets a reference back to it
        // during reading resolve to this object.
        int reserve = identityCollection.reserve();
        Atleta atleta = new Atleta();
        identityCollection.put(reserve, atleta);
        // The order must match write exactly, because every field is a string and a swap would
        // silently put values into the wrong fields.
        atleta.id = parcel.readString();
        atleta.id_societa = parcel.readString();
        atleta.nome = parcel.readString();
        atleta.cognome = parcel.readString();
        atleta.nascita = parcel.readString();
        atleta.luogo = parcel.readString();
        atleta.email = parcel.readString();
        atleta.telefono = parcel.readString();
        atleta.cellulare = parcel.readString();
        atleta.indirizzo = parcel.readString();
        atleta.cap = parcel.readString();
        atleta.citta = parcel.readString();
        atleta.provincia = parcel.readString();
        atleta.scadenza = parcel.readString();
        atleta.certificato = parcel.readString();
        atleta.flg_validazione = parcel.readString();
        atleta.flggenitoresec = parcel.readString();
        atleta.flgablpartiteatletaapp = parcel.readString();
        atleta.flgablgareatletaapp = parcel.readString();
        // Stores the instance under the id from the parcel, the key that later back-references
        // carry.
        identityCollection.put(readId, atleta);
        return atleta;
    }

    public static void write(Atleta atleta, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey gives -1 for an Atleta not yet written in this pass, so writing the same Atleta
        // twice emits its fields once and then only its id.
        int identity = identityCollection.getKey(atleta);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(atleta));
            parcel.writeString(atleta.id);
            parcel.writeString(atleta.id_societa);
            parcel.writeString(atleta.nome);
            parcel.writeString(atleta.cognome);
            parcel.writeString(atleta.nascita);
            parcel.writeString(atleta.luogo);
            parcel.writeString(atleta.email);
            parcel.writeString(atleta.telefono);
            parcel.writeString(atleta.cellulare);
            parcel.writeString(atleta.indirizzo);
            parcel.writeString(atleta.cap);
            parcel.writeString(atleta.citta);
            parcel.writeString(atleta.provincia);
            parcel.writeString(atleta.scadenza);
            parcel.writeString(atleta.certificato);
            parcel.writeString(atleta.flg_validazione);
            parcel.writeString(atleta.flggenitoresec);
            parcel.writeString(atleta.flgablpartiteatletaapp);
            parcel.writeString(atleta.flgablgareatletaapp);
        }
    }

    @Override
    public Atleta getParcel() {
        return atleta;
    }

    @Override
    public int describeContents() {
        // 0 declares no file descriptors among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(atleta, parcel, flags, new IdentityCollection());
    }
}
