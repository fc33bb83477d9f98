// Stand-in for the PAX POSLink SDK interface com.pax.poslink.network.IOkHttpConnection (not in the
// first commit): the JSON-over-HTTP link of the newer protocol.
package com.pax.poslink.network;

import okhttp3.Response;

public interface IOkHttpConnection {
    int initClient(int pkgTimeout);

    Response postSync(String postStr);

    Response postSync(String postStr, int pkgTimeout);
}
