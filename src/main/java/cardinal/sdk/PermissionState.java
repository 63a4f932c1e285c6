/*
 * Takes a one-time snapshot of which of seven Android runtime permissions the app holds for the
 * given context. The constructor runs every check at once. Each flag starts false and can only be
 * set to true, so a permission granted or revoked later shows up only in a new instance. Getters
 * expose four of the flags: Bluetooth, phone state, coarse location and fine location.
 */
package cardinal.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionState {

  private final Context context;
  private boolean accountsGranted = false;
  private boolean storageGranted = false;
  private boolean bluetoothGranted = false;
  private boolean phoneStateGranted = false;
  private boolean coarseLocationGranted = false;
  private boolean fineLocationGranted = false;
  private boolean locationExtraGranted = false;

  public PermissionState(Context context) {
    this.context = context;
    // This call must come after context is assigned, because every check passes context to
    // ContextCompat.checkSelfPermission.
    checkPermissions();
  }

  private void setAccountsGranted(boolean accountsGranted) {
    this.accountsGranted = accountsGranted;
  }

  private void setStorageGranted(boolean storageGranted) {
    this.storageGranted = storageGranted;
  }

  private void setBluetoothGranted(boolean bluetoothGranted) {
    this.bluetoothGranted = bluetoothGranted;
  }

  private void setPhoneStateGranted(boolean phoneStateGranted) {
    this.phoneStateGranted = phoneStateGranted;
  }

  /**
   * Each permission is checked on its own, and a denied one just leaves its flag false. Any mix of
   * results is possible; for example, fine location can be granted while coarse location is
   * denied.
   */
  private void checkPermissions() {
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
        == PackageManager.PERMISSION_GRANTED) {

      setPhoneStateGranted(true);
    }
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        == PackageManager.PERMISSION_GRANTED) {
      setCoarseLocationGranted(true);
    }

    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED) {
      setFineLocationGranted(true);
    }

    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
        == PackageManager.PERMISSION_GRANTED) {
      setLocationExtraGranted(true);
    }

    if (ContextCompat.checkSelfPermission(context, Manifest.permission.GET_ACCOUNTS)
        == PackageManager.PERMISSION_GRANTED) {
      setAccountsGranted(true);
    }

    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
        == PackageManager.PERMISSION_GRANTED) {
      setStorageGranted(true);
    }

    if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH)
        == PackageManager.PERMISSION_GRANTED) {
      setBluetoothGranted(true);
    }
  }

  private void setCoarseLocationGranted(boolean coarseLocationGranted) {
    this.coarseLocationGranted = coarseLocationGranted;
  }

  private void setFineLocationGranted(boolean fineLocationGranted) {
    this.fineLocationGranted = fineLocationGranted;
  }

  private void setLocationExtraGranted(boolean locationExtraGranted) {
    this.locationExtraGranted = locationExtraGranted;
  }

  /**
   * Returns the value captured at construction, not a live check.
   */
  public boolean getBluetoothGranted() {
    return this.bluetoothGranted;
  }

  public boolean getPhoneStateGranted() {
    return this.phoneStateGranted;
  }

  public boolean getCoarseLocationGranted() {
    return this.coarseLocationGranted;
  }

  public boolean getFineLocationGranted() {
    return this.fineLocationGranted;
  }
}
