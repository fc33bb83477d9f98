/*
 * Adapts a Casio serial port wrapper to the INormalConnection interface, choosing the wrapper on
 * the first open from whichever Casio framework class loader is available. syncRead loops over the
 * wrapper's readData until the requested size or the timeout is reached. syncWrite and reset pass
 * straight through, so open must have created m_uart first.
 */
package com.pax.poslink.uart;

import com.pax.poslink.ASerialPort;
import com.pax.poslink.ExternalClass;
import com.pax.poslink.connection.INormalConnection;

public class UartConnection implements INormalConnection {

    private String portName;
    private String baudRate;

    public ASerialPort m_uart = null;

    public UartConnection(String portName, String baudRate) {
        this.portName = portName;
        this.baudRate = baudRate;
    }

    /**
     * Polls in chunks of at most 1024 bytes; for example, size 3000 takes three calls of 1024,
     * 1024 and 952 when each read fills its request. A read of 0 just loops again until time runs
     * out, and a negative read returns -1 even after partial data.
     */
    private int readWithTimeout(byte[] buffer, int size, int timeoutMilliSec) {
        long start = System.currentTimeMillis();
        byte[] bufTmp = new byte[1024];
        int totalNum = 0;
        while (System.currentTimeMillis() - start < timeoutMilliSec && totalNum < size) {
            int num = m_uart.readData(bufTmp, Math.min(size - totalNum, bufTmp.length));
            if (num > 0) {
                System.arraycopy(bufTmp, 0, buffer, totalNum, num);
                totalNum += num;
            } else if (num < 0) {
                return -1;
            }
        }

        return totalNum;
    }

    @Override
    public void close() {
        if (m_uart != null) {
            m_uart.close();
        }
    }

    @Override
    public int open() {

        // Returns -9 when both frameworks are present and -10 when neither is; the chosen wrapper
        // is kept and reopened on later calls.
        if (m_uart == null) {
            // pick the serial port wrapper matching the single available Casio framework
            if (ExternalClass.getExtClass(ExternalClass.CLASSTYPE.UART_CASIO_VR100) != null &&
                    ExternalClass.getExtClass(ExternalClass.CLASSTYPE.UART_CASIO_VR7000) == null) {
                m_uart = new CasioVr100SerialPort();
            } else if (ExternalClass.getExtClass(ExternalClass.CLASSTYPE.UART_CASIO_VR100) == null &&
                    ExternalClass.getExtClass(ExternalClass.CLASSTYPE.UART_CASIO_VR7000) != null) {
                m_uart = new CasioVr7000SerialPort();
            } else if (ExternalClass.getExtClass(ExternalClass.CLASSTYPE.UART_CASIO_VR100) != null &&
                    ExternalClass.getExtClass(ExternalClass.CLASSTYPE.UART_CASIO_VR7000) != null) {
                return -9;
            } else {
                return -10;
            }

            return m_uart.open(portName, baudRate);
        } else {
            return m_uart.open(portName, baudRate);
        }
    }

    @Override
    public boolean portTxPoolCheck() {
        return true;
    }

    @Override
    public void reset() {
        m_uart.reset();
    }

    @Override
    public int syncRead(byte[] buffer, int size, int timeoutMilliSec) {
        return readWithTimeout(buffer, size, timeoutMilliSec);
    }

    @Override
    public int syncWrite(String s, int timeoutMilliSec) {
        return m_uart.writeData(s);
    }
}
