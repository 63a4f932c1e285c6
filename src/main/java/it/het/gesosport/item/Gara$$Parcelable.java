/*
 * Lets one Gara travel through an Android Parcel. writeToParcel and CREATOR each begin with a new
 * IdentityCollection and delegate to the static write and read, which other wrappers can call with
 * a shared collection. write emits an int key, five strings and then costo. read takes them back
 * in exactly that sequence, so any field added to Gara has to be added to both methods at the same
 * position.
 */
package it.het.gesosport.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one Gara for an Android Parcel; read takes the values in the order write puts them.
 */
public class Gara$$Parcelable implements Parcelable, ParcelWrapper<Gara> {
    /**
     * createFromParcel rebuilds the wrapper through read, and newArray only allocates an empty
     * typed array.
     */
    public static final Parcelable.Creator<Gara$$Parcelable> CREATOR = new Parcelable.Creator<Gara$$Parcelable>() {
        @Override
        public Gara$$Parcelable createFromParcel(Parcel parcel) {
            return new Gara$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Gara$$Parcelable[] newArray(int size) {
            return new Gara$$Parcelable[size];
        }
    };
    private Gara gara;

    public Gara$$Parcelable(Gara gara) {
        this.gara = gara;
    }

    /**
     * A key already in the collection returns the instance stored for it without consuming any
     * field data. A key marked reserved throws rather than return a half-built Gara.
     */
    public static Gara read(Parcel parcel, IdentityCollection identityCollection) {
        int readId = parcel.readInt();
        if (identityCollection.containsKey(readId)) {
            if (identityCollection.isReserved(readId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Gara) identityCollection.get(readId);
        }
        // The instance is registered under a reserved key before its fields are read, and under
        // readId afterwards.
        int reserve = identityCollection.reserve();
        Gara gara = new Gara();
        identityCollection.put(reserve, gara);
        gara.id = parcel.readString();
        gara.descrizione = parcel.readString();
        gara.data = parcel.readString();
        gara.dataiscrizioni = parcel.readString();
        gara.iscrizioneatleta = parcel.readString();
        // costo is preceded by an int marker. Example: the marker 1 followed by 12.5 is read back
        // as 12.5. The marker -1 makes read return null without consuming a double.
        gara.costo = parcel.readInt() < 0 ? null : parcel.readDouble();
        identityCollection.put(readId, gara);
        return gara;
    }

    public static void write(Gara gara, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 from getKey means the object is new to this collection; a repeat writes only its
        // earlier key.
        int identity = identityCollection.getKey(gara);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(gara));
            parcel.writeString(gara.id);
            parcel.writeString(gara.descrizione);
            parcel.writeString(gara.data);
            parcel.writeString(gara.dataiscrizioni);
            parcel.writeString(gara.iscrizioneatleta);
            // A null costo cannot be written as a double, so it is encoded as the marker -1 alone.
            // A non-null costo is written as the marker 1 followed by the value.
            if (gara.costo == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeDouble(gara.costo);
            }
        }
    }

    @Override
    public Gara getParcel() {
        return gara;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(gara, parcel, flags, new IdentityCollection());
    }
}
