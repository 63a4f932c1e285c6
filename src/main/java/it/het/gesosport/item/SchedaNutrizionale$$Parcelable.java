/*
 * Converts a SchedaNutrizionale to and from an Android Parcel as an int identity followed by five
 * strings. writeToParcel and CREATOR each give write and read a new IdentityCollection, so
 * identities are shared only within one top-level call. When write meets an object its collection
 * already knows, it emits only that int. read then returns the instance it stored for that int
 * instead of reading fields.
 */
package it.het.gesosport.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class SchedaNutrizionale$$Parcelable implements Parcelable, ParcelWrapper {
    private SchedaNutrizionale schedaNutrizionale$$0;

    public SchedaNutrizionale$$Parcelable(SchedaNutrizionale schedaNutrizionale$$2) {
        this.schedaNutrizionale$$0 = schedaNutrizionale$$2;
    }

    public static SchedaNutrizionale read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // When containsKey(identity) holds, no strings are read for this object.
        if (identityCollection.containsKey(identity)) {
            if (!identityCollection.isReserved(identity)) {
                return (SchedaNutrizionale) identityCollection.get(identity);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // reserve supplies a key for the unfinished object; only after all strings are read is it
        // stored under the identity from the parcel, which is what a later repeat of that identity
        // looks up.
        int key = identityCollection.reserve();
        SchedaNutrizionale schedaNutrizionale = new SchedaNutrizionale();
        // The instance is registered under the reserved key before the strings are read and under
        // identity after.
        identityCollection.put(key, schedaNutrizionale);
        // The order here must equal the order in write: descrizione, data, schedaalimentare, id,
        // flgstato. Strings are read by position, so a mismatch shifts values between fields
        // without any error.
        schedaNutrizionale.descrizione = parcel.readString();
        schedaNutrizionale.data = parcel.readString();
        schedaNutrizionale.schedaalimentare = parcel.readString();
        schedaNutrizionale.id = parcel.readString();
        schedaNutrizionale.flgstato = parcel.readString();
        identityCollection.put(identity, schedaNutrizionale);
        return schedaNutrizionale;
    }

    public static void write(SchedaNutrizionale schedaNutrizionale, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(schedaNutrizionale);
        // A result other than -1 from getKey means the int is written alone.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // put both registers the object and yields the identity int, so a second write of this
        // same object with this collection takes the early return above.
        parcel.writeInt(identityCollection.put(schedaNutrizionale));
        parcel.writeString(schedaNutrizionale.descrizione);
        parcel.writeString(schedaNutrizionale.data);
        parcel.writeString(schedaNutrizionale.schedaalimentare);
        parcel.writeString(schedaNutrizionale.id);
        parcel.writeString(schedaNutrizionale.flgstato);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection is used for each top-level call, matching the one CREATOR passes to read.
        write(this.schedaNutrizionale$$0, parcel, flags, new IdentityCollection());
    }

    public SchedaNutrizionale getParcel() {
        return this.schedaNutrizionale$$0;
    }

    public static final Creator<SchedaNutrizionale$$Parcelable> CREATOR = new Creator<SchedaNutrizionale$$Parcelable>() {
        public SchedaNutrizionale$$Parcelable createFromParcel(Parcel parcel) {
            return new SchedaNutrizionale$$Parcelable(SchedaNutrizionale$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public SchedaNutrizionale$$Parcelable[] newArray(int size) {
            return new SchedaNutrizionale$$Parcelable[size];
        }
    };
}
