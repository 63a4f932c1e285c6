/*
 * Moves a TestataConvocazione through an Android Parcel as an int id followed by its single
 * squadra string. writeToParcel and CREATOR.createFromParcel each start a new IdentityCollection
 * and call the static write or read. Within one pass, the collection lets a repeated instance be
 * written as its id alone and read back as the same object. read follows write's order of one int,
 * then one string.
 */
package it.het.gesosport.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one TestataConvocazione for an Android Parcel; read takes the values in the order write puts them.
 */
public class TestataConvocazione$$Parcelable implements Parcelable, ParcelWrapper<TestataConvocazione> {
    public static final Parcelable.Creator<TestataConvocazione$$Parcelable> CREATOR = new Parcelable.Creator<TestataConvocazione$$Parcelable>() {
        @Override
        public TestataConvocazione$$Parcelable createFromParcel(Parcel parcel) {
            return new TestataConvocazione$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public TestataConvocazione$$Parcelable[] newArray(int size) {
            return new TestataConvocazione$$Parcelable[size];
        }
    };
    private TestataConvocazione testataConvocazione;

    public TestataConvocazione$$Parcelable(TestataConvocazione testataConvocazione) {
        this.testataConvocazione = testataConvocazione;
    }

    /**
     * A new id is reserved, the instance is created through the no-argument constructor and filled
     * from the parcel, then stored under the parcel's id. A known id returns the stored object, or
     * throws if that id is still reserved.
     */
    public static TestataConvocazione read(Parcel parcel, IdentityCollection identityCollection) {
        int readId = parcel.readInt();
        if (identityCollection.containsKey(readId)) {
            if (identityCollection.isReserved(readId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (TestataConvocazione) identityCollection.get(readId);
        }
        int reserve = identityCollection.reserve();
        TestataConvocazione testataConvocazione = new TestataConvocazione();
        identityCollection.put(reserve, testataConvocazione);
        testataConvocazione.squadra = parcel.readString();
        identityCollection.put(readId, testataConvocazione);
        return testataConvocazione;
    }

    public static void write(TestataConvocazione testataConvocazione, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // Only an instance not yet in the collection, where getKey gives -1, gets a new id
        // followed by squadra. A repeat writes just its id.
        int identity = identityCollection.getKey(testataConvocazione);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(testataConvocazione));
            parcel.writeString(testataConvocazione.squadra);
        }
    }

    @Override
    public TestataConvocazione getParcel() {
        return testataConvocazione;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The fresh collection means identity sharing never spans two calls to this method.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(testataConvocazione, parcel, flags, new IdentityCollection());
    }
}
