// Stand-in for the PAX POSLink SDK class com.pax.poslink.PosLink (not in the first commit): the
// Android entry point over the bundled AbstractPosLink, which does the packing, transport and
// unpacking.
package com.pax.poslink;

import android.content.Context;

import com.pax.poslink.poslink.ProcessFactoryAndroid;
import com.pax.poslink.proxy.ProxyFactory;

public class PosLink extends AbstractPosLink {

    public PosLink() {
        super(new ProcessFactoryDefault(), new ProxyFactory());
    }

    public PosLink(Context context) {
        super(new ProcessFactoryAndroid(context), new ProxyFactory());
    }

    public PosLink(ProcessFactoryDefault processFactory, ProxyFactory proxyFactory) {
        super(processFactory, proxyFactory);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }
}
