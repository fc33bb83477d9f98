/*
 * Binds to a communication service in the single installed package found by prefix search. The
 * bound and registered flags let a repeated start reuse a live connection and let stop act only
 * after a bind was made. The death recipient and onServiceDisconnected both clear bound. The
 * listener from the latest startListeningService call is the one the connection callbacks report
 * to. Detect-any-time connects through PaxQChipAIDL, and its callback later reads this singleton's
 * context and parseHexByte.
 */
package com.pax.poslink.broadpos;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.pax.poslink.aidl.PaxQChipAIDL;
import com.pax.poslink.internal.util.StringUtil;
import com.pax.poslink.util.AndroidUtil;
import com.pax.poslink.util.LogStaticWrapper;

import java.util.List;

public class BroadPOSCommunicator {

    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            bound = false;
        }
    };

    public interface StartListenerCallBack {

        void onSuccess();

        void onFail(String message);
    }

    public interface DetectAnyTimeListener {

        int STATE_NO_CACHE = 0;
        int STATE_HAS_INSERT_CACHE = 1;
        int STATE_HAS_SWIPE_CACHE = 2;

        void onConnectService();

        void onFail(int errCode, String errMsg);

        /**
         * @param cacheState STATE_NO_CACHE: 0 ; STATE_HAS_INSERT_CACHE: 1 ; STATE_HAS_SWIPE_CACHE: 2
         */
        void onDetectCacheChange(int cacheState);
    }

    /**
     * Keeps the application context of the first caller, so the Context passed on later calls is
     * ignored.
     */
    public static synchronized BroadPOSCommunicator getInstance(Context context) {
        if (instance == null) {
            instance = new BroadPOSCommunicator(context.getApplicationContext());
        }
        return instance;
    }

    private BroadPOSCommunicator(Context context) {
        this.context = context;
        serviceIntent = new Intent();
    }

    Context context;
    private static BroadPOSCommunicator instance;
    private boolean bound = false;
    private boolean registered = false;
    private Intent serviceIntent;
    private StartListenerCallBack listener;


    public void startListeningService(StartListenerCallBack listener) {
        this.listener = listener;
        // A live binding is reported as success at once, without binding again.
        if (bound) {
            listener.onSuccess();
            return;
        }
        String packageName = findBroadPOSPackage(context);
        // This is the sentinel findBroadPOSPackage returns when more than one matching package is
        // installed.
        if ("MultiHostException".equals(packageName)) {
            listener.onFail("ERROR:MULTIPLE BROADPOS NOT ALLOWED");
            return;
        }

        if (TextUtils.isEmpty(packageName)) {
            listener.onFail("ERROR:BROADPOS NOT FOUND");
            return;
        }
        serviceIntent.setComponent(new ComponentName(packageName, "com.pax.us.pay.std.poslink.communication.POSLinkCommunicationService"));

        boolean success = false;
        try {
            // True means the bind request was accepted; success itself is reported later from
            // onServiceConnected. registered is set now so stop can unbind even before the
            // connection arrives. A SecurityException leaves success false and is reported as a
            // failure.
            success = context.getApplicationContext().bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            if (success) {
                registered = true;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        if (!success) {
            listener.onFail("start service fail");
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // Marked bound before linkToDeath. If linkToDeath throws, bound is cleared and
                // onFail is reported instead of onSuccess.
                bound = true;
                service.linkToDeath(deathRecipient, 0);
                listener.onSuccess();
            } catch (RemoteException e) {
                e.printStackTrace();
                bound = false;
                listener.onFail("start service fail");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bound = false;
        }
    };

    public void stopListeningService() {
        // Does nothing unless the service was bound. It unbinds first, then stops the
        // service.
        if (bound || registered) {
            context.getApplicationContext().unbindService(serviceConnection);
            context.stopService(serviceIntent);
            // Both flags are cleared so the next start performs a fresh bind.
            bound = false;
            registered = false;
        }
    }

    //detect any time

    public void startDetectAnyTime(String detectMode, DetectAnyTimeListener l) {
        LogStaticWrapper.getLog().v("StartDetectAnyTime --- detectMode: " + detectMode);
        PaxQChipAIDL.getInstance(context).connect(new DetectAnyTimeConnectCallback(this, l, detectMode));
    }

    public void stopDetectAnyTime() {
        LogStaticWrapper.getLog().v("StopDetectAnyTime");
        PaxQChipAIDL.getInstance(context).stopQChip();
        disconnectQChip();
    }

    // Character i of the mode string sets bit i of the result
    byte parseHexByte(String s) {
        if (StringUtil.isNullOrEmpty(s)) {
            return 0;
        }
        char[] cs = s.toCharArray();
        int result = 0;
        for (int i = 0; i < cs.length; i++) {
            // Each character is parsed as a number and shifted left by its index. For example
            // "101" gives 1<<0 | 0<<1 | 1<<2 = 5. The cast below keeps only the low eight bits, so
            // characters from index 8 on have no effect.
            result |= (StringUtil.parseInt(String.valueOf(cs[i]))) << i;
        }
        return (byte) result;
    }

    private void disconnectQChip() {
        PaxQChipAIDL.getInstance(context).disconnect();
    }

    private static String findBroadPOSPackage(Context mContext) {
        List<String> appForTest = AndroidUtil.lookForApps(mContext, "com.pax.us.pay.std");
        appForTest.addAll(AndroidUtil.lookForApps(mContext, "com.pax.us.pay.native"));
        // Matches for both prefixes are combined. Exactly one match returns that package name,
        // more than one returns "MultiHostException", and none returns an empty string.
        return appForTest.size() == 1 ? appForTest.get(0) : appForTest.size() > 1 ? "MultiHostException" : "";
    }
}
