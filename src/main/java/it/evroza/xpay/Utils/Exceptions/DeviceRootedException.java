package it.evroza.xpay.Utils.Exceptions;

/**
 * Thrown when the device shows signs of root access (see EnvironmentUtils.isDeviceRooted).
 */
public class DeviceRootedException extends Exception {
    public DeviceRootedException() {
        super("Device is rooted");
    }
}
