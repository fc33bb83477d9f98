// Stand-in for the PAX POSLink SDK interface com.pax.poslink.aidl.BaseAIDLCallback (not in the first
// commit): the marker of the step callbacks of the full-integration flows.
package com.pax.poslink.aidl;

public interface BaseAIDLCallback {
}
