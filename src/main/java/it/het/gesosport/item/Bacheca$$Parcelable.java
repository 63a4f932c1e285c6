/*
 * Carries a Bacheca through an Android Parcel: the wrapper holds the instance, and the static
 * write and read methods put its strings, including those it inherits from DettaglioScheda, in one
 * fixed order behind an integer identity. Its attachment list is handed to Allegato$$Parcelable
 * with the same IdentityCollection, so an attachment occurring twice in one parcel is written in
 * full once and restored as one shared instance. CREATOR rebuilds the wrapper from a fresh
 * collection for each parcel.
 */
package it.het.gesosport.item;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Bacheca$$Parcelable implements Parcelable,ParcelWrapper
{
	private Bacheca bacheca$$0;
	public static final Bacheca$$Parcelable.Creator<Bacheca$$Parcelable> CREATOR =  new Bacheca$$Parcelable.Creator<Bacheca$$Parcelable>()
	{
			public  Bacheca$$Parcelable createFromParcel(Parcel parcel)
			{
			return  new  Bacheca$$Parcelable(Bacheca$$Parcelable.read(parcel,  new IdentityCollection()));
		}
		
		public  Bacheca$$Parcelable[] newArray(int size)
			{
			return  new Bacheca$$Parcelable[size];
		}
	}
	;
	
	public Bacheca$$Parcelable(Bacheca bacheca)
	{
		bacheca$$0=bacheca;
	}
	
	public void writeToParcel(Parcel parcel,int flags)
	{
		Bacheca$$Parcelable.write(bacheca$$0,parcel,flags,new IdentityCollection());
	}

	public int describeContents()
	{
		return 0;
	}

	public Bacheca getParcel()
	{
		return  bacheca$$0;
	}

	/**
	 * Must consume values in exactly the order write produced them; a known identity returns the
	 * stored instance, and a reserved one throws ParcelerRuntimeException.
	 */
	public static Bacheca read(Parcel parcel,  IdentityCollection  identityMap)
{
	int identity=parcel.readInt();
if(identityMap.containsKey(identity))
{
if(identityMap.isReserved(identity))	{
throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
}
	return (Bacheca)identityMap.get(identity);
	}
	// The instance is reserved in the map before its fields and attachments are read, and stored
	// under its identity only once complete.
	Bacheca bacheca=new Bacheca();
	int reservation=identityMap.reserve();
	identityMap.put(reservation,bacheca);
	bacheca.allegatobase64=parcel.readString();
	bacheca.allegato=parcel.readString();
	bacheca.giorniprima=parcel.readString();
	bacheca.accountscheda=parcel.readString();
	bacheca.visibilita=parcel.readString();
	bacheca.allegatonomefile=parcel.readString();
	bacheca.note=parcel.readString();
	bacheca.datains=parcel.readString();
	bacheca.coordinate=parcel.readString();
	bacheca.titolo=parcel.readString();
	bacheca.facebook=parcel.readString();
	bacheca.indirizzo=parcel.readString();
	bacheca.id_societa=parcel.readString();
	bacheca.datainizio=parcel.readString();
	bacheca.gruppowa=parcel.readString();
	// A size of -1 marks a null list and leaves allegati null; 0 gives an empty list, and 2 reads
	// two Allegato entries.
	int size=parcel.readInt();
	ArrayList<Allegato>  arraylist=null;
if(size>=0)
{
	arraylist=new ArrayList<Allegato>(size);
	for(int index=0;index<size;index++)
{
	Allegato allegato=Allegato$$Parcelable.read(parcel,identityMap);
	arraylist.add(allegato);
}
}
	bacheca.allegati=arraylist;
	bacheca.datafine=parcel.readString();
	bacheca.uteins=parcel.readString();
	bacheca.descrizione=parcel.readString();
	bacheca.sitoweb=parcel.readString();
	bacheca.nominativo=parcel.readString();
	bacheca.flagsta=parcel.readString();
	bacheca.id=parcel.readString();
	bacheca.telefono=parcel.readString();
	bacheca.email=parcel.readString();
	identityMap.put(identity,bacheca);
	return bacheca;
}

/**
 * An identity already known to the map is written alone, so the Bacheca's fields appear once per
 * parcel however many times it is referenced.
 */
public static void write(Bacheca bacheca,Parcel parcel,int flags,IdentityCollection identityMap)
{
	int identity=identityMap.getKey(bacheca);
if(identity!=-1)
{
	parcel.writeInt(identity);
}
else
{
	parcel.writeInt(identityMap.put(bacheca));
	parcel.writeString(bacheca.allegatobase64);
	parcel.writeString(bacheca.allegato);
	parcel.writeString(bacheca.giorniprima);
	parcel.writeString(bacheca.accountscheda);
	parcel.writeString(bacheca.visibilita);
	parcel.writeString(bacheca.allegatonomefile);
	parcel.writeString(bacheca.note);
	parcel.writeString(bacheca.datains);
	parcel.writeString(bacheca.coordinate);
	parcel.writeString(bacheca.titolo);
	parcel.writeString(bacheca.facebook);
	parcel.writeString(bacheca.indirizzo);
	parcel.writeString(bacheca.id_societa);
	parcel.writeString(bacheca.datainizio);
	parcel.writeString(bacheca.gruppowa);
// The count precedes the entries so read knows how many Allegato records follow; any field added
// here needs the matching read in the same position.
if(	bacheca.allegati==null)
{
	parcel.writeInt(-1);
}
else
{
	parcel.writeInt(bacheca.allegati.size());
	for(Allegato allegato:bacheca.allegati)
{
	Allegato$$Parcelable.write(allegato,parcel,flags,identityMap);
}
	}
	parcel.writeString(bacheca.datafine);
	parcel.writeString(bacheca.uteins);
	parcel.writeString(bacheca.descrizione);
	parcel.writeString(bacheca.sitoweb);
	parcel.writeString(bacheca.nominativo);
	parcel.writeString(bacheca.flagsta);
	parcel.writeString(bacheca.id);
	parcel.writeString(bacheca.telefono);
	parcel.writeString(bacheca.email);
}
}
}
