/*
 * Reacts to PaxQChipAIDL connection events for detect-any-time. On connect it notifies the
 * listener, then starts detection with the mode bits from parseHexByte and a DetectQChipListener
 * that reports back through this object's listener. Failures become onFail codes: 102 when doQchip
 * returns null, 109 for client error messages and a died service, and 103 for server error
 * messages.
 */
package com.pax.poslink.broadpos;

import com.pax.poslink.aidl.IAIDLConnection;
import com.pax.poslink.aidl.PaxQChipAIDL;
import com.pax.poslink.util.LogStaticWrapper;

class DetectAnyTimeConnectCallback implements PaxQChipAIDL.ConnectCallback {

    private final BroadPOSCommunicator owner;
    final BroadPOSCommunicator.DetectAnyTimeListener listener;
    private final String detectMode;

    public DetectAnyTimeConnectCallback(BroadPOSCommunicator owner,
                                        BroadPOSCommunicator.DetectAnyTimeListener listener,
                                        String detectMode) {
        this.owner = owner;
        this.listener = listener;
        this.detectMode = detectMode;
    }

    @Override
    public void onConnect() {
        LogStaticWrapper.getLog().v("Connect detectAnyTime service success.");
        listener.onConnectService();
        PaxQChipAIDL paxQChipAIDL = PaxQChipAIDL.getInstance(owner.context);
        String msg = paxQChipAIDL.doQchip(
                owner.parseHexByte(detectMode),
                new DetectQChipListener(this));
        // A non-null message found in neither error list is taken as a started detection, and
        // nothing is reported.
        if (msg == null) {
            LogStaticWrapper.getLog().v("DETECT ERROR: ERROR:BROADPOS NOT SUPPORT.");
            listener.onFail(102, "ERROR:BROADPOS NOT SUPPORT.");
        } else if (IAIDLConnection.ERROR_MSGS.contains(msg)) {
            LogStaticWrapper.getLog().v("DETECT " + msg);
            listener.onFail(109, msg);
        } else if (IAIDLConnection.SERVER_ERROR_MSGS.contains(msg)) {
            LogStaticWrapper.getLog().v("DETECT " + msg);
            listener.onFail(103, msg);
        }
    }

    @Override
    public void onDisconnect(boolean isServiceDied) {
        // A disconnect that was not caused by the service dying is not reported.
        if (isServiceDied) {
            LogStaticWrapper.getLog().v("DETECT ERROR: SERVICE STOP");
            listener.onFail(109, "SERVICE STOP");
        }
    }

    @Override
    public void onError(String msg) {
        // Messages found in neither list are ignored.
        if (IAIDLConnection.ERROR_MSGS.contains(msg)) {
            LogStaticWrapper.getLog().v("DETECT " + msg);
            listener.onFail(109, msg);
        } else if (IAIDLConnection.SERVER_ERROR_MSGS.contains(msg)) {
            LogStaticWrapper.getLog().v("DETECT " + msg);
            listener.onFail(103, msg);
        }
    }
}
