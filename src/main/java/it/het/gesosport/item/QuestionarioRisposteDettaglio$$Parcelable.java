/*
 * Copies a QuestionarioRisposteDettaglio to and from an Android Parcel as an int identity followed
 * by six strings. write and read are static so that QuestionarioRisposte$$Parcelable can call them
 * for each list element, passing its own IdentityCollection; writeToParcel and CREATOR each start
 * a fresh collection for a standalone object. An object already written with the same collection
 * goes out as just its int, and read hands back the instance it built earlier for that int. A list
 * holding the same element twice is therefore restored with one shared instance.
 */
package it.het.gesosport.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class QuestionarioRisposteDettaglio$$Parcelable implements Parcelable, ParcelWrapper {
    /**
     * The wrapped object, passed to write by writeToParcel and returned as is by getParcel.
     */
    private QuestionarioRisposteDettaglio questionarioRisposteDettaglio$$0;

    public QuestionarioRisposteDettaglio$$Parcelable(QuestionarioRisposteDettaglio questionarioRisposteDettaglio$$2) {
        this.questionarioRisposteDettaglio$$0 = questionarioRisposteDettaglio$$2;
    }

    public static QuestionarioRisposteDettaglio read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // When containsKey(identity) holds, none of the six strings are read. The instance comes
        // from get, or an exception stops the read if isReserved(identity) also holds.
        if (identityCollection.containsKey(identity)) {
            if (!identityCollection.isReserved(identity)) {
                return (QuestionarioRisposteDettaglio) identityCollection.get(identity);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // The instance is registered under the reserved key before the strings are read and under
        // identity afterwards, the same as QuestionarioRisposte$$Parcelable.read.
        int key = identityCollection.reserve();
        // Built with the no-argument constructor and filled through its package-private fields, so
        // QuestionarioRisposteDettaglio must keep both.
        QuestionarioRisposteDettaglio questionarioRisposteDettaglio = new QuestionarioRisposteDettaglio();
        identityCollection.put(key, questionarioRisposteDettaglio);
        // The six strings are read in exactly the order write emits them; Parcel strings carry no
        // field names, so reordering one side alone puts each value into the wrong field.
        questionarioRisposteDettaglio.ordinamento = parcel.readString();
        questionarioRisposteDettaglio.voto = parcel.readString();
        questionarioRisposteDettaglio.risposta = parcel.readString();
        questionarioRisposteDettaglio.id_tipodomanda = parcel.readString();
        questionarioRisposteDettaglio.domanda = parcel.readString();
        questionarioRisposteDettaglio.id_questionariodomande = parcel.readString();
        identityCollection.put(identity, questionarioRisposteDettaglio);
        return questionarioRisposteDettaglio;
    }

    public static void write(QuestionarioRisposteDettaglio questionarioRisposteDettaglio, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(questionarioRisposteDettaglio);
        // Only the int is written when getKey returns anything but -1.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // put registers the object and returns the int written ahead of its fields; read later
        // stores the rebuilt instance under that same int.
        parcel.writeInt(identityCollection.put(questionarioRisposteDettaglio));
        parcel.writeString(questionarioRisposteDettaglio.ordinamento);
        parcel.writeString(questionarioRisposteDettaglio.voto);
        parcel.writeString(questionarioRisposteDettaglio.risposta);
        parcel.writeString(questionarioRisposteDettaglio.id_tipodomanda);
        parcel.writeString(questionarioRisposteDettaglio.domanda);
        parcel.writeString(questionarioRisposteDettaglio.id_questionariodomande);
    }

    /**
     * Returns 0 because only ints and strings are written, no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.questionarioRisposteDettaglio$$0, parcel, flags, new IdentityCollection());
    }

    public QuestionarioRisposteDettaglio getParcel() {
        return this.questionarioRisposteDettaglio$$0;
    }

    public static final Creator<QuestionarioRisposteDettaglio$$Parcelable> CREATOR = new Creator<QuestionarioRisposteDettaglio$$Parcelable>() {
        public QuestionarioRisposteDettaglio$$Parcelable createFromParcel(Parcel parcel) {
            // The returned wrapper holds the rebuilt object, which callers get back through
            // getParcel.
            return new QuestionarioRisposteDettaglio$$Parcelable(QuestionarioRisposteDettaglio$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public QuestionarioRisposteDettaglio$$Parcelable[] newArray(int size) {
            return new QuestionarioRisposteDettaglio$$Parcelable[size];
        }
    };
}
