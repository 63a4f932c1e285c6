/*
 * Carries a QuestionarioDomandeDettaglio through an Android Parcel as an identity integer followed
 * by four strings: ordinamento, id_tipodomanda, domanda and id. Its static write and read run on
 * their own through writeToParcel and CREATOR. QuestionarioDomande$$Parcelable also calls them for
 * each list element, passing in its own IdentityCollection, so repeated elements are stored once.
 */
package it.het.gesosport.item;

import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class QuestionarioDomandeDettaglio$$Parcelable
    implements Parcelable, ParcelWrapper {
    /**
     * Object wrapped by the constructor or produced by CREATOR, and returned by getParcel.
     */
    private QuestionarioDomandeDettaglio questionarioDomandeDettaglio$$0;
    /**
     * Android finds this field by name when this object is restored on its own rather than as a
     * list element.
     */
    public static final android.os.Parcelable.Creator<it.het.gesosport.item.QuestionarioDomandeDettaglio$$Parcelable> CREATOR = new android.os.Parcelable.Creator<it.het.gesosport.item.QuestionarioDomandeDettaglio$$Parcelable>() {


        public it.het.gesosport.item.QuestionarioDomandeDettaglio$$Parcelable createFromParcel(android.os.Parcel parcel$$1) {
            return new it.het.gesosport.item.QuestionarioDomandeDettaglio$$Parcelable(read(parcel$$1, (new IdentityCollection())));
        }

        public it.het.gesosport.item.QuestionarioDomandeDettaglio$$Parcelable[] newArray(int size) {
            return new it.het.gesosport.item.QuestionarioDomandeDettaglio$$Parcelable[size];
        }

    };

    public QuestionarioDomandeDettaglio$$Parcelable(QuestionarioDomandeDettaglio questionarioDomandeDettaglio$$1) {
        questionarioDomandeDettaglio$$0 = questionarioDomandeDettaglio$$1;
    }

    @Override
    public int describeContents() {
        // Zero means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // When this object is parceled on its own, a fresh map is used; a list parent passes its
        // own map to write instead.
        write(questionarioDomandeDettaglio$$0, parcel$$0, flags, (new IdentityCollection()));
    }

    public static void write(QuestionarioDomandeDettaglio questionarioDomandeDettaglio$$1, android.os.Parcel parcel$$1, int flags$$7, IdentityCollection identity_map$$1) {
        // A result other than -1 means this element was already written in the same call, for
        // example as an earlier entry of the same list, so only its identity is stored.
        int identity$$4 = identity_map$$1.getKey(questionarioDomandeDettaglio$$1);
        if(identity$$4 != -1) {
            // Instance already written: store only its identity
            parcel$$1.writeInt(identity$$4);
        } else {
            // The identity comes first, then the four strings in the order read takes them;
            // reordering one side only would swap values between fields.
            parcel$$1.writeInt(identity_map$$1.put(questionarioDomandeDettaglio$$1));
            parcel$$1.writeString((questionarioDomandeDettaglio$$1.ordinamento));
            parcel$$1.writeString((questionarioDomandeDettaglio$$1.id_tipodomanda));
            parcel$$1.writeString((questionarioDomandeDettaglio$$1.domanda));
            parcel$$1.writeString((questionarioDomandeDettaglio$$1.id));
        }
    }

    public static QuestionarioDomandeDettaglio read(android.os.Parcel parcel$$2, IdentityCollection identity_map$$2) {
        // This read also runs inside the list loop of QuestionarioDomande$$Parcelable.read, where
        // the parcel position must be exactly at this element's identity.
        int identity$$5 = parcel$$2.readInt();
        if(identity_map$$2.containsKey(identity$$5)) {
            // Instance already known: reuse it unless it is still being built
            if(identity_map$$2.isReserved(identity$$5)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (QuestionarioDomandeDettaglio) identity_map$$2.get(identity$$5);
            }
        } else {
            // The blank instance is stored under a reserved key before its four strings are read.
            int i$$2 = identity_map$$2.reserve();
            // Needs the explicit no-argument constructor.
            it.het.gesosport.item.QuestionarioDomandeDettaglio questionarioDomandeDettaglio$$2 = new it.het.gesosport.item.QuestionarioDomandeDettaglio();
            identity_map$$2.put(i$$2, questionarioDomandeDettaglio$$2);
            questionarioDomandeDettaglio$$2.ordinamento = parcel$$2.readString();
            questionarioDomandeDettaglio$$2.id_tipodomanda = parcel$$2.readString();
            questionarioDomandeDettaglio$$2.domanda = parcel$$2.readString();
            questionarioDomandeDettaglio$$2.id = parcel$$2.readString();
            // Stored under its parcel identity once complete, so a later entry that carries only
            // this identity gets back this same object.
            identity_map$$2.put(identity$$5, questionarioDomandeDettaglio$$2);
            return questionarioDomandeDettaglio$$2;
        }
    }

    @Override
    public QuestionarioDomandeDettaglio getParcel() {
        // Returns the wrapped reference itself, not a copy.
        return questionarioDomandeDettaglio$$0;
    }

}
