package com.pax.poslink;

import com.pax.poslink.internal.ProtocolType;
import com.pax.poslink.internal.util.StringUtil;
import com.pax.poslink.network.IConnection;
import com.pax.poslink.util.ArrayUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/**
 * used for file transfer
 */
class PackTransferProcess extends ProcessBase {

    private IConnection connection;

    public PackTransferProcess(IConnection connection) {
        this.connection = connection;
    }

    @Override
    public void close() throws IOException{
        connection.close();
    }

    @Override
    public ProcessTransResult process() throws IOException, InterruptedException {
        resetTimeouts();
        String msg = requestList.get(0);
        String mark = msg.substring(1, 2);
        String[] msgItems = msg.split(",");
        boolean isSendMessagesOnly;
        if (("1".equals(mark) || "0".equals(mark)) && !"A18".equals(msgItems[0])) {
            isSendMessagesOnly = true;
        } else {
            isSendMessagesOnly = false;
        }
        if (protocolType == ProtocolType.PROTOCOL_TYPE_PJ) {
            return sendFilePacks();
        } else {
            if (isSendMessagesOnly) {
                return sendMessages();
            } else {
                return sendFileRecords();
            }
        }

    }

    private ProcessTransResult sendFilePacks() throws InterruptedException {
        if (!openConnection()) {
            return transResult;
        }
        File file = null;
        InputStream in = null;
        try {
            for (int i = 0; i < requestList.size(); i++) {
                String msg = requestList.get(i);
                String[] packInfo = msg.split(",");
                if (packInfo.length < 5) {
                    transResult.Msg = "PACK ERROR ";
                    getLog().v(transResult.Msg);
                    return transResult;
                }
                if (file == null) {
                    file = new File(packInfo[1]);
                }
                if (in == null) {
                    in = new FileInputStream(file);
                }
                int packSize = StringUtil.parseInt(packInfo[4]);
                String packData = PackFormatter.readPack(in, packSize);
                String mark = "";
                if (i == requestList.size() - 1) {
                    mark = mark + "0";
                } else {
                    mark = mark + "1";
                }
                String offset = String.valueOf(i * packSize);
                packData = PackFormatter.buildPackRecord(packInfo[2], offset, mark, packData, packInfo[3]);
                if (StringUtil.isEmpty(packData)) {
                    transResult.Msg = "PACK ERROR ";
                    getLog().e(transResult.Msg);
                    return transResult;
                }
                packData = PackFormatter.buildPjPack(packData, i, mark, false);
                String toSend = packData;
                hasReportedStatus = false;
                response = "";
                resetTimer();
                // send record data for request
                if (isTransTimedOut()) {
                    getLog().e(transResult.Msg);
                    return transResult;
                }
                int result = sendAndReceive(toSend);
                if (result < 0) {
                    getLog().e(transResult.Msg + result);
                    return transResult;
                }


                if (isTransTimedOut()) {
                    getLog().e(transResult.Msg);
                    return transResult;
                }
                int timeout = initTimeout;

                // receive response
                result = receiveResponse(timeout, i == requestList.size() - 1);
                if (result < 0) {
                    if (result == -2) {
                        transResult.Msg = "POSLINK TRANSACTION ERROR: RECEIVED EOT RATHER THAN RESPONSE";
                    } else if (result == -3) {
                        transResult.Msg = "POSLINK COMMUNICATION ERROR: RECV DATA ERROR";
                    } else if (result == -4) {
                        transResult.Msg = "SOCKET RECV EOT ERROR";
                    } else if (result == -1) {
                        transResult.Msg = "POSLINK TIMEOUT: RECV DATA TIMEOUT";
                    } else {
                        transResult.Msg = "POSLINK COMMUNICATION ERROR: RECV DATA ERROR";
                    }
                    getLog().e(transResult.Msg + result);
                    return transResult;
                }

                // response is too short
                if (response.length() < 15) {
                    if (!"TIME OUT".equals(transResult.Code.toString())) {
                        // if not timeout, set error message to return
                        transResult.Msg = "POSLINK COMMUNICATION ERROR: RECV DATA ERROR";
                    }
                    getLog().e(transResult.Msg);
                    return transResult;
                }
                cancelState = 0;
            }// for end
        } catch (Exception e) {
            Log.exceptionLog(e);
            transResult.Msg = "READ ERROR";
            getLog().e(transResult.Msg);
            return transResult;
        } finally {
            try {
                if (null != in) {
                    in.close();
                }
            } catch (Exception e) {
                Log.exceptionLog(e);
            }
        }
        // close socket connection
        try {
            Thread.sleep(50);
            connection.close();
        } catch (IOException e) {
            getLog().debugExceptionPrint(e);
        }

        transResult.Code = ProcessTransResult.ProcessTransResultCode.OK;
        transResult.Msg = "SUCC";
        return transResult;

    }

