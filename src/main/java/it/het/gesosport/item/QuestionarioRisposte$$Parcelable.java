package it.het.gesosport.item;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

/**
 * Wraps a QuestionarioRisposte for Android Parcel transport. The format is positional: read must
 * take values in exactly the order write puts them, and that order differs from the field
 * declaration order.
 */
public class QuestionarioRisposte$$Parcelable implements Parcelable, ParcelWrapper {
    private QuestionarioRisposte questionarioRisposte$$0;

    public QuestionarioRisposte$$Parcelable(QuestionarioRisposte questionarioRisposte$$2) {
        this.questionarioRisposte$$0 = questionarioRisposte$$2;
    }

    public static QuestionarioRisposte read(Parcel parcel, IdentityCollection identityCollection) {
        ArrayList<QuestionarioRisposteDettaglio> dettagli;
        int identity = parcel.readInt();
        // If containsKey(identity) holds, nothing more is read for this object. It is either
        // returned from get, or the read fails with an exception when isReserved(identity) also
        // holds.
        if (identityCollection.containsKey(identity)) {
            if (!identityCollection.isReserved(identity)) {
                return (QuestionarioRisposte) identityCollection.get(identity);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // The instance is registered under the key from reserve before its fields are read, and
        // again under identity once every field is filled.
        int key = identityCollection.reserve();
        QuestionarioRisposte questionarioRisposte = new QuestionarioRisposte();
        identityCollection.put(key, questionarioRisposte);
        questionarioRisposte.id_corso = parcel.readString();
        questionarioRisposte.tipo = parcel.readString();
        // A negative size marks a null list
        int arrayListSize = parcel.readInt();
        if (arrayListSize < 0) {
            dettagli = null;
        } else {
            // An empty list, size 0, comes back as an empty ArrayList rather than null; only the
            // -1 from write yields null.
            ArrayList<QuestionarioRisposteDettaglio> arrayList = new ArrayList<>(arrayListSize);
            for (int i = 0; i < arrayListSize; i++) {
                // Each element is read with the same IdentityCollection, and its format is defined by
                // QuestionarioRisposteDettaglio$$Parcelable.
                arrayList.add(QuestionarioRisposteDettaglio$$Parcelable.read(parcel, identityCollection));
            }
            dettagli = arrayList;
        }
        questionarioRisposte.questionariorispostedettaglio = dettagli;
        questionarioRisposte.titolo = parcel.readString();
        questionarioRisposte.id_questionariodomande = parcel.readString();
        identityCollection.put(identity, questionarioRisposte);
        return questionarioRisposte;
    }

    public static void write(QuestionarioRisposte questionarioRisposte, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(questionarioRisposte);
        // When getKey returns anything other than -1, only the int is written and no fields follow.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.put(questionarioRisposte));
        parcel.writeString(questionarioRisposte.id_corso);
        parcel.writeString(questionarioRisposte.tipo);
        // Writes -1 for a null list, otherwise the size followed by that many element records; for
        // example, size 2 means two records follow, which read depends on.
        if (questionarioRisposte.questionariorispostedettaglio == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(questionarioRisposte.questionariorispostedettaglio.size());
            for (QuestionarioRisposteDettaglio questionarioRisposteDettaglio : questionarioRisposte.questionariorispostedettaglio) {
                QuestionarioRisposteDettaglio$$Parcelable.write(questionarioRisposteDettaglio, parcel, flags, identityCollection);
            }
        }
        parcel.writeString(questionarioRisposte.titolo);
        parcel.writeString(questionarioRisposte.id_questionariodomande);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Every top-level write starts with a fresh IdentityCollection, as does CREATOR on the read side.
        write(this.questionarioRisposte$$0, parcel, flags, new IdentityCollection());
    }

    public QuestionarioRisposte getParcel() {
        return this.questionarioRisposte$$0;
    }

    public static final Creator<QuestionarioRisposte$$Parcelable> CREATOR = new Creator<QuestionarioRisposte$$Parcelable>() {
        public QuestionarioRisposte$$Parcelable createFromParcel(Parcel parcel) {
            return new QuestionarioRisposte$$Parcelable(QuestionarioRisposte$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public QuestionarioRisposte$$Parcelable[] newArray(int size) {
            return new QuestionarioRisposte$$Parcelable[size];
        }
    };
}
