/*
 * Converts a SelezioneSport to and from an Android Parcel as an int id followed by id, nome and
 * icona. CREATOR.createFromParcel and writeToParcel each use a fresh IdentityCollection and
 * delegate to the static read and write. Inside one pass, an instance seen before is written as
 * its id only and read back as the same object. The three strings must be read in the order they
 * are written.
 */
package it.het.gesosport.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one SelezioneSport for an Android Parcel; read takes the values in the order write puts them.
 */
public class SelezioneSport$$Parcelable implements Parcelable, ParcelWrapper<SelezioneSport> {
    public static final Parcelable.Creator<SelezioneSport$$Parcelable> CREATOR = new Parcelable.Creator<SelezioneSport$$Parcelable>() {
        @Override
        public SelezioneSport$$Parcelable createFromParcel(Parcel parcel) {
            return new SelezioneSport$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public SelezioneSport$$Parcelable[] newArray(int size) {
            return new SelezioneSport$$Parcelable[size];
        }
    };
    private SelezioneSport selezioneSport;

    public SelezioneSport$$Parcelable(SelezioneSport selezioneSport) {
        this.selezioneSport = selezioneSport;
    }

    /**
     * For an unseen id, the instance is registered under a reserved key before its strings are
     * read, then stored under the parcel's id. A seen id returns the stored instance, and a
     * still-reserved one throws.
     */
    public static SelezioneSport read(Parcel parcel, IdentityCollection identityCollection) {
        int readId = parcel.readInt();
        if (identityCollection.containsKey(readId)) {
            if (identityCollection.isReserved(readId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SelezioneSport) identityCollection.get(readId);
        }
        int reserve = identityCollection.reserve();
        SelezioneSport selezioneSport = new SelezioneSport();
        identityCollection.put(reserve, selezioneSport);
        selezioneSport.id = parcel.readString();
        selezioneSport.nome = parcel.readString();
        selezioneSport.icona = parcel.readString();
        identityCollection.put(readId, selezioneSport);
        return selezioneSport;
    }

    public static void write(SelezioneSport selezioneSport, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 from getKey means this is the first write of the instance in this pass. put returns
        // its new id, which precedes the three strings.
        int identity = identityCollection.getKey(selezioneSport);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(selezioneSport));
            parcel.writeString(selezioneSport.id);
            parcel.writeString(selezioneSport.nome);
            parcel.writeString(selezioneSport.icona);
        }
    }

    @Override
    public SelezioneSport getParcel() {
        return selezioneSport;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags are passed through to write, which only forwards them to nested writes; this class has
     * none.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(selezioneSport, parcel, flags, new IdentityCollection());
    }
}
