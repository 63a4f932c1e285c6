/*
 * Carries a Presenza through an Android Parcel by writing an identity integer and then its 10
 * string fields, and rebuilds it by reading them back in the same order. The static write and read
 * share an IdentityCollection, so an instance met twice in one parcel is written once and restored
 * as the same object. writeToParcel and CREATOR each begin with an empty map.
 */
package it.het.gesosport.item;

import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Presenza$$Parcelable
    implements Parcelable, ParcelWrapper {
    /**
     * Object wrapped by the constructor or produced by CREATOR, and returned by getParcel.
     */
    private Presenza presenza$$0;
    /**
     * Android finds this field by name; each read gets its own identity map.
     */
    public static final android.os.Parcelable.Creator<it.het.gesosport.item.Presenza$$Parcelable> CREATOR = new android.os.Parcelable.Creator<it.het.gesosport.item.Presenza$$Parcelable>() {


        public it.het.gesosport.item.Presenza$$Parcelable createFromParcel(android.os.Parcel parcel$$1) {
            return new it.het.gesosport.item.Presenza$$Parcelable(read(parcel$$1, (new IdentityCollection())));
        }

        public it.het.gesosport.item.Presenza$$Parcelable[] newArray(int size) {
            return new it.het.gesosport.item.Presenza$$Parcelable[size];
        }

    };

    public Presenza$$Parcelable(Presenza presenza$$1) {
        presenza$$0 = presenza$$1;
    }

    @Override
    public int describeContents() {
        // Zero means there are no file descriptors in the contents; only strings and ints are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // A fresh map limits identity sharing to this one write call.
        write(presenza$$0, parcel$$0, flags, (new IdentityCollection()));
    }

    public static void write(Presenza presenza$$1, android.os.Parcel parcel$$1, int flags$$7, IdentityCollection identity_map$$1) {
        // A result of -1 means the instance is not yet in this map, so its fields must be written
        // in full.
        int identity$$4 = identity_map$$1.getKey(presenza$$1);
        if(identity$$4 != -1) {
            // Instance already written: store only its identity
            parcel$$1.writeInt(identity$$4);
        } else {
            // The identity is written before the fields. The order id_corso, note, orainizio and
            // onward must match read line for line, because strings are matched by position only.
            parcel$$1.writeInt(identity_map$$1.put(presenza$$1));
            parcel$$1.writeString((presenza$$1.id_corso));
            parcel$$1.writeString((presenza$$1.note));
            parcel$$1.writeString((presenza$$1.orainizio));
            parcel$$1.writeString((presenza$$1.data));
            parcel$$1.writeString((presenza$$1.tokenqrcodesocieta));
            parcel$$1.writeString((presenza$$1.ctrltoken));
            parcel$$1.writeString((presenza$$1.id));
            parcel$$1.writeString((presenza$$1.orafine));
            parcel$$1.writeString((presenza$$1.flgstato));
            parcel$$1.writeString((presenza$$1.id_atleta));
        }
    }

    public static Presenza read(android.os.Parcel parcel$$2, IdentityCollection identity_map$$2) {
        // Reading the identity first keeps the parcel position aligned with what write produced;
        // any mismatch in the field lists would shift every later string.
        int identity$$5 = parcel$$2.readInt();
        if(identity_map$$2.containsKey(identity$$5)) {
            // Instance already known: reuse it unless it is still being built
            if(identity_map$$2.isReserved(identity$$5)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (Presenza) identity_map$$2.get(identity$$5);
            }
        } else {
            // The blank instance is stored under a reserved key first and filled afterwards.
            int i$$2 = identity_map$$2.reserve();
            // Needs the no-argument constructor of Presenza.
            it.het.gesosport.item.Presenza presenza$$2 = new it.het.gesosport.item.Presenza();
            identity_map$$2.put(i$$2, presenza$$2);
            presenza$$2.id_corso = parcel$$2.readString();
            presenza$$2.note = parcel$$2.readString();
            presenza$$2.orainizio = parcel$$2.readString();
            presenza$$2.data = parcel$$2.readString();
            presenza$$2.tokenqrcodesocieta = parcel$$2.readString();
            presenza$$2.ctrltoken = parcel$$2.readString();
            presenza$$2.id = parcel$$2.readString();
            presenza$$2.orafine = parcel$$2.readString();
            presenza$$2.flgstato = parcel$$2.readString();
            presenza$$2.id_atleta = parcel$$2.readString();
            // Only now is the instance stored under the identity from the parcel, so later
            // back-references to it return this object.
            identity_map$$2.put(identity$$5, presenza$$2);
            return presenza$$2;
        }
    }

    @Override
    public Presenza getParcel() {
        // Returns the wrapped reference itself, not a copy.
        return presenza$$0;
    }

}
