/*
 * Converts a MaterialeConsegne to and from an Android Parcel as an int id followed by its six
 * strings. writeToParcel starts a fresh IdentityCollection and passes it to the static write, and
 * CREATOR.createFromParcel does the same for read before wrapping the result. Within one pass, the
 * collection maps ids to instances. An object met a second time is therefore written as its id
 * alone and read back as the same instance. read must take the strings in exactly the order write
 * puts them, or every later field gets the wrong value.
 */
package it.het.gesosport.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one MaterialeConsegne for an Android Parcel; read takes the values in the order write puts them.
 */
public class MaterialeConsegne$$Parcelable implements Parcelable, ParcelWrapper<MaterialeConsegne> {
    /**
     * Android looks up this public static field by name when unparceling. Each call reads with a
     * new IdentityCollection, so ids from one parcel never resolve against another.
     */
    public static final Parcelable.Creator<MaterialeConsegne$$Parcelable> CREATOR = new Parcelable.Creator<MaterialeConsegne$$Parcelable>() {
        @Override
        public MaterialeConsegne$$Parcelable createFromParcel(Parcel parcel) {
            return new MaterialeConsegne$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public MaterialeConsegne$$Parcelable[] newArray(int size) {
            return new MaterialeConsegne$$Parcelable[size];
        }
    };
    private MaterialeConsegne materialeConsegne;

    public MaterialeConsegne$$Parcelable(MaterialeConsegne materialeConsegne) {
        this.materialeConsegne = materialeConsegne;
    }

    /**
     * For an id not seen before, the new instance is registered under a reserved key before its
     * fields are read. It is then stored under the id taken from the parcel, so later references
     * to that id resolve to it. If a known id is still marked reserved, read throws rather than
     * return a half-built object.
     */
    public static MaterialeConsegne read(Parcel parcel, IdentityCollection identityCollection) {
        int readId = parcel.readInt();
        if (identityCollection.containsKey(readId)) {
            if (identityCollection.isReserved(readId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MaterialeConsegne) identityCollection.get(readId);
        }
        int reserve = identityCollection.reserve();
        MaterialeConsegne materialeConsegne = new MaterialeConsegne();
        identityCollection.put(reserve, materialeConsegne);
        materialeConsegne.id_atleta = parcel.readString();
        materialeConsegne.materialimateriale = parcel.readString();
        materialeConsegne.corsitipo = parcel.readString();
        materialeConsegne.corsianno = parcel.readString();
        materialeConsegne.quantita = parcel.readString();
        materialeConsegne.countdettaglio = parcel.readString();
        identityCollection.put(readId, materialeConsegne);
        return materialeConsegne;
    }

    public static void write(MaterialeConsegne materialeConsegne, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey gives -1 for an instance not yet written in this pass. In that case put assigns a
        // new id, which goes out ahead of the fields so read can register the instance before
        // filling it.
        int identity = identityCollection.getKey(materialeConsegne);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(materialeConsegne));
            parcel.writeString(materialeConsegne.id_atleta);
            parcel.writeString(materialeConsegne.materialimateriale);
            parcel.writeString(materialeConsegne.corsitipo);
            parcel.writeString(materialeConsegne.corsianno);
            parcel.writeString(materialeConsegne.quantita);
            parcel.writeString(materialeConsegne.countdettaglio);
        }
    }

    @Override
    public MaterialeConsegne getParcel() {
        return materialeConsegne;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(materialeConsegne, parcel, flags, new IdentityCollection());
    }
}