    private int sendAndReceive(String sendData) throws IOException {

        Integer resultOfRecvAck;
        // send record data for request
        if (isTransTimedOut()) {
            getLog().e(transResult.Msg);
            return -1;
        }
        connection.send(sendData);
        // receive ACK
        if (ProtocolType.PROTOCOL_TYPE_PJ == protocolType) {
            resultOfRecvAck = receivePjAck();
        } else {
            resultOfRecvAck = receiveAck();
        }
        if (resultOfRecvAck != null) {
            return resultOfRecvAck;
        } else {
            transResult.Msg = "POSLINK TRANSACTION ERROR: SEND DATA RECV ACK ERROR";
            return -1;
        }
    }

    /**
     * for file record ,response for every record
     */
    private ProcessTransResult sendFileRecords() {
        File file = null;
        InputStream in = null;
        try {
            for (int i = 0; i < requestList.size(); i++) {
                String sendData = requestList.get(i);
                String[] packInfo = sendData.split(",");
                // set mark for request data
                if ("A18".equals(packInfo[0]) && packInfo.length < 5) {
                    transResult.Msg = "PACK ERROR ";
                    getLog().v(transResult.Msg);
                    return transResult;
                }

                if ("A18".equals(packInfo[0])) {
                    if (file == null) {
                        file = new File(packInfo[1]);
                    }
                    if (in == null) {
                        in = new FileInputStream(file);
                    }
                    String packData = PackFormatter.readPack(in, StringUtil.parseInt(packInfo[4]));
                    String mark = "";
                    if (i == requestList.size() - 1) {
                        mark = mark + "0";
                    } else {
                        mark = mark + "1";
                    }
                    sendData = PackFormatter.buildRecordRequest(i, packData, mark, packInfo[2], packInfo[3]);
                }

                hasReportedStatus = false;
                response = "";
                resetTimer();


                // open socket connection
                if (!openConnection()) {
                    return transResult;
                }
                // send record data for request
                if (isTransTimedOut()) {
                    getLog().e(transResult.Msg);
                    return transResult;
                }
                int result = sendAndReceive(sendData);
                if (result < 0) {
                    getLog().e(transResult.Msg + result);
                    return transResult;
                }
                if (isTransTimedOut()) {
                    getLog().e(transResult.Msg);
                    return transResult;
                }
                int timeout = initTimeout;

                // receive response
                result = receiveResponse(timeout, i == requestList.size() - 1);
                if (result < 0) {
                    if (result == -2) {
                        transResult.Msg = "POSLINK TRANSACTION ERROR: RECEIVED EOT RATHER THAN RESPONSE";
                    } else if (result == -3) {
                        transResult.Msg = "POSLINK COMMUNICATION ERROR: RECV DATA ERROR";
                    } else if (result == -4) {
                        transResult.Msg = "SOCKET RECV EOT ERROR";
                    } else if (result == -1) {
                        transResult.Msg = "POSLINK TIMEOUT: RECV DATA TIMEOUT";
                    } else {
                        transResult.Msg = "POSLINK COMMUNICATION ERROR: RECV DATA ERROR";
                    }
                    getLog().e(transResult.Msg + result);
                    return transResult;
                }

                // response is too short
                if (response.length() < 15) {
                    if (!"TIME OUT".equals(transResult.Code.toString())) {
                        // if not timeout, set error message to return
                        transResult.Msg = "POSLINK COMMUNICATION ERROR: RECV DATA ERROR";
                    }
                    getLog().e(transResult.Msg);
                    return transResult;
                }
                // close socket connection
                try {
                    Thread.sleep(50);
                    connection.close();
                } catch (IOException e) {
                    getLog().debugExceptionPrint(e);
                }
				/*
				 * if the response is valid and get the response, then stop
				 */
                if (ProcessBase.isValidResponse(response)) {
                    break;
                }
                cancelState = 0;
            }// for end
        } catch (Exception e) {
            Log.exceptionLog(e);
            transResult.Msg = "PACK ERROR ";
            getLog().v(transResult.Msg);
            return transResult;
        } finally {
            try {
                if (null != in) {
                    in.close();
                }
            } catch (Exception e) {
                Log.exceptionLog(e);
            }
        }


        transResult.Code = ProcessTransResult.ProcessTransResultCode.OK;
        transResult.Msg = "SUCC";
        return transResult;

    }

