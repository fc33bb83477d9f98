// Stand-in for the PAX POSLink SDK enum com.pax.poslink.internal.ProtocolType (not in the first
// commit): the classic STX/ETX framing or the newer JSON "PJ" framing.
package com.pax.poslink.internal;

public enum ProtocolType {
    PROTOCOL_TYPE_OLD,
    PROTOCOL_TYPE_PJ
}
