// Stand-in for the PAX POSLink SDK class com.pax.poslink.VASResponseInfo (not in the first commit):
// value-added-service (wallet pass) data read with a card.
package com.pax.poslink;

public class VASResponseInfo {
    public String VASCode = "";
    public String[] VASData = new String[0];
    public String NDEFData = "";
}
