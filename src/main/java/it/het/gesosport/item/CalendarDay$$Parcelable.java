/*
 * Carries a CalendarDay through an Android Parcel as an integer identity, the tipo string, a
 * counted list of Partita and the day as a Serializable Date. Each Partita goes through
 * Partita$$Parcelable with the same IdentityCollection, so a match shared by several entries is
 * written once and restored as one instance. read must consume values in exactly the order write
 * emits them.
 */
package it.het.gesosport.item;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CalendarDay$$Parcelable implements Parcelable,ParcelWrapper
{
	private CalendarDay calendarday$$0;
	public static final CalendarDay$$Parcelable.Creator<CalendarDay$$Parcelable> CREATOR =  new CalendarDay$$Parcelable.Creator<CalendarDay$$Parcelable>()
	{
			public  CalendarDay$$Parcelable createFromParcel(Parcel parcel)
			{
			return  new  CalendarDay$$Parcelable(CalendarDay$$Parcelable.read(parcel,  new IdentityCollection()));
		}
		
		public  CalendarDay$$Parcelable[] newArray(int size)
			{
			return  new CalendarDay$$Parcelable[size];
		}
	}
	;
	
	public CalendarDay$$Parcelable(CalendarDay calendarday)
	{
		calendarday$$0=calendarday;
	}
	
	public void writeToParcel(Parcel parcel,int flags)
	{
		CalendarDay$$Parcelable.write(calendarday$$0,parcel,flags,new IdentityCollection());
	}

	public int describeContents()
	{
		return 0;
	}

	public CalendarDay getParcel()
	{
		return  calendarday$$0;
	}

	public static CalendarDay read(Parcel parcel,  IdentityCollection  identityMap)
{
	int identity=parcel.readInt();
if(identityMap.containsKey(identity))
{
if(identityMap.isReserved(identity))	{
throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
}
	return (CalendarDay)identityMap.get(identity);
	}
	// Reserved in the map before the nested Partita reads begin.
	CalendarDay calendarday=new CalendarDay();
	int reservation=identityMap.reserve();
	identityMap.put(reservation,calendarday);
	calendarday.tipo=parcel.readString();
	// A count of -1 restores a null list, distinct from an empty list with count 0.
	int size=parcel.readInt();
	ArrayList<Partita>  arraylist=null;
if(size>=0)
{
	arraylist=new ArrayList<Partita>(size);
	for(int index=0;index<size;index++)
{
	Partita partita=Partita$$Parcelable.read(parcel,identityMap);
	arraylist.add(partita);
}
}
	calendarday.list=arraylist;
	// The Date is read back last, after all Partita entries, mirroring write.
	calendarday.day=(Date)parcel.readSerializable();
	identityMap.put(identity,calendarday);
	return calendarday;
}

public static void write(CalendarDay calendarday,Parcel parcel,int flags,IdentityCollection identityMap)
{
	// An instance already in the map is written as its identity alone, and read hands back the
	// instance filed under that identity.
	int identity=identityMap.getKey(calendarday);
if(identity!=-1)
{
	parcel.writeInt(identity);
}
else
{
	parcel.writeInt(identityMap.put(calendarday));
	parcel.writeString(calendarday.tipo);
if(	calendarday.list==null)
{
	parcel.writeInt(-1);
}
else
{
	parcel.writeInt(calendarday.list.size());
	for(Partita partita:calendarday.list)
{
	Partita$$Parcelable.write(partita,parcel,flags,identityMap);
}
	}
	parcel.writeSerializable(calendarday.day);
}
}
}
