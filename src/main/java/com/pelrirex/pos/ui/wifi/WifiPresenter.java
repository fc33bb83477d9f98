/*
 * Drives the Wi-Fi screen: on attach it registers a receiver for scan results, asks for a scan and
 * tells the dashboard the screen is ready. Each scan-results broadcast rebuilds wifiDtos, with one
 * entry per network name kept at its strongest reading and sorted by signal, and hands the list to
 * the view. A pick marks that entry selected and either connects straight away or first asks for a
 * password; it then builds a WifiConfiguration, switches the radio to it and rescans. The receiver
 * is registered in onAttachView and unregistered in onDetachView, so each attach must be paired
 * with a detach.
 */
package com.pelrirex.pos.ui.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelrirex.pos.model.dto.WifiDto;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.dialog.DialogEnterText;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.UiUtilities;
import com.thanosfisherman.wifiutils.wifiState.WifiStateListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


/**
 * Lists the Wi-Fi networks in range, strongest first, and connects to the one the user picks,
 * asking for its password when the network is secured.
 */
public class WifiPresenter extends PFTiPresenter<WifiView> {
    /**
     * Bars shown for the strongest signal; WifiManager maps the signal level onto 0 to this - 1.
     */
    private static final int NUMBER_OF_LEVELS = 5;

    public final Context context;
    public final DashboardPresenter dashboardPresenter;
    /**
     * Replaced on every showScanResults; onSelectWifi and isWepNetwork look networks up in it, and
     * the first scan in onAttachView fills it.
     */
    public List<WifiDto> wifiDtos;
    private WifiView view;

