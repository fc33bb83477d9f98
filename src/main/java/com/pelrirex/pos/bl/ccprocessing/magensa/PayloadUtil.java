/*
 * Builds ksoap2 SOAP 1.1 envelopes for payment-gateway calls (EMV, card swipe, manual entry,
 * capture, void and a transaction-detail query) from one InputParmDto each. Each public builder
 * follows the same path: credentials and processor name are chosen from the EDC type, the request
 * DTOs are filled from the input, one request is wrapped in a plural list type, and that list is
 * attached as a single typed property of a SoapObject. Every builder then applies identical
 * envelope settings and returns the envelope unsent. Apart from voidTrans, the builders first
 * overwrite the shared static NAMESPACE and METHOD_NAME fields and read them back within the same
 * call.
 */
package com.pelrirex.pos.bl.ccprocessing.magensa;

import com.pelrirex.pos.bl.ccprocessing.InputParmDto;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.CaptureRequest;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.CaptureRequests;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.CaptureTransInput;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.Credentials;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.EmvInput;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.EmvRequest;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.EmvRequests;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.GetTransCredentials;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.GetTransRequest;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.KeyValuePair;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.KeyValuePairs;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.ManualEntryInput;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.ManualEntryRequest;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.ManualEntryRequests;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.ReferenceRequest;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.ReferenceRequests;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.SwipeEncryptedInput;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.SwipeInput;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.SwipeRequest;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.SwipeRequests;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.TransInput;
import com.pelrirex.pos.bl.ccprocessing.magensa.dto.TransInputByReference;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.EDCType;
import com.pelrirex.pos.util.Utilities;

