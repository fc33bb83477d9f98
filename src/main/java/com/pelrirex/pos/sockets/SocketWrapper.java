/*
 * Keeps at most one MainSocketComm and forwards its callbacks to an ISocket listener that can be
 * replaced. A non-null mainSocketComm counts as connected, and a false status clears it. The next
 * send or earn-points call then shows a toast and starts a reconnect, but the message that
 * triggered it is not sent.
 */
package com.pelrirex.pos.sockets;

import com.pelrirex.pos.model.dto.SignatureDto;
import com.pelrirex.pos.util.ToastService;

public class SocketWrapper implements MainSocketComm.MainSocketCallback {

    private ISocket socketCallback;

    private MainSocketComm mainSocketComm;

    public void connectSocket() {
        // Does nothing while a comm exists, so repeated calls do not open extra connections.
        if (mainSocketComm==null) {
            mainSocketComm = new MainSocketComm();
            mainSocketComm.connect(this);
        }

    }

    public void setSocketCallback(final ISocket socketCallback) {
        this.socketCallback = socketCallback;
    }

    /**
     * Unlike connectSocket, this always creates a new MainSocketComm even if one already exists,
     * and it also replaces the listener.
     */
    public void startSocket(final ISocket socketCallback) {
        this.socketCallback = socketCallback;
        mainSocketComm = new MainSocketComm();
        mainSocketComm.connect(this);
    }

    public boolean isSocketConnected(){
        // Returns true from creation until a false status arrives. So it is already true while the
        // connection attempt is still running, and it stays true when no device IP was found,
        // because no status is ever reported in that case.
        return null!=mainSocketComm;
    }

    @Override
    public void connectionStatus(boolean isConnected) {
        if(null!=socketCallback){
            socketCallback.connectionStatus(isConnected);
        }
        if(!isConnected){
            // Clearing the comm here is what lets the send methods detect the loss and reconnect.
            mainSocketComm = null;
        }
    }

    @Override
    public void receiveInfo(SignatureDto signatureDto) {
        if(null!=socketCallback){
            socketCallback.receiveInfo(signatureDto);
        }
    }

    public void sendCustomerDisplay(String content) {
        if(null!=mainSocketComm){
            mainSocketComm.sendMessage(content);
        }else {
            ToastService.postToastMessage("Can't connect to signature pad. Reconnecting now");
            mainSocketComm = new MainSocketComm();
            mainSocketComm.connect(this);
        }
    }

    public void sendEarnPoints(int points) {
        // A zero point value sends nothing and does not trigger a reconnect.
        if (points != 0) {
            if (null != mainSocketComm) {
                mainSocketComm.sendEarnPoints(points);
            } else {
                ToastService.postToastMessage("Can't connect to signature pad to show Earned Points. Reconnecting now");
                mainSocketComm = new MainSocketComm();
                mainSocketComm.connect(this);
            }
        }
    }

    public void sendMessage(ISocket socketCallback, String content) {
        if(null!=mainSocketComm){
            // The listener is swapped only when a comm exists. Otherwise neither the listener nor
            // the message is handled, and no reconnect starts.
            this.socketCallback = socketCallback;
            mainSocketComm.sendMessage(content);
        }
    }
}
