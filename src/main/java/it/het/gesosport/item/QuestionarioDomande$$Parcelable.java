/*
 * Moves a QuestionarioDomande through an Android Parcel. After its identity integer it writes
 * titolo and id, then the list of QuestionarioDomandeDettaglio as a count followed by each element
 * through QuestionarioDomandeDettaglio$$Parcelable.write. read mirrors these steps and rebuilds
 * the list element by element with QuestionarioDomandeDettaglio$$Parcelable.read. Both levels
 * share one IdentityCollection for each top-level call, so a detail object that appears more than
 * once is stored once and comes back as one shared instance.
 */
package it.het.gesosport.item;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class QuestionarioDomande$$Parcelable
    implements Parcelable, ParcelWrapper {
    /**
     * Object wrapped by the constructor or produced by CREATOR, and returned by getParcel.
     */
    private QuestionarioDomande questionarioDomande$$0;
    /**
     * Android finds this field by name; each createFromParcel call starts an empty identity map
     * that both this object and its list elements use.
     */
    public static final android.os.Parcelable.Creator<it.het.gesosport.item.QuestionarioDomande$$Parcelable> CREATOR = new android.os.Parcelable.Creator<it.het.gesosport.item.QuestionarioDomande$$Parcelable>() {


        public it.het.gesosport.item.QuestionarioDomande$$Parcelable createFromParcel(android.os.Parcel parcel$$1) {
            return new it.het.gesosport.item.QuestionarioDomande$$Parcelable(read(parcel$$1, (new IdentityCollection())));
        }

        public it.het.gesosport.item.QuestionarioDomande$$Parcelable[] newArray(int size) {
            return new it.het.gesosport.item.QuestionarioDomande$$Parcelable[size];
        }

    };

    public QuestionarioDomande$$Parcelable(QuestionarioDomande questionarioDomande$$1) {
        questionarioDomande$$0 = questionarioDomande$$1;
    }

    @Override
    public int describeContents() {
        // Zero means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // The new map created here is handed down to every list element written below.
        write(questionarioDomande$$0, parcel$$0, flags, (new IdentityCollection()));
    }

    public static void write(QuestionarioDomande questionarioDomande$$1, android.os.Parcel parcel$$1, int flags$$7, IdentityCollection identity_map$$1) {
        // A result of -1 means the object has not been written yet in this call.
        int identity$$4 = identity_map$$1.getKey(questionarioDomande$$1);
        if(identity$$4 != -1) {
            // Instance already written: store only its identity
            parcel$$1.writeInt(identity$$4);
        } else {
            // After the identity, titolo and id are written in the order read expects them.
            parcel$$1.writeInt(identity_map$$1.put(questionarioDomande$$1));
            parcel$$1.writeString((questionarioDomande$$1.titolo));
            parcel$$1.writeString((questionarioDomande$$1.id));
            // A null list is written as size -1
            if(((questionarioDomande$$1.questionariodomande) == null)) {
                parcel$$1.writeInt(-1);
            } else {
                // For example, the list [a, b, a] writes 3, then a's identity and four strings,
                // then b's identity and four strings, then only a's identity. read then returns a
                // list whose first and third entries are the same object.
                parcel$$1.writeInt(questionarioDomande$$1.questionariodomande.size());
                Iterator iter$$4 = questionarioDomande$$1.questionariodomande.iterator();
                for (; iter$$4 .hasNext(); ) {
                    QuestionarioDomandeDettaglio questionarioDomandeDettaglio = ((QuestionarioDomandeDettaglio) iter$$4 .next());
                    // flags and the shared identity map are passed down, so identities of elements
                    // and of this object come from one sequence.
                    it.het.gesosport.item.QuestionarioDomandeDettaglio$$Parcelable.write(questionarioDomandeDettaglio, parcel$$1, flags$$7, identity_map$$1);
                }
            }
        }
    }

    public static QuestionarioDomande read(android.os.Parcel parcel$$2, IdentityCollection identity_map$$2) {
        int identity$$5 = parcel$$2.readInt();
        if(identity_map$$2.containsKey(identity$$5)) {
            // Instance already known: reuse it unless it is still being built
            if(identity_map$$2.isReserved(identity$$5)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (QuestionarioDomande) identity_map$$2.get(identity$$5);
            }
        } else {
            int i$$2 = identity_map$$2.reserve();
            it.het.gesosport.item.QuestionarioDomande questionarioDomande$$2 = new it.het.gesosport.item.QuestionarioDomande();
            identity_map$$2.put(i$$2, questionarioDomande$$2);
            questionarioDomande$$2.titolo = parcel$$2.readString();
            questionarioDomande$$2.id = parcel$$2.readString();
            // A negative count restores a null list. A count of zero restores an empty ArrayList,
            // so null and empty stay distinct.
            int int$$4 = parcel$$2.readInt();
            ArrayList<QuestionarioDomandeDettaglio> arraylist$$2;
            if(int$$4 < 0) {
                arraylist$$2 = null;
            } else {
                // The count read from the parcel sets both the initial capacity and the number of
                // elements read.
                arraylist$$2 = new java.util.ArrayList<QuestionarioDomandeDettaglio>(int$$4);
                {
                    for (int i$$3 = 0; (i$$3 < int$$4); i$$3++) {
                        // Each element read consumes its own identity and strings from the current
                        // parcel position, so elements must be read in the order they were
                        // written.
                        QuestionarioDomandeDettaglio it$$het$$gesosport$$item$$QuestionarioDomandeDettaglio$$1 = it.het.gesosport.item.QuestionarioDomandeDettaglio$$Parcelable.read(parcel$$2, identity_map$$2);
                        arraylist$$2 .add(it$$het$$gesosport$$item$$QuestionarioDomandeDettaglio$$1);
                    }
                }
            }
            // The list is attached only after all elements are read.
            questionarioDomande$$2.questionariodomande = arraylist$$2 ;
            // The object is stored under its parcel identity only now, once it is complete, so
            // later back-references reuse it.
            identity_map$$2.put(identity$$5, questionarioDomande$$2);
            return questionarioDomande$$2;
        }
    }

    @Override
    public QuestionarioDomande getParcel() {
        return questionarioDomande$$0;
    }

}
