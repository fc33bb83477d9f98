// Stand-in for the printer SDK class POSAPI.POSNetAPI (not in the first commit): the network
// transport of the bundled POSInterfaceAPI, over the bundled selvilor.SocketSDK. A port search does
// not scan the network: it finds the printers registered with addSearchResult (none by default).
package POSAPI;

import selvilor.SearchPortInfo;
import selvilor.SocketSDK;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class POSNetAPI extends POSInterfaceAPI {
    private static final List<String[]> SEARCH_RESULTS = new CopyOnWriteArrayList<>();

    private SocketSDK socket;

    /**
     * Makes a network printer findable by NetSearchPort.
     */
    public static void addSearchResult(String ipAddress, int port, String printerName, String macAddress) {
        SEARCH_RESULTS.add(new String[]{ipAddress, String.valueOf(port), printerName, macAddress});
    }

    public static void clearSearchResults() {
        SEARCH_RESULTS.clear();
    }

    @Override
    public int OpenDevice(String ip, int port) {
        if (ip == null || ip.isEmpty() || port <= 0) {
            return ERR_PARAM;
        }
        CloseDevice();
        SocketSDK candidate = new SocketSDK(ip, port);
        if (!candidate.isConnected()) {
            candidate.clearSocket();
            return ERR_PROCESSING;
        }
        socket = candidate;
        return POS_SUCCESS;
    }

    @Override
    public int CloseDevice() {
        if (socket != null) {
            socket.clearSocket();
            socket = null;
        }
        return POS_SUCCESS;
    }

    /**
     * The number of bytes written (0 when the write failed).
     */
    @Override
    public int WriteBuffer(byte[] cmd, int offset, int length, int waitMs) {
        if (socket == null || cmd == null || length <= 0) {
            return 0;
        }
        byte[] data = new byte[length];
        System.arraycopy(cmd, offset, data, 0, length);
        return socket.write(data) ? length : 0;
    }

    /**
     * The number of bytes read into buffer at offset (0 when none came).
     */
    @Override
    public int ReadBuffer(byte[] buffer, int offset, int sizeToRead, int waitMs) {
        if (socket == null) {
            return 0;
        }
        byte[] data = new byte[sizeToRead];
        int n = socket.read(data);
        if (n <= 0) {
            return 0;
        }
        System.arraycopy(data, 0, buffer, offset, n);
        return n;
    }

    @Override
    public synchronized int NetSearchPort(SearchPortInfo[] result, int dwLength) {
        int found = 0;
        for (String[] entry : SEARCH_RESULTS) {
            if (found >= dwLength || found >= result.length) {
                break;
            }
            if (result[found] == null) {
                result[found] = new SearchPortInfo();
            }
            result[found].Set(entry[0], Integer.parseInt(entry[1]), entry[2], entry[3]);
            found++;
        }
        return found;
    }
}
