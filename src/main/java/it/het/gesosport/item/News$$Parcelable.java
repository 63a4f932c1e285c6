/*
 * Moves a News object into and out of an Android Parcel by writing its string fields and its
 * allegati list in a fixed order, then reading them back in that same order. The instance holds
 * one News for the platform's Parcelable contract, while the static write and read do the work and
 * can also be called by other code that nests a News. A shared IdentityCollection gives each
 * object an integer key. An object met again within the same parcel is written as its key only and
 * is read back as the same instance.
 */
package it.het.gesosport.item;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class News$$Parcelable
    implements Parcelable, ParcelWrapper<News>
{

    /**
     * The wrapped News, set by the constructor; writeToParcel serializes it and getParcel returns
     * it.
     */
    private News news$$0;
    /**
     * Android looks this up by the name CREATOR. Each call starts a fresh IdentityCollection, so
     * shared references are kept only within one parcel.
     */
    public final static Creator<News$$Parcelable> CREATOR = new Creator<News$$Parcelable>() {


        @Override
        public News$$Parcelable createFromParcel(Parcel parcel) {
            // Delegates to the static read, then wraps the result so the caller gets the
            // Parcelable type this Creator is declared for.
            return new News$$Parcelable(News$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public News$$Parcelable[] newArray(int size) {
            // Required by the Creator contract for typed arrays; every entry starts as null.
            return new News$$Parcelable[size] ;
        }
    };

    public News$$Parcelable(News news$$2) {
        news$$0 = news$$2;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents bitmask is 0.
        return  0 ;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write gets a new IdentityCollection, just as createFromParcel gives read
        // a new one, so both sides number keys from the same empty state.
        News$$Parcelable.write(news$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Reads the integer key that write put first, then either returns an instance already
     * registered under that key or reads the full field sequence into a new News. Nested reads
     * must get the same identityMap so that back-references across types resolve.
     */
    public static News read(Parcel parcel, IdentityCollection identityMap) {
         ArrayList<Allegato> arrayList$1 ;
        int int$0 = parcel.readInt();
        // A known key means write sent only a reference for this occurrence, so no fields follow
        // in the stream and the instance built earlier is returned.
        if (identityMap . containsKey (int$0))
        {
            // A reserved key has no finished object yet, because that object is still being built
            // higher up the stack; returning it is impossible and reading on would misalign the
            // parcel.
            if (identityMap . isReserved(int$0))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            };
            return  (News) identityMap . get(int$0) ;
        };
        // Registers the new object before any field is read, so a nested Allegato read that refers
        // back to this News finds a filled slot rather than a reserved one.
        int int$1 = identityMap . reserve() ;
         News news$$1 = new News () ;
        identityMap . put(int$1, news$$1);

         // Fields must be read in exactly the order write writes them, which is not the
         // declaration order (coordinate comes between datains and titolo). A new field has to go
         // in at the same position in both methods.
         String stringvalue$0 = parcel.readString() ;
        news$$1. id_corso = stringvalue$0;
         String stringvalue$1 = parcel.readString() ;
        news$$1. id_istruttore = stringvalue$1;
         String stringvalue$2 = parcel.readString() ;
        news$$1. accountscheda = stringvalue$2;
         String stringvalue$3 = parcel.readString() ;
        news$$1. elencocategorie = stringvalue$3;
         String stringvalue$4 = parcel.readString() ;
        news$$1. note = stringvalue$4;

         String stringvalue$5 = parcel.readString() ;
        news$$1. datains = stringvalue$5;

         String stringvalue = parcel.readString() ;
        news$$1. coordinate = stringvalue;

         String stringvalue$6 = parcel.readString() ;
        news$$1. titolo = stringvalue$6;

         String stringvalue$7 = parcel.readString() ;
        news$$1. facebook = stringvalue$7;

         String stringvalue$8 = parcel.readString() ;
        news$$1. indirizzo = stringvalue$8;

         String stringvalue$9 = parcel.readString() ;
        news$$1. id_societa = stringvalue$9;

         String stringvalue$10 = parcel.readString() ;
        news$$1. datainizio = stringvalue$10;

         String stringvalue$11 = parcel.readString() ;
        news$$1. gruppowa = stringvalue$11;
         // Length prefix for allegati: -1 stands for a null list, and any other value is the
         // element count. For example, 0 yields an empty ArrayList rather than null, and 2 reads
         // two Allegato records.
         int int$4 = parcel.readInt() ;
        if (int$4<0)
        {
            arrayList$1 = null ;
        }
        else
        {
            arrayList$1 = new ArrayList < Allegato > (int$4);
            for (int int$5 = 0 ;
                    int$5<int$4;
                    int$5++)
            {
                // The same identityMap is passed down so that Allegato keys share one numbering
                // with the rest of this parcel.
                arrayList$1. add(Allegato$$Parcelable.read(parcel, identityMap));
            };
        };
        news$$1. allegati = arrayList$1;

         String stringvalue$12 = parcel.readString() ;
        news$$1. datafine = stringvalue$12;

         String stringvalue$13 = parcel.readString() ;
        news$$1. uteins = stringvalue$13;

         String stringvalue$14 = parcel.readString() ;
        news$$1. descrizione = stringvalue$14;

         String stringvalue$15 = parcel.readString() ;
        news$$1. sitoweb = stringvalue$15;

         String stringvalue$16 = parcel.readString() ;
        news$$1. nominativo = stringvalue$16;

         String stringvalue$17 = parcel.readString() ;
        news$$1. flagsta = stringvalue$17;

         String stringvalue$18 = parcel.readString() ;
        news$$1. id = stringvalue$18;

         String stringvalue$19 = parcel.readString() ;
        news$$1. telefono = stringvalue$19;

         String stringvalue$20 = parcel.readString() ;
        news$$1. email = stringvalue$20;
        // Stores the finished object under the key read from the stream, so a later reference with
        // that key in this parcel resolves to it.
        identityMap . put(int$0, news$$1);
        return  news$$1 ;
    }

    /**
     * Writes the key and then, only for an object not yet in identityMap, every field in the
     * layout read expects. Example: writing the same News twice with one identityMap emits the
     * full record the first time and only its key the second time.
     */
    public static void write(News news$$3, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an object not yet written with this identityMap.
        int int$2 = identityMap . getKey(news$$3);
        if (int$2 != -1)
        {
            parcel.writeInt(int$2);
        }
        else
        {
            // put assigns a new key and records the object, so any later write of it in this
            // parcel becomes a bare reference.
            int$2 = identityMap . put(news$$3);
            parcel.writeInt(int$2);

            parcel.writeString(news$$3. id_corso);

            parcel.writeString(news$$3. id_istruttore);

            parcel.writeString(news$$3. accountscheda);

            parcel.writeString(news$$3. elencocategorie);

            parcel.writeString(news$$3. note);

            parcel.writeString(news$$3. datains);

            parcel.writeString(news$$3. coordinate);

            parcel.writeString(news$$3. titolo);

            parcel.writeString(news$$3. facebook);

            parcel.writeString(news$$3. indirizzo);

            parcel.writeString(news$$3. id_societa);

            parcel.writeString(news$$3. datainizio);

            parcel.writeString(news$$3. gruppowa);
            // A null list is written as -1 and an empty one as 0, and read keeps the two apart.
            if (news$$3. allegati == null)
            {
                parcel.writeInt(-1);
            }
            else
            {
                parcel.writeInt(news$$3. allegati. size());
                for (Allegato allegato$$1 : news$$3. allegati)
                {
                    // flags and identityMap are passed through so nested objects share key
                    // numbering with this News.
                    Allegato$$Parcelable.write(allegato$$1, parcel, flags, identityMap);
                }
            };

            parcel.writeString(news$$3. datafine);

            parcel.writeString(news$$3. uteins);

            parcel.writeString(news$$3. descrizione);

            parcel.writeString(news$$3. sitoweb);

            parcel.writeString(news$$3. nominativo);

            parcel.writeString(news$$3. flagsta);

            parcel.writeString(news$$3. id);

            parcel.writeString(news$$3. telefono);

            parcel.writeString(news$$3. email);
        }
    }

    @Override
    public News getParcel() {
        // Returns the wrapped News unchanged, as the ParcelWrapper contract expects.
        return news$$0 ;
    }
}
