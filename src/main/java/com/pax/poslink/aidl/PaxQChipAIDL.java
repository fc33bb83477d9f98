/*
 * Process-wide singleton that finds the one app offering the QChip AIDL action, binds to it and
 * reports the outcome through a ConnectCallback instead of blocking. Once bound, doQchip sends the
 * detect mode as JSON to the bridge along with a listener and reduces the reply to one of three
 * status strings, and stopQChip ends the operation. A remote exception in either call, or loss of
 * the service, runs disconnect, which unbinds and drops the stored ServiceConnection.
 */
package com.pax.poslink.aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.ConditionVariable;
import android.os.IBinder;
import android.os.RemoteException;

import com.pax.poslink.util.AndroidUtil;
import com.pax.poslink.util.LogStaticWrapper;
import com.pax.us.pay.std.ecr.QChipBridge;
import com.pax.us.pay.std.ecr.QChipListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PaxQChipAIDL {
    private static PaxQChipAIDL instance;
    public static final String JSON_KEY_QCHIP_MODE = "qchipMode";
    private Context context;
    private QChipBridge bridge;
    private ServiceConnection serviceConnection;
    private volatile boolean connected;
    public final String successMsg = "SUCC";

    private PaxQChipAIDL(Context context) {
        this.context = context;
    }

    /**
     * Keeps the application context; later calls ignore their context argument.
     */
    public static synchronized PaxQChipAIDL getInstance(Context context) {
        if (instance == null) {
            instance = new PaxQChipAIDL(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Reports only through the callback: onConnect at once if already connected, onError when
     * discovery or binding fails, otherwise onConnect later from the service callback.
     */
    public void connect(final ConnectCallback callback) {
        ConditionVariable condition = new ConditionVariable();
        if (connected) {
            callback.onConnect();
            return;
        }
        final String serviceName;
        try {
            List<String> paxPos = AndroidUtil.lookForAppsWithAction(context, "com.pax.us.std.ecr.aidl.qchip");
            if (paxPos.size() == 1) {
                serviceName = paxPos.get(0);
            } else if (paxPos.size() > 1) {
                throw new MultipleHostException();
            } else {
                serviceName = "";
            }
        } catch (MultipleHostException e) {
            callback.onError("ERROR:MULTIPLE BROADPOS NOT ALLOWED");
            return;
        }
        if (serviceName.isEmpty()) {
            // No QChip host: an installed POSLink host means it lacks QChip support, and no host
            // at all gives the not-found error.
            List<String> paxPos = AndroidUtil.lookForAppsWithAction(context, "com.pax.us.std.poslink.aidl");
            if (paxPos.isEmpty()) {
                callback.onError("ERROR:BROADPOS NOT FOUND");
            } else {
                callback.onError("ERROR:BROADPOS NOT SUPPORT.");
            }
            return;

        }

        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(final ComponentName name, final IBinder service) {
                LogStaticWrapper.getLog().d("AIDL:onServiceDisconnected");
                bridge = QChipBridge.Stub.asInterface(service);
                connected = true;
                callback.onConnect();
            }

            @Override
            public void onServiceDisconnected(final ComponentName name) {
                LogStaticWrapper.getLog().d("AIDL:onServiceDisconnected");
                // Captured before disconnect clears connected, so the callback learns whether a
                // live connection was lost.
                boolean oldState = connected;
                callback.onDisconnect(oldState);
                disconnect();
            }
        };
        final Intent intent = new Intent();
        intent.setAction("com.pax.us.std.ecr.aidl.qchip");
        intent.setPackage(serviceName);
        boolean bind = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // When bindService returns false, the connection is unbound before the error is reported.
        if (!bind) {
            context.unbindService(serviceConnection);
            callback.onError("ERROR:BROADPOS NOT SUPPORT.");
        }
    }

    /**
     * Receives connect results; onDisconnect gets true when the binding dropped while connected.
     */
    public interface ConnectCallback {
        void onError(String msg);

        void onConnect();

        void onDisconnect(boolean oldState);
    }

    /**
     * Synchronized and guarded by connected, so only the first of several calls unbinds; bridge is
     * left set.
     */
    public synchronized void disconnect() {
        if (connected) {
            LogStaticWrapper.getLog().d("PaxAIDLConn:disconnect");
            connected = false;
            context.unbindService(serviceConnection);
            serviceConnection = null;
        }
    }

    public String doQchip(byte mode, QChipListener transactionListener){
        try {
            LogStaticWrapper.getLog().d("Qchip mode:"+mode);
            String msg = buildQchipMessage(mode);
            msg = bridge.doQChip(transactionListener,msg);
            // Any non-empty reply other than UNSUPPORT becomes successMsg, and the reply text
            // itself is dropped.
            if (msg==null || msg.isEmpty()) {
                msg = "ERROR:BROADPOS NOT SUPPORT.";
            }else if("UNSUPPORT".equals(msg)){
                msg = "ERROR:BroadPOS does not support this Detect mode.";
            }else{
                msg = successMsg;
            }
            return msg;
        } catch (RemoteException e) {
            disconnect();
            return "ERROR: SERVICE CONNECT EXCEPTION";
        }
    }

    public void stopQChip(){
        // bridge is null only before the first connection, because disconnect does not clear it.
        if (this.bridge == null) {
            return;
        }
        try {
            bridge.stopQChip("");
        } catch (RemoteException e) {
            disconnect();
            e.printStackTrace();
        }
    }

    /**
     * Mode 1 gives {"msg":{"qchipMode":1}}; a JSONException is only printed, and whatever was
     * built so far is returned.
     */
    private String buildQchipMessage(byte mode){
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject.put(JSON_KEY_QCHIP_MODE,mode);
            jsonObject1.put("msg",jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject1.toString();
    }
}
