/*
 * Drives a Casio VX serial port by reflection, through SerialCom and DeviceCommon classes obtained
 * from an external class loader, behind the ASerialPort interface. open creates the framework
 * handle and a 1024-byte overflow buffer that readData, writeData and reset rely on, so it has to
 * be called first. readData keeps bytes beyond the caller's size in buffer and counts them in the
 * inherited readTimeout field. It hands them out on the next call before reading the device again;
 * close and reset zero that count.
 */
package com.pax.poslink.uart;

import com.pax.poslink.ASerialPort;
import com.pax.poslink.ExternalClass;
import com.pax.poslink.Log;

import java.util.Arrays;

/**
 * CasioVr7000SerialPort wraps the Casio VX SerialCom API, which is loaded by reflection
 * through the external class loader.
 */
class CasioVr7000SerialPort extends ASerialPort {

    public CasioVr7000SerialPort() {
        try {
            // A failed load is only logged; the constructor still completes.
            ClassLoader ecl = ExternalClass.getExtClass(ExternalClass.CLASSTYPE.UART_CASIO_VR7000);
            portClass = ecl.loadClass("jp.co.casio.vx.framework.device.SerialCom");
            streamClass = ecl.loadClass("jp.co.casio.vx.framework.device.DeviceCommon");
        } catch (Exception e) {
            Log.exceptionLog(e);
        }
    }

    @Override
    public void close() {
        try {
            // Nothing happens when the port was never opened; an exception from disconnectCom or
            // close is logged and leaves handle set.
            if (handle != null) {
                portClass.getDeclaredMethod("disconnectCom").invoke(handle);
                portClass.getDeclaredMethod("close").invoke(handle);
                handle = null;
                buffer = null;
                readTimeout = 0;
            }
        } catch (Exception e) {
            Log.exceptionLog(e);
        }
    }

    @Override
    public int open(String portName, String baudRate) {
        int res;

        try {
            // The result is unused; the lookup makes open fail before creating a handle when the
            // framework constant is unavailable.
            portClass.getField("SERIAL_BOUDRATE_9600").getInt(portClass);

            handle = portClass.newInstance();

            buffer = new byte[1024];

            int serialPort = 0;
            // Port names must be COM1 to COM6 in all upper or all lower case; any other name
            // returns -1 after dropping the handle and buffer.
            if (portName.compareTo("COM1") == 0 || portName.compareTo("com1") == 0) {
                serialPort = portClass.getField("SERIAL_TYPE_COM1").getInt(portClass);
            } else if (portName.compareTo("COM2") == 0 || portName.compareTo("com2") == 0) {
                serialPort = portClass.getField("SERIAL_TYPE_COM2").getInt(portClass);
            } else if (portName.compareTo("COM3") == 0 || portName.compareTo("com3") == 0) {
                serialPort = portClass.getField("SERIAL_TYPE_COM3").getInt(portClass);
            } else if (portName.compareTo("COM4") == 0 || portName.compareTo("com4") == 0) {
                serialPort = portClass.getField("SERIAL_TYPE_COM4").getInt(portClass);
            } else if (portName.compareTo("COM5") == 0 || portName.compareTo("com5") == 0) {
                serialPort = portClass.getField("SERIAL_TYPE_COM5").getInt(portClass);
            } else if (portName.compareTo("COM6") == 0 || portName.compareTo("com6") == 0) {
                serialPort = portClass.getField("SERIAL_TYPE_COM6").getInt(portClass);
            } else {
                handle = null;
                buffer = null;
                return -1;
            }

            // Rates outside the listed ones become 9600, while 115200 uses the
            // SERIAL_BOUDRATE_115000 constant; non-numeric text throws and yields -1 from the
            // catch block.
            int rate = Integer.parseInt(baudRate);
            switch (rate) {
                case 1200:
                    rate = portClass.getField("SERIAL_BOUDRATE_1200").getInt(portClass);
                    break;
                case 2400:
                    rate = portClass.getField("SERIAL_BOUDRATE_2400").getInt(portClass);
                    break;
                case 4800:
                    rate = portClass.getField("SERIAL_BOUDRATE_4800").getInt(portClass);
                    break;
                case 9600:
                    rate = portClass.getField("SERIAL_BOUDRATE_9600").getInt(portClass);
                    break;
                case 14400:
                    rate = portClass.getField("SERIAL_BOUDRATE_14400").getInt(portClass);
                    break;
                case 19200:
                    rate = portClass.getField("SERIAL_BOUDRATE_19200").getInt(portClass);
                    break;
                case 38400:
                    rate = portClass.getField("SERIAL_BOUDRATE_38400").getInt(portClass);
                    break;
                case 115200:
                    rate = portClass.getField("SERIAL_BOUDRATE_115000").getInt(portClass);
                    break;
                default:
                    rate = portClass.getField("SERIAL_BOUDRATE_9600").getInt(portClass);
                    break;
            }

            // A negative result from the framework open means the port could not be opened and
            // maps to -2.
            res = (int) portClass.getDeclaredMethod("open", new Class[]{int.class, int.class, String.class}).invoke(handle, serialPort, streamClass.getField("DEVICE_MODE_COMMON").getInt(streamClass), (String) streamClass.getField("DEVICE_HOST_LOCALHOST").get(streamClass));
            if (res < 0) {
                handle = null;
                buffer = null;
                return -2;
            }

            // Here connectCom returns an int and a negative value means failure, in which case the
            // port is closed and -3 returned. The line settings are 8 data bits, no parity, one
            // stop bit and no flow control.
            res = (int) portClass.getDeclaredMethod("connectCom", new Class[]{int.class, int.class, int.class, int.class, int.class}).invoke(handle, rate, portClass.getField("SERIAL_BITLEN_8").getInt(portClass), portClass.getField("SERIAL_PARITY_NON").getInt(portClass), portClass.getField("SERIAL_STOP_1").getInt(portClass), portClass.getField("SERIAL_FLOW_NON").getInt(portClass));
            if (res < 0) {
                portClass.getDeclaredMethod("close").invoke(handle);
                handle = null;
                buffer = null;
                return -3;
            }

        } catch (Exception e) {
            Log.exceptionLog(e);
            handle = null;
            buffer = null;
            return -1;
        }

        return 0;
    }

