// Stand-in for the PAX POSLink SDK class com.pax.poslink.TORResponseInfo (not in the first commit):
// time-of-response (reversal) data of a batch answer.
package com.pax.poslink;

public class TORResponseInfo {
    public String ResponseCode = "";
    public String ResponseMessage = "";
    public String OrigRefNum = "";
    public String OrigTransType = "";
    public String OrigAmount = "";
}
