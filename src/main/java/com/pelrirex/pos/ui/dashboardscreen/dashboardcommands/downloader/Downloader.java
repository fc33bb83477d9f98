/*
 * Keeps the dashboard's downloaded media in step with the company lookup: wallpapers, the store
 * logo and coupon, employee pictures and marketing videos. Each public download method first calls
 * its load method with true, which deletes the cached files and clears the matching POSApplication
 * state. If sources are configured, it then runs a fetch through TinyTask behind a "Downloading"
 * dialog. On success the same load method is called with false, which decodes the files from the
 * app's files directory back into shared state, and then the presenter is refreshed. The fetch
 * methods pass the transfers to the injected SlideShowBl and name a subfolder of the files
 * directory for each kind of media.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.downloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.SlideShowBl;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.dto.EmployeePicDto;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.dashboardscreen.DashboardView;
import com.pelrirex.pos.util.ImageUtil;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import app.helpers.HelperUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class Downloader {

    /**
     * The view receives messages and the presenter receives refresh calls. The context supplies
     * the files directory and the dialogs.
     */
    private final DashboardView view;
    private final DashboardPresenter dashboardPresenter;
    private final Context context;

    /**
     * Set by POSApplication.ServicesComponent.inject in the constructor. The field is public so
     * that Downloader_MembersInjector can assign it directly.
     */
    @Inject
    public SlideShowBl slideShowBl;
    @Inject
    public DBService dbService;
    public Downloader(DashboardView view, DashboardPresenter dashboardPresenter, Context context) {
        this.view = view;
        this.dashboardPresenter = dashboardPresenter;
        this.context = context;
        // Injection runs as the constructor's last step, so slideShowBl and dbService are assigned
        // before any fetch or load method can be called on this instance.
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Stream filter for downloadEmployeePics: an employee counts as having a picture when the
     * image string is not exactly empty.
     */
    private static boolean hasEmployeeImage(EmployeeBaseModel employeeBaseModel) {
        return !employeeBaseModel.getImage().equals("");
    }
    /**
     * Returns true once SlideShowBl has finished. Since the method declares no checked exceptions,
     * only an unchecked exception can signal a failure.
     */
    Boolean fetchEmployeePics(List<EmployeeBaseModel> employees) {
        slideShowBl.downloadEmployeePics(context, "employee/image", employees);
        return true;
    }

    // Entry points used by the shared background runnables and tasks
    public static void callDownloadMarketingVideo(Downloader downloader, boolean isScreenShow) {
        downloader.fetchMarketingVideo(isScreenShow);
    }

    public static Boolean downloadTask(Downloader downloader, List employees) {
        return downloader.fetchEmployeePics(employees);
    }
    /**
     * Reads the receipt message of company 0 and downloads each image only when its source string
     * is non-empty, saving both into couponlogo/image. Exceptions propagate out of
     * DownloadDispatcher.execute.
     */
    Boolean fetchLogoAndCoupon() throws Exception {
        if (!TextUtils.isEmpty(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getReceiptMessage().getLogoImage())) {
            slideShowBl.downloadStoreLogo(context, LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getReceiptMessage().getLogoImage(), "couponlogo/image");
        }

        if (!TextUtils.isEmpty(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getReceiptMessage().getCouponImage())) {
            slideShowBl.downloadStoreCoupon(context, LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getReceiptMessage().getCouponImage(), "couponlogo/image");
        }
        return true;
    }
    /**
     * Videos are downloaded only when the profile's screen-saver timeout is above zero and at
     * least one video exists, so a timeout of 0 skips them. Any exception, including one from
     * starting the screen saver, is caught and its message posted as a toast, so the caller never
     * sees a failure.
     */
    void fetchMarketingVideo(boolean isScreenShow) {

        try {
            if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getScreenSaverTimeOut() > 0) {
                if (POSApplication.lookupWrapper.getLookUpAdvertising().getMyVideos().size() > 0) {
                    slideShowBl.downloadMarketingVideo(context, POSApplication.lookupWrapper.getLookUpAdvertising().getMyVideos(), "marketing/video");
                    ToastService.postToastMessage("Commercial videos updated");
                }
            }
            if (isScreenShow) {
                // When isScreenShow is set and at least one command exists, only the first command
                // is marked as not marketing and saved through a one-element list. The screen
                // saver is then started.
                if (POSApplication.lookupWrapper.getLookUpCommand().getCommandBaseModels().size() > 0) {
                    POSApplication.lookupWrapper.getLookUpCommand().getCommandBaseModels().get(0).setIsMarketing(Boolean.FALSE);
                    List<Object> objectListcommand = new ArrayList<>();
                    objectListcommand.add(POSApplication.lookupWrapper.getLookUpCommand().getCommandBaseModels().get(0));
                    dbService.saveBatchAsync(objectListcommand, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
                    dashboardPresenter.startScreenSaver();
                }
            }
        } catch (Exception ex) {
            ToastService.postToastMessage(ex.getMessage());
        }

    }
    /**
     * The main wallpaper and the left wallpaper go into the same wall/image folder under different
     * file names. loadWallPaper later maps these files to the in-service and queue bitmaps.
     */
    Boolean fetchWallPaper() throws Exception {
        if (!TextUtils.isEmpty(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getWallPaper())) {
            slideShowBl.downloadWallPaper(context, LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getWallPaper(), "wall/image", GlobalConst.FILE_WALL_PAPER);
        }

        if (!TextUtils.isEmpty(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getLeftWallPaper())) {
            slideShowBl.downloadWallPaper(context, LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getLeftWallPaper(), "wall/image", GlobalConst.FILE_WALL_PAPER_LEFT);
        }
        return true;
    }

    public final void downloadEmployeePics() {

        // Clearing runs before the filter, so existing pictures are deleted even when no employee
        // has one and the else branch runs.
        loadEmployeePics(true);
        List<EmployeeBaseModel> employeePics = HelperUtils.getEmployeeStream(POSApplication.lookupWrapper)
                .filter(Downloader::hasEmployeeImage)
                .collect(Collectors.toList());
        if (employeePics.size() > 0) {

            // The fetch gets only the employees that passed hasEmployeeImage. For example, of
            // three employees with images "a", "" and "b", two are downloaded.
            TinyTask.perform(() -> fetchEmployeePics(employeePics))
                    .whenDone(new IDoThis<Boolean>() {
                        @Override
                        public GifDialog getDialog() {
                            return AsyncDialog.createDialog(context, "Downloading");
                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            // Decodes the new files into the lookup's picture list before the
                            // queue and in-service lists are refreshed.
                            loadEmployeePics(false);
                            dashboardPresenter.refreshQueueList();
                            dashboardPresenter.refreshInServiceList();
                            ToastService.postToastMessage("Employee pics downloaded successfully");
                        }

                        @Override
                        public void onFail(Exception e) {

                            // On failure loadEmployeePics(false) is not called, so the picture
                            // list stays empty, as the clearing call left it.
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                        }
                    })
                    .go();

        } else {
            // The lists are refreshed here too, against the picture list that was just emptied.
            dashboardPresenter.refreshQueueList();
            dashboardPresenter.refreshInServiceList();
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "There are no employees with pictures");
        }
    }
    public final void downloadLogoAndCoupon() {

        // As with employee pictures, the old logo and coupon are deleted and their base64 strings
        // emptied before the configuration check. They are therefore gone even when nothing is set
        // up.
        loadCouponLogo(true);
        // The download is skipped only when both images are empty. With just one configured,
        // fetchLogoAndCoupon downloads that one.
        if (TextUtils.isEmpty(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getReceiptMessage().getLogoImage()) && TextUtils.isEmpty(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getReceiptMessage().getCouponImage())) {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Logo and Coupon are not setup");
        } else {
            // Mode 1 makes DownloadDispatcher call fetchLogoAndCoupon.
            TinyTask.perform(new DownloadDispatcher(this, 1))
                    .whenDone(new IDoThis<Boolean>() {
                        @Override
                        public GifDialog getDialog() {
                            return AsyncDialog.createDialog(context, "Downloading");
                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            // Turns the downloaded files into the base64 strings held by
                            // POSApplication.
                            loadCouponLogo(false);
                            ToastService.postToastMessage("Coupon & Logo downloaded successfully");
                        }

                        @Override
                        public void onFail(Exception e) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                        }
                    })
                    .go();


        }
    }
    public final void downloadWallPaper() {
        // Deletes the cached wallpaper files first. The in-memory bitmaps are cleared only for
        // files whose delete succeeds.
        loadWallPaper(true);

        if (TextUtils.isEmpty(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getWallPaper()) && TextUtils.isEmpty(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getLeftWallPaper())) {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Wallpaper is not setup");
            // The presenter reloads the in-service wallpaper here as well, after the files were
            // deleted above.
            dashboardPresenter.loadInServiceWallPaper();
        } else {


            // Mode 0 makes DownloadDispatcher call fetchWallPaper.
            TinyTask.perform(new DownloadDispatcher(this, 0))
                    .whenDone(new IDoThis<Boolean>() {
                        @Override
                        public GifDialog getDialog() {
                            return AsyncDialog.createDialog(context, "Downloading");
                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            // Decodes the new files into the in-service and queue bitmaps before
                            // the presenter loads them.
                            loadWallPaper(false);
                            dashboardPresenter.loadInServiceWallPaper();
                        }

                        @Override
                        public void onFail(Exception e) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                        }
                    })
                    .go();
        }
    }
    /**
     * Both modes first reset the logo and coupon base64 strings to empty, so a missing folder, a
     * missing file or an undecodable image leaves "" in place. With true, the two files are
     * deleted; with false, each existing file is decoded and converted to base64. Exceptions are
     * printed and swallowed, so callers cannot tell a failure from an absent image.
     */
    public final void loadCouponLogo(boolean isDeleteFile) {

        try {

            // Coupon And Logo
            POSApplication.POSApp.setStoreLogo64("");
            POSApplication.POSApp.setStoreCoupon64("");
            File couponLogoDir = new File(context.getFilesDir(), "couponlogo/image");
            if (couponLogoDir.exists()) {
                if (isDeleteFile) {
                    File wallFileObj = new File(couponLogoDir, GlobalConst.FILE_STORE_LOGO);
                    if (wallFileObj.exists()) {
                        wallFileObj.delete();
                    }
                    wallFileObj = new File(couponLogoDir, GlobalConst.FILE_STORE_COUPON);
                    if (wallFileObj.exists()) {
                        wallFileObj.delete();
                    }
                } else {
                    File wallFileObj = new File(couponLogoDir, GlobalConst.FILE_STORE_LOGO);
                    if (wallFileObj.exists()) {
                        Bitmap tempImage = BitmapFactory.decodeFile(wallFileObj.getAbsolutePath());
                        // decodeFile returns null for a file it cannot decode, and the string then
                        // stays empty.
                        if (tempImage != null) {
                            String base64 = ImageUtil.convertToBase64(tempImage);
                            POSApplication.POSApp.setStoreLogo64(base64);
                        }
                    }

                    wallFileObj = new File(couponLogoDir, GlobalConst.FILE_STORE_COUPON);
                    if (wallFileObj.exists()) {
                        Bitmap tempImage = BitmapFactory.decodeFile(wallFileObj.getAbsolutePath());
                        if (tempImage != null) {
                            String base64 = ImageUtil.convertToBase64(tempImage);
                            POSApplication.POSApp.setStoreCoupon64(base64);
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * With true, every file in employee/image is deleted, each cached bitmap is recycled, and the
     * list is replaced by an empty one. With false, the list is replaced and then rebuilt from
     * every file in the folder.
     */
    public final void loadEmployeePics(boolean isDeleteFile) {

        if (isDeleteFile) {
            slideShowBl.deleteAllFiles(context, "employee/image");
            for (EmployeePicDto employeePicDto : POSApplication.lookupWrapper.getLookUpEmployee().getEmployeePics()) {
                if (employeePicDto.getImage() != null) {
                    // Recycling must happen before the list is replaced, because the old
                    // references are lost afterwards. Null images are skipped because entries
                    // whose file failed to decode hold null.
                    employeePicDto.getImage().recycle();
                }
            }
            POSApplication.lookupWrapper.getLookUpEmployee().setEmployeePics(new ArrayList<EmployeePicDto>());
        } else {
            // Starts from an empty list, so loading twice does not duplicate entries.
            POSApplication.lookupWrapper.getLookUpEmployee().setEmployeePics(new ArrayList<EmployeePicDto>());
            // load employee pics from files;
            File employeeFileDir = new File(context.getFilesDir(), "employee/image");
            if (employeeFileDir.isDirectory()) {
                File[] employeeFiles = employeeFileDir.listFiles();
                // listFiles returns null when the folder cannot be read, and the list then stays
                // empty.
                if (employeeFiles != null) {
                    for (File picFileObj : employeeFiles) {
                        // A file that fails to decode still adds an entry, with a null image.
                        Bitmap myBitmap = BitmapFactory.decodeFile(picFileObj.getAbsolutePath());
                        // The user id is the file name with ".png" removed; for example,
                        // "1042.png" gives "1042". replace removes every occurrence, not only a
                        // suffix.
                        String userId = picFileObj.getName().replace(".png", "");
                        EmployeePicDto employeePicDto = new EmployeePicDto();
                        employeePicDto.setUserId(userId);
                        employeePicDto.setImage(myBitmap);
                        POSApplication.lookupWrapper.getLookUpEmployee().getEmployeePics().add(employeePicDto);
                    }
                }
            }
        }
    }
    /**
     * FILE_WALL_PAPER feeds the in-service bitmap and FILE_WALL_PAPER_LEFT feeds the queue bitmap.
     * If the wall/image folder is absent, neither bitmap is touched; a missing file sets its
     * bitmap to null. Exceptions are printed and swallowed.
     */
    public final void loadWallPaper(boolean isDeleteFile) {
        try {

            // loading InService Wall Paper
            {
                File wallPaperDir = new File(context.getFilesDir(), "wall/image");
                if (wallPaperDir.exists()) {
                    File wallFileObj = new File(wallPaperDir, GlobalConst.FILE_WALL_PAPER);
                    if (wallFileObj.exists()) {
                        if (isDeleteFile) {
                            // If the delete fails, the old bitmap stays in POSApplication.
                            if (wallFileObj.delete()) {
                                POSApplication.POSApp.setInServiceBitmap(null);
                            }
                        } else {
                            // The result is null when the file cannot be decoded, and the null is
                            // stored as is.
                            Bitmap tempImage = BitmapFactory.decodeFile(wallFileObj.getAbsolutePath());
                            POSApplication.POSApp.setInServiceBitmap(tempImage);
                        }
                    } else {
                        POSApplication.POSApp.setInServiceBitmap(null);
                    }


                    //QueueBitmap
                    wallFileObj = new File(wallPaperDir, GlobalConst.FILE_WALL_PAPER_LEFT);
                    if (wallFileObj.exists()) {
                        if (isDeleteFile) {
                            if (wallFileObj.delete()) {
                                POSApplication.POSApp.setQueueBitmap(null);
                            }
                        } else {
                            Bitmap tempImage = BitmapFactory.decodeFile(wallFileObj.getAbsolutePath());
                            POSApplication.POSApp.setQueueBitmap(tempImage);
                        }
                    } else {
                        POSApplication.POSApp.setQueueBitmap(null);
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
