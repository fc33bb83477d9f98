// Stand-in for the PAX POSLink SDK class com.pax.poslink.internal.ProtocolInfo (not in the first
// commit): what a terminal reports about the protocol it speaks.
package com.pax.poslink.internal;

public class ProtocolInfo {
    /**
     * The protocol the requests are packed with.
     */
    public ProtocolType type = ProtocolType.PROTOCOL_TYPE_OLD;
    /**
     * The protocol the transport frames with.
     */
    public ProtocolType protocolType = ProtocolType.PROTOCOL_TYPE_OLD;
    /**
     * The terminal's package size / timeout value, as text.
     */
    public String timeout = "";
    public String version = "";
}
