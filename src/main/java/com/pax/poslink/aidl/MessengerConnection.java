/*
 * A process-wide singleton that binds to the fixed service action inside a given package and sends
 * it Messages. connect starts the binding. onServiceConnected then creates a reply HandlerThread
 * and ReplyHandler, registers their Messenger with a what-1 message and sets bound. connect does
 * not wait on its latch; it reports bound as it stands just after bindService returns. disconnect
 * unbinds only after a connect request.
 */
package com.pax.poslink.aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.pax.poslink.util.LogStaticWrapper;

public class MessengerConnection {

    private Messenger serviceMessenger = null;

    private ConditionVariable connectLatch;

    private Context context;

    private static MessengerConnection instance;

    private volatile boolean bound;

    private volatile boolean connectRequested;

    public final String successResult = "SUCC";

    public final String timeoutResult = "CONNECT TIMEOUT";

    private static String serviceAction = "com.pax.POSLinkMessengerService";

    private Messenger clientMessenger;

    private Handler replyHandler;

    private HandlerThread handlerThread;

    private MessengerConnection(Context context) {
        this.context = context;
    }

    /**
     * The application context is stored so the singleton does not hold a shorter-lived context.
     * Later calls ignore their argument.
     */
    public static synchronized MessengerConnection getInstance(Context context) {
        if (instance == null) {
            instance = new MessengerConnection(context.getApplicationContext());
        }
        return instance;
    }

    public String connect(String targetPackage) {
        connectLatch = new ConditionVariable();
        if (bound) {
            return successResult;
        }
        Intent intent = new Intent();
        intent.setPackage(targetPackage);
        intent.setAction(serviceAction);
        this.context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // This is set regardless of whether binding completes, so disconnect unbinds any request
        // made.
        connectRequested = true;

        if (bound) {
            return successResult;
        }
        return timeoutResult;
    }

    public void disconnect() {
        // The handler thread exists only after onServiceConnected, so quitting it is guarded by
        // bound.
        if (connectRequested) {
            this.context.unbindService(serviceConnection);
            serviceMessenger = null;
            connectRequested = false;
            if(bound){
                handlerThread.quit();
                if(replyHandler!=null) {
                    replyHandler.removeCallbacksAndMessages(null);
                }
            }
            bound = false;
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogStaticWrapper.getLog().d("AIDLM:onServiceConnected");
            serviceMessenger = new Messenger(service);

            // Every connection callback creates a fresh thread and handler for replies.
            handlerThread = new HandlerThread("MessengerConnection");
            handlerThread.start();

            Message msg = Message.obtain(null, 1);
            replyHandler = new ReplyHandler(handlerThread.getLooper());
            clientMessenger = new Messenger(replyHandler);
            msg.replyTo = clientMessenger;
            sendToService(msg);
            bound = true;
            connectLatch.open();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only logs; bound and serviceMessenger stay set until disconnect.
            LogStaticWrapper.getLog().d("AIDLM:onServiceDisconnected");
        }
    };

    /**
     * Returns false when no service messenger is held or the send throws, and true otherwise.
     */
    public boolean sendToService(Message msg) {
        try {
            if (serviceMessenger == null) {
                return false;
            }
            serviceMessenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
            LogStaticWrapper.getLog().exceptionLog(e);
            return false;
        }
        return true;
    }
}
