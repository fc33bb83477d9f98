/*
 * Drives the payment screen end to end against a scripted signature tablet and checks the results.
 * Each test sets the tablet's replies for tip, signature image, receipt choice or phone, then
 * opens the screen with a list of store documents and a company tweak. It then checks what the
 * tablet was asked, what the card terminal batched, what was stored on the ticket and payment, and
 * which requests the API received. The before-hook starts the tablet and installs a station change
 * that points the credit card options at the profile built by tabletProfile, which carries the
 * same id and the tablet's host. The after-hook closes the tablet and then the screen.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.payment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AskCustomerPhoneMethod;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.ProcessTipMethod;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.model.ProfileType;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.SignatureDevice;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.model.api.SendEmailCCSlipRequestWebApiDto;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.customerscreen.CustomerFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import standin.posapi.PosApiStandIn;
import standin.posapi.ReceivedRequest;
import standin.tablet.SignatureTabletStandIn;

/**
 * A station that takes the tip, the signature, the receipt choice and the customer's phone on the
 * customer's signature tablet (the stand-in on loopback, found through the station's signature pad
 * profile), on the payment screen of {@link PaymentScreen}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class SignatureTabletJobsTest {
    /**
     * The signature pad setting in devices and the profile document in tabletProfile share this
     * id, which is how the station's option points at the tablet's profile.
     */
    private static final String TABLET_PROFILE_ID = StoreFixture.id("profile-tablet");
    private static final String HELEN_WAIT_ID = StoreFixture.id("wait-helen");
    /**
     * Set both on the tablet's reply and on the waiting entry in helenWaiting; the phone tests
     * depend on these two values being equal.
     */
    private static final String HELEN_PHONE = "5557778888";
    private static final String HELEN_EMAIL = "helen@mail.test";

    /**
     * Each test gets a new screen and tablet in devices, and both are closed in unplug.
     */
    private PaymentScreen screen;
    private SignatureTabletStandIn tablet;

    @Before
    public void devices() throws Exception {
        screen = new PaymentScreen();
        // Started before any test calls tabletProfile, which reads tablet.getHost() for the
        // profile's local IP.
        tablet = SignatureTabletStandIn.start();
        // Assigned before any test calls open, so each test's station carries these credit card
        // options.
        screen.stationChange = profile -> {
            profile.getCreditCardOption().setSignatureDevice(SignatureDevice.TABLET);
            profile.getCreditCardOption().setSignaturePadProfileId(TABLET_PROFILE_ID);
            // The tip is asked before the transaction runs, so the $2 from the tablet reaches the
            // terminal batch as 200 tip cents.
            profile.getCreditCardOption().setProcessTipMethod(ProcessTipMethod.BEFORE_PROCESS_TRANS);
            profile.getCreditCardOption().setIsGetTipFromSignaturePad(true);
        };
    }

    @After
    public void unplug() throws Exception {
        tablet.close();
        screen.close();
    }

    @Test
    public void cardSaleTakesTheTipSignatureAndEmailReceiptFromTheTablet() throws Exception {
        // The tablet's replies are set before open, so they are in place when the payment asks the
        // tablet.
        byte[] signature = signature();
        tablet.setTip(2);
        tablet.setSignature(signature);
        tablet.setReceipt("EMAIL", HELEN_EMAIL);
        screen.open(() -> Arrays.asList(tabletProfile()), company -> { });
        screen.pay("", "Credit Card");
        // the tablet's answer shows at the station for the cashier to accept
        screen.answer("TIPS: $2.00", "OK");
        assertTrue(Screen.describe(screen.dashboard), screen.awaitAmountDue("$0.00"));

        assertTrue(tablet.receivedActions().toString(), tablet.receivedActions().contains("TIPS"));
        // The sale amount and the tip are batched separately: setTip(2) shows at the station as
        // "TIPS: $2.00", reaches the batch as 200 cents and is stored on the payment as 2.0
        // dollars.
        assertEquals(918, screen.terminal.getBatch().get(0).amountCents);
        assertEquals(200, screen.terminal.getBatch().get(0).tipCents);
        // The test takes the first CREDIT payment among those stored for the ticket. If there is
        // none, get() throws and the test fails.
        TicketPaymentBaseModel card = PaymentScreen.storedPayments(PaymentScreen.storedTicket(screen.ticketId())).stream()
                .filter(p -> p.getPaymentType() == PaymentType.CREDIT).findFirst().get();
        assertEquals(2.0, card.getTip(), 0.001);
        // the signature is uploaded and the payment keeps its address
        assertArrayEquals(signature, PosApiStandIn.getFile(card.getCreditCardInfo().getSignature()));
        // The slip email is polled for rather than read at once, waiting up to TIMEOUT_MS for a
        // PostSendEmailCCSlip request to be recorded.
        assertTrue(Screen.idleUntil(() -> !PosApiStandIn.received("PostSendEmailCCSlip").isEmpty(), PaymentScreen.TIMEOUT_MS));
        List<ReceivedRequest> sent = PosApiStandIn.received("PostSendEmailCCSlip");
        SendEmailCCSlipRequestWebApiDto slip = sent.get(0).getBodyAs(SendEmailCCSlipRequestWebApiDto.class);
        assertEquals(HELEN_EMAIL, slip.emailAddress);
        // The slip must name the same payment id that the stored card payment has.
        assertEquals(card.getId(), slip.paymentId);
    }

    @Test
    public void phoneTypedOnTheTabletPutsTheWaitingCustomerOnTheTicket() throws Exception {
        tablet.setPhone(HELEN_PHONE);
        // The documents passed are the tablet profile, the customer and that customer's waiting
        // entry. The company setting picks a waiting customer at payment and asks for the phone
        // when the waiting list is not empty.
        screen.open(() -> Arrays.asList(tabletProfile(), CustomerFixture.helen(), helenWaiting()), company -> {
            company.getCompanySalon().getWaitingListSetting().setIsSelectWhenPayTicket(true);
            company.getCompanySalon().getWaitingListSetting().setAskCustomerPhoneMethod(AskCustomerPhoneMethod.NON_EMPTY_WAITING_LIST);
        });

        // The test waits until some text on the ticket screen starts with the waiting customer's
        // full name, which shows that the phone lookup filled in the ticket's customer.
        assertTrue(Screen.describe(screen.dashboard), Screen.idleUntil(() -> Screen.texts(screen.ticketScreen().getView()).stream().anyMatch(t -> t.startsWith("Helen Lo")), PaymentScreen.TIMEOUT_MS));
        assertTrue(tablet.receivedActions().toString(), tablet.receivedActions().contains("PHONE"));
        TicketBaseModel ticket = screen.ticketScreen().getPresenter().getTicketParm().getTicketBaseModel();
        assertEquals(CustomerFixture.HELEN_ID, ticket.getCustomerInfo().getId());
        // The ticket is tied both to the customer id and to the waiting entry's id.
        assertEquals(HELEN_WAIT_ID, ticket.getWaitingListId());
    }

    @Test
    public void phoneTypedOnTheTabletFindsTheWaitingCustomerPastOneWithoutAPhone() throws Exception {
        tablet.setPhone(HELEN_PHONE);
        // The entry with no phone is listed before the matching one, so the lookup has to get past
        // a null phone to find the match.
        screen.open(() -> Arrays.asList(tabletProfile(), CustomerFixture.helen(), samWaiting(), helenWaiting()), company -> {
            company.getCompanySalon().getWaitingListSetting().setIsSelectWhenPayTicket(true);
            company.getCompanySalon().getWaitingListSetting().setAskCustomerPhoneMethod(AskCustomerPhoneMethod.NON_EMPTY_WAITING_LIST);
        });

        assertTrue(Screen.describe(screen.dashboard), Screen.idleUntil(() -> Screen.texts(screen.ticketScreen().getView()).stream().anyMatch(t -> t.startsWith("Helen Lo")), PaymentScreen.TIMEOUT_MS));
        assertEquals(HELEN_WAIT_ID, screen.ticketScreen().getPresenter().getTicketParm().getTicketBaseModel().getWaitingListId());
    }

    /** Sam, waiting after Helen, taken from a customer with no cell phone: his entry holds no phone. */
    private static WaitingListBaseModel samWaiting() throws Exception {
        WaitingListBaseModel entry = StoreFixture.document(new WaitingListBaseModel(), StoreFixture.id("wait-sam"));
        entry.setBusinessDate(DateUtils.today());
        entry.setWaitListNum(2);
        entry.setServiceStatus(ServiceStatus.WAIT);
        entry.setCreateTime(DateUtils.now());
        CustomerInfoBaseModel sam = new CustomerInfoBaseModel();
        sam.setFirstName("Sam");
        // A null phone, set explicitly, is the case this entry exists to cover.
        sam.setPhone(null);
        entry.setCustomerInfo(sam);
        return entry;
    }

    /** The customer's tablet, at this machine's loopback address. */
    private ProfileBaseModel tabletProfile() throws Exception {
        ProfileBaseModel profile = StoreFixture.document(new ProfileBaseModel(), TABLET_PROFILE_ID);
        profile.setProfileType(ProfileType.CHECK_IN);
        profile.setDeviceId("TABLET01");
        // The profile's address comes from the running tablet, so the station reaches it at its
        // loopback host.
        profile.setLocalIp(tablet.getHost());
        return profile;
    }

    /** Helen, a customer of the store, waiting, checked in with her phone. */
    private static WaitingListBaseModel helenWaiting() throws Exception {
        WaitingListBaseModel entry = StoreFixture.document(new WaitingListBaseModel(), HELEN_WAIT_ID);
        entry.setBusinessDate(DateUtils.today());
        // This entry is number 1 on today's list with status WAIT.
        entry.setWaitListNum(1);
        entry.setServiceStatus(ServiceStatus.WAIT);
        entry.setCreateTime(DateUtils.now());
        CustomerInfoBaseModel helen = new CustomerInfoBaseModel();
        helen.setId(CustomerFixture.HELEN_ID);
        helen.setFirstName("Helen");
        helen.setLastName("Lo");
        helen.setPhone(HELEN_PHONE);
        entry.setCustomerInfo(helen);
        return entry;
    }

    /** A signature as the tablet draws it: a stroke on a white PNG. */
    private static byte[] signature() {
        // The image is a 120 by 40 ARGB bitmap, filled white, with one line drawn from (10,30) to
        // (110,10) using a default Paint.
        Bitmap bitmap = Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFFFFFFFF);
        canvas.drawLine(10, 30, 110, 10, new Paint());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect. The bytes are later compared
        // exactly with the file the API stored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }
}
