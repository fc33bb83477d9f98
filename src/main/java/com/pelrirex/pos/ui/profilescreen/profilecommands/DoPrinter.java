/*
 * Lets the profile screen search the network for a receipt printer, store the picked address and
 * model in the current profile, and reopen the shared POSApplication.printerWrapper.
 * connectReceiptPrinter is the entry point: it reads the profile's printer option and either
 * reopens a USB or ZOTA device directly or starts a search for the configured brand. SNBC, Star
 * and SAM4S searches run through TinyTask and hand their list to a matching callback class,
 * Hanasis results arrive from an IpScanner subclass, and Epson results come from a Discovery
 * listener. Each path that finds printers shows a select list, and the picked row goes to
 * saveAndConnect, which saves the profile and then replaces the printer wrapper.
 */
package com.pelrirex.pos.ui.profilescreen.profilecommands;

import POSAPI.POSInterfaceAPI;
import POSAPI.POSNetAPI;

import android.content.Context;
import android.text.TextUtils;

import selvilor.SearchPortInfo;

import com.epson.epos2.Epos2Exception;
import com.epson.epos2.discovery.DeviceInfo;
import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.discovery.DiscoveryListener;
import com.epson.epos2.discovery.FilterOption;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.model.PrinterBrand;
import com.pelrirex.pos.model.PrinterConnType;
import com.pelrirex.pos.model.dto.PrinterWifiDto;
import com.pelrirex.pos.printer.PrinterWrapper;
import com.pelrirex.pos.repository.IProfileRepository;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dialog.DialogHelper;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.ui.profilescreen.ProfileView;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;
import com.rt.printerlibrary.ipscan.IpScanner;
import com.zenvavia.io.ethernet.SocketInfo;
import com.zenvavia.printer.Sam4sFinder;
import com.starmicronics.stario.PortInfo;
import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang.StringUtils;

/**
 * Finds receipt printers for the profile screen, saves the chosen one into the profile and
 * reconnects POSApplication.printerWrapper. The nested listener classes reach back in through
 * the static accessors below.
 */
public class DoPrinter {
    /**
     * Number of SearchPortInfo slots that findSnbcPrinters fills and hands to NetSearchPort; the
     * array passed in must hold at least this many entries, and searchSNBCWifi allocates exactly
     * ten.
     */
    private static final int SearchPortMAX = 10;

    /**
     * Filled by POSApplication.ServicesComponent.inject in the constructor; saveProfilePrinterData
     * uses it to store the profile.
     */
    @Inject
    public DBService dBService;

    @Inject
    @Named("profileRepository")
    public IProfileRepository profileRepository;

    /**
     * Epson results collected by EpsonDiscoveryListener; null until the first searchEpsonWifi,
     * which replaces it with a new empty list before discovery starts.
     */
    private List<PrinterWifiDto> epsonPrinterWifiDtos;

    /**
     * Created on the first SNBC search and reused by later ones.
     */
    private POSInterfaceAPI interface_net = null;

    private final Context context;
    private final ProfileView view;

    /**
     * Set by the Epson listener once it has shown the result list, so later discovery callbacks of
     * the same search do nothing; searchEpsonWifi resets it to false.
     */
    private boolean isShownEpsonList = false;

    /**
     * Injection runs here, so dBService is null until the constructor body has run;
     * mDiscoveryListener is already built by its field initializer at this point.
     */
    public DoPrinter(ProfileView view, Context context) {
        this.view = view;
        this.context = context;
        POSApplication.ServicesComponent.inject(this);
    }

    // Accessors used by the listener classes of this package.
    public static ProfileView getView(DoPrinter printer) {
        return printer.view;
    }

    public static Context getContext(DoPrinter printer) {
        return printer.context;
    }

    /**
     * Every selection handler below calls this, so the profile is always saved before the wrapper
     * is rebuilt.
     */
    public static void connectPrinter(DoPrinter printer, String ipAddress, String modelName) {
        printer.saveAndConnect(ipAddress, modelName);
    }

    public static boolean isShownEpsonList(DoPrinter printer) {
        return printer.isShownEpsonList;
    }

    public static void markEpsonListShown(DoPrinter printer) {
        printer.isShownEpsonList = true;
    }

    public static List<PrinterWifiDto> getEpsonPrinterWifiDtos(DoPrinter printer) {
        return printer.epsonPrinterWifiDtos;
    }

