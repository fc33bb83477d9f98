/*
 * Drives CcProcessingBl for a station whose EDC type is MAGENSA_LIVE and checks what reaches the
 * callback when a request cannot be sent, and how ksoap2 writes the transaction detail pairs.
 * Setup builds an activity, loads a station profile with that EDC type, reads the terminal info
 * back from the profile lookup, and initializes the bl taken from a CreditProcWrapper with the
 * shared Answers callback. Each request test then calls sale or batchSummary and polls until
 * Answers holds a response. The pair test builds a SOAP request by hand and counts the serialized
 * pair elements.
 */
package com.pelrirex.pos.creditproc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.ccprocessing.CcProcessingBl;
import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.bl.ccprocessing.ICcCallback;
import com.pelrirex.pos.bl.ccprocessing.InputParmDto;
import com.pelrirex.pos.bl.ccprocessing.MagensaDto;
import com.pelrirex.pos.bl.ccprocessing.TerminalDto;
import com.pelrirex.pos.bl.ccprocessing.magensa.MagensaEnum;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.KeyValuePair;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.KeyValuePairs;
import com.pelrirex.pos.model.EDCType;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.testsupport.DataFixture;
import com.pelrirex.pos.testsupport.StationProfile;
import com.pelrirex.pos.util.Utilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Requests to the Magensa gateway as CcProcessingBl sends them for a station whose EDC type is
 * Magensa live. That type has no gateway address, so each request fails before it leaves the
 * machine, and the caller must still get an answer that says so.
 */
@RunWith(RobolectricTestRunner.class)
public class CcProcessingMagensaTest {
    private FragmentActivity activity;
    private CcProcessingBl bl;
    private TerminalDto terminalDto;
    /**
     * Passed both to initialize and to every request; JUnit makes a new test instance per test, so
     * no answer carries over.
     */
    private final Answers answers = new Answers();

    @Before
    public void station() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DataFixture store = DataFixture.newStore();
        ProfileBaseModel profile = StationProfile.forThisDevice();
        profile.getCreditCardOption().setEdcType(EDCType.MAGENSA_LIVE);
        StationProfile.load(store, profile);
        // Read back after the profile is loaded, so the terminal info reflects the MAGENSA_LIVE
        // setting just made.
        terminalDto = POSApplication.lookupWrapper.getLookUpProfile().getMyTerminalInfo();
        // The bl is taken from a wrapper built for MAGENSA_LIVE, so the test exercises the
        // implementation the wrapper picks for that type.
        bl = new CreditProcWrapper(EDCType.MAGENSA_LIVE).ccProcessingBl;
        bl.initialize(activity, terminalDto, activity.getSupportFragmentManager(), false, answers);
    }

    /**
     * A credit-card sale of 25.50 with zero tip, both run through
     * Utilities.convertAmountToPaxFormat, and an empty MagensaDto.
     */
    private static InputParmDto input() {
        InputParmDto input = new InputParmDto();
        input.setEdcType(EDCType.MAGENSA_LIVE);
        input.setMagensaDto(new MagensaDto());
        input.setTerminalTransactionType(InputParmDto.TerminalTransactionType.CREDITCARD);
        input.setTransId("42");
        input.setAccount("4111111111111111");
        input.setExpireDt("1230");
        input.setAmount(Utilities.convertAmountToPaxFormat(25.50));
        input.setTipAmt(Utilities.convertAmountToPaxFormat(0));
        return input;
    }

    @Test
    public void saleThatCannotBeSentAnswersWithTheTransportError() {
        bl.sale(terminalDto, input(), activity, answers);
        DataFixture.idleUntil(() -> answers.answer != null, "the sale's answer");

        // "-1" is the failure code; "no protocol" is how java.net.URL words its
        // MalformedURLException for an address with no scheme, which matches a request failing
        // before it is sent.
        assertEquals("-1", answers.answer.getReturnCode());
        assertTrue(answers.answer.getErrorText(), answers.answer.getErrorText().contains("no protocol"));
    }

    @Test
    public void batchSummaryThatCannotBeSentAnswersWithAFailure() {
        InputParmDto input = input();
        // The batch summary input also carries a trans type, the string form of
        // MagensaEnum.TransType.SALE.
        input.setTransType(String.valueOf(MagensaEnum.TransType.SALE));
        bl.batchSummary(terminalDto, input, activity, answers, true);
        DataFixture.idleUntil(() -> answers.answer != null, "the batch summary's answer");

        assertEquals("-1", answers.answer.getReturnCode());
    }

    @Test
    public void everyTransactionDetailPairIsWritten() {
        KeyValuePairs pairs = new KeyValuePairs();
        for (String key : new String[]{"tip", "surcharge"}) {
            KeyValuePair pair = new KeyValuePair();
            pair.key = key;
            pair.value = "100";
            pairs.add(pair);
        }
        // Two pairs must give two pair elements and an empty collection none, so exactly one
        // element is written per pair.
        assertEquals(2, count(requestXml(pairs), "<KeyValuePairOfstringstring"));
        assertEquals(0, count(requestXml(new KeyValuePairs()), "<KeyValuePairOfstringstring"));
    }

    private static String requestXml(KeyValuePairs pairs) {
        // Mirrors a ProcessReferenceID request whose TransactionInputDetails property is the
        // pairs; the request is only serialized, never sent.
        SoapObject request = new SoapObject("http://www.magensa.net/MPPGv3/", "ProcessReferenceID");
        PropertyInfo info = new PropertyInfo();
        info.setName("TransactionInputDetails");
        info.setValue(pairs);
        info.setType(KeyValuePairs.class);
        request.addProperty(info);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // A SOAP 1.1 envelope with ksoap2's dotNet flag set; toXml returns the request text.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        return envelope.toXml();
    }

    private static int count(String text, String part) {
        // A limit of -1 keeps trailing empty strings, so the piece count minus one is the number
        // of matches, e.g. "xAyA" split on "A" gives three pieces, hence 2. The part is used as a
        // regex, which works here because the tag has no special characters.
        return text.split(part, -1).length - 1;
    }

    /** What the caller of CcProcessingBl receives. */
    private static final class Answers implements ICcCallback<CcResponseDto> {
        /**
         * Set by ccResponse, so it holds the last response; null means nothing has arrived yet.
         */
        CcResponseDto answer;

        /**
         * Init and status notices are ignored; only the final response is checked.
         */
        @Override
        public void ccInitResponse(String returnCode, String errorText, String model, String serialNo) {
        }

        @Override
        public void ccResponse(CcResponseDto dto) {
            answer = dto;
        }

        @Override
        public void onNotifyStatus(String returnCode, String statusMsg) {
        }
    }
}