    @Override
    public int readData(byte[] data, int size) {
        // Example: with no pending bytes, size 8 and a device read of 12, the first 8 go to data.
        // The last 4 are saved in buffer, readTimeout becomes 4, and 8 is returned.
        byte[] tmpBuffer = new byte[1024];
        int num = 0;
        int bufferNum = 0;
        int ret = 0;

        // first hand out bytes left over from the previous read
        if (readTimeout > 0) {
            // Pending bytes are copied first, capped at size; any surplus is moved to the start of
            // buffer and its count kept in readTimeout.
            if (readTimeout > size) {
                bufferNum = size;
            } else {
                bufferNum = readTimeout;
            }

            System.arraycopy(buffer, 0, data, 0, bufferNum);
            num += bufferNum;

            System.arraycopy(buffer, bufferNum, tmpBuffer, 0, readTimeout - bufferNum);
            Arrays.fill(buffer, 0, buffer.length, (byte) 0x00);
            System.arraycopy(tmpBuffer, 0, buffer, 0, readTimeout);

            readTimeout = readTimeout - bufferNum;
        }

        // A request met entirely from pending bytes skips the device read.
        if (num == size) {
            return num;
        }

        Arrays.fill(tmpBuffer, 0, tmpBuffer.length, (byte) 0x00);

        try {
            ret = (int) portClass.getDeclaredMethod("readData", byte[].class).invoke(handle, (Object) tmpBuffer);
        } catch (Exception e) {
            Log.exceptionLog(e);
            ret = -1;
        }

        // A ret of 0 means no new bytes, so only the count of pending bytes copied is returned,
        // possibly 0.
        if (ret >= 0) {
            if (ret + num <= size) {
                System.arraycopy(tmpBuffer, 0, data, num, ret);
                num += ret;
            } else {
                // keep what does not fit for the next call
                bufferNum = size - num;
                // Caps the copy at the capacity of data when size exceeds it.
                if (bufferNum > data.length) {
                    bufferNum = data.length;
                }
                System.arraycopy(tmpBuffer, 0, data, num, bufferNum);
                readTimeout = ret - bufferNum;
                Arrays.fill(buffer, 0, buffer.length, (byte) (0x00));
                System.arraycopy(tmpBuffer, bufferNum, buffer, 0, readTimeout);
                num = size;
            }
        } else {
            // Any device error yields -1, discarding the count of pending bytes already copied
            // this call.
            num = -1;
        }

        return num;
    }

    @Override
    public void reset() {
        // Drains up to 5 KB from the device into a scratch array and forgets pending bytes; the
        // end status read afterwards is not checked.
        byte[] data = new byte[5 * 1024];
        readTimeout = 0;
        try {
            portClass.getDeclaredMethod("readData", byte[].class).invoke(handle, (Object) data);
            portClass.getDeclaredMethod("getEndStatus").invoke(handle);
        } catch (Exception e) {
            Log.exceptionLog(e);
        }
    }

    @Override
    public int writeData(String data) {
        byte[] writeData;
        int status;

        // Encoded with the platform default charset.
        writeData = data.getBytes();

        try {
            portClass.getDeclaredMethod("writeData", new Class[]{byte[].class, int.class}).invoke(handle, writeData, writeData.length);
            status = (int) portClass.getDeclaredMethod("getEndStatus").invoke(handle);
        } catch (Exception e) {
            Log.exceptionLog(e);
            return -1;
        }

        // Only an end status of 0 after writing counts as success; every other status and any
        // reflective failure give -1.
        if (status == 0) {
            return 0;
        } else {
            return -1;
        }
    }
}
