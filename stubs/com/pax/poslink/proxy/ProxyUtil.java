// Stand-in for the PAX POSLink SDK class com.pax.poslink.proxy.ProxyUtil (not in the first commit):
// the connection types over which a terminal can use the POS as its host proxy.
package com.pax.poslink.proxy;

import com.pax.poslink.CommSetting;

import java.util.Collections;
import java.util.List;

class ProxyUtil {
    static final List<String> SUPPORT_COMM_TYPE = Collections.singletonList(CommSetting.UART);
}
