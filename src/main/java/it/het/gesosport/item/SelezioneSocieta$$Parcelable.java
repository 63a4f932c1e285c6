/*
 * Serializes a SelezioneSocieta into an Android Parcel and back as an int identity plus seven
 * strings, in one fixed order shared by write and read. Each top-level pass through writeToParcel
 * or CREATOR uses its own IdentityCollection. An object seen before in the same pass is written as
 * its int alone and read back as the same instance.
 */
package it.het.gesosport.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class SelezioneSocieta$$Parcelable implements Parcelable, ParcelWrapper {
    private SelezioneSocieta selezioneSocieta$$0;

    public SelezioneSocieta$$Parcelable(SelezioneSocieta selezioneSocieta$$2) {
        this.selezioneSocieta$$0 = selezioneSocieta$$2;
    }

    public static SelezioneSocieta read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // When containsKey(identity) holds, the seven strings are not read. The object comes from
        // get, or an exception is thrown when isReserved(identity) is also true.
        if (identityCollection.containsKey(identity)) {
            if (!identityCollection.isReserved(identity)) {
                return (SelezioneSocieta) identityCollection.get(identity);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // The instance is registered under the reserved key before any of its fields are read.
        int key = identityCollection.reserve();
        // Created through the no-argument constructor, so SelezioneSocieta must keep one that is
        // reachable from this package.
        SelezioneSocieta selezioneSocieta = new SelezioneSocieta();
        identityCollection.put(key, selezioneSocieta);
        // The order namespace_cert, logo, namespace_prod, nome, id_societa_fixed, id,
        // url_privacy_policy is the one write uses; since fields are matched by position only,
        // adding or moving a field needs the same change in both methods.
        selezioneSocieta.namespace_cert = parcel.readString();
        selezioneSocieta.logo = parcel.readString();
        selezioneSocieta.namespace_prod = parcel.readString();
        selezioneSocieta.nome = parcel.readString();
        selezioneSocieta.id_societa_fixed = parcel.readString();
        selezioneSocieta.id = parcel.readString();
        selezioneSocieta.url_privacy_policy = parcel.readString();
        // Storing under identity, not just the reserved key, is what lets a repeated identity
        // later in the same parcel resolve to this instance.
        identityCollection.put(identity, selezioneSocieta);
        return selezioneSocieta;
    }

    public static void write(SelezioneSocieta selezioneSocieta, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(selezioneSocieta);
        // Only the int is written when getKey returns anything but -1.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // The int from put precedes the strings; read uses it as the identity for this object.
        parcel.writeInt(identityCollection.put(selezioneSocieta));
        parcel.writeString(selezioneSocieta.namespace_cert);
        parcel.writeString(selezioneSocieta.logo);
        parcel.writeString(selezioneSocieta.namespace_prod);
        parcel.writeString(selezioneSocieta.nome);
        parcel.writeString(selezioneSocieta.id_societa_fixed);
        parcel.writeString(selezioneSocieta.id);
        parcel.writeString(selezioneSocieta.url_privacy_policy);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.selezioneSocieta$$0, parcel, flags, new IdentityCollection());
    }

    public SelezioneSocieta getParcel() {
        return this.selezioneSocieta$$0;
    }

    /**
     * Android uses CREATOR to rebuild the wrapper from a Parcel; newArray only allocates an empty
     * array of the requested size.
     */
    public static final Creator<SelezioneSocieta$$Parcelable> CREATOR = new Creator<SelezioneSocieta$$Parcelable>() {
        public SelezioneSocieta$$Parcelable createFromParcel(Parcel parcel) {
            return new SelezioneSocieta$$Parcelable(SelezioneSocieta$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public SelezioneSocieta$$Parcelable[] newArray(int size) {
            return new SelezioneSocieta$$Parcelable[size];
        }
    };
}
