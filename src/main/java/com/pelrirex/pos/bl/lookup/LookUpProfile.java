/*
 * Keeps an in-memory list of station profiles. The list is either loaded once from the profile
 * repository or kept in step by a repository listener that calls yourDataHasChanged with full or
 * incremental changes. After each listener update, every profile gets defaults for missing layout,
 * print, tip and gift-card settings, and the profile whose device id matches this device becomes
 * myProfile. The lookup methods read that shared list and myProfile to build terminal connection
 * details, find a profile by id, or resolve the IP of the tablet linked as signature pad. The
 * methods built on myProfile depend on a load having run first.
 */
package com.pelrirex.pos.bl.lookup;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.ccprocessing.TerminalDto;
import com.pelrirex.pos.model.ButtonLayoutBaseModel;
import com.pelrirex.pos.model.EDCType;
import com.pelrirex.pos.model.GiftCardReader;
import com.pelrirex.pos.model.MenuItemStyleOption;
import com.pelrirex.pos.model.PaxCommType;
import com.pelrirex.pos.model.PrintMethod;
import com.pelrirex.pos.model.ProcessTipMethod;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.model.ProfileType;
import com.pelrirex.pos.model.SignatureDevice;
import com.pelrirex.pos.model.TerminalPaxBaseModel;
import com.pelrirex.pos.repository.IProfileRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class LookUpProfile implements IBaseLookup<ProfileBaseModel>, ILookUpProfile, ICallBackService<List<ProfileBaseModel>> {
    private final IProfileRepository profileRepository;
    /**
     * Replaced as a whole on an initial listener load or on getAll(false), and changed in place by
     * incremental updates.
     */
    private List<ProfileBaseModel> profileBaseModels;
    /**
     * Null until a profile with this device's id is found; setMyProfile never clears it, so it
     * keeps the last match if that profile later disappears.
     */
    private ProfileBaseModel myProfile;


    @Inject
    public LookUpProfile(@Named("profileRepository") IProfileRepository profileRepository) {
        this.profileRepository = profileRepository;
        // Starts empty so lookups made before the first load find nothing instead of hitting a
        // null list.
        profileBaseModels = new ArrayList<>();
    }

    private static boolean isPosOrPaxProfile(ProfileBaseModel fs) {
        return fs.getProfileType().equals(ProfileType.POS) || fs.getProfileType().equals(ProfileType.PAX);
    }

    /**
     * Compares against the terminal number in the profile's PAX terminal settings, whatever the
     * profile's EDC type.
     */
    private static boolean matchesTerminalNum(int f, ProfileBaseModel fs) {
        return fs.getCreditCardOption().getTerminalPax().getTerminalNum() == f;

    }

    /**
     * Same id test as matchesRemovedItemId and matchesSignaturePadId, kept under separate names
     * for each lookup.
     */
    static boolean matchesItemId(String f, ProfileBaseModel fs) {
        return fs.getId().equals(f);

    }

    static boolean matchesRemovedItemId(String f, ProfileBaseModel fs) {
        return fs.getId().equals(f);
    }

    private static boolean isPaxEdcProfile(ProfileBaseModel fs) {
        return fs.getCreditCardOption().getEdcType().equals(EDCType.PAX);
    }

    private static boolean isThisDeviceProfile(ProfileBaseModel fs) {
        return fs.getDeviceId().equals(POSApplication.MY_DEVICE_ID);
    }

    static boolean matchesSignaturePadId(String f, ProfileBaseModel fs) {
        return fs.getId().equals(f);
    }

    /**
     * Collects the matches into a separate list before removing, so the list is not changed while
     * it is streamed; every entry with the id is removed, not just the first.
     */
    private void removeItem(String id) {
        try {
            List<ProfileBaseModel> cats = RetroStream.getStream(profileBaseModels)
                    .filter(p -> matchesRemovedItemId(id, p))
                    .collect(Collectors.toList());

            if (cats.size() > 0) {
                profileBaseModels.removeAll(cats);
            }
        } catch (Exception e) {
            // Failures are printed and swallowed, leaving the list as it was.
            e.printStackTrace();
        }

    }

    /**
     * Fills unset settings on each cached profile in place. A layout counts as unset when it is
     * null or has zero rows, and both cases get the same values; for example, menu items get 4
     * rows by 2 columns, and the others get 4 by 1. Font sizes come from dimension resources in
     * pixels. One exception ends the whole loop, so profiles after the failing one keep their
     * gaps.
     */
    private void setDefault() {
        try {
            for (ProfileBaseModel p : profileBaseModels) {
                if (p.getCreditCardOption().getTerminalPax().getGiftCardReader() == null)
                    p.getCreditCardOption().getTerminalPax().setGiftCardReader(GiftCardReader.GIFT);

                if (p.getCheckInTablet().getPrintMethod() == null) {
                    p.getCheckInTablet().setPrintMethod(PrintMethod.TO_PRINTER);
                }

                // On PAX profiles, AIDL_TCP is rewritten to plain TCP.
                if (p.getProfileType().equals(ProfileType.PAX) && (p.getCreditCardOption().getTerminalPax().getCommType().equals(PaxCommType.AIDL_TCP))) {
                    p.getCreditCardOption().getTerminalPax().setCommType(PaxCommType.TCP);
                }

                if (p.getCategoryLayout() == null) {
                    p.setCategoryLayout(new ButtonLayoutBaseModel());
                    p.getCategoryLayout().setRows(4);
                    p.getCategoryLayout().setColumns(1);
                    p.getCategoryLayout().setFontSize(POSApplication.POSApp.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.ticket_category_size));
                    p.getCategoryLayout().setOtherFontSize(0);
                    p.getCategoryLayout().setMenuItemStyleOption(MenuItemStyleOption.CUSTOM);
                } else if (p.getCategoryLayout().getRows() == 0) {
                    p.getCategoryLayout().setRows(4);
                    p.getCategoryLayout().setColumns(1);
                    p.getCategoryLayout().setFontSize(POSApplication.POSApp.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.ticket_category_size));
                    p.getCategoryLayout().setOtherFontSize(0);
                    p.getCategoryLayout().setMenuItemStyleOption(MenuItemStyleOption.CUSTOM);
                }

                if (p.getToolLayout() == null) {
                    p.setToolLayout(new ButtonLayoutBaseModel());
                    p.getToolLayout().setRows(4);
                    p.getToolLayout().setColumns(1);
                    p.getToolLayout().setFontSize(POSApplication.POSApp.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.ticket_function_size));
                    p.getToolLayout().setOtherFontSize(0);
                    p.getToolLayout().setMenuItemStyleOption(MenuItemStyleOption.CUSTOM);
                } else if (p.getToolLayout().getRows() == 0) {
                    p.getToolLayout().setRows(4);
                    p.getToolLayout().setColumns(1);
                    p.getToolLayout().setFontSize(POSApplication.POSApp.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.ticket_function_size));
                    p.getToolLayout().setOtherFontSize(0);
                    p.getToolLayout().setMenuItemStyleOption(MenuItemStyleOption.CUSTOM);
                }

                if (p.getMenuItemLayout() == null) {
                    p.setMenuItemLayout(new ButtonLayoutBaseModel());
                    p.getMenuItemLayout().setRows(4);
                    p.getMenuItemLayout().setColumns(2);
                    p.getMenuItemLayout().setFontSize(POSApplication.POSApp.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.ticket_menu_item_size));
                    // The menu item layout uses otherFontSize for the price text size; category
                    // and tool layouts set it to 0.
                    p.getMenuItemLayout().setOtherFontSize(POSApplication.POSApp.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.ticket_menu_item_price_size));
                    p.getMenuItemLayout().setMenuItemStyleOption(MenuItemStyleOption.CUSTOM);
                } else if (p.getMenuItemLayout().getRows() == 0) {
                    p.getMenuItemLayout().setRows(4);
                    p.getMenuItemLayout().setColumns(2);
                    p.getMenuItemLayout().setFontSize(POSApplication.POSApp.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.ticket_menu_item_size));
                    p.getMenuItemLayout().setOtherFontSize(POSApplication.POSApp.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.ticket_menu_item_price_size));
                    p.getMenuItemLayout().setMenuItemStyleOption(MenuItemStyleOption.CUSTOM);
                }

                if (p.getEmployeeLayout() == null) {
                    p.setEmployeeLayout(new ButtonLayoutBaseModel());
                    p.getEmployeeLayout().setRows(4);
                    p.getEmployeeLayout().setColumns(1);
                    p.getEmployeeLayout().setFontSize(POSApplication.POSApp.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.ticket_employee_size));
                    p.getEmployeeLayout().setOtherFontSize(POSApplication.POSApp.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.ticket_employee_other_size));
                    p.getEmployeeLayout().setMenuItemStyleOption(MenuItemStyleOption.CUSTOM);
                } else if (p.getEmployeeLayout().getRows() == 0) {
                    p.getEmployeeLayout().setRows(4);
                    p.getEmployeeLayout().setColumns(1);
                    p.getEmployeeLayout().setFontSize(POSApplication.POSApp.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.ticket_employee_size));
                    p.getEmployeeLayout().setOtherFontSize(POSApplication.POSApp.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.ticket_employee_other_size));
                    p.getEmployeeLayout().setMenuItemStyleOption(MenuItemStyleOption.CUSTOM);
                }

                if (p.getCreditCardOption().getProcessTipMethod() == null) {
                    p.getCreditCardOption().setProcessTipMethod(ProcessTipMethod.NONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Takes the first match in list order, so if several profiles share this device id, the
     * earliest one wins.
     */
    private void setMyProfile() {
        List<ProfileBaseModel> m = RetroStream.getStream(profileBaseModels)
                .filter(LookUpProfile::isThisDeviceProfile)
                .collect(Collectors.toList());

        if (m.size() > 0) {
            myProfile = m.get(0);
        }
    }

    /**
     * Each changed profile is applied alone: ADDED and MODIFIED both upsert by id, and REMOVED
     * deletes by id.
     */
    private void updateCollection(List<ProfileBaseModel> profileBaseModelsList, DocumentChange.Type type) {
        for (ProfileBaseModel p : profileBaseModelsList) {
            switch (type) {
                case MODIFIED:
                case ADDED:
                    updateItem(p);
                    break;
                case REMOVED:
                    removeItem(p.getId());
                    break;
            }
        }

    }

    /**
     * Upsert by id: the first entry with the same id is replaced at its position, otherwise the
     * item is appended. For example, with [a, b], b' gives [a, b'], while c gives [a, b, c].
     */
    private void updateItem(ProfileBaseModel item) {
        try {
            int x = IntStream.range(0, profileBaseModels.size())
                    .filter(idx -> profileBaseModels.get(idx).getId().equals(item.getId()))
                    .findFirst()
                    .orElse(-1);

            if (x != -1)
                profileBaseModels.set(x, item);
            else
                profileBaseModels.add(item);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In listener mode this object is registered as the callback, and data arrives later through
     * yourDataHasChanged. The one-shot path replaces the list and sets myProfile but does not run
     * setDefault.
     */
    @Override
    public void getAll(boolean isListener) throws Exception {
        try {
            if (isListener)
                profileRepository.loadLookUps(this, ProfileBaseModel.class, POSApplication.POSApp.getUid());
            else {
                profileBaseModels = profileRepository.getAll(POSApplication.POSApp.getUid());
                setMyProfile();
            }

        } catch (Exception e) {
            // Rethrows with only the message, so the original exception type and stack trace are
            // lost.
            throw new Exception(e.getMessage());
        }
    }

    public ProfileBaseModel getMyProfile() {
        return myProfile;
    }

    /**
     * Returns null when no profile for this device is known. Otherwise the terminal settings are
     * copied into a new TerminalDto, with baud rate, port and timeout turned into strings.
     */
    @Override
    public TerminalDto getMyTerminalInfo() {
        if (myProfile != null) {
            final TerminalPaxBaseModel terminalInfo = myProfile.getCreditCardOption().getTerminalPax();

            return new TerminalDto() {
                {
                    setTerminalNum(terminalInfo.getTerminalNum());
                    setCommType(terminalInfo.getCommType());
                    setDestIp(terminalInfo.getDestIp());
                    setBaudRate(String.valueOf(terminalInfo.getBaudRate()));
                    setDestPort(String.valueOf(terminalInfo.getDestPort()));
                    setSerialPort(terminalInfo.getSerialPort());
                    setTimeOut(String.valueOf(terminalInfo.getTimeOut()));
                    setGiftCardReader(terminalInfo.getGiftCardReader());
                    setSerialNo(terminalInfo.getSerialNo());
                    setSerialNoOnSite(terminalInfo.getSerialNoOnSite());
                    setIsAddSurchargeToTipAdjust(terminalInfo.getIsAddSurchargeToTipAdj());


                    // The signature flag is true only when the signature device is PAX; any other
                    // device gives false.
                    if (myProfile.getCreditCardOption().getSignatureDevice().equals(SignatureDevice.PAX)) {
                        setIsSignature(true);
                    } else
                        setIsSignature(false);

                    setGiftCardReader(terminalInfo.getGiftCardReader());


                }
            };
        }
        return null;
    }

    /**
     * Returns the cached list itself, so changes made by a caller are seen by every later lookup.
     */
    public List<ProfileBaseModel> getProfileBaseModels() {
        return profileBaseModels;
    }

    /**
     * Follows this station's signature pad profile id to another cached profile and returns that
     * profile's local IP. There are three failure cases: no link, no matching profile, or an empty
     * IP. Each one shows a message dialog and returns an empty string, so callers should test for
     * empty.
     */
    @Override
    public String getSignatureTabletIp(Context con) {
        String terminalId = myProfile.getCreditCardOption().getSignaturePadProfileId();

        if (!TextUtils.isEmpty(terminalId)) {
            List<ProfileBaseModel> m = RetroStream.getStream(profileBaseModels)
                    .filter(p -> matchesSignaturePadId(terminalId, p))
                    .collect(Collectors.toList());

            if (m.size() > 0) {
                if (!TextUtils.isEmpty(m.get(0).getLocalIp())) {
                    return m.get(0).getLocalIp();
                } else {
                    UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Signature device linked to this station does not have an IP address", con);
                    return "";
                }

            } else {
                UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Cannot find signature device linked to this station", con);
                return "";
            }
        } else {
            UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "This station is not linked to any signature device", con);
            return "";
        }
    }


    /**
     * Picks the first profile whose terminal number matches and whose EDC type is PAX and profile
     * type is POS or PAX. Returns null if none match.
     */
    @Override
    public TerminalDto getStationTerminalInfo(int stationTerminalNum) {
        List<ProfileBaseModel> m = RetroStream.getStream(profileBaseModels)
                .filter(p -> matchesTerminalNum(stationTerminalNum, p))
                .filter(LookUpProfile::isPaxEdcProfile)
                .filter(LookUpProfile::isPosOrPaxProfile)
                .collect(Collectors.toList());

        if (m.size() > 0) {
            final TerminalPaxBaseModel tp = m.get(0).getCreditCardOption().getTerminalPax();

            return new TerminalDto() {
                {
                    setTerminalNum(tp.getTerminalNum());
                    setCommType(tp.getCommType());
                    setDestIp(tp.getDestIp());
                    setBaudRate(String.valueOf(tp.getBaudRate()));
                    setDestPort(String.valueOf(tp.getDestPort()));
                    setSerialPort(tp.getSerialPort());
                    setTimeOut(String.valueOf(tp.getTimeOut()));
                    setSerialNo(tp.getSerialNo());
                    setSerialNoOnSite(tp.getSerialNoOnSite());
                    setGiftCardReader(tp.getGiftCardReader());
                    setIsAddSurchargeToTipAdjust(tp.getIsAddSurchargeToTipAdj());

                    if (m.get(0).getCreditCardOption().getSignatureDevice().equals(SignatureDevice.PAX)) {
                        setIsSignature(true);
                    } else
                        setIsSignature(false);
                    // AIDL_TCP is reported as TCP only when a destination IP is set. For example,
                    // AIDL_TCP with an empty IP stays AIDL_TCP.
                    if (tp.getCommType().equals(PaxCommType.AIDL_TCP) && !TextUtils.isEmpty(tp.getDestIp()))
                        setCommType(PaxCommType.TCP);

                }
            };


        }
        return null;
    }

    @Override
    public boolean isSignatureTabletOn() {

        // True only when myProfile is set, its signature device is TABLET, and a pad profile id is
        // present.
        return (myProfile != null) && (myProfile.getCreditCardOption().getSignatureDevice().equals(SignatureDevice.TABLET)) && ((!TextUtils.isEmpty(myProfile.getCreditCardOption().getSignaturePadProfileId())));
    }

    @Override
    public void killListener() {
        // Also called from yourDataHasChanged when the listener reports an error.
        profileRepository.removeListener();
    }

    @Override
    public ProfileBaseModel getItem(String id) throws Exception {
        try {
            List<ProfileBaseModel> crd = RetroStream.getStream(profileBaseModels)
                    .filter(p -> matchesItemId(id, p))
                    .collect(Collectors.toList());

            // Returns null rather than throwing when no profile has the id.
            return crd.size() > 0 ? crd.get(0) : null;
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }



    /**
     * Listener callback. On an initial load the delivered list becomes the shared list itself;
     * later calls merge the changes by type. Defaults and myProfile are then recomputed on every
     * successful call.
     */
    @Override
    public void yourDataHasChanged(List<ProfileBaseModel> d, DocumentChange.Type type, boolean isInitialLoad, String errorMessage) {

        try {
            if (TextUtils.isEmpty(errorMessage)) {
                if (isInitialLoad)
                    profileBaseModels = d;
                else {
                    updateCollection(d,type);
                }

                setDefault();
                setMyProfile();

            } else {
                // On an error the listener is removed and a toast naming this class is posted; the
                // cached list stays as it was.
                killListener();
                ToastService.postToastMessage(getClass().getName().concat(" - yourDataHasChanged"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
