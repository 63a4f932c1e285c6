/*
 * Checks that a News holding the same Allegato twice survives a write to and read from an Android
 * Parcel through Parceler, keeping its title, the attachment's name and the sharing of a single
 * object by both list entries.
 */
package it.het.gesosport.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ParcelsTest {

    @Test
    public void newsWithRepeatedAttachmentRoundTripsThroughParcel() {
        Allegato allegato = new Allegato();
        allegato.setAllegato("doc.pdf");
        News news = new News();
        news.titolo = "Torneo";
        news.allegati = new ArrayList<>();
        news.allegati.add(allegato);
        news.allegati.add(allegato);

        // Written as a Parcelable, rewound to position 0, then read back with News's class loader.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(Parcels.wrap(news), 0);
        parcel.setDataPosition(0);
        Parcelable read = parcel.readParcelable(News.class.getClassLoader());
        News back = Parcels.unwrap(read);

        assertEquals("Torneo", back.titolo);
        assertEquals("doc.pdf", back.allegati.get(0).getAllegato());
        // assertSame: the repeated reference must come back as one object, not two copies.
        assertSame(back.allegati.get(0), back.allegati.get(1));
    }
}
