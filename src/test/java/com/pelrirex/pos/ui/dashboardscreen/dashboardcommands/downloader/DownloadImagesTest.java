/*
 * Tests the Download Images drawer items. Each test starts the dashboard, puts a generated PNG at
 * a PosApiStandIn URL and writes that URL into the company record through backOffice. It then
 * presses the drawer item and waits for the saved file, the in-service bitmap or the success
 * toast. PosApiStandIn.received counts file downloads, so the case with no wallpaper set can show
 * none were made.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.repository.FirestoreCompanyRepository;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.DrawerMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.function.Consumer;

import standin.posapi.PosApiStandIn;

/**
 * Download Images: the store's pictures, set up by URL in the back office, are fetched from the
 * web into the app's files and shown (the wallpaper behind In Service, logo and coupon for receipts).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class DownloadImagesTest {

    /**
     * A 40 by 30 image of one colour encoded as PNG; the wallpaper test encodes the same colour
     * again for the expected file length.
     */
    private static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The back office changes the store's record; the dashboard's company lookup follows it. */
    private static void backOffice(Consumer<SharedCompanyBaseModel> change) throws Exception {
        // The change is made on the company object held by the lookup, then saved to Firestore off
        // the main thread.
        SharedCompanyBaseModel company = (SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0);
        change.accept(company);
        StoreFixture.onBackground(() -> {
            new FirestoreCompanyRepository(POSApplication.POSApp.getFirestoreDatabase(), true)
                    .save(company, StoreFixture.STORE_CHANNEL, POSApplication.POSApp.getUid());
            return null;
        });
    }

    private static void download(DashboardActivity dashboard, int item) {
        // Presses the given item under the drawer's images group.
        DrawerMenu.press(dashboard, dashboard.getString(R.string.nd_group_images), dashboard.getString(item));
    }

    @Test
    public void wallpaperIsDownloadedAndShownBehindInService() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard().get();
        String url = PosApiStandIn.fileUrl("/files/store7/wallpaper.png");
        PosApiStandIn.putFile(url, png(Color.BLUE));
        // The URL is set after the dashboard started, so it arrives as a change to the running
        // lookup.
        backOffice(company -> company.setWallPaper(url));

        download(dashboard, R.string.nd_download_wall_paper);

        // Where the downloaded wallpaper is expected under the app's files folder.
        File file = new File(dashboard.getFilesDir(), "wall/image/" + GlobalConst.FILE_WALL_PAPER);
        // Waits until both the app holds the bitmap and the in-service container shows it as its
        // background.
        DrawerMenu.await(dashboard, () -> POSApplication.POSApp.getInServiceBitmap() != null
                && dashboard.findViewById(R.id.container_in_service).getBackground() instanceof BitmapDrawable, 20000);
        // The saved file has the same length as the PNG served.
        assertEquals(png(Color.BLUE).length, file.length());
        // Exactly one file was fetched.
        assertEquals(1, PosApiStandIn.received(PosApiStandIn.FILE_DOWNLOAD).size());
    }

    @Test
    public void logoAndCouponAreDownloadedForReceipts() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard().get();
        String logo = PosApiStandIn.fileUrl("/files/store7/logo.png");
        String coupon = PosApiStandIn.fileUrl("/files/store7/coupon.png");
        PosApiStandIn.putFile(logo, png(Color.RED));
        PosApiStandIn.putFile(coupon, png(Color.GREEN));
        backOffice(company -> {
            company.getReceiptMessage().setLogoImage(logo);
            company.getReceiptMessage().setCouponImage(coupon);
        });

        download(dashboard, R.string.nd_download_logo_coupon);

        // The success toast marks the end of both downloads.
        DrawerMenu.await(dashboard,
                () -> "Coupon & Logo downloaded successfully".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertTrue(POSApplication.POSApp.getStoreLogo64().length() > 0);
        assertTrue(POSApplication.POSApp.getStoreCoupon64().length() > 0);
        // Two files, logo and coupon, are saved in the couponlogo folder.
        assertEquals(2, new File(dashboard.getFilesDir(), "couponlogo/image").list().length);
    }

    @Test
    public void wallpaperNotSetUpIsSaidAndNothingIsFetched() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard().get();

        download(dashboard, R.string.nd_download_wall_paper);

        // With no wallpaper URL set, a dialog says so, nothing is fetched and no bitmap is set.
        assertTrue(Screen.idleUntil(() -> Screen.dialogWith("Wallpaper is not setup") != null, 20000));
        assertTrue(PosApiStandIn.received(PosApiStandIn.FILE_DOWNLOAD).isEmpty());
        assertEquals(null, POSApplication.POSApp.getInServiceBitmap());
    }
}
