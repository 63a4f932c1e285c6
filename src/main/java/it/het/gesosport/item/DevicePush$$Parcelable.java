/*
 * Converts a DevicePush to and from an Android Parcel as an int key followed by three strings in
 * the order os, appid, devicetoken. read and write share an IdentityCollection with their caller,
 * so an instance met again in the same parcel is written as its key alone and read back as the
 * same object. write and read must keep the three strings in the same order.
 */
package it.het.gesosport.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class DevicePush$$Parcelable
        implements Parcelable, ParcelWrapper {
    /**
     * Rebuilds the wrapper with an empty IdentityCollection, mirroring the new one that
     * writeToParcel creates.
     */
    public static final Parcelable.Creator<DevicePush$$Parcelable> CREATOR = new Parcelable.Creator() {
        @Override
        public DevicePush$$Parcelable createFromParcel(Parcel parcel) {
            return new DevicePush$$Parcelable(DevicePush$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public DevicePush$$Parcelable[] newArray(int size) {
            return new DevicePush$$Parcelable[size];
        }
    };
    private DevicePush devicePush$$2;

    public DevicePush$$Parcelable(DevicePush devicepush) {
        devicePush$$2 = devicepush;
    }

    public static DevicePush read(Parcel parcel, IdentityCollection identitycollection) {
        int readId = parcel.readInt();

        // A key already present returns the earlier instance. If that key is still reserved, its
        // object is under construction, and read throws instead.
        if (identitycollection.containsKey(readId)) {
            if (identitycollection.isReserved(readId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DevicePush) identitycollection.get(readId);
        }
        int reserve = identitycollection.reserve();
        DevicePush devicepush = new DevicePush();
        identitycollection.put(reserve, devicepush);
        // The order here is os, appid, devicetoken, unlike the DevicePush constructor's arguments;
        // only the match with write matters.
        devicepush.os = parcel.readString();
        devicepush.appid = parcel.readString();
        devicepush.devicetoken = parcel.readString();
        identitycollection.put(readId, devicepush);
        return devicepush;
    }

    public static void write(DevicePush devicepush, Parcel parcel, int flags, IdentityCollection identitycollection) {
        // A key other than -1 means this instance was already written with this collection, so
        // only its key goes out.
        int identity = identitycollection.getKey(devicepush);
        if (identity != -1) {
            parcel.writeInt(identity);

        } else {
            parcel.writeInt(identitycollection.put(devicepush));
            parcel.writeString(devicepush.os);
            parcel.writeString(devicepush.appid);
            parcel.writeString(devicepush.devicetoken);
        }
    }

    @Override
    public DevicePush getParcel() {
        return devicePush$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each call uses a new IdentityCollection, paired with the new one that CREATOR hands to read.
        write(devicePush$$2, parcel, flags, new IdentityCollection());
    }
}
