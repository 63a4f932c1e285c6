/*
 * Writes the five string fields of a Nexi to an Android Parcel and reads them back in the same
 * order. A shared IdentityCollection keys each object, so a Nexi seen twice in one parcel is
 * written in full once and then referenced by its integer key. The instance serves the Parcelable
 * and ParcelWrapper contracts, while the static read and write do the serialization.
 */
package it.het.gesosport.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Nexi$$Parcelable
    implements Parcelable, ParcelWrapper<Nexi>
{

    private Nexi nexi$$0;
    public final static Creator<Nexi$$Parcelable> CREATOR = new Creator<Nexi$$Parcelable>() {


        @Override
        public Nexi$$Parcelable createFromParcel(Parcel parcel) {
            return new Nexi$$Parcelable(Nexi$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Nexi$$Parcelable[] newArray(int size) {
            return new Nexi$$Parcelable[size] ;
        }
    };

    public Nexi$$Parcelable(Nexi nexi$$1) {
        nexi$$0 = nexi$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection for each top-level write pairs with the new one
        // createFromParcel gives read.
        Nexi$$Parcelable.write(nexi$$0, parcel, flags, new IdentityCollection());
    }

    public static Nexi read(Parcel parcel, IdentityCollection identityMap) {

        int int$0 = parcel.readInt();
        // A known key means the object was already written in full, so only the cached instance is
        // returned.
        if (identityMap . containsKey (int$0))
        {
            if (identityMap . isReserved(int$0))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            };
            return  (Nexi) identityMap . get(int$0) ;
        };
        // The slot is reserved and filled before the fields are read, which is the same sequence
        // every reader here follows for a new object.
        int int$1 = identityMap . reserve() ;
         Nexi nexi$$3 = new Nexi () ;
        identityMap . put(int$1, nexi$$3);

         String stringvalue$0 = parcel.readString() ;
        nexi$$3. temptoken = stringvalue$0;

         // The read order follows write (temptoken, nexi_secretkey, orderId, nexi_alias,
         // nexi_prod_environment), not the local variable numbering. Both sequences must change
         // together.
         String stringvalue$2 = parcel.readString() ;
        nexi$$3. nexi_secretkey = stringvalue$2;

         String stringvalue$1 = parcel.readString() ;
        nexi$$3. orderId = stringvalue$1;

         String stringvalue$3 = parcel.readString() ;
        nexi$$3. nexi_alias = stringvalue$3;

         String stringvalue$4 = parcel.readString() ;
        nexi$$3. nexi_prod_environment = stringvalue$4;

        identityMap . put(int$0, nexi$$3);
        return  nexi$$3 ;
    }

    public static void write(Nexi nexi$$2, Parcel parcel, int flags, IdentityCollection identityMap) {
        int int$2 = identityMap . getKey(nexi$$2);
        if (int$2 != -1)
        {
            parcel.writeInt(int$2);
        }
        else
        {
            int$2 = identityMap . put(nexi$$2);
            parcel.writeInt(int$2);

            parcel.writeString(nexi$$2. temptoken);

            parcel.writeString(nexi$$2. nexi_secretkey);

            parcel.writeString(nexi$$2. orderId);

            parcel.writeString(nexi$$2. nexi_alias);

            parcel.writeString(nexi$$2. nexi_prod_environment);
        }
    }

    @Override
    public int describeContents() {
        return  0 ;
    }

    @Override
    public Nexi getParcel() {
        return nexi$$0 ;
    }
}