    private ProcessTransResult sendMessages() throws IOException, InterruptedException {
        // open socket connection
        if (!openConnection()) {
            return transResult;
        }

        // send requests one by one
        for (int i = 0; i < requestList.size(); i++) {
            hasReportedStatus = false;
            response = "";
            resetTimer();

            // set mark for request data
            String mark = requestList.get(i).substring(1, 2);
            boolean isReqNeedAnswer = "0".equals(mark);

            int result;
            // send record data for request
            if (isTransTimedOut()) {
                getLog().e(transResult.Msg);
                return transResult;
            }
            result = sendAndReceive(requestList.get(i));
            if (result < 0) {
                getLog().e(transResult.Msg + result);
                return transResult;
            }


            if (isTransTimedOut()) {
                getLog().e(transResult.Msg);
                return transResult;
            }
            if (isReqNeedAnswer) {
                int timeout = initTimeout;
                // receive response
                result = receiveResponse(timeout, i == requestList.size() - 1);
                if (result < 0) {
                    if (result == -2) {
                        transResult.Msg = "POSLINK TRANSACTION ERROR: RECEIVED EOT RATHER THAN RESPONSE";
                    } else if (result == -3) {
                        transResult.Msg = "POSLINK COMMUNICATION ERROR: RECV DATA ERROR";
                    } else if (result == -4) {
                        transResult.Msg = "SOCKET RECV EOT ERROR";
                    } else if (result == -1) {
                        transResult.Msg = "POSLINK TIMEOUT: RECV DATA TIMEOUT";
                    } else {
                        transResult.Msg = "POSLINK COMMUNICATION ERROR: RECV DATA ERROR";
                    }
                    getLog().e(transResult.Msg + result);
                    return transResult;
                }

                // response is too short
                if (response.length() < 15) {
                    if (!"TIME OUT".equals(transResult.Code.toString())) {
                        // if not timeout, set error message to return
                        transResult.Msg = "POSLINK COMMUNICATION ERROR: RECV DATA ERROR";
                    }
                    getLog().e(transResult.Msg);
                    return transResult;
                }
				/*
				 * if the response is valid and get the response, then stop
				 */
                if (ProcessBase.isValidResponse(response)) {
                    break;
                }
            }
            cancelState = 0;
        }// for end
        // close socket connection
        try {
            Thread.sleep(50);
            connection.close();
        } catch (IOException e) {
            getLog().debugExceptionPrint(e);
        }
        transResult.Code = ProcessTransResult.ProcessTransResultCode.OK;
        transResult.Msg = "SUCC";
        return transResult;
    }

    private Integer receiveAck() throws UnsupportedEncodingException {
        int startTime = getElapsedTicks();
        boolean isRecv = false;
        byte[] data = new byte[2];
        data[0] = 0;
        String dataHex = "";
        while (getElapsedTicks() - startTime < 90) {
            if (isTransTimedOut()) {
                getLog().e(transResult.Msg);
                return -1;
            }
            if (connection.ready()) {
                connection.receive(data, 0, 1);
                isRecv = true;
                break;
            }
        }

        if (isRecv) {
            dataHex = new String(data, 0, 1, "iso-8859-1");
        }
        getLog().v(Log.convert2Hex(dataHex, 1));

        // if rece ACK, return 0, else return error
        if (data[0] == 6) {
            return 0;
        } else {
            return null;
        }
    }

    private Integer receivePjAck() {
        int startTime = getElapsedTicks();
        boolean isRecv = false;
        byte[] data = new byte[16];
        while (getElapsedTicks() - startTime < 90) {
            if (isTransTimedOut()) {
                getLog().e(transResult.Msg);
                return -1;
            }
            if (connection.ready()) {
                connection.receive(data, 0, 16);
                isRecv = true;
                break;
            }
        }
        if (isRecv) {
            // the PJ frame carries ACK in its last byte
            if (data[15] == 6) {
                return 0;
            }
        }

        return null;
    }

