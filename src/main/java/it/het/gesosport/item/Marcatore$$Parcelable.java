/*
 * Lets one Marcatore travel through an Android Parcel. writeToParcel and CREATOR each begin with a
 * fresh IdentityCollection and hand off to the static write and read, which other wrappers can
 * call with a shared collection. write emits an int key followed by four strings, and read
 * consumes them in the same sequence. Any change to the field list has to be made identically in
 * both methods.
 */
package it.het.gesosport.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one Marcatore for an Android Parcel; read takes the values in the order write puts them.
 */
public class Marcatore$$Parcelable implements Parcelable, ParcelWrapper<Marcatore> {
    /**
     * createFromParcel rebuilds the wrapper via read, and newArray only allocates an empty typed
     * array.
     */
    public static final Parcelable.Creator<Marcatore$$Parcelable> CREATOR = new Parcelable.Creator<Marcatore$$Parcelable>() {
        @Override
        public Marcatore$$Parcelable createFromParcel(Parcel parcel) {
            return new Marcatore$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Marcatore$$Parcelable[] newArray(int size) {
            return new Marcatore$$Parcelable[size];
        }
    };
    /**
     * Held by reference; getParcel hands back this exact instance.
     */
    private Marcatore marcatore;

    public Marcatore$$Parcelable(Marcatore marcatore) {
        this.marcatore = marcatore;
    }

    /**
     * If the key is already known, the instance stored earlier in this parcel is returned and no
     * strings are consumed. If the key is only reserved, the method throws instead.
     */
    public static Marcatore read(Parcel parcel, IdentityCollection identityCollection) {
        int readId = parcel.readInt();
        if (identityCollection.containsKey(readId)) {
            if (identityCollection.isReserved(readId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Marcatore) identityCollection.get(readId);
        }
        // Storing the new instance under a reserved key before reading fields and under readId
        // afterwards lets later keys in the same parcel resolve to it.
        int reserve = identityCollection.reserve();
        Marcatore marcatore = new Marcatore();
        identityCollection.put(reserve, marcatore);
        marcatore.squadra = parcel.readString();
        marcatore.nominativomarcatore = parcel.readString();
        marcatore.minuto = parcel.readString();
        marcatore.tempomarcatura = parcel.readString();
        identityCollection.put(readId, marcatore);
        return marcatore;
    }

    public static void write(Marcatore marcatore, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey gives -1 for an unseen object. Example: writing the same Marcatore twice with one
        // collection emits a key and four strings, then only that key, and read yields one shared
        // instance.
        int identity = identityCollection.getKey(marcatore);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The key precedes the fields so that read can tell a repeat from a new object before
            // consuming anything else.
            parcel.writeInt(identityCollection.put(marcatore));
            parcel.writeString(marcatore.squadra);
            parcel.writeString(marcatore.nominativomarcatore);
            parcel.writeString(marcatore.minuto);
            parcel.writeString(marcatore.tempomarcatura);
        }
    }

    @Override
    public Marcatore getParcel() {
        return marcatore;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each call uses a new collection, so identity sharing spans only one write.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(marcatore, parcel, flags, new IdentityCollection());
    }
}