    // Pads every octet to three digits; null when the address has no four octets.
    private String formatIpAddress(String ipAddress) {
        String ipAddr = null;
        String[] octets = ipAddress.split("\\.");
        if (octets.length == 4) {
            ipAddr = String.format("%s.%s.%s.%s", StringUtils.leftPad(octets[0], 3, "0"), StringUtils.leftPad(octets[1], 3, "0"), StringUtils.leftPad(octets[2], 3, "0"), StringUtils.leftPad(octets[3], 3, "0"));
        }
        return ipAddr;
    }

    /**
     * Runs saveProfilePrinterData through TinyTask with a "connecting" dialog; only onSuccess
     * shows the new printer and rebuilds the wrapper, so if the task reports failure, onFail shows
     * the error and the old wrapper stays in place.
     */
    private void saveAndConnect(String ipAddress, String modelName) {
        TinyTask
                .perform(() -> saveProfilePrinterData(ipAddress, modelName))
                .whenDone(new IDoThis<Boolean>() {

                    @Override
                    public GifDialog getDialog() {
                        return AsyncDialog.createDialog(context, "connecting");
                    }

                    @Override
                    public void onFail(Exception exp) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, exp.getStackTrace(), exp.getMessage());
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {

                        // Reads brand and address back from the profile that
                        // saveProfilePrinterData has just updated.
                        view.showReceiptPrinter(String.valueOf(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getPrinterOption().getPrinterBrand()), POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getPrinterOption().getIpAddress());
                        if (POSApplication.printerWrapper != null) {
                            try {
                                // The old device is closed and given 500 ms before a new wrapper
                                // opens the printer; only an interrupt of that pause is caught
                                // here.
                                POSApplication.printerWrapper.closeDevice();
                                Thread.sleep(500);

                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // A fresh wrapper replaces the global one, so later reads of
                        // POSApplication.printerWrapper get the new instance.
                        POSApplication.printerWrapper = new PrinterWrapper();
                        POSApplication.printerWrapper.getPrinterDevice(context);

                    }
                }).go();

    }

    /**
     * Updates the in-memory profile's printer option first, then saves the whole profile as a
     * one-element batch with the current channel and uid; there is no false path, and the method
     * returns true whenever it finishes.
     */
    private Boolean saveProfilePrinterData(String ipAddress, String modelName) {

        List entities = new ArrayList();

        POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getPrinterOption().setIpAddress(ipAddress);
        POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getPrinterOption().setModelName(modelName);

        entities.add(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile());
        Utilities.sleeper(dBService.saveBatch(entities, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
        return true;
    }

    /**
     * Polls Sam4sFinder up to attempts times, 500 ms apart, and returns the first non-empty batch;
     * with attempts 5 that is at most five checks and about 2.5 s of sleeping, ending with an
     * empty list if nothing appears. Names take the form "SAM4S: <port>" and addresses are kept as
     * reported, without padding.
     */
    private List<PrinterWifiDto> findSam4sPrinters(int attempts) throws InterruptedException, UnknownHostException {
        List<PrinterWifiDto> printers = new ArrayList<>();
        Sam4sFinder finder = new Sam4sFinder();
        finder.startSearch(context, 0);
        for (int i = 0; i < attempts; i++) {
            ArrayList devices = finder.getDevices();
            if (devices != null && devices.size() > 0) {
                for (SocketInfo socketInfo : (ArrayList<SocketInfo>) devices) {
                    PrinterWifiDto printer = new PrinterWifiDto();
                    printer.setName(String.format("SAM4S: %s", socketInfo.getPort()));
                    printer.setIpAddress(socketInfo.getAddress());
                    printers.add(printer);
                }
                return printers;
            }
            Thread.sleep(500);
        }
        return printers;
    }

    /**
     * Every slot of portInfos gets a fresh SearchPortInfo before the search, and after
     * NetSearchPort returns, only the first found entries of the same array are read back.
     */
    List<PrinterWifiDto> findSnbcPrinters(SearchPortInfo[] portInfos) {
        List<PrinterWifiDto> printers = new ArrayList<>();
        if (interface_net == null) {
            interface_net = new POSNetAPI();
        }
        for (int i = 0; i < SearchPortMAX; i++) {
            portInfos[i] = new SearchPortInfo();
        }
        int found = interface_net.NetSearchPort(portInfos, SearchPortMAX);
        if (found > 0) {
            // Skips ports already reported with the same details.
            List<Object> seen = new ArrayList<>();
            for (int i = 0; i < found; i++) {
                String ipAddress = formatIpAddress(portInfos[i].GetIPAddress());
                // A port is skipped when its address lacks four octets, because formatIpAddress
                // then returns null and TextUtils.isEmpty treats null as empty; two ports with
                // identical GetAllinfo values yield a single row.
                if (!TextUtils.isEmpty(ipAddress) && !seen.contains(portInfos[i].GetAllinfo())) {
                    PrinterWifiDto printer = new PrinterWifiDto();
                    printer.setName(portInfos[i].GetPrtName());
                    printer.setIpAddress(ipAddress);
                    printers.add(printer);
                    seen.add(portInfos[i].GetAllinfo());
                }
            }
        }
        return printers;
    }

    List<PrinterWifiDto> findStarPrinters() throws StarIOPortException {
        List<PrinterWifiDto> printers = new ArrayList<>();
        for (PortInfo portInfo : StarIOPort.searchPrinter("TCP:", context)) {
            PrinterWifiDto printer = new PrinterWifiDto();
            printer.setName(portInfo.getModelName());
            printer.setIpAddress("");
            if (!TextUtils.isEmpty(portInfo.getPortName())) {
                String[] parts = portInfo.getPortName().split("\\:");
                if (parts.length > 1) {
                    printer.setIpAddress(formatIpAddress(parts[1]));
                }
            }
            printers.add(printer);
        }
        return printers;
    }

    /**
     * One listener instance serves every Epson search; it reads and fills this object's
     * epsonPrinterWifiDtos and isShownEpsonList.
     */
    private DiscoveryListener mDiscoveryListener = new EpsonDiscoveryListener(this);

    /**
     * Stops any running discovery first, then resets the flag and list before Discovery.start, so
     * the listener works on a fresh empty list; a start error becomes a toast rather than a
     * dialog.
     */
    private void searchEpsonWifi() {
        restartDiscovery();
        FilterOption filterOption = new FilterOption();
        try {
            isShownEpsonList = false;
            epsonPrinterWifiDtos = new ArrayList<>();
            Discovery.start(context, filterOption, mDiscoveryListener);
        } catch (Epos2Exception ex) {
            ToastService.postToastMessage("Discovery Error - " + ex.getMessage());
        }
    }

    private void searchSNBCWifi() {

        // Ten slots, matching the SearchPortMAX that findSnbcPrinters fills and searches.
        SearchPortInfo[] Portinfos = new SearchPortInfo[10];
        TinyTask
                .perform(() -> findSnbcPrinters(Portinfos))
                .whenDone(new SnbcSearchDoneCallback(this)).go();
    }

    private void searchSTARWifi() {

        // StarSearchDoneCallback supplies the "Searching" dialog and handles the resulting list.
        TinyTask
                .perform(() -> findStarPrinters())
                .whenDone(new StarSearchDoneCallback(this)).go();
    }

    private void searchSAMWifi() {
        // Five attempts at 500 ms each bound the wait inside findSam4sPrinters.
        TinyTask
                .perform(() -> findSam4sPrinters(5))
                .whenDone(new Sam4sSearchDoneCallback(this)).go();
    }

    private void searchHanasisWifi() {
        // Results arrive through HanasisPrinterScanner.onSearchFinish, not through TinyTask, so no progress
        // dialog is shown.
        new HanasisPrinterScanner(this).start();

    }

    /**
     * Acts only when the profile marks a station printer; USB or ZOTA printers are reopened
     * directly, while other brands start a network search whose pick later reaches saveAndConnect.
     * Any exception thrown on the way is shown as an error dialog.
     */
    public final void connectReceiptPrinter() {
        try {
            if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getPrinterOption().getIsStationPrinter()) {
                if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getPrinterOption().getPrinterConnType().equals(PrinterConnType.USB) || POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getPrinterOption().getPrinterBrand().equals(PrinterBrand.ZOTA)) {
                    // An existing wrapper is closed and reused rather than replaced, unlike in
                    // saveAndConnect, and the address shown afterwards is empty.
                    if (POSApplication.printerWrapper != null) {
                        POSApplication.printerWrapper.closeDevice();

                    } else {
                        POSApplication.printerWrapper = new PrinterWrapper();
                    }
                    POSApplication.printerWrapper.getPrinterDevice(context);
                    view.showReceiptPrinter(String.valueOf(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getPrinterOption().getPrinterBrand()), "");

                } else {
                    // Each brand prints a status string before its search starts; EPSON uses a
                    // different string from the others, and an unlisted brand only gets a message.
                    switch (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getPrinterOption().getPrinterBrand()) {
                        case SNBC:
                            view.printToUi(context.getString(R.string.t452));
                            searchSNBCWifi();
                            break;
                        case STARMICRONICS:
                            view.printToUi(context.getString(R.string.t452));
                            searchSTARWifi();
                            break;
                        case SAM_4_S:
                            view.printToUi(context.getString(R.string.t452));
                            searchSAMWifi();
                            break;

                        case HANASIS:
                            view.printToUi(context.getString(R.string.t452));
                            searchHanasisWifi();
                            break;
                        case EPSON:
                            view.printToUi(context.getString(R.string.t453));
                            searchEpsonWifi();
                            break;
                        default:
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t454));
                            break;
                    }
                }

            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t455));
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());

        }
    }

    /**
     * Calls Discovery.stop until it either succeeds or fails with a status other than
     * ERR_PROCESSING; only ERR_PROCESSING causes a retry, and retries follow each other with no
     * delay.
     */
    private void restartDiscovery() {
        while (true) {
            try {
                Discovery.stop();
                break;
            } catch (Epos2Exception e) {
                if (e.getErrorStatus() != Epos2Exception.ERR_PROCESSING) {
                    break;
                }
            }
        }
    }

    /**
     * Needs a wrapper from connectReceiptPrinter or saveAndConnect; the description passed to the
     * test report is the t456 string repeated three times, with an empty second argument.
     */
    public final void printTestPage() {
        if (POSApplication.printerWrapper != null) {
            String paymentMethodDesc = context.getString(R.string.t456) + context.getString(R.string.t456) + context.getString(R.string.t456);
            POSApplication.printerWrapper.printReport(PrinterWrapper.ReportType.TEST_PRINT, "", paymentMethodDesc);
        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t378));
        }
    }

    /**
     * Handles SAM4S results: a non-empty list opens a select list whose picked row is connected,
     * an empty one shows the t377 message, and exceptions inside are only printed.
     */
    static class Sam4sSearchDoneCallback implements IDoThis<List<PrinterWifiDto>> {
        public final DoPrinter doPrinter;

        public Sam4sSearchDoneCallback(DoPrinter doPrinter) {
            this.doPrinter = doPrinter;
        }

        @Override
        public GifDialog getDialog() {
            return AsyncDialog.createDialog(DoPrinter.getContext(doPrinter), "Searching");
        }

        @Override
        public void onFail(Exception exc) {
            DoPrinter.getView(doPrinter).showMessage(UiUtilities.DialogTitleType.ERROR, exc.getStackTrace(), exc.getMessage());
        }

        @Override
        public void onSuccess(List<PrinterWifiDto> list) {
            List printers = list;
            try {
                if (printers.size() > 0) {
                    List<SelectItem> wiFiPrinters = DialogHelper.getWiFiPrinters(printers);
                    DoPrinter.getView(doPrinter).showSelectList("Printers", wiFiPrinters, item -> connectSelectedPrinter(printers, item));
                    return;
                }
                DoPrinter.getView(doPrinter).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, DoPrinter.getContext(doPrinter).getString(R.string.t377));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The item's tag is parsed as an index into the same list given to
         * DialogHelper.getWiFiPrinters, so that list must not change between showing and picking;
         * a non-numeric tag throws NumberFormatException.
         */
        void connectSelectedPrinter(List<PrinterWifiDto> list, SelectItem selectItem) {
            int parseInt = Integer.parseInt(selectItem.getTag());
            String ipAddress = ((PrinterWifiDto)list.get(parseInt)).getIpAddress();
            String name = ((PrinterWifiDto)list.get(parseInt)).getName();
            DoPrinter.connectPrinter(doPrinter, ipAddress, name);
        }
    }

    /**
     * Scan errors are shown as an error dialog with no stack trace, and nothing happens when the
     * scan starts.
     */
    static class HanasisPrinterScanner extends IpScanner {
        public final DoPrinter doPrinter;

        public HanasisPrinterScanner(DoPrinter doPrinter) {
            this.doPrinter = doPrinter;
        }

        @Override
        public void onSearchStart() {
        }

        @Override
        public void onSearchError(String str) {
            DoPrinter.getView(doPrinter).showMessage(UiUtilities.DialogTitleType.ERROR, null, str);
        }

        void connectSelectedPrinter(List<PrinterWifiDto> list, SelectItem selectItem) {
            int parseInt = Integer.parseInt(selectItem.getTag());
            String ipAddress = ((PrinterWifiDto)list.get(parseInt)).getIpAddress();
            String name = ((PrinterWifiDto)list.get(parseInt)).getName();
            DoPrinter.connectPrinter(doPrinter, ipAddress, name);
        }

        @Override
        public void onSearchFinish(List list) {
            // The raw list is treated as DeviceBean items; each becomes a row named by its device
            // port and addressed by its device IP as given, with no padding.
            List<DeviceBean> list2 = list;
            ArrayList<PrinterWifiDto> arrayList = new ArrayList<>();
            for (DeviceBean deviceBean : list2) {
                PrinterWifiDto dbo = new PrinterWifiDto();
                dbo.setName(String.format("%s", new Object[]{deviceBean.getDevicePort()}));
                dbo.setIpAddress(deviceBean.getDeviceIp());
                arrayList.add(dbo);
            }
            try {
                if (arrayList.size() > 0) {
                    List<SelectItem> wiFiPrinters = DialogHelper.getWiFiPrinters(arrayList);
                    DoPrinter.getView(doPrinter).showSelectList("Printers", wiFiPrinters, item -> connectSelectedPrinter(arrayList, item));
                    return;
                }
                DoPrinter.getView(doPrinter).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, DoPrinter.getContext(doPrinter).getString(R.string.t377));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as Sam4sSearchDoneCallback, for SNBC results whose addresses findSnbcPrinters has
     * already padded.
     */
    static class SnbcSearchDoneCallback implements IDoThis<List<PrinterWifiDto>> {
        public final DoPrinter doPrinter;

        public SnbcSearchDoneCallback(DoPrinter doPrinter) {
            this.doPrinter = doPrinter;
        }

        @Override
        public GifDialog getDialog() {
            return AsyncDialog.createDialog(DoPrinter.getContext(doPrinter), "Searching");
        }

        @Override
        public void onFail(Exception exc) {
            DoPrinter.getView(doPrinter).showMessage(UiUtilities.DialogTitleType.ERROR, exc.getStackTrace(), exc.getMessage());
        }

        @Override
        public void onSuccess(List<PrinterWifiDto> list) {
            List<PrinterWifiDto> links = list;
            try {
                if (links.size() > 0) {
                    List<SelectItem> wiFiPrinters = DialogHelper.getWiFiPrinters(links);
                    DoPrinter.getView(doPrinter).showSelectList("Printers", wiFiPrinters, item -> connectSelectedPrinter(links, item));
                    return;
                }
                DoPrinter.getView(doPrinter).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, DoPrinter.getContext(doPrinter).getString(R.string.t377));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        void connectSelectedPrinter(List<PrinterWifiDto> list, SelectItem selectItem) {
            int parseInt = Integer.parseInt(selectItem.getTag());
            String ipAddress = ((PrinterWifiDto)list.get(parseInt)).getIpAddress();
            String name = ((PrinterWifiDto)list.get(parseInt)).getName();
            DoPrinter.connectPrinter(doPrinter, ipAddress, name);
        }
    }

    /**
     * Same flow for Star results; a row may carry an empty address when its port name had no
     * colon.
     */
    static class StarSearchDoneCallback implements IDoThis<List<PrinterWifiDto>> {
        public final DoPrinter doPrinter;

        public StarSearchDoneCallback(DoPrinter doPrinter) {
            this.doPrinter = doPrinter;
        }

        @Override
        public GifDialog getDialog() {
            return AsyncDialog.createDialog(DoPrinter.getContext(doPrinter), "Searching");
        }

        @Override
        public void onFail(Exception exc) {
            DoPrinter.getView(doPrinter).showMessage(UiUtilities.DialogTitleType.ERROR, exc.getStackTrace(), exc.getMessage());
        }

        @Override
        public void onSuccess(List<PrinterWifiDto> list) {
            List<PrinterWifiDto> links = list;
            try {
                if (links.size() > 0) {
                    List<SelectItem> wiFiPrinters = DialogHelper.getWiFiPrinters(links);
                    DoPrinter.getView(doPrinter).showSelectList("Printers", wiFiPrinters, item -> connectSelectedPrinter(links, item));
                    return;
                }
                DoPrinter.getView(doPrinter).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, DoPrinter.getContext(doPrinter).getString(R.string.t377));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        void connectSelectedPrinter(List<PrinterWifiDto> list, SelectItem selectItem) {
            int parseInt = Integer.parseInt(selectItem.getTag());
            String ipAddress = ((PrinterWifiDto)list.get(parseInt)).getIpAddress();
            String name = ((PrinterWifiDto)list.get(parseInt)).getName();
            DoPrinter.connectPrinter(doPrinter, ipAddress, name);
        }
    }

    /**
     * Receives Epson Discovery callbacks and builds the shared list for the current search.
     */
    static class EpsonDiscoveryListener implements DiscoveryListener {
        public final DoPrinter doPrinter;

        public EpsonDiscoveryListener(DoPrinter doPrinter) {
            this.doPrinter = doPrinter;
        }

        static boolean matchesDeviceAddress(DeviceInfo deviceInfo, PrinterWifiDto printerWifiDto) {
            return printerWifiDto.getIpAddress().equals(deviceInfo.getIpAddress());
        }

        @Override
        public void onDiscovery(DeviceInfo deviceInfo) {
            DeviceInfo deviceInfo2 = deviceInfo;
            // Until the list has been shown, each callback loops four times about one second
            // apart: the device is added on the first pass if its target contains "TCP" and its IP
            // is new, and later passes find it present and add nothing. After roughly four seconds
            // it shows the list, or the t377 message if the list is still empty; callbacks
            // arriving once the flag is set return at once.
            if (!DoPrinter.isShownEpsonList(doPrinter)) {
                int i = 1;
                while (true) {
                    try {
                        if (i < 5) {
                            if (deviceInfo2.getTarget().contains("TCP") && RetroStream.getStream(DoPrinter.getEpsonPrinterWifiDtos(doPrinter)).filter(x -> matchesDeviceAddress(deviceInfo2, x)).count() == 0) {
                                PrinterWifiDto dbo = new PrinterWifiDto();
                                dbo.setName(deviceInfo2.getTarget());
                                dbo.setIpAddress(deviceInfo2.getIpAddress());
                                DoPrinter.getEpsonPrinterWifiDtos(doPrinter).add(dbo);
                            }
                            Thread.sleep(1000);
                            i++;
                        } else {
                            // The flag is set before the list is shown, so callbacks that start
                            // after this point skip straight out.
                            if (DoPrinter.getEpsonPrinterWifiDtos(doPrinter).size() > 0) {
                                DoPrinter.markEpsonListShown(doPrinter);
                                List<SelectItem> printers = DialogHelper.getWiFiPrinters(DoPrinter.getEpsonPrinterWifiDtos(doPrinter));
                                DoPrinter.getView(doPrinter).showSelectList("Printers", printers, x -> {
                                    selectDiscoveredPrinter(x);
                                });
                                return;
                            }
                            DoPrinter.getView(doPrinter).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, DoPrinter.getContext(doPrinter).getString(R.string.t377));
                            return;
                        }
                    } catch (Exception e) {
                        // An interrupt of the sleep or any other error ends this callback with an
                        // error dialog.
                        DoPrinter.getView(doPrinter).showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                        return;
                    }
                }
            }
        }

        /**
         * The tag indexes epsonPrinterWifiDtos as it stands when the row is picked, not a copy
         * taken when the list was shown.
         */
        void selectDiscoveredPrinter(SelectItem selectItem) {
            int parseInt = Integer.parseInt(selectItem.getTag());
            DoPrinter.connectPrinter(doPrinter, ((PrinterWifiDto)DoPrinter.getEpsonPrinterWifiDtos(doPrinter).get(parseInt)).getIpAddress(), ((PrinterWifiDto)DoPrinter.getEpsonPrinterWifiDtos(doPrinter).get(parseInt)).getName());
        }
    }
}
