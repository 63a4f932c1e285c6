/*
 * Carries a CalendarDayPresenza through an Android Parcel as an integer identity, the tipo string,
 * one nested Presenza and the day as a Serializable Date. The Presenza is written and read by
 * Presenza$$Parcelable using the same IdentityCollection, so a Presenza reachable twice within one
 * parcel comes back as one instance. CREATOR starts a fresh collection for each parcel.
 */
package it.het.gesosport.item;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CalendarDayPresenza$$Parcelable implements Parcelable,ParcelWrapper
{
	private CalendarDayPresenza calendardaypresenza$$0;
	public static final CalendarDayPresenza$$Parcelable.Creator<CalendarDayPresenza$$Parcelable> CREATOR =  new CalendarDayPresenza$$Parcelable.Creator<CalendarDayPresenza$$Parcelable>()
	{
			public  CalendarDayPresenza$$Parcelable createFromParcel(Parcel parcel)
			{
			return  new  CalendarDayPresenza$$Parcelable(CalendarDayPresenza$$Parcelable.read(parcel,  new IdentityCollection()));
		}
		
		public  CalendarDayPresenza$$Parcelable[] newArray(int size)
			{
			return  new CalendarDayPresenza$$Parcelable[size];
		}
	}
	;
	
	public CalendarDayPresenza$$Parcelable(CalendarDayPresenza calendardaypresenza)
	{
		calendardaypresenza$$0=calendardaypresenza;
	}
	
	public void writeToParcel(Parcel parcel,int flags)
	{
		CalendarDayPresenza$$Parcelable.write(calendardaypresenza$$0,parcel,flags,new IdentityCollection());
	}

	public int describeContents()
	{
		return 0;
	}

	public CalendarDayPresenza getParcel()
	{
		return  calendardaypresenza$$0;
	}

	public static CalendarDayPresenza read(Parcel parcel,  IdentityCollection  identityMap)
{
	int identity=parcel.readInt();
if(identityMap.containsKey(identity))
{
if(identityMap.isReserved(identity))	{
throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
}
	return (CalendarDayPresenza)identityMap.get(identity);
	}
	// The new instance is reserved in the map before the nested Presenza is read and filed under
	// its identity afterwards; finding a reserved identity raises ParcelerRuntimeException.
	CalendarDayPresenza calendardaypresenza=new CalendarDayPresenza();
	int reservation=identityMap.reserve();
	identityMap.put(reservation,calendardaypresenza);
	calendardaypresenza.tipo=parcel.readString();
	// Unlike the list in CalendarDay, the Presenza has no count here; it is read at once, between
	// tipo and day, as write placed it.
	calendardaypresenza.presenza=Presenza$$Parcelable.read(parcel,identityMap);
	calendardaypresenza.day=(Date)parcel.readSerializable();
	identityMap.put(identity,calendardaypresenza);
	return calendardaypresenza;
}

public static void write(CalendarDayPresenza calendardaypresenza,Parcel parcel,int flags,IdentityCollection identityMap)
{
	// A known identity is written alone; otherwise a new identity from put precedes the fields.
	int identity=identityMap.getKey(calendardaypresenza);
if(identity!=-1)
{
	parcel.writeInt(identity);
}
else
{
	parcel.writeInt(identityMap.put(calendardaypresenza));
	parcel.writeString(calendardaypresenza.tipo);
	Presenza$$Parcelable.write(calendardaypresenza.presenza,parcel,flags,identityMap);
	parcel.writeSerializable(calendardaypresenza.day);
}
}
}
