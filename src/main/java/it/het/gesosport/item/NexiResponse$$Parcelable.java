/*
 * Serializes a NexiResponse to an Android Parcel as eight strings and rebuilds it from them. The
 * static read and write take an IdentityCollection from the caller, so Pagamento$$Parcelable can
 * pass its own and keep one key numbering across the nested object. Each record starts with an
 * integer key. If the object was already written with that collection, the key is all that is
 * written, and read returns the instance it built earlier. The Creator and writeToParcel each
 * start a new collection for a standalone NexiResponse.
 */
package it.het.gesosport.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NexiResponse$$Parcelable
    implements Parcelable, ParcelWrapper<NexiResponse>
{

    private NexiResponse nexiResponse$$0;
    public final static Creator<NexiResponse$$Parcelable> CREATOR = new Creator<NexiResponse$$Parcelable>() {


        @Override
        public NexiResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new NexiResponse$$Parcelable(NexiResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public NexiResponse$$Parcelable[] newArray(int size) {
            return new NexiResponse$$Parcelable[size] ;
        }
    };

    public NexiResponse$$Parcelable(NexiResponse nexiResponse$$1) {
        nexiResponse$$0 = nexiResponse$$1;
    }

    @Override
    public int describeContents() {
        return  0 ;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection per top-level write matches the new one createFromParcel gives
        // read.
        NexiResponse$$Parcelable.write(nexiResponse$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Reads an integer key, then either returns the instance already registered under it or builds
     * a new NexiResponse from eight strings. Pagamento$$Parcelable calls this with its own
     * identityMap to read its nested nexiresponse.
     */
    public static NexiResponse read(Parcel parcel, IdentityCollection identityMap) {

        int int$0 = parcel.readInt() ;
        if (identityMap . containsKey (int$0))
        {
            // A reserved key has no finished object behind it, so there is nothing to return, and
            // reading fields here would desynchronize the parcel.
            if (identityMap . isReserved(int$0))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            };
            return  (NexiResponse) identityMap . get(int$0) ;
        };
        int int$1 = identityMap . reserve() ;
         NexiResponse nexiResponse$$3 = new NexiResponse () ;
        identityMap . put(int$1, nexiResponse$$3);

         // Eight strings follow in the order write emits them, from date to brand. A mismatch
         // would shift every later value into the wrong field.
         String stringvalue$0 = parcel.readString() ;
        nexiResponse$$3. date = stringvalue$0;

         String stringvalue$1 = parcel.readString() ;
        nexiResponse$$3. result = stringvalue$1;

         String stringvalue$2 = parcel.readString() ;
        nexiResponse$$3. codauth = stringvalue$2;

         String stringvalue$3 = parcel.readString() ;
        nexiResponse$$3. amount = stringvalue$3;

         String stringvalue$4 = parcel.readString() ;
        nexiResponse$$3. codtrans = stringvalue$4;

         String stringvalue$5 = parcel.readString() ;
        nexiResponse$$3. alias = stringvalue$5;

         String stringvalue$6 = parcel.readString() ;
        nexiResponse$$3. currency = stringvalue$6;

         String stringvalue$7 = parcel.readString() ;
        nexiResponse$$3. brand = stringvalue$7;
        // Registers the object under the stream key, so a later reference in the same parcel, for
        // example from a second Pagamento holding this object, yields this instance.
        identityMap . put(int$0, nexiResponse$$3);
        return  nexiResponse$$3 ;
    }

    public static void write(NexiResponse nexiResponse$$2, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means the object has not yet been written with this identityMap; any other key is
        // written alone as a back-reference.
        int int$2 = identityMap . getKey(nexiResponse$$2);
        if (int$2 != -1)
        {
            parcel.writeInt(int$2);
        }
        else
        {
            int$2 = identityMap . put(nexiResponse$$2);
            parcel.writeInt(int$2);

            parcel.writeString(nexiResponse$$2. date);

            parcel.writeString(nexiResponse$$2. result);

            parcel.writeString(nexiResponse$$2. codauth);

            parcel.writeString(nexiResponse$$2. amount);

            parcel.writeString(nexiResponse$$2. codtrans);

            parcel.writeString(nexiResponse$$2. alias);

            parcel.writeString(nexiResponse$$2. currency);

            parcel.writeString(nexiResponse$$2. brand);
        }
    }

    @Override
    public NexiResponse getParcel() {
        return nexiResponse$$0 ;
    }
}
