/*
 * Carries a MaterialeTaglie through an Android Parcel as an int id followed by id and taglia.
 * MaterialeOrdini$$Parcelable calls the static read and write for each entry of giacenze, sharing
 * its IdentityCollection. Standalone use through writeToParcel or CREATOR starts an empty
 * collection. In either case, an instance written again in the same pass becomes just its id.
 */
package it.het.gesosport.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one MaterialeTaglie for an Android Parcel; read takes the values in the order write puts them.
 */
public class MaterialeTaglie$$Parcelable implements Parcelable, ParcelWrapper<MaterialeTaglie> {
    public static final Parcelable.Creator<MaterialeTaglie$$Parcelable> CREATOR = new Parcelable.Creator<MaterialeTaglie$$Parcelable>() {
        @Override
        public MaterialeTaglie$$Parcelable createFromParcel(Parcel parcel) {
            return new MaterialeTaglie$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public MaterialeTaglie$$Parcelable[] newArray(int size) {
            return new MaterialeTaglie$$Parcelable[size];
        }
    };
    private MaterialeTaglie materialeTaglie;

    public MaterialeTaglie$$Parcelable(MaterialeTaglie materialeTaglie) {
        this.materialeTaglie = materialeTaglie;
    }

    /**
     * The first read of an id creates the instance, reserves and stores it, then reads id and
     * taglia in write's order. A later read of the same id returns that instance. A reserved id
     * found again throws.
     */
    public static MaterialeTaglie read(Parcel parcel, IdentityCollection identityCollection) {
        int readId = parcel.readInt();
        if (identityCollection.containsKey(readId)) {
            if (identityCollection.isReserved(readId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MaterialeTaglie) identityCollection.get(readId);
        }
        int reserve = identityCollection.reserve();
        MaterialeTaglie materialeTaglie = new MaterialeTaglie();
        identityCollection.put(reserve, materialeTaglie);
        materialeTaglie.id = parcel.readString();
        materialeTaglie.taglia = parcel.readString();
        identityCollection.put(readId, materialeTaglie);
        return materialeTaglie;
    }

    public static void write(MaterialeTaglie materialeTaglie, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // A result other than -1 means this instance was already written in the pass, so only its
        // id goes out and read will return the shared object.
        int identity = identityCollection.getKey(materialeTaglie);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(materialeTaglie));
            parcel.writeString(materialeTaglie.id);
            parcel.writeString(materialeTaglie.taglia);
        }
    }

    @Override
    public MaterialeTaglie getParcel() {
        return materialeTaglie;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each call starts a new collection, so sharing applies only to objects within this one write.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(materialeTaglie, parcel, flags, new IdentityCollection());
    }
}
