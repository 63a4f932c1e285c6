/*
 * Writes a MaterialeOrdini to an Android Parcel as an int id, two strings and its list of
 * MaterialeTaglie, and reads it back the same way. Each list element goes through
 * MaterialeTaglie$$Parcelable with the same IdentityCollection as the parent. An element that
 * appears more than once within one pass is therefore stored once and shared on read.
 * writeToParcel and CREATOR each begin with an empty collection. The list length comes before the
 * elements, and -1 stands for a null list.
 */
package it.het.gesosport.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import java.util.ArrayList;

/**
 * Wraps one MaterialeOrdini for an Android Parcel; read takes the values in the order write puts them.
 */
public class MaterialeOrdini$$Parcelable implements Parcelable, ParcelWrapper<MaterialeOrdini> {
    public static final Parcelable.Creator<MaterialeOrdini$$Parcelable> CREATOR = new Parcelable.Creator<MaterialeOrdini$$Parcelable>() {
        @Override
        public MaterialeOrdini$$Parcelable createFromParcel(Parcel parcel) {
            return new MaterialeOrdini$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public MaterialeOrdini$$Parcelable[] newArray(int size) {
            return new MaterialeOrdini$$Parcelable[size];
        }
    };
    private MaterialeOrdini materialeOrdini;

    public MaterialeOrdini$$Parcelable(MaterialeOrdini materialeOrdini) {
        this.materialeOrdini = materialeOrdini;
    }

    public static MaterialeOrdini read(Parcel parcel, IdentityCollection identityCollection) {
        int readId = parcel.readInt();
        if (identityCollection.containsKey(readId)) {
            if (identityCollection.isReserved(readId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MaterialeOrdini) identityCollection.get(readId);
        }
        int reserve = identityCollection.reserve();
        MaterialeOrdini materialeOrdini = new MaterialeOrdini();
        identityCollection.put(reserve, materialeOrdini);
        materialeOrdini.materiale = parcel.readString();
        materialeOrdini.sigla = parcel.readString();
        // write sends -1 for a null list. On any negative size, giacenze keeps its default null
        // instead of becoming empty, so null comes back as null and an empty list as an empty
        // list.
        int size = parcel.readInt();
        if (size >= 0) {
            materialeOrdini.giacenze = new ArrayList<MaterialeTaglie>(size);
            for (int j = 0; j < size; j++) {
                // The shared collection matters here: if the same MaterialeTaglie sits at index 0
                // and 2, the second entry is read as an id reference and returns the instance from
                // index 0.
                materialeOrdini.giacenze.add(MaterialeTaglie$$Parcelable.read(parcel, identityCollection));
            }
        }
        identityCollection.put(readId, materialeOrdini);
        return materialeOrdini;
    }

    public static void write(MaterialeOrdini materialeOrdini, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(materialeOrdini);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(materialeOrdini));
            parcel.writeString(materialeOrdini.materiale);
            parcel.writeString(materialeOrdini.sigla);
            // Writing -1 here pairs with the size >= 0 check in read. A zero-length list writes 0
            // and no elements.
            if (materialeOrdini.giacenze == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(materialeOrdini.giacenze.size());
                for (MaterialeTaglie taglia : materialeOrdini.giacenze) {
                    // The parent's collection is passed on so that repeated elements are written
                    // only as ids after their first occurrence.
                    MaterialeTaglie$$Parcelable.write(taglia, parcel, flags, identityCollection);
                }
            }
        }
    }

    @Override
    public MaterialeOrdini getParcel() {
        return materialeOrdini;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(materialeOrdini, parcel, flags, new IdentityCollection());
    }
}
