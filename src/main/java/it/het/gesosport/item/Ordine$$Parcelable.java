/*
 * Writes an Ordine to an Android Parcel as eleven strings and reads it back in the same order. The
 * static write first emits an integer key taken from a shared IdentityCollection, and the static
 * read uses that key to return an instance already built in the same parcel instead of reading
 * fields again. The instance wraps one Ordine for the Parcelable and ParcelWrapper contracts, and
 * each top-level write or read starts its own collection.
 */
package it.het.gesosport.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Ordine$$Parcelable
    implements Parcelable, ParcelWrapper<Ordine>
{

    private Ordine ordine$$0;
    public final static Creator<Ordine$$Parcelable> CREATOR = new Creator<Ordine$$Parcelable>() {


        @Override
        public Ordine$$Parcelable createFromParcel(Parcel parcel) {
            return new Ordine$$Parcelable(Ordine$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Ordine$$Parcelable[] newArray(int size) {
            return new Ordine$$Parcelable[size] ;
        }
    };

    public Ordine$$Parcelable(Ordine ordine$$1) {
        ordine$$0 = ordine$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection per top-level write pairs with the new one createFromParcel
        // passes to read.
        Ordine$$Parcelable.write(ordine$$0, parcel, flags, new IdentityCollection());
    }

    public static Ordine read(Parcel parcel, IdentityCollection identityMap) {

         // Declared before the key check but assigned only when a new object is built.
         Ordine ordine$$3 ;
        int int$0 = parcel.readInt();
        // A key already seen returns the earlier instance without reading any fields, because
        // write sent none for it.
        if (identityMap . containsKey (int$0))
        {
            // Reached only when this key was reserved but not yet filled, meaning the object is
            // still under construction.
            if (identityMap . isReserved(int$0))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            };
            return  (Ordine) identityMap . get(int$0) ;
        };
        // Reserving and filling the slot before reading fields registers the object early, the
        // same sequence the other readers follow.
        int int$1 = identityMap . reserve() ;
         ordine$$3 = new Ordine () ;
        identityMap . put(int$1, ordine$$3);

         // The eleven strings arrive in write's order, not declaration order. For example,
         // id_giacenza is declared second but is the fifth value in the parcel.
         String stringvalue$0 = parcel.readString() ;
        ordine$$3. note = stringvalue$0;

         String stringvalue$1 = parcel.readString() ;
        ordine$$3. dataconsegna = stringvalue$1;

         String stringvalue$2 = parcel.readString() ;
        ordine$$3. atletacognome = stringvalue$2;

         String stringvalue$3 = parcel.readString() ;
        ordine$$3. atletanome = stringvalue$3;

         String stringvalue$4 = parcel.readString() ;
        ordine$$3. id_giacenza = stringvalue$4;

         String stringvalue$5 = parcel.readString() ;
        ordine$$3. id = stringvalue$5;

         String stringvalue$6 = parcel.readString() ;
        ordine$$3. dataordine = stringvalue$6;

         String stringvalue$7 = parcel.readString() ;
        ordine$$3. quantita = stringvalue$7;

         String stringvalue$8 = parcel.readString() ;
        ordine$$3. flgstato = stringvalue$8;

         String stringvalue = parcel.readString() ;
        ordine$$3. giacenzadescrizione = stringvalue;

         String stringvalue$9 = parcel.readString() ;
        ordine$$3. giacenzataglia = stringvalue$9;

        // Stores the object under the stream key so later references within this parcel resolve to
        // it.
        identityMap . put(int$0, ordine$$3);
        return  ordine$$3 ;
    }

    public static void write(Ordine ordine$$2, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet written with this identityMap.
        int int$2 = identityMap . getKey(ordine$$2);
        if (int$2 != -1)
        {
            parcel.writeInt(int$2);
        }
        else
        {
            int$2 = identityMap . put(ordine$$2);
            parcel.writeInt(int$2);

            parcel.writeString(ordine$$2. note);

            parcel.writeString(ordine$$2. dataconsegna);

            parcel.writeString(ordine$$2. atletacognome);

            parcel.writeString(ordine$$2. atletanome);

            parcel.writeString(ordine$$2. id_giacenza);

            parcel.writeString(ordine$$2. id);

            parcel.writeString(ordine$$2. dataordine);

            parcel.writeString(ordine$$2. quantita);

            parcel.writeString(ordine$$2. flgstato);

            parcel.writeString(ordine$$2. giacenzadescrizione);

            parcel.writeString(ordine$$2. giacenzataglia);
        }
    }

    @Override
    public int describeContents() {
        return  0 ;
    }

    @Override
    public Ordine getParcel() {
        return ordine$$0 ;
    }
}