    /**
     * Reloads the list each time the system reports new scan results.
     */
    private final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // Runs for every scan-results broadcast, whichever app asked for the scan.
            showScanResults();
        }
    };

    public WifiPresenter(DashboardPresenter dashboardPresenter, Context context) {
        this.dashboardPresenter = dashboardPresenter;
        this.context = context;
    }

    @Override
    public final void onAttachView(@NonNull WifiView tiView) {
        view = tiView;
        // The view is stored first because the scan and the receiver below call into it.
        super.onAttachView(view);
        view.initialize();
        context.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        scanWifis();
        dashboardPresenter.showScreenReady(WifiFragment.TAG);
    }

    @Override
    protected void onDetachView() {
        context.unregisterReceiver(scanReceiver);
        super.onDetachView();
    }

    private WifiManager getWifiManager() {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Shows the switch state and the last known networks, and asks the system for a new scan whose
     * results arrive through scanReceiver.
     */
    public void scanWifis() {
        try {
            WifiManager wifiManager = getWifiManager();
            view.updateWifiStatus(wifiManager.isWifiEnabled());
            if (wifiManager.isWifiEnabled()) {
                // startScan only asks for a scan; fresh results arrive later through scanReceiver,
                // while showScanResults right after shows the cached list.
                wifiManager.startScan();
            }
            showScanResults();
        } catch (Exception e) {
            // Any failure becomes an error dialog instead of escaping the presenter.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * One row per network name, keeping its strongest signal. A disabled radio gives an empty list.
     */
    private void showScanResults() {
        WifiManager wifiManager = getWifiManager();
        List<ScanResult> scanResults = wifiManager.isWifiEnabled() ? wifiManager.getScanResults() : new ArrayList<>();
        String connectedSsid = getConnectedSsid(wifiManager);
        // The final sort by signal decides the order shown; this map only groups the results by
        // name.
        Map<String, ScanResult> strongest = new LinkedHashMap<>();
        for (ScanResult scanResult : scanResults) {
            // Hidden networks report an empty name and are left out.
            if (TextUtils.isEmpty(scanResult.SSID)) {
                continue;
            }
            ScanResult known = strongest.get(scanResult.SSID);
            // level is in dBm, so a less negative value is stronger; for example a reading of -45
            // replaces -70 for the same name.
            if (known == null || known.level < scanResult.level) {
                strongest.put(scanResult.SSID, scanResult);
            }
        }
        List<WifiDto> list = new ArrayList<>();
        for (ScanResult scanResult : strongest.values()) {
            WifiDto wifiDto = new WifiDto();
            wifiDto.setSSID(scanResult.SSID);
            wifiDto.setCapabilities(scanResult.capabilities);
            wifiDto.setSignalStrength(scanResult.level);
            wifiDto.setNumberOfBars(WifiManager.calculateSignalLevel(scanResult.level, NUMBER_OF_LEVELS));
            wifiDto.setIsConnected(scanResult.SSID.equals(connectedSsid));
            list.add(wifiDto);
        }
        // Comparing right to left sorts in descending order, so -40 is listed before -60.
        list.sort((left, right) -> Integer.compare(right.getSignalStrength(), left.getSignalStrength()));
        wifiDtos = list;
        view.loadWifis(wifiDtos);
    }

    /**
     * The system quotes the name of the network it is connected to; the quotes are dropped here.
     */
    private static String getConnectedSsid(WifiManager wifiManager) {
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null || wifiInfo.getSSID() == null) {
            return "";
        }
        String ssid = wifiInfo.getSSID();
        // For example "\"Shop\"" becomes Shop; the length check stops a lone quote character from
        // matching both tests and failing the substring.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * Marks the picked network and connects to it; a secured network asks for its password first.
     */
    public void onSelectWifi(WifiDto wifiDto) {
        for (WifiDto dto : wifiDtos) {
            // Compared by identity, so only the exact object passed in is selected; the argument
            // has to come from wifiDtos.
            dto.setIsSelected(dto == wifiDto);
        }
        view.refreshList();
        if (wifiDto.getIsConnected()) {
            // An already connected network is only highlighted and not connected again.
            return;
        }
        if (isOpenNetwork(wifiDto)) {
            connect(wifiDto.getSSID(), null);
        } else {
            view.showEnterText("Password", wifiDto.getSSID(), false, false, new DialogEnterText.IDialogEnterTextCallback() {
                @Override
                public void onOkClicked(String enterText) {
                    connect(wifiDto.getSSID(), enterText);
                }

                @Override
                public void onCancelClicked() {
                }
            });
        }
    }

    private static boolean isOpenNetwork(WifiDto wifiDto) {
        String capabilities = wifiDto.getCapabilities() == null ? "" : wifiDto.getCapabilities();
        // Capabilities without WEP, PSK or EAP count as open; for example "[ESS]" is open and
        // "[WPA2-PSK-CCMP][ESS]" is not.
        return !capabilities.contains("WEP") && !capabilities.contains("PSK") && !capabilities.contains("EAP");
    }

    private boolean isWepNetwork(String ssid) {
        // A name that is no longer in the latest list counts as not WEP, so its password goes in
        // as a pre-shared key.
        for (WifiDto dto : wifiDtos) {
            if (ssid.equals(dto.getSSID())) {
                return dto.getCapabilities() != null && dto.getCapabilities().contains("WEP");
            }
        }
        return false;
    }

    private void connect(String ssid, String password) {
        try {
            WifiManager wifiManager = getWifiManager();
            WifiConfiguration configuration = new WifiConfiguration();
            // WifiConfiguration expects the network name wrapped in quotes.
            configuration.SSID = String.format("\"%s\"", ssid);
            if (password == null) {
                configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            } else if (isWepNetwork(ssid)) {
                // A key of 10, 26 or 58 hex digits is stored raw as a hex WEP key; any other text
                // is quoted and used as an ASCII key.
                boolean hexKey = password.matches("[0-9A-Fa-f]{10}|[0-9A-Fa-f]{26}|[0-9A-Fa-f]{58}");
                configuration.wepKeys[0] = hexKey ? password : String.format("\"%s\"", password);
                configuration.wepTxKeyIndex = 0;
                configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            } else {
                configuration.preSharedKey = String.format("\"%s\"", password);
            }
            // addNetwork returns -1 when the system rejects the configuration, and nothing is
            // switched in that case.
            int networkId = wifiManager.addNetwork(configuration);
            if (networkId == -1) {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, String.format("Could not connect to %s", ssid));
                return;
            }
            wifiManager.disconnect();
            // Passing true turns the other saved networks off so the device connects to this one;
            // the rescan that follows moves the Connected mark.
            wifiManager.enableNetwork(networkId, true);
            wifiManager.reconnect();
            scanWifis();
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Called once switching the radio on has finished. Either way the presenter rescans, which shows
     * the radio's actual state on the switch and the networks now in range.
     */
    static class RescanAfterEnableListener implements WifiStateListener {
        private final WifiPresenter presenter;

        RescanAfterEnableListener(WifiPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void isSuccess(boolean isSuccess) {
            presenter.scanWifis();
        }
    }
}
