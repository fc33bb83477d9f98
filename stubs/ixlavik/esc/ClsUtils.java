// Stand-in for the printer helper class ixlavik.esc.ClsUtils (not in the first commit): Bluetooth
// pairing calls made by reflection on the device class, as the printer pairing screen uses them.
package ixlavik.esc;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

public class ClsUtils {

    /** Sets the PIN the pairing answers with; true when the device accepted it. */
    public static boolean setPin(Class<?> btClass, BluetoothDevice device, String pin) throws Exception {
        Method setPin = btClass.getMethod("setPin", byte[].class);
        return (Boolean) setPin.invoke(device, (Object) pin.getBytes("UTF-8"));
    }

    /** Stops the system pairing dialog from asking the user. */
    public static boolean cancelPairingUserInput(Class<?> btClass, BluetoothDevice device) throws Exception {
        Method cancel = btClass.getMethod("cancelPairingUserInput");
        return (Boolean) cancel.invoke(device);
    }
}
