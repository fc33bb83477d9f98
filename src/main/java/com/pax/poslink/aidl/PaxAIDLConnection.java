/*
 * Binds to a payment service app found by intent action, waits up to a timeout for its binder,
 * then sends each request to the bridge's doTrans call as JSON. The service callback stores the
 * bridge, sets connected, reads the bridge version and then releases the waiting connect call.
 * That version picks the path used by connect and cancelTrans: version 1 or later talks only to
 * the bridge, while older versions also use the shared MessengerConnection. The static
 * targetPackage is shared by every instance.
 */
package com.pax.poslink.aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.ConditionVariable;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.pax.poslink.internal.ProcessSession;
import com.pax.poslink.util.AndroidUtil;
import com.pax.poslink.util.LogStaticWrapper;
import com.pax.us.pay.std.ecr.POSLinkBridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PaxAIDLConnection implements IAIDLConnection {
    public static final String NATIVE_RAPID_CONNECT = "com.pax.us.pay.native.rapidconnect";
    public static final String NATIVE_BRIDGE_COMM = "com.pax.us.pay.native.bridgecomm";
    public static final String PACKAGE_P2PE = "com.pax.us.pay.std.broadpos.p2pe";
    public static final String FULL_INTEGRATION = "com.pax.us.pay.std.termlink";
    public static final String TRANSIT = "com.pax.us.pay.std.transit";
    public static final String SIERRA = "com.pax.us.pay.std.sierra";
    public static final String VANTIV = "com.pax.us.pay.std.vantiv";
    /**
     * When more than one host answers the action, findTargetPackage keeps or drops these packages,
     * depending on ProcessSession.usePreferredPackages().
     */
    private static final List<String> preferredPackages = new ArrayList<String>() {{
        add(PACKAGE_P2PE);
        add(FULL_INTEGRATION);
    }};
    /**
     * Static, so each new instance overwrites the host for all others; empty means discovery by
     * intent action.
     */
    public static String targetPackage = "";
    private final Context context;
    private MessengerConnection messengerConnection;
    private ConditionVariable connectCondition;
    private POSLinkBridge bridge;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogStaticWrapper.getLog().d("AIDL:onServiceConnected");
            bridge = POSLinkBridge.Stub.asInterface(service);
            connected = true;
            // Read before the condition is opened, so connect already sees the version when block
            // returns after a successful bind.
            readVersion();
            connectCondition.open();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogStaticWrapper.getLog().d("AIDL:onServiceDisconnected");
        }
    };
    private volatile boolean bound;
    private volatile boolean connected;
    /**
     * Stays 0 until readVersion succeeds, which makes connect and cancelTrans take the messenger
     * paths.
     */
    private int version;

    public PaxAIDLConnection(final Context context, final String host) {
        this.context = context;
        targetPackage = host;
        messengerConnection = MessengerConnection.getInstance(context);
    }

    private void readVersion() {
        try {
            final String json = bridge.init();
            final JSONObject jsonMsg = new JSONObject(json);
            // a missing public key aborts reading the version
            jsonMsg.getString("public_key");
            // optInt gives 0 when version_name is missing or not numeric; on any exception the
            // previous value is kept.
            version = jsonMsg.optInt("version_name");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * With no target set, one matching app is returned, none gives an empty string, and several
     * are narrowed by the preferred list. For example, with P2PE and the Vantiv host installed,
     * preferred mode keeps P2PE and the other mode keeps Vantiv; if both P2PE and termlink remain,
     * MultipleHostException is thrown. A set target is returned only if that app is installed.
     */
    public static String findTargetPackage(final Context context) throws MultipleHostException {
        if (TextUtils.isEmpty(targetPackage)) {
            List<String> paxPos = AndroidUtil.lookForAppsWithAction(context, "com.pax.us.std.poslink.aidl");
            if (paxPos.size() == 1) {
                return paxPos.get(0);
            }

            if (paxPos.size() > 1) {
                if (ProcessSession.usePreferredPackages()) {
                    paxPos.retainAll(preferredPackages);
                } else {
                    paxPos.removeAll(preferredPackages);
                }
                if (paxPos.size() == 1) {
                    return paxPos.get(0);
                } else {
                    throw new MultipleHostException();
                }
            }
            return "";
        } else {
            return AndroidUtil.lookForApp(context, targetPackage) ? targetPackage : "";
        }
    }

    @Override
    public String connect(int timeout) {
        // Created before the connected check, so each call starts with a closed condition that
        // onServiceConnected can open.
        connectCondition = new ConditionVariable();
        if (connected) {
            return "SUCC";
        }
        final String serviceName;
        try {
            serviceName = findTargetPackage(context);
        } catch (MultipleHostException e) {
            e.printStackTrace();
            return "ERROR:MULTIPLE BROADPOS NOT ALLOWED";
        }
        if (TextUtils.isEmpty(serviceName)) {
            return "ERROR:BROADPOS NOT FOUND";
        }
        final Intent intent = new Intent();
        intent.setAction("com.pax.us.std.poslink.aidl");
        intent.setPackage(serviceName);
        intent.putExtra("clientPackage", context.getPackageName());
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        bound = true;
        // Returns early once onServiceConnected opens the condition; after a timeout connected is
        // still false.
        connectCondition.block(timeout);
        intent.setAction("com.pax.POSLinkMessengerService");
        // bridges of version 1 or later need no messenger connection
        if (version < 1) {
            // After a timeout version is still 0, so the messenger connect runs even though
            // CONNECT TIMEOUT is returned.
            messengerConnection.connect(serviceName);
        }

        if (connected) {
            return "SUCC";
        } else {
            return "CONNECT TIMEOUT";
        }
    }

    @Override
    public void disconnect() {
        // Guarded by bound so that a repeated call, or one made without connect, does not unbind a
        // connection that is not registered.
        if (bound) {
            LogStaticWrapper.getLog().d("PaxAIDLConn:disconnect");
            context.unbindService(serviceConnection);
            messengerConnection.disconnect();
            connected = false;
            bound = false;
        }

    }

    /**
     * Returns whether the cancel was delivered. Older bridges get message code 2 through the
     * messenger up to three times, sleeping 200 ms after each failure, so a full failure takes
     * about 600 ms.
     */
    public boolean cancelTrans() {
        if (version >= 1) {
            try {
                bridge.abortTrans();//无返回数据
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            for (int i = 0; i < 3; ++i) {
                if (messengerConnection.sendToService(createMessage(2))) {
                    return true;
                }
                SystemClock.sleep(200);
            }
            return false;
        }
    }

    private static Message createMessage(int cmd) {
        final Message message = Message.obtain();
        message.what = cmd;
        return message;
    }

    @Override
    public String doCommunication(String request) {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("msg", request);
            addCommonFields(jsonObject);
            // JSONObject.toString escapes slashes as \/; this turns them back into plain slashes.
            request = jsonObject.toString().replace("\\/", "/");
            final String response = bridge.doTrans(request);
            final JSONObject responseJson = new JSONObject(response);
            return responseJson.getString("msg");
        } catch (DeadObjectException e) {
            connected = false;
            LogStaticWrapper.getLog().exceptionLog(e);
            return "ERROR: SERVICE CONNECT EXCEPTION";
        } catch (RemoteException e) {
            connected = false;
            LogStaticWrapper.getLog().exceptionLog(e);
            return "ERROR: SERVICE CONNECT EXCEPTION";
        } catch (JSONException e) {
            LogStaticWrapper.getLog().exceptionLog(e);
            return "ERROR:JSON ERROR";
        }
    }

    private void addCommonFields(final JSONObject jsonObject) throws JSONException {
        jsonObject.put("version", "2");
        jsonObject.put("app_unique", AndroidUtil.getPackageName(context));
    }

}
