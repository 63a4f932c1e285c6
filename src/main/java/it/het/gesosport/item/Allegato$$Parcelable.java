/*
 * Lets an Allegato travel through an Android Parcel: the wrapper holds the instance, and the
 * static write and read methods put its five strings in a fixed order behind an integer identity.
 * A shared IdentityCollection maps identities to instances, so containers such as Bacheca can
 * reuse these methods and keep a single instance for an attachment written twice.
 */
package it.het.gesosport.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Allegato$$Parcelable implements Parcelable,ParcelWrapper
{
	private Allegato allegato$$0;
	public static final Allegato$$Parcelable.Creator<Allegato$$Parcelable> CREATOR =  new Allegato$$Parcelable.Creator<Allegato$$Parcelable>()
	{
			public  Allegato$$Parcelable createFromParcel(Parcel parcel)
			{
			return  new  Allegato$$Parcelable(Allegato$$Parcelable.read(parcel,  new IdentityCollection()));
		}
		
		public  Allegato$$Parcelable[] newArray(int size)
			{
			return  new Allegato$$Parcelable[size];
		}
	}
	;
	
	public Allegato$$Parcelable(Allegato allegato)
	{
		allegato$$0=allegato;
	}
	
	public void writeToParcel(Parcel parcel,int flags)
	{
		Allegato$$Parcelable.write(allegato$$0,parcel,flags,new IdentityCollection());
	}

	public int describeContents()
	{
		return 0;
	}

	public Allegato getParcel()
	{
		return  allegato$$0;
	}

	/**
	 * An identity already in the map returns the stored instance instead of reading fields; a new
	 * object is reserved before its fields are read and filed under its identity afterwards.
	 */
	public static Allegato read(Parcel parcel,  IdentityCollection  identityMap)
{
	int identity=parcel.readInt();
if(identityMap.containsKey(identity))
{
if(identityMap.isReserved(identity))	{
throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
}
	return (Allegato)identityMap.get(identity);
	}
	Allegato allegato=new Allegato();
	int reservation=identityMap.reserve();
	identityMap.put(reservation,allegato);
	allegato.tipo=parcel.readString();
	allegato.descrizione=parcel.readString();
	allegato.allegato=parcel.readString();
	allegato.tipoallegato=parcel.readString();
	allegato.id=parcel.readString();
	identityMap.put(identity,allegato);
	return allegato;
}

public static void write(Allegato allegato,Parcel parcel,int flags,IdentityCollection identityMap)
{
	// getKey gives -1 for an instance not yet written; only then are the fields written, in the
	// same order read expects.
	int identity=identityMap.getKey(allegato);
if(identity!=-1)
{
	parcel.writeInt(identity);
}
else
{
	parcel.writeInt(identityMap.put(allegato));
	parcel.writeString(allegato.tipo);
	parcel.writeString(allegato.descrizione);
	parcel.writeString(allegato.allegato);
	parcel.writeString(allegato.tipoallegato);
	parcel.writeString(allegato.id);
}
}
}
