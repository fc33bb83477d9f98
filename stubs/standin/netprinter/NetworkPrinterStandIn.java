// Stand-in for a network receipt printer (the raw TCP port ESC/POS printers listen on, which the
// Sam4s, SNBC, Hanasis and RT printer code connects to): a local server that accepts every byte it
// is sent and keeps it, and answers the ESC/POS real-time status request (DLE EOT n) with "ready".
// Point the printer's address setting at 127.0.0.1 and getPort() (start(9100) for code that uses
// the standard port). A test reads what arrived with received() or receivedText().
package standin.netprinter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import standin.LoopbackServer;

public class NetworkPrinterStandIn extends LoopbackServer {
    private static final int DLE = 0x10;
    private static final int EOT = 0x04;
    /** DLE EOT answer with only the fixed bits set: online, cover closed, paper present. */
    private static final int STATUS_READY = 0x12;

    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    private NetworkPrinterStandIn(int port) throws IOException {
        super(port, "network-printer-standin");
    }

    /** A printer on a free port of 127.0.0.1. */
    public static NetworkPrinterStandIn start() throws IOException {
        return start(0);
    }

    public static NetworkPrinterStandIn start(int port) throws IOException {
        NetworkPrinterStandIn printer = new NetworkPrinterStandIn(port);
        printer.listen();
        return printer;
    }

    /** Every byte received so far, from all connections, in arrival order. */
    public byte[] received() {
        synchronized (received) {
            return received.toByteArray();
        }
    }

    /** The received bytes as ISO-8859-1 text (printer commands included). */
    public String receivedText() {
        return new String(received(), StandardCharsets.ISO_8859_1);
    }

    public void clear() {
        synchronized (received) {
            received.reset();
        }
    }

    @Override
    protected void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            int previous = -1;
            int beforePrevious = -1;
            int b;
            while ((b = in.read()) >= 0) {
                synchronized (received) {
                    received.write(b);
                }
                if (beforePrevious == DLE && previous == EOT) {
                    out.write(STATUS_READY);
                    out.flush();
                }
                beforePrevious = previous;
                previous = b;
            }
        } catch (IOException e) {
            // the client closed the connection
        }
    }
}
