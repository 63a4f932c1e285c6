/*
 * Moves a MaterialeDettaglio through an Android Parcel as an int id followed by four strings, in
 * the order giacenzedescrizione, giacenzetaglia, data, quantita. writeToParcel and CREATOR each
 * start their own IdentityCollection and delegate to the static write and read. The collection
 * ties each id to one instance for the length of the pass, so an object that repeats is written
 * once and referenced by id afterwards. write and read must list the fields in the same sequence.
 */
package it.het.gesosport.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one MaterialeDettaglio for an Android Parcel; read takes the values in the order write puts them.
 */
public class MaterialeDettaglio$$Parcelable implements Parcelable, ParcelWrapper<MaterialeDettaglio> {
    public static final Parcelable.Creator<MaterialeDettaglio$$Parcelable> CREATOR = new Parcelable.Creator<MaterialeDettaglio$$Parcelable>() {
        @Override
        public MaterialeDettaglio$$Parcelable createFromParcel(Parcel parcel) {
            return new MaterialeDettaglio$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public MaterialeDettaglio$$Parcelable[] newArray(int size) {
            return new MaterialeDettaglio$$Parcelable[size];
        }
    };
    private MaterialeDettaglio materialeDettaglio;

    public MaterialeDettaglio$$Parcelable(MaterialeDettaglio materialeDettaglio) {
        this.materialeDettaglio = materialeDettaglio;
    }

    /**
     * A repeated id returns the instance built earlier. A new id is registered, first under a
     * reserved key and then under the parcel's id, and its four strings are then read in write's
     * order. A known id that is still reserved throws ParcelerRuntimeException.
     */
    public static MaterialeDettaglio read(Parcel parcel, IdentityCollection identityCollection) {
        int readId = parcel.readInt();
        if (identityCollection.containsKey(readId)) {
            if (identityCollection.isReserved(readId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MaterialeDettaglio) identityCollection.get(readId);
        }
        int reserve = identityCollection.reserve();
        MaterialeDettaglio materialeDettaglio = new MaterialeDettaglio();
        identityCollection.put(reserve, materialeDettaglio);
        materialeDettaglio.giacenzedescrizione = parcel.readString();
        materialeDettaglio.giacenzetaglia = parcel.readString();
        materialeDettaglio.data = parcel.readString();
        materialeDettaglio.quantita = parcel.readString();
        identityCollection.put(readId, materialeDettaglio);
        return materialeDettaglio;
    }

    public static void write(MaterialeDettaglio materialeDettaglio, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 means this instance has not been written in this pass, so it gets a fresh id followed
        // by its fields. Otherwise only the existing id is written.
        int identity = identityCollection.getKey(materialeDettaglio);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(materialeDettaglio));
            parcel.writeString(materialeDettaglio.giacenzedescrizione);
            parcel.writeString(materialeDettaglio.giacenzetaglia);
            parcel.writeString(materialeDettaglio.data);
            parcel.writeString(materialeDettaglio.quantita);
        }
    }

    @Override
    public MaterialeDettaglio getParcel() {
        return materialeDettaglio;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The new collection limits identity sharing to this single call, so two separate
        // writeToParcel calls each write the full fields.
        write(materialeDettaglio, parcel, flags, new IdentityCollection());
    }
}
