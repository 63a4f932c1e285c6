/*
 * Converts a DettaglioScheda to and from an Android Parcel. The layout is an int key, nine
 * strings, the allegati list as a count followed by one Allegato entry per element, then nine more
 * strings. CREATOR and writeToParcel each start a new IdentityCollection. read and write pass that
 * same collection down to Allegato$$Parcelable, so one collection spans everything written into a
 * single parcel. The sequence in write must match read exactly, because the parcel holds values
 * only by position.
 */
package it.het.gesosport.item;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class DettaglioScheda$$Parcelable
        implements Parcelable, ParcelWrapper {
    /**
     * Rebuilds the wrapper from a parcel written by writeToParcel, starting from an empty
     * IdentityCollection.
     */
    public static final Parcelable.Creator<DettaglioScheda$$Parcelable> CREATOR = new Parcelable.Creator() {
        @Override
        public DettaglioScheda$$Parcelable createFromParcel(Parcel parcel) {
            return new DettaglioScheda$$Parcelable(DettaglioScheda$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public DettaglioScheda$$Parcelable[] newArray(int size) {
            return new DettaglioScheda$$Parcelable[size];
        }
    };
    private DettaglioScheda dettaglioScheda$$2;

    public DettaglioScheda$$Parcelable(DettaglioScheda dettaglioscheda) {
        dettaglioScheda$$2 = dettaglioscheda;
    }

    /**
     * Returns the DettaglioScheda already stored under the key read first if the collection holds
     * it. Otherwise it builds a new one field by field, and the same key read again later in this
     * parcel then yields this same instance.
     */
    public static DettaglioScheda read(Parcel parcel, IdentityCollection identitycollection) {
        int readId = parcel.readInt();

        if (identitycollection.containsKey(readId)) {
            // The key is known but still reserved, so its object is still under construction; read
            // throws rather than return it.
            if (identitycollection.isReserved(readId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DettaglioScheda) identitycollection.get(readId);
        }

        // The instance is passed to put under the reserved slot before the list is read, so every
        // Allegato read in between runs after that call.
        int reserve = identitycollection.reserve();
        DettaglioScheda dettagliosche = new DettaglioScheda();
        identitycollection.put(reserve, dettagliosche);
        dettagliosche.note = parcel.readString();
        dettagliosche.datains = parcel.readString();
        dettagliosche.coordinate = parcel.readString();
        dettagliosche.titolo = parcel.readString();
        dettagliosche.facebook = parcel.readString();
        dettagliosche.indirizzo = parcel.readString();
        dettagliosche.id_societa = parcel.readString();
        dettagliosche.datainizio = parcel.readString();
        dettagliosche.gruppowa = parcel.readString();
        // Example: a list of three is written as 3 followed by three Allegato entries, and this
        // loop reads three. An empty list is written as 0 and comes back as an empty list, not
        // null.
        int size = parcel.readInt();
        ArrayList<Allegato> arraylist = null;

        // a negative size marks a null list
        if (size >= 0) {
            arraylist = new ArrayList<Allegato>(size);
            for (int index = 0; index < size; index++) {
                arraylist.add(Allegato$$Parcelable.read(parcel, identitycollection));
            }
        }
        dettagliosche.allegati = arraylist;
        // The nine strings after the list are read only once every Allegato entry has been
        // consumed, matching write, which emits them after its loop.
        dettagliosche.datafine = parcel.readString();
        dettagliosche.uteins = parcel.readString();
        dettagliosche.descrizione = parcel.readString();
        dettagliosche.sitoweb = parcel.readString();
        dettagliosche.nominativo = parcel.readString();
        dettagliosche.flagsta = parcel.readString();
        dettagliosche.id = parcel.readString();
        dettagliosche.telefono = parcel.readString();
        dettagliosche.email = parcel.readString();
        // Storing under readId comes last, after every string and list element is set.
        identitycollection.put(readId, dettagliosche);
        return dettagliosche;
    }

    /**
     * A DettaglioScheda already in the collection costs only its key; the early return skips every
     * string and the whole list.
     */
    public static void write(DettaglioScheda dettaglioscheda, Parcel parcel, int flags, IdentityCollection identitycollection) {
        int identity = identitycollection.getKey(dettaglioscheda);

        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }

        // put both assigns the key written here and records the instance, so a later write of the
        // same object into this parcel emits only that key.
        parcel.writeInt(identitycollection.put(dettaglioscheda));
        parcel.writeString(dettaglioscheda.note);
        parcel.writeString(dettaglioscheda.datains);
        parcel.writeString(dettaglioscheda.coordinate);
        parcel.writeString(dettaglioscheda.titolo);
        parcel.writeString(dettaglioscheda.facebook);
        parcel.writeString(dettaglioscheda.indirizzo);
        parcel.writeString(dettaglioscheda.id_societa);
        parcel.writeString(dettaglioscheda.datainizio);
        parcel.writeString(dettaglioscheda.gruppowa);
        // On the write side a null list becomes -1 with no elements after it, and read leaves
        // allegati null in that case instead of creating an empty list.
        if (dettaglioscheda.allegati == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(dettaglioscheda.allegati.size());
            for (Allegato file : dettaglioscheda.allegati) {
                // Each element gets the caller's IdentityCollection rather than a new one, matching read, which
                // passes its own IdentityCollection to every element.
                Allegato$$Parcelable.write(file, parcel, flags, identitycollection);
            }
        }
        parcel.writeString(dettaglioscheda.datafine);
        parcel.writeString(dettaglioscheda.uteins);
        parcel.writeString(dettaglioscheda.descrizione);
        parcel.writeString(dettaglioscheda.sitoweb);
        parcel.writeString(dettaglioscheda.nominativo);
        parcel.writeString(dettaglioscheda.flagsta);
        parcel.writeString(dettaglioscheda.id);
        parcel.writeString(dettaglioscheda.telefono);
        parcel.writeString(dettaglioscheda.email);
    }

    @Override
    public DettaglioScheda getParcel() {
        return dettaglioScheda$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each call uses a new collection, so keys from an earlier parcel can never match objects
        // in this one.
        write(dettaglioScheda$$2, parcel, flags, new IdentityCollection());
    }
}