    private boolean openConnection() {
        int connResult = connection.connect();
        if (connResult < 0) {
            if (connResult == -1) {
                transResult.Msg = "CONNECT ERROR";
            } else if (connResult == -3) {
                transResult.Msg = "POSLINK COMMSETTING ERROR: DEST IP INVALID";
            } else {
                transResult.Msg = "CONNECT ERROR";
            }
            getLog().e(transResult.Msg);
            return false;
        }
        return true;
    }

    /**
     * check if it is the full pj frame for reading response
     */
    private boolean isPjFrameComplete(List<Byte> response) {
        try {
            if (response.size() == 0) {
                return false;
            }
            String str = new String(ArrayUtil.byteListToArray(response), "iso-8859-1");
            if (response.contains((byte) 4) && response.size() == 16) {
                return true;
            }

            int pjIndex = str.indexOf("PJ");
            if (str.startsWith("PJ") && str.length() > 15) {
                int pos1 = pjIndex + 2;
                int pos2 = pjIndex + 5;
                String l1 = str.substring(pos1, pos1 + 3);
                String lrc = str.substring(pos2, pos2 + 6);
                int frameLength = Integer.parseInt(l1) + Integer.parseInt(lrc);
                return response.size() == frameLength;
            } else {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean isFrameComplete(List<Byte> response) {
        try {
            if (response.contains((byte) 4) && response.size() == 1) {
                return true;
            } else {
                // the last byte is the LRC; an STX must be present and ETX must come right before the LRC
                List<Byte> msgForCheck = response.subList(0, response.size() - 1);
                if (msgForCheck.contains((byte) 2) && msgForCheck.lastIndexOf((byte) 3) == msgForCheck.size() - 1) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private int receiveResponse(int timeout, boolean isRecvEndData) throws IOException {

        boolean isRecvAnswer = false;
        for (int minuteCount = 0; minuteCount < 6; minuteCount++) {

            // wait until data is ready
            while (true) {
                if (isAborted(isRecvEndData)) {
                    if (isRecvAnswer) {
                        // an answer has already been received
                        return 0;
                    }
                    getLog().e(transResult.Msg);
                    return -1;
                }

                if (1 == cancelState) {
                    // send cancel request
                    StringBuffer cancelMsg = new StringBuffer();
                    ProcessBase.appendLrc(cancelMsg);
                    connection.send(cancelMsg.toString());
                    cancelState = 2;
                }

                try {
                    if (connection.ready()) {
                        break;
                    }
                    Thread.sleep(200);// sleep 200 ms
                } catch (Exception e) {
                    Log.exceptionLog(e);
                    continue;
                }

            }
            if (minuteCount == 5) {
                getLog().e("TIME OUT");
                return -1;
            }
            StringBuilder lastPackageData = new StringBuilder();
            // get the response until aborted
            while (true) {
                if (!isAborted(isRecvEndData)) {
                    List<Byte> bytebuffer = new ArrayList<Byte>(4096);
                    readBytes(bytebuffer, isRecvEndData);
                    if (bytebuffer.size() == 0) {
                        connection.reset();
                        // NAK
                        connection.send(String.valueOf('\u0015'));
                        response = "";
                        return -3;
                    }
                    if (endsWithEot(bytebuffer)) {
                        getLog().v(Log.convert2Hex(ArrayUtil.byteListToArray(bytebuffer), 0, bytebuffer.size(), 1));
                        if (isRecvAnswer) {
                            return 0;
                        }
                        return -2;
                    }
                    // if more than one STX was read, keep only the data before the last one
                    Byte[] tempBytes = bytebuffer.subList(0, bytebuffer.size() - 1).toArray(new Byte[bytebuffer.size() - 1]);
                    if (ArrayUtil.countOccurrences(tempBytes, (byte) 2) >= 2) {
                        bytebuffer = bytebuffer.subList(0, bytebuffer.lastIndexOf((byte) 2));
                    }
                    String tempData = new String(ArrayUtil.byteListToArray(bytebuffer), "iso-8859-1");
                    getLog().v(Log.convert2Hex(tempData, 1));

                    if (!POSLinkCommon.checkLrc(bytebuffer)) {
                        if (protocolType == ProtocolType.PROTOCOL_TYPE_OLD) {
                            connection.reset();
                            connection.send(String.valueOf('\u0015'));
                            transResult.Msg = "POSLINK TRANSACTION ERROR: LRC ERROR";
                            getLog().e("ProcessTransResult Msg: " + transResult.Msg);
                            getLog().e("check lrc error,socket send NAK");
                            break;
                        }
                    }

                    if (tempData.length() > 5 && tempData.substring(3, 6).contentEquals("A35")) {
                        String[] responsetag3s = tempData.substring(3, tempData.length() - 2).split("\u001C");
                        if (!responsetag3s[4].isEmpty()) {
                            int status = Integer.parseInt(responsetag3s[4]);
                            reportedStatus = status;
                            hasReportedStatus = true;
                            AbstractPosLink.ReportStatusListener listener = reportStatusListener;
                            if (listener != null) {
                                listener.onReportStatus(status);
                            }

                            minuteCount--;
                            isRecvAnswer = false;
                            break;
                        }
                    }
                    String mark = tempData.substring(1, 2);
                    responses.add(tempData);

                    if (tempData.startsWith(String.valueOf('\u0002'))) {
                        tempData = tempData.substring(3);
                        char endTag = tempData.charAt(tempData.length() - 2);
                        if (endTag == '\u0003') {
                            // strip ETX and LRC
                            tempData = tempData.substring(0, tempData.length() - 2);
                            lastPackageData.append(tempData);
                        } else {
                            lastPackageData.append(tempData);
                        }
                    } else {
                        lastPackageData.append(tempData);
                    }

                    if (protocolType == ProtocolType.PROTOCOL_TYPE_PJ) {

                        String lrc = "PJ";
                        String underscore = tempData.substring(11, 14);
                        lrc = lrc + "015000001" + underscore + "0\u0006";
                        sendQuietly(lrc);
                        String resp = tempData.substring(15);
                        response = response + resp;
                        return 0;
                    } else {
                        if (!"0".equals(mark)) {
                            // more packets follow
                            connection.send(String.valueOf('\u0006'));
                            isRecvAnswer = true;
                            continue;
                        } else {
                            sendQuietly(String.valueOf('\u0006'));
                            isRecvAnswer = true;
                        }
                    }
                }

                String temp = lastPackageData.toString();

                if (temp.startsWith(String.valueOf('\u0002'))) {
                    response = temp.substring(3);
                    char endTag = response.charAt(response.length() - 2);
                    if (endTag == '\u0003') {
                        response = response.substring(0, response.length() - 2);

                        sendQuietly(String.valueOf('\u0006'));
                        return 0;
                    }
                    break;
                } else if (temp.isEmpty() || temp.charAt(temp.length() - 2) != '\u0003') {
                    response = response + temp;
                    return 0;
                } else {
                    response = response + (temp.substring(0, temp.length() - 2));
                    sendQuietly(String.valueOf('\u0006'));
                    getLog().v(Log.convert2Hex(String.valueOf('\u0006'), 0));
                    return 0;
                }


            }



        }
        response = "";
        return -3;
    }

    private void sendQuietly(String data) {
        try {
            connection.send(data);
        } catch (Exception e) {
            // ignored
        }
    }

    private boolean isCompleteFrame(List<Byte> responseBuff) {
        try {
            if (protocolType == ProtocolType.PROTOCOL_TYPE_PJ) {
                return isPjFrameComplete(responseBuff);
            } else {
                return isFrameComplete(responseBuff);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean isAborted(boolean isRecvEndData) {
        return isRecvEndData ? isPackageRecvTimedOut() : isTransTimedOut();
    }

    private void readBytes(List<Byte> responseBuff, boolean isRecvEndData) {
        byte[] data = new byte[4096];

        try {
            do {
                if (isAborted(isRecvEndData)) {
                    throw new SocketTimeoutException();
                }

                int size = connection.receive(data, 0, 4096);
                if (size > 0) {
                    ArrayUtil.addByteArray(responseBuff, data, 0, size);
                }
                Thread.sleep(20);
            } while (connection.ready() || !isCompleteFrame(responseBuff));
        } catch (SocketTimeoutException e) {
            Log.exceptionLog(e);
            responseBuff.clear();
        } catch (Exception e) {
            Log.exceptionLog(e);
        }

    }

    private boolean endsWithEot(List<Byte> responseBuff) {
        if (protocolType == ProtocolType.PROTOCOL_TYPE_PJ && responseBuff.size() >= 16) {
            int index = 15;
            return responseBuff.get(index).byteValue() == 4;
        } else {
            return responseBuff.get(0).byteValue() == 4;
        }
    }

}
