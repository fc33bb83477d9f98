// Stand-in for the printer SDK class com.zenvavia.io.serial.sap.SerialControl (not in the first
// commit): a serial port of the POS device, driven through the bundled com.zenvavia.io.serial.uart
// (device file + stty). On a machine without the port Open answers false.
package com.zenvavia.io.serial.sap;

import com.zenvavia.io.serial.uart;

import java.nio.charset.StandardCharsets;

public class SerialControl {

    public enum SERIAL_NO {
        COM1("ttyS0"),
        COM2("ttyS1"),
        COM3("ttyS2"),
        COM4("ttyS3");

        private final String device;

        SERIAL_NO(String device) {
            this.device = device;
        }

        public String getDevice() {
            return device;
        }
    }

    public enum BAUD {
        B_9600(9600),
        B_19200(19200),
        B_38400(38400),
        B_57600(57600),
        B_115200(115200);

        private final int value;

        BAUD(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DATABITS {
        D_7(7),
        D_8(8);

        private final int value;

        DATABITS(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum STOPBITS {
        S_1(1),
        S_2(2);

        private final int value;

        STOPBITS(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Order matches the bundled uart's flow control codes (0 none, 1 XON/XOFF, 2 RTS/CTS).
     */
    public enum FLOW_CONTROL {
        NONE,
        XON_XOFF,
        RTS_CTS
    }

    /**
     * Order matches the bundled uart's parity codes (0 none, 1 odd, 2 even).
     */
    public enum PARITY_CHECK {
        NONE,
        ODD,
        EVEN
    }

    private uart port;

    public boolean Open(SERIAL_NO serialNo, BAUD baud, DATABITS dataBits, STOPBITS stopBits, FLOW_CONTROL flowControl,
                        PARITY_CHECK parity) {
        return Open(serialNo.getDevice(), baud, dataBits, stopBits, flowControl, parity);
    }

    /**
     * device: a device file name ("ttyS1") or path ("/dev/ttyS1").
     */
    public boolean Open(String device, BAUD baud, DATABITS dataBits, STOPBITS stopBits, FLOW_CONTROL flowControl,
                        PARITY_CHECK parity) {
        Close();
        if (device == null || device.isEmpty()) {
            return false;
        }
        uart candidate = new uart(device);
        if (!candidate.open(true)) {
            return false;
        }
        candidate.config(baud.getValue(), dataBits.getValue(), stopBits.getValue(), flowControl.ordinal(),
                parity.ordinal());
        candidate.setBinaryMode(true);
        port = candidate;
        return true;
    }

    public boolean IsOpen() {
        return port != null;
    }

    public void Flush() {
        if (port != null) {
            byte[] drain = new byte[port.recvBuffer.length];
            while (port.GetReceived(drain) > 0) {
                // discard what was waiting
            }
        }
    }

    public int SerialWrite(byte[] data) {
        if (port == null) {
            return -1;
        }
        port.write(data);
        return data.length;
    }

    /**
     * What has been received since the last read, as text ("" when nothing; null when closed).
     */
    public String SerialRead() {
        if (port == null) {
            return null;
        }
        byte[] buffer = new byte[port.recvBuffer.length];
        int n = port.GetReceived(buffer);
        return n > 0 ? new String(buffer, 0, n, StandardCharsets.ISO_8859_1) : "";
    }

    public void Close() {
        if (port != null) {
            port.close();
            port = null;
        }
    }
}