import java.util.Calendar;
import java.util.Date;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class PayloadUtil {
    /**
     * Shared by all builders except voidTrans; reassigned at the start of each builder and read
     * later in that same call, so their values carry no meaning between calls.
     */
    private static String NAMESPACE;
    private static String METHOD_NAME;

    /**
     * Capture call to ProcessReferenceID: the earlier authorization is identified by its auth code
     * and reference id, and the tip travels as a key-value detail rather than an amount field.
     */
    public static SoapSerializationEnvelope capture(InputParmDto inputParmDto) {

        METHOD_NAME = "ProcessReferenceID";
        NAMESPACE = "http://www.magensa.net/MPPGv3/";

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

        Credentials credentials = getCredentials(inputParmDto.getEdcType());

        // The tip is sent as the single entry of transactionInputDetails under the key "tip"; no
        // other details are added.
        KeyValuePair pair = new KeyValuePair();
        pair.key = "tip";
        pair.value = inputParmDto.getTipAmt();

        KeyValuePairs pairs = new KeyValuePairs();
        pairs.add(pair);

        // Unlike voidTrans, which hits the same method, this input carries no amount, only the
        // reference fields and the tip pair.
        CaptureTransInput transInput = new CaptureTransInput();
        transInput.processorName = getProcessorName(inputParmDto.getEdcType());
        transInput.transactionType = inputParmDto.getTransType();
        transInput.transactionInputDetails = pairs;
        transInput.referenceAuthCode = inputParmDto.getAuthCode();
        transInput.referenceTransactionId = inputParmDto.getpNRef();

        CaptureRequest captureRequest = new CaptureRequest();
        captureRequest.credentials = credentials;
        captureRequest.customerTransactionID = "000";
        captureRequest.captureTransInput = transInput;

        CaptureRequests requests = new CaptureRequests();
        requests.add(captureRequest);


        // The property name must match the list element the service method expects, and setType
        // tells ksoap2 which class to serialize the value as.
        PropertyInfo info = new PropertyInfo();
        info.setNamespace(NAMESPACE);
        info.setName("ProcessReferenceIDRequests");
        info.setValue(requests);
        info.setType(CaptureRequests.class);
        request.addProperty(info);

        // SOAP 1.1 with dotNet on; adornments off drops the id and root attributes, and
        // implicitTypes drops xsi:type attributes, so elements go out as plain XML.
        SoapSerializationEnvelope SOAPEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SOAPEnvelope.dotNet = true;
        SOAPEnvelope.setOutputSoapObject(request);
        SOAPEnvelope.setAddAdornments(false);
        SOAPEnvelope.implicitTypes = true;

        return SOAPEnvelope;
    }

    /**
     * Same three fields as getCredentials but in GetTransCredentials, the type the
     * transaction-detail request needs; for any EDC type other than MAGENSA_TEST the fields keep
     * the DTO's defaults, and a null type throws NullPointerException.
     */
    private static GetTransCredentials getBatchCredentials(EDCType edcType) {
        GetTransCredentials credentials = new GetTransCredentials();

        if (edcType.equals(EDCType.MAGENSA_TEST)) {
            credentials.customerCode = "YOUR_CUSTOMER_CODE";
            credentials.password = "YOUR_PASSWORD";
            credentials.userName = "YOUR_USER_NAME";
        }
        return credentials;
    }

    /**
     * Transaction-detail query under a different namespace from the other builders, covering one
     * day from today and filtered by transaction type, response code and an amount range.
     */
    public static SoapSerializationEnvelope getBatchSummary(InputParmDto inputParmDto) {
        METHOD_NAME = "GetTransactionDetail";
        NAMESPACE = "http://www.magensa.net/MPPGv2Portal/";

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

        GetTransCredentials credentials = getBatchCredentials(inputParmDto.getEdcType());

       GetTransRequest transRequest = new GetTransRequest();

        // Example: if today is 00:00:00 local, start is that instant and end is 23:59:59 the same
        // local day, both converted to UTC strings.
        Date today = DateUtils.today();
        String startDate = DateUtils.convertLocalToUTC(today);
        // one day later minus one second
        String endDate = DateUtils.convertLocalToUTC(DateUtils.subtract(DateUtils.add(today, Calendar.DAY_OF_MONTH, 1), Calendar.SECOND, 1));

        // The device serial number is fixed here, while getSwipe takes it from the input.
        transRequest.deviceSN = "B47B1A8122018AA";

        transRequest.getTransCredentials = credentials;
        transRequest.customerTransactionID = "123";
        // Bookmark and page size are both sent as "0".
        transRequest.pageBookMarkTransId = "0";
        transRequest.pageSize = "0";
        transRequest.startDateTime = startDate;
        transRequest.endDateTime = endDate;


        // Results are limited to response code "0000" and amounts from 0.00 to 1000.00 inclusive
        // as strings.
        transRequest.processorResponseCode = "0000";
        transRequest.amountFrom = "0.00";
        transRequest.amountTo = "1000.00";


        transRequest.transactionType = inputParmDto.getTransType();

        PropertyInfo info = new PropertyInfo();
        info.setNamespace(NAMESPACE);
        info.setName("GetTransactionDetailRequest");
        info.setValue(transRequest);
        info.setType(GetTransRequest.class);
        request.addProperty(info);


        SoapSerializationEnvelope SOAPEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SOAPEnvelope.dotNet = true;
        SOAPEnvelope.setOutputSoapObject(request);
        SOAPEnvelope.setAddAdornments(false);
        SOAPEnvelope.implicitTypes = true;

        return SOAPEnvelope;
    }

    /**
     * Fills credentials only for MAGENSA_TEST; any other EDC type gets a Credentials with fields
     * left at the DTO's defaults, and a null type throws NullPointerException.
     */
    private static Credentials getCredentials(EDCType edcType) {
        Credentials credentials = new Credentials();

        if (edcType.equals(EDCType.MAGENSA_TEST)) {
            credentials.customerCode = "YOUR_CUSTOMER_CODE";
            credentials.password = "YOUR_PASSWORD";
            credentials.userName = "YOUR_USER_NAME";
        }
        return credentials;
    }

    /**
     * EMV call to ProcessEMVSRED: reader data (ARQC, KSN, encryption type, padding count) comes
     * from the input's MagensaDto, so that DTO must be non-null.
     */
    public static SoapSerializationEnvelope getEmv(InputParmDto inputParmDto) {

        METHOD_NAME = "ProcessEMVSRED";
        NAMESPACE = "http://www.magensa.net/MPPGv3/";

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

        Credentials credentials = getCredentials(inputParmDto.getEdcType());

        EmvInput emvInput = new EmvInput();

        emvInput.emvData = inputParmDto.getMagensaDto().getArqc();
        emvInput.encryptionType = inputParmDto.getMagensaDto().getEncryptionType();
        emvInput.ksn = inputParmDto.getMagensaDto().getKsn();
        emvInput.numberOfPaddedBytes = inputParmDto.getMagensaDto().getNumberOfPaddedBytes();
        // Payment mode is fixed to "EMV" for every request this builder makes.
        emvInput.paymentMode = "EMV";

        TransInput transInput = new TransInput();
        transInput.amount = inputParmDto.getAmount();
        transInput.processorName = getProcessorName(inputParmDto.getEdcType());
        transInput.transactionType = inputParmDto.getTransType();

        EmvRequest emvRequest = new EmvRequest();
        emvRequest.credentials = credentials;
        emvRequest.customerTransactionID = "000";
        emvRequest.emvInput = emvInput;
        emvRequest.transInput = transInput;

        EmvRequests requests = new EmvRequests();
        requests.add(emvRequest);


        PropertyInfo info = new PropertyInfo();
        info.setNamespace(NAMESPACE);
        info.setName("ProcessEMVSREDRequests");
        info.setValue(requests);
        info.setType(EmvRequests.class);
        request.addProperty(info);

        SoapSerializationEnvelope SOAPEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SOAPEnvelope.dotNet = true;
        SOAPEnvelope.setOutputSoapObject(request);
        SOAPEnvelope.setAddAdornments(false);
        SOAPEnvelope.implicitTypes = true;

        return SOAPEnvelope;
    }

    /**
     * Manual-entry call to ProcessManualEntry: the account number and expiry date are taken from
     * the input instead of reader data.
     */
    public static SoapSerializationEnvelope getManualEntry(InputParmDto inputParmDto) {
        METHOD_NAME = "ProcessManualEntry";
        NAMESPACE = "http://www.magensa.net/MPPGv3/";

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

        Credentials credentials = getCredentials(inputParmDto.getEdcType());

        ManualEntryInput manualEntryInput = new ManualEntryInput();

        // The input's expiry date goes through Utilities.reverseExpireDate before being set on the
        // request.
        manualEntryInput.expireDt = Utilities.reverseExpireDate(inputParmDto.getExpireDt());
        manualEntryInput.accountNumber = inputParmDto.getAccount();
        // The ZIP is a fixed literal and does not come from the input.
        manualEntryInput.zip = "08080";

        TransInput transInput = new TransInput();
        transInput.amount = inputParmDto.getAmount();
        transInput.processorName = getProcessorName(inputParmDto.getEdcType());
        transInput.transactionType = inputParmDto.getTransType();

        ManualEntryRequest manualEntryRequest = new ManualEntryRequest();
        manualEntryRequest.credentials = credentials;
        manualEntryRequest.customerTransactionID = "000";
        manualEntryRequest.manualEntryInput = manualEntryInput;
        manualEntryRequest.transInput = transInput;

        ManualEntryRequests requests = new ManualEntryRequests();
        requests.add(manualEntryRequest);


        PropertyInfo info = new PropertyInfo();
        info.setNamespace(NAMESPACE);
        info.setName("ProcessManualEntryRequests");
        info.setValue(requests);
        info.setType(ManualEntryRequests.class);
        request.addProperty(info);

        SoapSerializationEnvelope SOAPEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SOAPEnvelope.dotNet = true;
        SOAPEnvelope.setOutputSoapObject(request);
        SOAPEnvelope.setAddAdornments(false);
        SOAPEnvelope.implicitTypes = true;

        return SOAPEnvelope;
    }

    /**
     * Returns a fixed processor name only for MAGENSA_TEST and an empty string for every other EDC
     * type; all transaction builders use it for processorName.
     */
    private static String getProcessorName(EDCType edcType) {
        if (edcType.equals(EDCType.MAGENSA_TEST)) return "TSYS - Pilot";
        return "";
    }

    /**
     * Swipe call to ProcessCardSwipe: encrypted track data, KSN, MagnePrint fields and device
     * serial come from the input's MagensaDto, which must be non-null.
     */
    public static SoapSerializationEnvelope getSwipe(InputParmDto inputParmDto) {
        METHOD_NAME = "ProcessCardSwipe";
        NAMESPACE = "http://www.magensa.net/MPPGv3/";


        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

        Credentials credentials = getCredentials(inputParmDto.getEdcType());

        SwipeInput swipeInput = new SwipeInput();
        swipeInput.swipeEncryptedInput = new SwipeEncryptedInput();
        swipeInput.swipeEncryptedInput.deviceSN = inputParmDto.getMagensaDto().getDeviceSn();
        swipeInput.swipeEncryptedInput.ksn = inputParmDto.getMagensaDto().getKsn();
        swipeInput.swipeEncryptedInput.magnePrint = inputParmDto.getMagensaDto().getMagnePrint();
        swipeInput.swipeEncryptedInput.magnePrintStatus = inputParmDto.getMagensaDto().getMagnePrintStatus();
        swipeInput.swipeEncryptedInput.track1 = inputParmDto.getMagensaDto().getTrack1();
        swipeInput.swipeEncryptedInput.track2 = inputParmDto.getMagensaDto().getTrack2();
        // Track 3 is always sent as an empty string.
        swipeInput.swipeEncryptedInput.track3 = "";

        TransInput transInput = new TransInput();
        transInput.amount = inputParmDto.getAmount();
        transInput.processorName = getProcessorName(inputParmDto.getEdcType());
        transInput.transactionType = inputParmDto.getTransType();

        SwipeRequest swipeRequest = new SwipeRequest();
        swipeRequest.credentials = credentials;
        // This builder sends "12345" as the customer transaction ID, where the others send "000"
        // or "123".
        swipeRequest.customerTransactionID = "12345";
        swipeRequest.swipeInput = swipeInput;
        swipeRequest.transInput = transInput;

        SwipeRequests requests = new SwipeRequests();
        requests.add(swipeRequest);


        PropertyInfo info = new PropertyInfo();
        info.setNamespace(NAMESPACE);
        info.setName("ProcessCardSwipeRequests");
        info.setValue(requests);
        info.setType(SwipeRequests.class);
        request.addProperty(info);

        SoapSerializationEnvelope SOAPEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SOAPEnvelope.dotNet = true;
        SOAPEnvelope.setOutputSoapObject(request);
        SOAPEnvelope.setAddAdornments(false);
        SOAPEnvelope.implicitTypes = true;

        return SOAPEnvelope;
    }


    /**
     * Reference call to ProcessReferenceID using literal namespace and method strings, so the
     * shared static fields are neither read nor changed here.
     */
    public static SoapSerializationEnvelope voidTrans(InputParmDto inputParmDto){
        SoapObject  request = new SoapObject("http://www.magensa.net/MPPGv3/", "ProcessReferenceID");
        Credentials credentials = getCredentials(inputParmDto.getEdcType());

        // Carries the amount together with the original auth code and reference id, unlike
        // capture, which sends a tip pair and no amount.
        TransInputByReference reference = new TransInputByReference();
        reference.amount = inputParmDto.getAmount();
        reference.processorName = getProcessorName(inputParmDto.getEdcType());
        reference.transactionType = inputParmDto.getTransType();
        reference.referenceAuthCode = inputParmDto.getAuthCode();
        reference.referenceTransactionId = inputParmDto.getpNRef();

        ReferenceRequest referenceRequest = new ReferenceRequest();


        referenceRequest.credentials = credentials;
        referenceRequest.customerTransactionID = "000";
        referenceRequest.transInputByReference = reference;

        ReferenceRequests requests = new ReferenceRequests();
        requests.add(referenceRequest);


        // Same wrapper element name as capture, but serialized as ReferenceRequests, so the
        // service receives the by-reference input shape.
        PropertyInfo info = new PropertyInfo();
        info.setNamespace("http://www.magensa.net/MPPGv3/");
        info.setName("ProcessReferenceIDRequests");
        info.setValue(requests);
        info.setType(ReferenceRequests.class);
        request.addProperty(info);

        SoapSerializationEnvelope SOAPEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SOAPEnvelope.dotNet = true;
        SOAPEnvelope.setOutputSoapObject(request);
        SOAPEnvelope.setAddAdornments(false);
        SOAPEnvelope.implicitTypes = true;

        return SOAPEnvelope;
    }
}
