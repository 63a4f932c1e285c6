/*
 * Lets one GruppoCentroEstivo, including its nested QuestionarioDomande and QuestionarioRisposte,
 * travel through an Android Parcel. writeToParcel and CREATOR start a fresh IdentityCollection and
 * call the static write and read. Those two methods pass the same collection down to the nested
 * wrappers, so one set of keys covers the whole object graph. write emits a key, forty-six strings
 * and then the two nested objects. read consumes them in exactly that sequence, so the two field
 * lists must stay aligned one for one.
 */
package it.het.gesosport.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one GruppoCentroEstivo for an Android Parcel; read takes the values in the order write puts them.
 */
public class GruppoCentroEstivo$$Parcelable implements Parcelable, ParcelWrapper<GruppoCentroEstivo> {
    /**
     * createFromParcel rebuilds the wrapper through read with a new collection. newArray only
     * allocates an empty typed array.
     */
    public static final Parcelable.Creator<GruppoCentroEstivo$$Parcelable> CREATOR = new Parcelable.Creator<GruppoCentroEstivo$$Parcelable>() {
        @Override
        public GruppoCentroEstivo$$Parcelable createFromParcel(Parcel parcel) {
            return new GruppoCentroEstivo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public GruppoCentroEstivo$$Parcelable[] newArray(int size) {
            return new GruppoCentroEstivo$$Parcelable[size];
        }
    };
    /**
     * The wrapped instance is held by reference, so getParcel returns the very object passed to
     * the constructor.
     */
    private GruppoCentroEstivo gruppoCentroEstivo;

    public GruppoCentroEstivo$$Parcelable(GruppoCentroEstivo gruppoCentroEstivo) {
        this.gruppoCentroEstivo = gruppoCentroEstivo;
    }

    /**
     * A key already present returns the instance stored earlier in this parcel without reading any
     * fields. A key marked reserved throws, because the object for it is still being built.
     */
    public static GruppoCentroEstivo read(Parcel parcel, IdentityCollection identityCollection) {
        int readId = parcel.readInt();
        if (identityCollection.containsKey(readId)) {
            if (identityCollection.isReserved(readId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GruppoCentroEstivo) identityCollection.get(readId);
        }
        // Registering the new instance under a reserved key before reading fields matters here,
        // because the nested reads below use the same collection while this object is still
        // incomplete.
        int reserve = identityCollection.reserve();
        GruppoCentroEstivo gruppoCentroEstivo = new GruppoCentroEstivo();
        identityCollection.put(reserve, gruppoCentroEstivo);
        // The forty-six string fields follow in the order write puts them. Any shift would assign
        // each later value to the wrong field, and the nested reads would start at the wrong
        // position.
        gruppoCentroEstivo.id_corso = parcel.readString();
        gruppoCentroEstivo.corsianno = parcel.readString();
        gruppoCentroEstivo.corsidescrizione = parcel.readString();
        gruppoCentroEstivo.corsigiorni = parcel.readString();
        gruppoCentroEstivo.corsiorario = parcel.readString();
        gruppoCentroEstivo.corsidatainizio = parcel.readString();
        gruppoCentroEstivo.corsidatafine = parcel.readString();
        gruppoCentroEstivo.gruppo = parcel.readString();
        gruppoCentroEstivo.fasciecodice = parcel.readString();
        gruppoCentroEstivo.fasciedescrizione = parcel.readString();
        gruppoCentroEstivo.stadicampo = parcel.readString();
        gruppoCentroEstivo.allergie = parcel.readString();
        gruppoCentroEstivo.flgpranzo = parcel.readString();
        gruppoCentroEstivo.corsiflggita = parcel.readString();
        gruppoCentroEstivo.flggita = parcel.readString();
        gruppoCentroEstivo.notecorso = parcel.readString();
        gruppoCentroEstivo.categoriedescrizione = parcel.readString();
        gruppoCentroEstivo.is1nominativo = parcel.readString();
        gruppoCentroEstivo.is2nominativo = parcel.readString();
        gruppoCentroEstivo.is3nominativo = parcel.readString();
        gruppoCentroEstivo.corsiflgpresenze = parcel.readString();
        gruppoCentroEstivo.atletapresente = parcel.readString();
        gruppoCentroEstivo.societatipoletturaqrcode = parcel.readString();
        gruppoCentroEstivo.corsiflgmedia = parcel.readString();
        gruppoCentroEstivo.ungg = parcel.readString();
        gruppoCentroEstivo.corsiflglun = parcel.readString();
        gruppoCentroEstivo.corsiflgmar = parcel.readString();
        gruppoCentroEstivo.corsiflgmer = parcel.readString();
        gruppoCentroEstivo.corsiflggio = parcel.readString();
        gruppoCentroEstivo.corsiflgven = parcel.readString();
        gruppoCentroEstivo.corsiflgsab = parcel.readString();
        gruppoCentroEstivo.corsiflgdom = parcel.readString();
        gruppoCentroEstivo.corsicampolun = parcel.readString();
        gruppoCentroEstivo.corsicampomar = parcel.readString();
        gruppoCentroEstivo.corsicampomer = parcel.readString();
        gruppoCentroEstivo.corsicampogio = parcel.readString();
        gruppoCentroEstivo.corsicampoven = parcel.readString();
        gruppoCentroEstivo.corsicamposab = parcel.readString();
        gruppoCentroEstivo.corsicampodom = parcel.readString();
        gruppoCentroEstivo.corsispogliatoiolun = parcel.readString();
        gruppoCentroEstivo.corsispogliatoiomar = parcel.readString();
        gruppoCentroEstivo.corsispogliatoiomer = parcel.readString();
        gruppoCentroEstivo.corsispogliatoiogio = parcel.readString();
        gruppoCentroEstivo.corsispogliatoioven = parcel.readString();
        gruppoCentroEstivo.corsispogliatoiosab = parcel.readString();
        gruppoCentroEstivo.corsispogliatoiodom = parcel.readString();
        // The nested objects are read last and through the same collection. If either was already
        // read earlier in this parcel, its wrapper returns that shared instance instead of a copy.
        gruppoCentroEstivo.questionariodomande = QuestionarioDomande$$Parcelable.read(parcel, identityCollection);
        gruppoCentroEstivo.questionariorisposte = QuestionarioRisposte$$Parcelable.read(parcel, identityCollection);
        // Only after both nested objects are in is the finished instance stored under the key the
        // writer assigned.
        identityCollection.put(readId, gruppoCentroEstivo);
        return gruppoCentroEstivo;
    }

    public static void write(GruppoCentroEstivo gruppoCentroEstivo, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey returns -1 when this GruppoCentroEstivo has not been written with this collection
        // yet. Otherwise only its earlier key is emitted, and read maps that key back to the same
        // instance.
        int identity = identityCollection.getKey(gruppoCentroEstivo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The key is assigned before the fields and nested objects are written, so nested
            // objects written afterwards get later keys. The writer's key sequence thus matches
            // the order in which read reserves keys.
            parcel.writeInt(identityCollection.put(gruppoCentroEstivo));
            // Strings are written in declaration order of GruppoCentroEstivo, the same order read
            // assigns them.
            parcel.writeString(gruppoCentroEstivo.id_corso);
            parcel.writeString(gruppoCentroEstivo.corsianno);
            parcel.writeString(gruppoCentroEstivo.corsidescrizione);
            parcel.writeString(gruppoCentroEstivo.corsigiorni);
            parcel.writeString(gruppoCentroEstivo.corsiorario);
            parcel.writeString(gruppoCentroEstivo.corsidatainizio);
            parcel.writeString(gruppoCentroEstivo.corsidatafine);
            parcel.writeString(gruppoCentroEstivo.gruppo);
            parcel.writeString(gruppoCentroEstivo.fasciecodice);
            parcel.writeString(gruppoCentroEstivo.fasciedescrizione);
            parcel.writeString(gruppoCentroEstivo.stadicampo);
            parcel.writeString(gruppoCentroEstivo.allergie);
            parcel.writeString(gruppoCentroEstivo.flgpranzo);
            parcel.writeString(gruppoCentroEstivo.corsiflggita);
            parcel.writeString(gruppoCentroEstivo.flggita);
            parcel.writeString(gruppoCentroEstivo.notecorso);
            parcel.writeString(gruppoCentroEstivo.categoriedescrizione);
            parcel.writeString(gruppoCentroEstivo.is1nominativo);
            parcel.writeString(gruppoCentroEstivo.is2nominativo);
            parcel.writeString(gruppoCentroEstivo.is3nominativo);
            parcel.writeString(gruppoCentroEstivo.corsiflgpresenze);
            parcel.writeString(gruppoCentroEstivo.atletapresente);
            parcel.writeString(gruppoCentroEstivo.societatipoletturaqrcode);
            parcel.writeString(gruppoCentroEstivo.corsiflgmedia);
            parcel.writeString(gruppoCentroEstivo.ungg);
            parcel.writeString(gruppoCentroEstivo.corsiflglun);
            parcel.writeString(gruppoCentroEstivo.corsiflgmar);
            parcel.writeString(gruppoCentroEstivo.corsiflgmer);
            parcel.writeString(gruppoCentroEstivo.corsiflggio);
            parcel.writeString(gruppoCentroEstivo.corsiflgven);
            parcel.writeString(gruppoCentroEstivo.corsiflgsab);
            parcel.writeString(gruppoCentroEstivo.corsiflgdom);
            parcel.writeString(gruppoCentroEstivo.corsicampolun);
            parcel.writeString(gruppoCentroEstivo.corsicampomar);
            parcel.writeString(gruppoCentroEstivo.corsicampomer);
            parcel.writeString(gruppoCentroEstivo.corsicampogio);
            parcel.writeString(gruppoCentroEstivo.corsicampoven);
            parcel.writeString(gruppoCentroEstivo.corsicamposab);
            parcel.writeString(gruppoCentroEstivo.corsicampodom);
            parcel.writeString(gruppoCentroEstivo.corsispogliatoiolun);
            parcel.writeString(gruppoCentroEstivo.corsispogliatoiomar);
            parcel.writeString(gruppoCentroEstivo.corsispogliatoiomer);
            parcel.writeString(gruppoCentroEstivo.corsispogliatoiogio);
            parcel.writeString(gruppoCentroEstivo.corsispogliatoioven);
            parcel.writeString(gruppoCentroEstivo.corsispogliatoiosab);
            parcel.writeString(gruppoCentroEstivo.corsispogliatoiodom);
            // Passing the shared collection lets a questionnaire object referenced more than once
            // in the graph be written in full only the first time.
            QuestionarioDomande$$Parcelable.write(gruppoCentroEstivo.questionariodomande, parcel, flags, identityCollection);
            QuestionarioRisposte$$Parcelable.write(gruppoCentroEstivo.questionariorisposte, parcel, flags, identityCollection);
        }
    }

    /**
     * Returns the wrapped instance itself, whether it came from the constructor or from
     * createFromParcel.
     */
    @Override
    public GruppoCentroEstivo getParcel() {
        return gruppoCentroEstivo;
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each call starts a new IdentityCollection, so keys and shared references hold only within
     * one write.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(gruppoCentroEstivo, parcel, flags, new IdentityCollection());
    }
}
