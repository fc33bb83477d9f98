// Stand-in for the printer SDK class selvilor.SearchPortInfo (not in the first commit): one printer
// port a network search found.
package selvilor;

public class SearchPortInfo {
    private String ipAddress = "";
    private String printerName = "";
    private String macAddress = "";
    private int port;

    public void Set(String ipAddress, int port, String printerName, String macAddress) {
        this.ipAddress = ipAddress;
        this.port = port;
        this.printerName = printerName;
        this.macAddress = macAddress;
    }

    public String GetIPAddress() {
        return ipAddress;
    }

    public int GetPort() {
        return port;
    }

    public String GetPrtName() {
        return printerName;
    }

    public String GetMacAddress() {
        return macAddress;
    }

    /**
     * Every field in one line, to tell ports apart.
     */
    public String GetAllinfo() {
        return printerName + ";" + ipAddress + ";" + port + ";" + macAddress;
    }
}
