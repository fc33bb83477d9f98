/*
 * Runs a TCP link to a device that takes sale, tip, tip adjust, refund, void, cancel and
 * settlement commands as XML. connectDevice starts a ClientThread whose run opens the socket and
 * loops reading replies, while each request method builds a fixed XML request, logs it and writes
 * it through that thread's socket. Each reply is parsed by parseXml into the shared fields
 * upeEventGrp, upeRespGrp and upeStatusText, and the read loop then logs an event or response
 * summary through showMessage. Requests sent before run has opened the socket write nothing, and
 * closeDevice sends a Disconnect text, closes the socket and interrupts the thread.
 */
package com.pelrirex.pos.ui.dashboardscreen;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import timber.log.Timber;

/**
 * One instance drives one connection at a time; connectDevice replaces thread and clientThread,
 * and the request methods act on whichever clientThread is current.
 */
public class UicObject {

    public String TAG = "UIC";
    /**
     * Holds the text of the most recent XML text event seen by parseXml; each end-tag handler
     * reads it as the element's value, so the value is whatever text came last before that end
     * tag.
     */
    public String upeStatusText;
    /**
     * Set when parseXml meets an Event start tag, filled by the MesgId and MesgStr end tags, and
     * reset to null by the read loop after it is logged.
     */
    public upeEvent upeEventGrp;
    /**
     * Created when a CmdId end tag names one of four reply commands; request methods set it to
     * null before sending, and the read loop leaves it in place after logging.
     */
    public upeResp upeRespGrp;
    public Thread thread;
    public ClientThread clientThread;

    // a setting (system property) replaces the device's address
    public static String SERVER_IP = System.getProperty("pos.uic.host", "192.168.1.136");
    /**
     * run connects to SERVER_IP on this fixed port.
     */
    public static final int SERVERPORT = 7000;

