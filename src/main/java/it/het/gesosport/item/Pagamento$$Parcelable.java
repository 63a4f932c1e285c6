/*
 * Serializes a Pagamento to an Android Parcel as eleven strings plus a nested NexiResponse, and
 * rebuilds it in the same order. The nested object goes through the static read and write of
 * NexiResponse$$Parcelable with the same IdentityCollection, so both types share one key
 * numbering. A NexiResponse referenced by several objects in one parcel is therefore written in
 * full once and referenced by key afterwards. The instance wraps one Pagamento for the Parcelable
 * and ParcelWrapper contracts.
 */
package it.het.gesosport.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Pagamento$$Parcelable
    implements Parcelable, ParcelWrapper<Pagamento>
{

    private Pagamento pagamento$$0;
    public final static Creator<Pagamento$$Parcelable> CREATOR = new Creator<Pagamento$$Parcelable>() {


        @Override
        public Pagamento$$Parcelable createFromParcel(Parcel parcel) {
            return new Pagamento$$Parcelable(Pagamento$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Pagamento$$Parcelable[] newArray(int size) {
            return new Pagamento$$Parcelable[size] ;
        }
    };

    public Pagamento$$Parcelable(Pagamento pagamento$$1) {
        pagamento$$0 = pagamento$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection per top-level write pairs with the new one createFromParcel
        // gives read.
        Pagamento$$Parcelable.write(pagamento$$0, parcel, flags, new IdentityCollection());
    }

    public static Pagamento read(Parcel parcel, IdentityCollection identityMap) {

        // The leading integer is either a back-reference to an object already read or the key of a
        // new one whose fields follow.
        int int$0 = parcel.readInt();
        if (identityMap . containsKey (int$0))
        {
            // A reserved key belongs to an object still being built, so there is no instance to
            // return and reading further would misalign the parcel.
            if (identityMap . isReserved(int$0))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            };
            return  (Pagamento) identityMap . get(int$0) ;
        };
        // Registering the object before its fields are read means the nested NexiResponse read
        // below finds this key filled, not reserved.
        int int$1 = identityMap . reserve() ;
         Pagamento pagamento$$3 = new Pagamento () ;
        identityMap . put(int$1, pagamento$$3);

         // The read order must match write exactly: braintree_nonce first, the nested NexiResponse
         // ninth and tiporicevuta last.
         String stringvalue = parcel.readString() ;
        pagamento$$3. braintree_nonce = stringvalue;

         String stringvalue$0 = parcel.readString() ;
        pagamento$$3. tipopagpagamento = stringvalue$0;

         String stringvalue$1 = parcel.readString() ;
        pagamento$$3. flgablnexisocieta = stringvalue$1;

         String stringvalue$2 = parcel.readString() ;
        pagamento$$3. data = stringvalue$2;

         String stringvalue$3 = parcel.readString() ;
        pagamento$$3. scadenza = stringvalue$3;

         String stringvalue$4 = parcel.readString() ;
        pagamento$$3. importo = stringvalue$4;

         String stringvalue$5 = parcel.readString() ;
        pagamento$$3. id = stringvalue$5;

         String stringvalue$6 = parcel.readString() ;
        pagamento$$3. flgablbraintreesocieta = stringvalue$6;

         NexiResponse nexiResponse$$1 ;
        // The nested record starts with its own key, so a NexiResponse already read earlier in
        // this parcel comes back as that same instance.
        nexiResponse$$1 = NexiResponse$$Parcelable.read(parcel, identityMap);
        pagamento$$3. nexiresponse = nexiResponse$$1;

         String stringvalue$7 = parcel.readString() ;
        pagamento$$3. notepag = stringvalue$7;

         String stringvalue$8 = parcel.readString() ;
        pagamento$$3. flgpagato = stringvalue$8;

         String stringvalue$9 = parcel.readString() ;
        pagamento$$3. tiporicevuta = stringvalue$9;

        // Stores the object under the stream key for later references within this parcel.
        identityMap . put(int$0, pagamento$$3);
        return  pagamento$$3 ;
    }

    public static void write(Pagamento pagamento$$2, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet written with this identityMap.
        int int$2 = identityMap . getKey(pagamento$$2);
        if (int$2 != -1)
        {
            parcel.writeInt(int$2);
        }
        else
        {
            int$2 = identityMap . put(pagamento$$2);
            parcel.writeInt(int$2);

            parcel.writeString(pagamento$$2. braintree_nonce);

            parcel.writeString(pagamento$$2. tipopagpagamento);

            parcel.writeString(pagamento$$2. flgablnexisocieta);

            parcel.writeString(pagamento$$2. data);

            parcel.writeString(pagamento$$2. scadenza);

            parcel.writeString(pagamento$$2. importo);

            parcel.writeString(pagamento$$2. id);

            parcel.writeString(pagamento$$2. flgablbraintreesocieta);

            // Writes the nested object inline at this position, or only its key if identityMap
            // already holds it from an earlier write in this parcel.
            NexiResponse$$Parcelable.write(pagamento$$2. nexiresponse, parcel, flags, identityMap);

            parcel.writeString(pagamento$$2. notepag);

            parcel.writeString(pagamento$$2. flgpagato);

            parcel.writeString(pagamento$$2. tiporicevuta);
        }
    }

    @Override
    public int describeContents() {
        return  0 ;
    }

    @Override
    public Pagamento getParcel() {
        return pagamento$$0 ;
    }
}
