/*
 * Binds to a remote service and talks to it through Messengers. Outgoing messages go to
 * serviceMessenger, and incoming ones go to CallbackHandler on its own HandlerThread. connect
 * binds and waits on connectLatch until onServiceConnected or onServiceDisconnected opens it, or
 * the timeout runs out. doCommunication then reuses the same latch: it closes it, sends a what-2
 * request and blocks until a what-4 reply or a send or disconnect failure opens it. The other
 * incoming kinds go to AIDLCallback or update the version info. connect must run before
 * doCommunication because only connect creates the latch.
 */
package com.pax.poslink.aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import com.pax.poslink.util.AndroidUtil;
import com.pax.poslink.util.LogStaticWrapper;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class AIDLCallbackConnection implements IAIDLConnection {

    /**
     * Every method runs on the handler thread: onEvent for what 3, onForward for 6, onFail for 7
     * and onNotify for 8.
     */
    public interface AIDLCallback {
        void onFail(String msg);

        void onForward(String msg);

        void onNotify(String msg);

        void onEvent(String msg, MessageSender sender);
    }

    public static class ConnectParam {
        private String serviceAction;

        public ConnectParam(String action) {
            this.serviceAction = action;
        }

        public String getServiceActionID() {
            return serviceAction;
        }
    }

    /**
     * targetPackage goes into a static field of PaxAIDLConnection, so every connection shares the
     * last value set. The thread is started before getLooper is called because an unstarted
     * HandlerThread yields no looper.
     */
    public AIDLCallbackConnection(Context context, ConnectParam connectParam, String targetPackage, AIDLCallback callback) {
        this.context = context;
        this.connectParam = connectParam;
        this.callback = callback;
        PaxAIDLConnection.targetPackage = targetPackage;

        handlerThread.start();
        handler = new CallbackHandler(this, handlerThread.getLooper());
    }

    private ConnectParam connectParam;
    private AIDLCallback callback;

    /**
     * Opened by the binding callbacks, by a what-4 reply, or by a failed send. It wakes whichever
     * caller is blocked in connect or doCommunication.
     */
    private ConditionVariable connectLatch;
    /**
     * These flags are volatile because binding callbacks and the handler thread write them while
     * the calling thread reads them after waking.
     */
    private volatile boolean connected;
    private volatile boolean serviceDisconnected = false;

    private Context context;
    private Messenger serviceMessenger = null;
    private Messenger callbackMessenger;
    /**
     * Written by the handler on a what-4 reply and read by doCommunication once the latch opens.
     */
    private String response;

    private final HandlerThread handlerThread = new HandlerThread("AIDLCallbackConnection");
    private CallbackHandler handler;
    private int broadPosVersion;
    /**
     * Static, so one version message sets it for every instance and every MessageSender.
     */
    private static boolean supportArea = false;

    /**
     * Sends replies back over the service messenger: state updates as what 3 and input areas as
     * what 8, each with the state under MSG_STATE.
     */
    public static class MessageSender {
        private Messenger messenger;
        private int versionCode;

        public MessageSender(Messenger messenger) {
            this.messenger = messenger;
        }

        public int getVersionCode() {
            return this.versionCode;
        }

        /**
         * versionCode is the remote version used to gate versioned sends; the one-argument
         * constructor leaves it 0.
         */
        public MessageSender(Messenger messenger, int verionCode) {
            this.messenger = messenger;
            this.versionCode = verionCode;
        }

        /**
         * A RemoteException is logged and swallowed, so the caller cannot tell whether delivery
         * succeeded.
         */
        public void send(String state, String content) {
            try {
                Message msg = AIDLCallbackConnection.obtainMessage(3, content);
                msg.getData().putString("MSG_STATE", state);
                messenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
                LogStaticWrapper.getLog().exceptionLog(e);
            }
        }

        public void send(String state, String content, int ver) {
            // The send is dropped silently when the remote version is too old; for example,
            // versionCode 5 with ver 6 sends nothing.
            if (versionCode < ver) {
                return;
            }
            try {
                Message msg = AIDLCallbackConnection.obtainMessage(3, content);
                msg.getData().putString("MSG_STATE", state);
                messenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
                LogStaticWrapper.getLog().exceptionLog(e);
            }
        }

        /**
         * Returns false without sending when isSupportArea is false or the send throws, and true
         * only after messenger.send completes.
         */
        public boolean sendInputArea(String state, String content) {
            try {
                if (!AIDLCallbackConnection.isSupportArea()) {
                    return false;
                }
                Message msg = AIDLCallbackConnection.obtainMessage(8, content);
                msg.getData().putString("MSG_STATE", state);
                messenger.send(msg);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
                LogStaticWrapper.getLog().exceptionLog(e);
                return false;
            }

        }
    }

    public static class CallbackHandler extends Handler {
        /**
         * A weak reference lets a queued message arrive after the connection is collected; such
         * messages are ignored.
         */
        private WeakReference<AIDLCallbackConnection> connectionRef;

        public CallbackHandler(AIDLCallbackConnection connection, Looper looper) {
            super(looper);
            this.connectionRef = new WeakReference<>(connection);
        }

        @Override
        public void handleMessage(Message msg) {
            AIDLCallbackConnection connection = this.connectionRef.get();
            if (connection == null) {
                return;
            }
            switch (msg.what) {
                case 4:
                    // The response is stored before the latch opens so the woken doCommunication
                    // reads this reply.
                    connection.response = msg.getData().getString("MSG_JSON");
                    connection.connectLatch.open();
                    break;
                case 5:
                    String content = msg.getData().getString("MSG_JSON");
                    connection.parseVersionInfo(content);
                    break;
                case 3:
                    String notifyContent = msg.getData().getString("MSG_JSON");
                    // Each event gets a new sender built from the current service messenger and
                    // the last parsed remote version.
                    connection.callback.onEvent(notifyContent, new MessageSender(connection.serviceMessenger, connection.broadPosVersion));
                    break;
                case 6:
                    String forwardMsg = msg.getData().getString("MSG_JSON");
                    connection.callback.onForward(forwardMsg);
                    break;
                case 7:
                    String failMsg = msg.getData().getString("MSG_JSON");
                    connection.callback.onFail(failMsg);
                    break;
                case 8:
                    String notifyMsg = msg.getData().getString("MSG_JSON");
                    connection.callback.onNotify(notifyMsg);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }


    @Override
    public String connect(int timeout) {
        connectLatch = new ConditionVariable();
        if (connected) {
            return "SUCC";
        } else {
            String packageName;
            try {
                packageName = PaxAIDLConnection.findTargetPackage(this.context);
            } catch (MultipleHostException e) {
                e.printStackTrace();
                return "ERROR:MULTIPLE BROADPOS NOT ALLOWED";
            }

            if (TextUtils.isEmpty(packageName)) {
                return "ERROR:BROADPOS NOT FOUND";
            }

            Intent intent = new Intent();
            intent.setAction(this.connectParam.getServiceActionID());
            intent.setPackage(packageName);
            // Binding is asynchronous; onServiceConnected registers the callback messenger and
            // then opens the latch.
            this.context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            connectLatch.block(timeout);

            if (connected) {
                return "SUCC";
            }
            return "CONNECT TIMEOUT";
        }
    }

    @Override
    public void disconnect() {
        // The thread is quit first, so replies still queued are never handled.
        handlerThread.quit();
        // A binding whose service died is released too.
        if (connected || serviceDisconnected) {
            LogStaticWrapper.getLog().d("PaxAIDLConn:disconnect");
            context.unbindService(serviceConnection);
            callbackMessenger = null;
            serviceMessenger = null;
            callback = null;
            connected = false;
            serviceDisconnected = false;
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public String doCommunication(String jsonString) {
        // Closing first makes the block below wait for this request's reply instead of passing
        // through the latch that connect left open.
        connectLatch.close();
        try {
            JSONObject json = new JSONObject();
            json.put("msg", jsonString);
            // The request sent is {"msg": jsonString, "version": "2", "app_unique": caller
            // package}.
            addClientInfo(json);
            sendViaService(buildMessage(2, json.toString()));
            // There is no timeout here: only a what-4 reply, a failed send or
            // onServiceDisconnected releases this wait.
            connectLatch.block();
            if (serviceDisconnected){
                return "ERROR: SERVICE CONNECT EXCEPTION";
            }
            // The reply must be JSON with a "msg" string. Malformed JSON or a missing field ends
            // in ERROR:JSON ERROR.
            return new JSONObject(response).getString("msg");

        } catch (JSONException e) {
            LogStaticWrapper.getLog().exceptionLog(e);
        }

        return "ERROR:JSON ERROR";
    }

    private void sendViaService(Message msg) {
        try {
            serviceMessenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
            LogStaticWrapper.getLog().exceptionLog(e);
            // Marking the service gone and opening the latch lets a waiting doCommunication return
            // the service error instead of blocking forever.
            serviceDisconnected = true;
            connectLatch.open();
        }
    }


    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogStaticWrapper.getLog().d("AIDL:onServiceConnected");
            serviceDisconnected = false;
            connected = true;
            serviceMessenger = new Messenger(service);
            // A what-1 message carries callbackMessenger in replyTo, which gives the service the
            // address of CallbackHandler.
            Message msg = Message.obtain(null, 1);
            callbackMessenger = new Messenger(handler);
            msg.replyTo = callbackMessenger;

            sendViaService(msg);

            connectLatch.open();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogStaticWrapper.getLog().d("AIDL:onServiceDisconnected");
            connected = false;
            serviceDisconnected = true;
            // This releases a caller waiting in connect or doCommunication, and each then reports
            // failure through its own check.
            connectLatch.open();
        }
    };

    /**
     * Message.obtain reuses a pooled message. The JSON is stored under MSG_JSON, the key
     * CallbackHandler reads back.
     */
    private static Message buildMessage(int what, String json) {
        Message message = Message.obtain();
        message.what = what;
        Bundle bundle = message.getData();
        bundle.putString("MSG_JSON", json);
        return message;
    }

    public static Message obtainMessage(int what, String json) {
        return buildMessage(what, json);
    }

    private void addClientInfo(JSONObject jsonCommand) throws JSONException {
        jsonCommand.put("version", "2");
        jsonCommand.put("app_unique", AndroidUtil.getPackageName(context));
    }

    /**
     * supportArea is reset first, so a message without support_area, or with it empty, turns it
     * off. A JSONException leaves it false too. broadPosVersion keeps its old value when
     * version_name is absent. For example, {"support_area":true,"version_name":"12"} sets true and
     * 12.
     */
    private void parseVersionInfo(String jsonString) {
        supportArea = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if(jsonObject.has("support_area") && !TextUtils.isEmpty(jsonObject.optString("support_area"))){
                supportArea = jsonObject.getBoolean("support_area");
            }
            if (jsonObject.has("version_name")){
                broadPosVersion = jsonObject.optInt("version_name");
            }
            LogStaticWrapper.getLog().v("BroadPOSVersion: "+broadPosVersion);

        } catch (JSONException e) {
            // malformed version info is ignored
        }
    }

    public static boolean isSupportArea() {
        return supportArea;
    }
}
