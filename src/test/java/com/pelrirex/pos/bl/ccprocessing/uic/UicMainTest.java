/*
 * Runs one card sale through the UIC processing path against a fake UPE on a loopback socket and
 * checks that a reply split over two writes is parsed as one message. The test thread starts the
 * sale while a second thread plays the device: it reads the request up to its closing tag, answers
 * in two pieces half a second apart, then keeps reading until the POS side disconnects. The
 * callback hands the result back through a one-element array that the test polls.
 */
package com.pelrirex.pos.bl.ccprocessing.uic;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.ccprocessing.CcProcessingBl;
import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.bl.ccprocessing.ICcCallback;
import com.pelrirex.pos.bl.ccprocessing.InputParmDto;
import com.pelrirex.pos.bl.ccprocessing.TerminalDto;
import com.pelrirex.pos.creditproc.CreditProcWrapper;
import com.pelrirex.pos.model.EDCType;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.testsupport.DataFixture;
import com.pelrirex.pos.testsupport.StationProfile;
import com.pelrirex.pos.util.Utilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * A sale on a UIC reader as CcProcessingBl runs it for a station whose EDC type is UIC, with the
 * reader's UPE played on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class UicMainTest {

    @Test
    public void saleReplyThatArrivesInTwoPiecesIsReadWhole() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DataFixture store = DataFixture.newStore();
        ProfileBaseModel profile = StationProfile.forThisDevice();
        // The EDC type is set before the profile is loaded, so the loaded station profile already
        // carries UIC.
        profile.getCreditCardOption().setEdcType(EDCType.UIC);
        StationProfile.load(store, profile);
        TerminalDto terminalDto = POSApplication.lookupWrapper.getLookUpProfile().getMyTerminalInfo();
        // A one-element array lets the anonymous callback publish its result, since inner classes
        // can only capture effectively final locals.
        CcResponseDto[] answer = new CcResponseDto[1];
        ICcCallback<CcResponseDto> answers = new ICcCallback<CcResponseDto>() {
            @Override
            public void ccInitResponse(String returnCode, String errorText, String model, String serialNo) {
            }

            @Override
            public void ccResponse(CcResponseDto dto) {
                answer[0] = dto;
            }

            @Override
            public void onNotifyStatus(String returnCode, String statusMsg) {
            }
        };
        InputParmDto input = new InputParmDto();
        // The sale is 25.50 with no tip, both converted with the app's own amount helper.
        input.setAmount(Utilities.convertAmountToPaxFormat(25.50));
        input.setTipAmt(Utilities.convertAmountToPaxFormat(0));
        // SERVER_IP is static, so this points every later UicMain connection in the same JVM at
        // loopback too.
        UicMain.SERVER_IP = "127.0.0.1";
        // The socket is bound on UicMain's port before the sale starts, so the POS never finds the
        // port closed; the backlog of one is enough for the single connection.
        try (ServerSocket upe = new ServerSocket(UicMain.SERVERPORT, 1, InetAddress.getByName(UicMain.SERVER_IP))) {
            Thread device = new Thread(() -> answerSale(upe));
            device.start();
            CcProcessingBl bl = new CreditProcWrapper(EDCType.UIC).ccProcessingBl;
            bl.initialize(activity, terminalDto, activity.getSupportFragmentManager(), false, answers);
            bl.sale(terminalDto, input, activity, answers);
            DataFixture.idleUntil(() -> answer[0] != null, "the sale's answer");
            // The fake device's last read loop ends only when the POS disconnects, so the device
            // is closed before joining; the join is capped at five seconds.
            bl.closeDevice();
            device.join(5000);
        }

        // The empty return code and id 7781 come only from the second piece, so they show up only
        // if the reader kept reading past the first write.
        assertEquals("", answer[0].getReturnCode());
        assertEquals("7781", answer[0].getTransId());
    }

    /** The UPE: takes the sale request and sends its reply in two writes, a moment apart. */
    private static void answerSale(ServerSocket upe) {
        try (Socket pos = upe.accept()) {
            InputStream request = pos.getInputStream();
            StringBuilder sale = new StringBuilder();
            // The end check runs before each read, so once "</Req>" has arrived the loop stops
            // without blocking on another byte.
            for (int c; !sale.toString().endsWith("</Req>") && (c = request.read()) != -1; ) {
                sale.append((char) c);
            }
            OutputStream reply = pos.getOutputStream();
            // The first piece breaks off inside the StatusText tag, so it holds no complete status
            // element.
            reply.write("<Rsp><Cmd><CmdId>TxnStartResp</CmdId><StatusCode>0000</StatusCode><Status"
                    .getBytes(StandardCharsets.UTF_8));
            reply.flush();
            // The half-second pause makes the two pieces arrive as separate reads on the POS side.
            Thread.sleep(500);
            reply.write(("Text>Success</StatusText></Cmd><Txn><TxnID>7781</TxnID><RefNbr>5512</RefNbr>"
                    + "</Txn></Rsp>").getBytes(StandardCharsets.UTF_8));
            while (request.read() != -1) {
                // until the POS disconnects
            }
        } catch (Exception e) {
            // Wrapped as unchecked because a Runnable cannot throw checked exceptions; this ends
            // only the device thread, not the test.
            throw new RuntimeException(e);
        }
    }
}