    ///////////////////////////////////////////////////////////////////
    // XML FORMATING...
    ///////////////////////////////////////////////////////////////////
    public static String xmlFormatter(String input, int indent) {
        // Re-serializes the input through an identity Transformer with indentation on. Unparseable
        // XML raises TransformerException, which prints the input and returns the fixed text
        // "Invalid Message: " instead of throwing; any other exception is rethrown wrapped in
        // RuntimeException.
        try {
            javax.xml.transform.Source xmlInput = new javax.xml.transform.stream.StreamSource(new StringReader(input));
            StringWriter stringWriter = new StringWriter();
            javax.xml.transform.stream.StreamResult xmlOutput = new javax.xml.transform.stream.StreamResult(stringWriter);
            javax.xml.transform.TransformerFactory transformerFactory = javax.xml.transform.TransformerFactory.newInstance();
            javax.xml.transform.Transformer transformer = transformerFactory.newTransformer();
            transformer.setOutputProperty(javax.xml.transform.OutputKeys.INDENT, "yes");
            // The indent amount is always 2, whatever is passed in
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.transform(xmlInput, xmlOutput);
            // The StreamResult's writer is the StringWriter made above, so this returns the
            // formatted text.
            return xmlOutput.getWriter().toString();
        } catch (javax.xml.transform.TransformerException e) {
            System.out.println("Invalid Message: " + input);
            return "Invalid Message: ";
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    ///////////////////////////////////////////////////////////////////
    // CONNECT UPE
    ///////////////////////////////////////////////////////////////////
    public void connectDevice() {

        // Both messages are logged on the calling thread before the new thread has resolved the
        // host or opened its socket, since run does that work asynchronously.
        showMessage("Connecting UPE [" + SERVER_IP + "]...", MessageType.TCP);

        //........................................
        // KICK OFF THREAD THAT TALKS TO UPE...
        //........................................
        clientThread = new ClientThread();
        // The Runnable is kept in clientThread so the request methods can reach its send method
        // and closeDevice its socket.
        thread = new Thread(clientThread);
        thread.start();

        showMessage("Connection OK [" + SERVER_IP + "]...", MessageType.TCP);

    }

    ///////////////////////////////////////////////////////////////////
    // DISCONNECT UPE
    ///////////////////////////////////////////////////////////////////
    public void closeDevice() {
        //...................
        // SEND QUIT...
        //...................
        if (clientThread != null) {
            // The thread is interrupted and its socket closed here. Once the reference is cleared, every request
            // method skips sending until connectDevice runs again.
            clientThread.send("Disconnect");
            // Closing the socket makes a read blocked in run throw a SocketException, so that loop
            // can move on to its interrupt check; the Disconnect text above is written first
            // because it goes out on this same socket.
            try {
                if (clientThread.socket != null) {
                    clientThread.socket.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (thread != null) {
                thread.interrupt();
            }
            clientThread = null;
        }
    }

    ///////////////////////////////////////////////////////////////////
    // START SALE...
    ///////////////////////////////////////////////////////////////////
    public void startSale() {
        // Builds a TxnStart Sale request with a fixed TxnAmt of 8.00 and currency USD.
        String request = "<Req>"
                + "<Cmd><CmdId>TxnStart</CmdId></Cmd>"
                + "<Param>"
                + "<Txn><TxnType>Sale</TxnType><AcctType>Default</AcctType><TxnAmt>" + "8.00" + "</TxnAmt><CurrCode>USD</CurrCode></Txn>"
                + "</Param>"
                + "</Req>";

        // POS messages pass through xmlFormatter before logging, so malformed request XML logs the
        // invalid-message text in place of the request.
        showMessage(request, MessageType.POS);

        //............................................................
        // SEND XML REQUEST...
        //............................................................
        if (clientThread != null) {
            // The old response is cleared before sending, so the display loop reports a
            // response parsed from later input.
            upeRespGrp = null;
            clientThread.send(request);
        }
    }

    ///////////////////////////////////////////////////////////////////
    // START SALE WITH TIP...
    ///////////////////////////////////////////////////////////////////

    public void startSaleWithTip() {

        // Same TxnStart Sale layout as startSale plus a TipAmt element; here TxnAmt is 11.00 and
        // TipAmt is 2.00, both fixed.
        String request = "<Req>"
                + "<Cmd><CmdId>TxnStart</CmdId></Cmd>"
                + "<Param>"
                + "<Txn><TxnType>Sale</TxnType><AcctType>Default</AcctType><TxnAmt>" + "11.00" + "</TxnAmt><TipAmt>" + "2.00" + "</TipAmt><CurrCode>USD</CurrCode></Txn>"
                + "</Param>"
                + "</Req>";
        showMessage(request, MessageType.POS);


        //............................................................
        // SEND XML REQUEST...
        //............................................................
        if (clientThread != null) {
            upeRespGrp = null;
            clientThread.send(request);
        }
    }

    ///////////////////////////////////////////////////////////////////
    // START ADJ TIPS...
    ///////////////////////////////////////////////////////////////////
    public void startAdjustTips() {
        // The TipAdj request names an earlier transaction by a fixed TxnId and adds a CmdTout of 0
        // to the command, which the sale requests do not send.
        String request = "<Req>"
                + "<Cmd><CmdId>TxnStart</CmdId><CmdTout>0</CmdTout></Cmd>"
                + "<Param>"
                + "<Txn><TxnType>TipAdj</TxnType><TxnAmt>" + "9.00" + "</TxnAmt><TipAmt>" + "2.00" + "</TipAmt><TxnId>" + "1184488324" + "</TxnId><CurrCode>USD</CurrCode></Txn>"
                + "</Param>"
                + "</Req>";
        showMessage(request, MessageType.POS);


        //............................................................
        // SEND XML REQUEST...
        //............................................................
        if (clientThread != null) {
            upeRespGrp = null;
            clientThread.send(request);
        }
    }

    ///////////////////////////////////////////////////////////////////
    // START REFUND...
    ///////////////////////////////////////////////////////////////////
    public void startRefund() {
        // Refund uses the same layout as the plain sale request with TxnType Refund and a fixed
        // TxnAmt of 3.00.
        String request = "<Req>"
                + "<Cmd><CmdId>TxnStart</CmdId></Cmd>"
                + "<Param>"
                + "<Txn><TxnType>Refund</TxnType><AcctType>Default</AcctType><TxnAmt>" + "3.00" + "</TxnAmt><CurrCode>USD</CurrCode></Txn>"
                + "</Param>"
                + "</Req>";

        showMessage(request, MessageType.POS);

        //............................................................
        // SEND XML REQUEST...
        //............................................................
        if (clientThread != null) {
            upeRespGrp = null;
            clientThread.send(request);
        }
    }

    ///////////////////////////////////////////////////////////////////
    // VOID...
    ///////////////////////////////////////////////////////////////////
    public void voidTrans() {
        // Void carries only a fixed TxnId inside Txn, with no amount or currency, plus a CmdTout
        // of 0.
        String request = "<Req>"
                + "<Cmd><CmdId>TxnStart</CmdId><CmdTout>0</CmdTout></Cmd>"
                + "<Param>"
                + "<Txn><TxnType>Void</TxnType><TxnId>" + "1184487146" + "</TxnId></Txn>"
                + "</Param>"
                + "</Req>";
        showMessage(request, MessageType.POS);


        //............................................................
        // SEND XML REQUEST...
        //............................................................
        if (clientThread != null) {
            upeRespGrp = null;
            clientThread.send(request);
        }
    }

    ///////////////////////////////////////////////////////////////////
    // CANCEL...
    ///////////////////////////////////////////////////////////////////
    public void cancelTrans() {

        // Cancel has no Param section; parseXml sets txn to null for its TxnCancelResp reply, so
        // the read loop reports it through the cmd status branch.
        String request = "<Req>"
                + "<Cmd><CmdId>TxnCancel</CmdId></Cmd>"
                + "</Req>";
        showMessage(request, MessageType.POS);


        //............................................................
        // SEND XML REQUEST...
        //............................................................
        if (clientThread != null) {
            upeRespGrp = null;
            clientThread.send(request);
        }
    }

    ///////////////////////////////////////////////////////////////////
    // BATCH CLOSE...
    ///////////////////////////////////////////////////////////////////
    public void batchClose() {

        // Settlement request, also without Param; its TxnSettlementResp reply creates a fresh
        // upeResp in parseXml.
        String request = "<Req>"
                + "<Cmd><CmdId>TxnSettlement</CmdId></Cmd>"
                + "</Req>";
        showMessage(request, MessageType.POS);


        //............................................................
        // SEND XML REQUEST...
        //............................................................
        if (clientThread != null) {
            upeRespGrp = null;
            clientThread.send(request);
        }
    }

    ///////////////////////////////////////////////////////////////////
    // CLIENT THREAD CLASS THAT TALKS TO UPE...
    ///////////////////////////////////////////////////////////////////

    public enum MessageType {
        /**
         * Selects the log prefix in showMessage; UPE and POS entries are passed through
         * xmlFormatter, the rest are logged as given.
         */
        UPE,
        POS,
        TCP,
        EVENT_STATUS,
        RESPONSE_STATUS
    }

    /**
     * Owns the socket for one connection: run opens it and reads replies on the background thread,
     * while send is called from the caller's thread to write on the same socket.
     */
    public class ClientThread implements Runnable {
        /**
         * Null until run has connected, then closed by run's finally block or by closeDevice.
         */
        public Socket socket;
        public BufferedReader input;

        /**
         * Writes the text with String.getBytes, which uses the platform default charset, and adds
         * no framing or terminator. While socket is null, which holds until run has connected,
         * nothing is written and no error is raised; write failures are only printed.
         */
        public void send(String push) {
            try {
                if (socket != null) {
                    OutputStream os = socket.getOutputStream();
                    os.write(push.getBytes());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {

            try {
                // Host lookup and connect happen here on the background thread; an
                // UnknownHostException or IOException from them ends run, and the finally block
                // closes any socket already made.
                InetAddress addr = InetAddress.getByName(SERVER_IP);
                socket = new Socket(addr, SERVERPORT);
                Timber.i("UIC LOOP - BEFORE WHILE LOOP");

                // Loops until the thread is interrupted, the stream ends or a Disconnect reply
                // arrives; each pass reads one message and handles it.
                while (!Thread.currentThread().isInterrupted()) {
                    //......................................................
                    // LISTEN FOR INCOMING MESSAGES...
                    //......................................................
                    Timber.i("UIC LOOP - INSIDE WHILE LOOP");

                    String message = "";


                    //--- FROM UPE ---
                    input = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    StringBuffer messageInBuffer = new StringBuffer();
                    try {
                        int messageIn;
                        // read blocks for the first character, then the loop keeps going only
                        // while ready reports more buffered input, so a message is whatever
                        // arrived together. The character that ends the loop has been read but not
                        // appended: with "<A/>" buffered, '<', 'A' and '/' are appended inside the
                        // loop, ready is false after '>', and the line below appends '>'.
                        while (((messageIn = input.read()) != -1) && input.ready()) {
                            messageInBuffer.append((char) messageIn);
                        }
                        // read returning -1 means the device closed the stream, which ends the
                        // outer loop before anything is parsed.
                        if (messageIn == -1) {
                            break;
                        }
                        messageInBuffer.append((char) messageIn);
                    } catch (IOException e) {
                        // An I/O error during the read is printed, and whatever was appended
                        // before it is still passed on below.
                        e.printStackTrace();
                    }
                    message = messageInBuffer.toString();

                    // A reply that is exactly the text "Disconnect" ends the loop, and the socket
                    // is then closed.
                    if (message == null || "Disconnect".contentEquals(message)) {
                        // Thread.interrupted clears the interrupt flag rather than setting it; the
                        // break below is what ends the loop.
                        Thread.interrupted();
                        message = "UPE Disconnected.";
                        showMessage(message, MessageType.TCP);
                        break;
                    } else {

                        //------------------------------------
                        // PARSE XML...
                        //------------------------------------
                        parseXml(message);

                        //-----------------------------------------
                        // TEST DISPLAY PARSED OUTPUT...
                        //-----------------------------------------
                        final upeResp respGrp = upeRespGrp;
                        // respGrp was read once from upeRespGrp above, since request methods on
                        // another thread may set that field to null between checks. An event takes
                        // precedence over a response when both are set.
                        if (upeEventGrp != null || respGrp != null) {
                            if (upeEventGrp != null) {
                                System.out.println("MesgId: " + upeEventGrp.MesgId + " | MesgStr: " + upeEventGrp.MesgStr);
                            } else if (respGrp.txn != null) {
                                // Reached only when the outer check passed on respGrp, so respGrp
                                // is non-null here.
                                System.out.println("RspText: " + respGrp.txn.RspText + " | TxnID: " + respGrp.txn.TxnID);
                            }


                            //-----------------------------------------
                            // DISPLAY RESULT MESSAGES...
                            //-----------------------------------------
                            final String messageOut2;
                            if (upeEventGrp != null) {
                                messageOut2 = upeEventGrp.MesgId + " - " + upeEventGrp.MesgStr;
                                showMessage(messageOut2, MessageType.EVENT_STATUS);
                            } else if (respGrp != null) {
                                // A transaction result is shown as TxnResult, a dash and the
                                // upper-cased TxnResultMsg; for example TxnResult "A" with message
                                // "done" gives "A - DONE", and a null message leaves the text
                                // after the dash empty.
                                if (respGrp.txn != null && respGrp.txn.getTxnResult() != null) {
                                    messageOut2 = respGrp.txn.getTxnResult() + " - " + (respGrp.txn.TxnResultMsg != null ? respGrp.txn.TxnResultMsg.toUpperCase() : "");
                                    showMessage(messageOut2, MessageType.RESPONSE_STATUS);
                                } else if (respGrp.cmd.getStatusText() != null) {
                                    // With no transaction result, the cmd status is logged only
                                    // when StatusCode does not contain 0000; for example a code of
                                    // 0012 is logged and 0000 is not.
                                    if (!respGrp.cmd.getStatusCode().contains("0000")) {
                                        messageOut2 = "STATUS CODE - " + respGrp.cmd.StatusCode + " - " + respGrp.cmd.getStatusText();
                                        showMessage(messageOut2, MessageType.RESPONSE_STATUS);
                                    }
                                }
                            }
                            // Only the event is cleared, so it is not logged again for the next
                            // message; upeRespGrp stays until a request method or parseXml
                            // replaces it and can be logged again on a later pass.
                            upeEventGrp = null;
                        }
                    }
                }

                Timber.i("UIC LOOP - END WHILE LOOP");


            } catch (UnknownHostException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            } finally {
                // Runs on every exit from run, including a break or an exception; if closeDevice
                // already closed the socket, Socket.close has no further effect.
                try {
                    if (socket != null) {
                        socket.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    ///////////////////////////////////////////////////////////////////
    // PARSE XML BELOW...
    ///////////////////////////////////////////////////////////////////

    public class upeEvent {
        /**
         * Holds the MesgId and MesgStr values of one Event element, filled by the parseXml end-tag
         * handlers.
         */
        public int MesgId;

        public String MesgStr;


        public int getMesgId() {
            return this.MesgId;
        }

        public void setMesgId(int MesgId) {
            this.MesgId = MesgId;
        }

        public String getMesgStr() {
            return this.MesgStr;
        }

        public void setMesgStr(String MesgStr) {
            this.MesgStr = MesgStr;
        }
    }

    public class upeRespTxn {
        /**
         * Transaction fields of a reply, each set by parseXml from the text of the element with
         * the same name; any element absent from the reply leaves its field null.
         */
        public String TxnID;
        public String RspCode;
        public String RspText;
        public String TxnResult;
        public String TxnResultMsg;
        public String PAN;
        public String TxnAmt;
        public String CardType;
        public String AppId;
        public String AppName;
        public String AuthCode;

        public String getTxnID() {
            return this.TxnID;
        }

        public void setTxnID(String value) {
            this.TxnID = value;
        }

        public String getRspCode() {
            return this.RspCode;
        }

        public void setRspCode(String value) {
            this.RspCode = value;
        }


        public String getAppId() {
            return this.AppId;
        }

        public void setAppId(String value) {
            this.AppId = value;
        }

        public String getAppName() {
            return this.AppName;
        }

        public void setAppName(String value) {
            this.AppName = value;
        }


        public String getRspText() {
            return this.RspText;
        }

        public void setRspText(String value) {
            this.RspText = value;
        }

        public String getTxnResult() {
            return this.TxnResult;
        }

        public void setTxnResult(String value) {
            this.TxnResult = value;
        }

        public String getTxnResultMsg() {
            return this.TxnResultMsg;
        }

        public void setTxnResultMsg(String value) {
            this.TxnResultMsg = value;
        }

        public String getPAN() {
            return this.PAN;
        }

        public void setPAN(String value) {
            this.PAN = value;
        }

        public String getTxnAmt() {
            return this.TxnAmt;
        }

        public void setTxnAmt(String value) {
            this.TxnAmt = value;
        }

        public String getCardType() {
            return this.CardType;
        }

        public void setCardType(String value) {
            this.CardType = value;
        }

        public String getAuthCode() {
            return this.AuthCode;
        }

        public void setAuthCode(String value) {
            this.AuthCode = value;
        }
    }

    public class upeRespCmd {
        /**
         * Command part of a reply: CmdId is set when the group is created, StatusCode and
         * StatusText by their own end tags.
         */
        public String CmdId;
        public String StatusCode;
        public String StatusText;

        public String getCmdId() {
            return this.CmdId;
        }

        public void setCmdId(String value) {
            this.CmdId = value;
        }

        public String getStatusCode() {
            return this.StatusCode;
        }

        public void setStatusCode(String value) {
            this.StatusCode = value;
        }

        public String getStatusText() {
            return this.StatusText;
        }

        public void setStatusText(String value) {
            this.StatusText = value;
        }
    }

    public class upeResp {
        public upeRespCmd cmd;
        public upeRespTxn txn;

        /**
         * Both parts are created up front so parseXml can assign their fields directly; only a
         * TxnCancelResp reply drops txn afterwards.
         */
        public upeResp() {
            cmd = new upeRespCmd();
            txn = new upeRespTxn();
        }
    }


    public void parseXml(String str) {
        // Walks the pull-parser events once over the whole string. Text events store their content
        // in upeStatusText, and each recognised end tag copies that last text into the event or
        // response object; the Event start tag and the CmdId end tag are what create those
        // objects. Names are matched case-insensitively and without regard to nesting, so an
        // element is handled the same wherever it appears.
        try {

            //Create instance of XmlPullParserFactory
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);

            XmlPullParser parser = factory.newPullParser();

            StringReader stream = new StringReader(str);

            parser.setInput(stream);

            //...........................
            // Checks whether it has reached end of XML file.
            //...........................
            int eventType = parser.getEventType();

            while ((eventType) != XmlPullParser.END_DOCUMENT)
            {
                // getName returns null for text events, which is why every name comparison checks
                // for null first.
                String name = null;

                //...........................
                // Returns name of tag.
                //...........................
                name = parser.getName();

                //...........................
                // Returns type of tag.
                //...........................
                switch (eventType)
                {
                    case XmlPullParser.START_TAG:
                        if (name != null && name.equalsIgnoreCase("Event"))
                        {
                            upeEventGrp = new upeEvent();
                        }
                        break;

                    case XmlPullParser.TEXT:
                        // Whitespace between tags is also a text event and overwrites this value,
                        // so the end tag of an element with no text of its own takes whatever text
                        // came last.
                        upeStatusText = parser.getText();
                        break;

                    case XmlPullParser.END_TAG:
                        if (name != null && name.equalsIgnoreCase("MesgId"))
                        {
                            // This needs an Event start tag to have created upeEventGrp earlier;
                            // Integer.parseInt throws NumberFormatException on non-numeric text,
                            // which the catch blocks below do not handle.
                            upeEventGrp.setMesgId(Integer.parseInt(upeStatusText));
                        }
                        else if (name != null && name.equalsIgnoreCase("MesgStr"))
                        {
                            upeEventGrp.setMesgStr(upeStatusText);
                        }
                        else if (name != null && name.equalsIgnoreCase("CmdId"))
                        {
                            // Only these four reply command names start a new response; any other
                            // CmdId value leaves upeRespGrp as it was.
                            if (upeStatusText.equalsIgnoreCase("TxnStartResp") ||
                                    upeStatusText.equalsIgnoreCase("TxnCancelResp") ||
                                    upeStatusText.equalsIgnoreCase("TxnSettlementResp") ||
                                    upeStatusText.equalsIgnoreCase("SystemMgmtResp"))
                            {

                                upeRespGrp = new upeResp();
                                upeRespGrp.cmd.setCmdId(upeStatusText);

                                if (upeStatusText.equalsIgnoreCase("TxnCancelResp"))
                                {
                                    // A cancel reply is treated as having no transaction part, so
                                    // txn is dropped and the read loop falls through to the cmd
                                    // status.
                                    upeRespGrp.txn = null;
                                }
                            }
                        }
                        else if (name != null && name.equalsIgnoreCase("StatusCode"))
                        {
                            // This and the setters after it use the upeRespGrp made by a preceding
                            // CmdId end tag in this or an earlier message, since the field is not
                            // reset between messages.
                            upeRespGrp.cmd.setStatusCode(upeStatusText);
                        }
                        else if (name != null && name.equalsIgnoreCase("StatusText"))
                        {
                            upeRespGrp.cmd.setStatusText(upeStatusText);
                        }
                        else if (name != null && name.equalsIgnoreCase("TxnResult"))
                        {
                            upeRespGrp.txn.setTxnResult(upeStatusText);
                        }
                        else if (name != null && name.equalsIgnoreCase("TxnResultMsg"))
                        {
                            upeRespGrp.txn.setTxnResultMsg(upeStatusText);
                        }
                        else if (name != null && name.equalsIgnoreCase("RspCode"))
                        {
                            upeRespGrp.txn.setRspCode(upeStatusText);
                        }
                        else if (name != null && name.equalsIgnoreCase("RspText"))
                        {
                            upeRespGrp.txn.setRspText(upeStatusText);
                        }
                        else if (name != null && name.equalsIgnoreCase("TxnID"))
                        {
                            upeRespGrp.txn.setTxnID(upeStatusText);
                        }
                        else if (name != null && name.equalsIgnoreCase("AuthCode"))
                        {
                            upeRespGrp.txn.setAuthCode(upeStatusText);
                        }
                        else if (name != null && name.equalsIgnoreCase("PAN"))
                        {
                            upeRespGrp.txn.setPAN(upeStatusText);
                        }
                        else if (name != null && name.equalsIgnoreCase("CardType"))
                        {
                            upeRespGrp.txn.setCardType(upeStatusText);
                        }
                        else if (name != null && name.equalsIgnoreCase("TxnAmt"))
                        {
                            upeRespGrp.txn.setTxnAmt(upeStatusText);
                        }
                        else if (name != null && name.equalsIgnoreCase("AppName"))
                        {
                            upeRespGrp.txn.setAppName(upeStatusText);
                        }
                        else if (name != null && name.equalsIgnoreCase("AppId"))
                        {
                            upeRespGrp.txn.setAppId(upeStatusText);
                        }

                        break;
                }

                //...........................
                // Jumps to next tag.
                //...........................
                eventType = parser.next();
            }


            //...........................
            // DISPLAY DOCUMENT END...
            //...........................
            Log.d("parseXml", "End document");
        } catch (XmlPullParserException e) {
            // A parse error stops the walk and is printed; fields set before the error keep their
            // values.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    ///////////////////////////////////////////////////////////////////
    // LOG MESSAGE...
    ///////////////////////////////////////////////////////////////////

    public void showMessage(final String msg, MessageType type) {
        // Every entry goes to Timber at info level with a prefix per type; only UPE and POS
        // entries pass through xmlFormatter, with an indent argument of 2.
        if (type == MessageType.UPE) {
            Timber.i("UIC - UPE:\n" + xmlFormatter(msg, 2));
        } else if (type == MessageType.POS) {
            Timber.i("UIC - POS:\n" + xmlFormatter(msg, 2));
        } else if (type == MessageType.TCP) {
            Timber.i("UIC - TCP:\n" + msg);
        } else if (type == MessageType.EVENT_STATUS) {
            Timber.i("UIC - EVENT STATUS:\n" + msg);
        } else if (type == MessageType.RESPONSE_STATUS) {
            Timber.i("UIC - RESPONSE STATUS:\n" + msg);
        }
    }

}
