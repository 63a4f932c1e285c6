/*
 * Holds three strings that DevicePush$$Parcelable carries through a Parcel. It has a no-argument
 * constructor, which the wrapper's read uses, and one that sets all three values.
 */
package it.het.gesosport.item;

import org.parceler.Parcel;

@Parcel
public class DevicePush {

    String os;
    String devicetoken;
    String appid;

    public DevicePush() {
    }

    /**
     * Arguments come as os, devicetoken, appid in that order; swapping the last two at a call site
     * compiles but stores each value in the other field.
     */
    public DevicePush(String os, String devicetoken,String appid) {
        this.os = os;
        this.devicetoken = devicetoken;
        this.appid=appid;
    }

    public String getAppid() {
        return appid;
    }

    public String getDevicetoken() {
        return devicetoken;
    }

    public String getOs() {
        return os;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setDevicetoken(String devicetoken) {
        this.devicetoken = devicetoken;
    }

    public void setOs(String os) {
        this.os = os;
    }
}
