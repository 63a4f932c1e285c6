/*
 * Serializes a MaterialeIstruttore into an Android Parcel as an int id followed by six strings,
 * and rebuilds it from one. writeToParcel and CREATOR.createFromParcel each open a new
 * IdentityCollection and hand it to the static write or read. Inside one pass, an instance written
 * twice appears the second time as its id only, and read returns the same object for that id. The
 * six readString calls in read mirror the six writeString calls in write one for one.
 */
package it.het.gesosport.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one MaterialeIstruttore for an Android Parcel; read takes the values in the order write puts them.
 */
public class MaterialeIstruttore$$Parcelable implements Parcelable, ParcelWrapper<MaterialeIstruttore> {
    public static final Parcelable.Creator<MaterialeIstruttore$$Parcelable> CREATOR = new Parcelable.Creator<MaterialeIstruttore$$Parcelable>() {
        @Override
        public MaterialeIstruttore$$Parcelable createFromParcel(Parcel parcel) {
            return new MaterialeIstruttore$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public MaterialeIstruttore$$Parcelable[] newArray(int size) {
            return new MaterialeIstruttore$$Parcelable[size];
        }
    };
    private MaterialeIstruttore materialeIstruttore;

    public MaterialeIstruttore$$Parcelable(MaterialeIstruttore materialeIstruttore) {
        this.materialeIstruttore = materialeIstruttore;
    }

    /**
     * A known id returns the stored instance, unless that id is still reserved, in which case read
     * throws. An unknown id is reserved, then the instance is built and filled, then it is stored
     * under the parcel's id.
     */
    public static MaterialeIstruttore read(Parcel parcel, IdentityCollection identityCollection) {
        int readId = parcel.readInt();
        if (identityCollection.containsKey(readId)) {
            if (identityCollection.isReserved(readId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MaterialeIstruttore) identityCollection.get(readId);
        }
        int reserve = identityCollection.reserve();
        MaterialeIstruttore materialeIstruttore = new MaterialeIstruttore();
        identityCollection.put(reserve, materialeIstruttore);
        materialeIstruttore.giacenzedescrizione = parcel.readString();
        materialeIstruttore.giacenzetaglia = parcel.readString();
        materialeIstruttore.data = parcel.readString();
        materialeIstruttore.quantita = parcel.readString();
        // nominativoatleta and nota are read last because write puts them last. Moving either line
        // on one side alone would shift every value after it.
        materialeIstruttore.nominativoatleta = parcel.readString();
        materialeIstruttore.nota = parcel.readString();
        identityCollection.put(readId, materialeIstruttore);
        return materialeIstruttore;
    }

    public static void write(MaterialeIstruttore materialeIstruttore, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey returns -1 for an instance not yet in this pass's collection. Only then are the
        // fields written, after the new id assigned by put.
        int identity = identityCollection.getKey(materialeIstruttore);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(materialeIstruttore));
            parcel.writeString(materialeIstruttore.giacenzedescrizione);
            parcel.writeString(materialeIstruttore.giacenzetaglia);
            parcel.writeString(materialeIstruttore.data);
            parcel.writeString(materialeIstruttore.quantita);
            parcel.writeString(materialeIstruttore.nominativoatleta);
            parcel.writeString(materialeIstruttore.nota);
        }
    }

    @Override
    public MaterialeIstruttore getParcel() {
        return materialeIstruttore;
    }

    /**
     * 0 means the parcel holds no file descriptors; only an int and strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(materialeIstruttore, parcel, flags, new IdentityCollection());
    }
}
