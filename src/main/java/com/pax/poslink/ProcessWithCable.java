package com.pax.poslink;

import com.pax.poslink.connection.INormalConnection;
import com.pax.poslink.internal.ProtocolType;
import com.pax.poslink.internal.util.StringUtil;
import com.pax.poslink.proxy.Proxy;
import com.pax.poslink.util.ArrayUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class ProcessWithCable extends ProcessBase {
    public static final int TIMEOUT_WRITE = 5000;

    public static final int TIMEOUT_L = 1000;
    public static final int TIMEOUT_S = 800;
    public static final int TIMEOUT_PORTTXPOOLCHECK = 5;
    public static final String CMD_A_09 = "A09";
    public static final int TIMEOUT_ERROR = -2;

    private INormalConnection connection;

    private Proxy proxy;

    private String lastFrame;

    public ProcessWithCable(INormalConnection connection) {
        this.connection = connection;
    }

    private static boolean isError(int ret) {
        return ret < 0;
    }

    private Integer waitForAck() {
        byte[] ackByteArray = new byte[16];
        long timestampStart = System.currentTimeMillis();
        do {
            if (isTransTimedOut()) {
                getLog().v(transResult.Msg);
                return -1;
            }
        } while (16 != connection.syncRead(ackByteArray, 16, TIMEOUT_L)
                && !(TIMEOUT_L + 3000 < System.currentTimeMillis() - timestampStart));

        String ack = Log.convert2Hex(ackByteArray, 0, ackByteArray.length, 1);
        getLog().v(ack);
        if (ackByteArray[15] == 6) {
            return 0;
        } else {
            return null;
        }
    }

    private boolean isCompleteMessage(List<Byte> message) {
        if (message.size() == 0) {
            return false;
        }

        if (message.contains((byte) 4) && message.size() == 1) {
            return true;
        }

        List<Byte> bytesPayloadLrc = message.subList(0, message.size() - 1); // list without last byte
        if (bytesPayloadLrc.contains((byte) 2)
                && bytesPayloadLrc.lastIndexOf((byte) 3) == bytesPayloadLrc.size() - 1) {
            return true; // STX ... ETX LRC
        } else {
            return false;
        }
    }

    public static int computeTimeout(int frameSize) {
        return 100 / 4 / ((133 - frameSize) / 33);
    }

    private int sendData(String sendData) throws UnsupportedEncodingException {
        if (sendData.length() > 6000) {
            connection.reset();

            int totalPakcet = sendData.length() / 6000;
            if (sendData.length() % 6000 != 0) {
                totalPakcet++;
            }

            int i, j;
            String sendStr;
            for (i = 0; i < 3; i++) {
                for (j = 0, sendStr = ""; j < totalPakcet; j++, sendStr = "") {
                    if (j == totalPakcet - 1) {
                        sendStr = sendData.substring(j * 6000);
                    } else {
                        sendStr = sendData.substring(j * 6000, (j + 1) * 6000);
                    }
                    if (isTransTimedOut()) {
                        getLog().v(transResult.Msg);
                        return -1;
                    }
                    int tempTxDataLen = 0;
                    if (protocolType == ProtocolType.PROTOCOL_TYPE_PJ) {
                        while (!connection.portTxPoolCheck()) {
                            if (tempTxDataLen > 1000) {
                                transResult.Msg = "POSLINK COMMUNICATION ERROR: SEND DATA ERROR";
                                transResult.Code = ProcessTransResult.ProcessTransResultCode.ERROR;
                                getLog().v(transResult.Msg);
                                return TIMEOUT_ERROR;
                            }
                            try {
                                Thread.sleep(TIMEOUT_PORTTXPOOLCHECK);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            tempTxDataLen++;
                        }
                    }

                    int ret = connection.syncWrite(sendStr, TIMEOUT_WRITE);
                    if (ret < 0) {
                        transResult.Msg = "POSLINK COMMUNICATION ERROR: SEND DATA ERROR";
                        transResult.Code = ProcessTransResult.ProcessTransResultCode.ERROR;
                        getLog().v(transResult.Msg);
                        return TIMEOUT_ERROR;
                    }
                }

                Integer ackResult = null;
                String sendDataHex = Log.convert2Hex(sendData, 0);
                getLog().v(sendDataHex);
                if (protocolType == ProtocolType.PROTOCOL_TYPE_PJ) {
                    ackResult = waitForAck();
                } else {
                    ackResult = waitForAckWithTimeout(4000);
                }

                if (ackResult != null) {
                    return ackResult;
                }
            }

            if (i == 3) {
                transResult.Msg = "POSLINK COMMUNICATION ERROR: SEND DATA ERROR";
                transResult.Code = ProcessTransResult.ProcessTransResultCode.ERROR;
                getLog().v(transResult.Msg);
                return -3;
            }

        } else {
            int ret = sendCommand(sendData);
            if (ret < 0) {
                getLog().e(transResult.Msg + ret);
                return ret;
            }
        }
        return 0;
    }

    @Override
    public void close() {
        if (connection != null) {
            connection.close();
        }
    }

    public final void addResponse(String response) {
        responses.add(response);
    }

    @Override
    public ProcessTransResult process() {
        resetTimeouts();
        int ret = connection.open();
        if (isError(ret)) {
            if (ret == -9) {
                transResult.Msg = "Loaded Multiple External UART Jar";
            } else if (ret == -10) {
                transResult.Msg = "Machine not support UART";
            } else {
                transResult.Msg = "POSLINK COMMUNICATION ERROR: CONNECT ERROR";
            }
            getLog().v("Connect Error");
            transResult.Code = ProcessTransResult.ProcessTransResultCode.ERROR;
            return transResult;
        } else {
            getLog().v("USB Open success");
        }

        InputStream isAppFile = null;
        File tempFile = null;
        try {
            for (int i = 0; i < requestList.size(); i++) {
                String input = requestList.get(i);
                String[] strInput = input.split(",");
                if ("A18".equals(strInput[0])) { // A18 command
                    if (strInput.length < 3) {
                        transResult.Msg = "PACK ERROR ";
                        getLog().v(transResult.Msg);
                        return transResult;
                    }

                    if (tempFile == null) {
                        tempFile = new File(strInput[1]);
                    }

                    if (isAppFile == null) {
                        isAppFile = new FileInputStream(tempFile);
                    }
                    String lastDataFlag = i == requestList.size() - 1 ? ("" + "0") : ("" + "1");
                    String requestPacket = buildPackage(i, strInput, isAppFile, lastDataFlag);
                    input = requestPacket;
                    if (input == null) {
                        transResult.Msg = "PACK ERROR ";
                        getLog().v(transResult.Msg);
                        return transResult;
                    }
                }

                hasReportedStatus = false;
                response = "";
                resetTimer();
                boolean isNeedRecv = !"1".equals(input.substring(1, 2));
                if (hasTimedOut()) {
                    return transResult;
                }

                ret = sendData(input);
                if (isError(ret)) {
                    getLog().v("Process Trans Send Error");
                    return transResult;
                }

                if (isNeedRecv) {
                    if (hasTimedOut()) {
                        return transResult;
                    }
                    StringBuilder sb = new StringBuilder();
                    ret = receiveResponse(sb, i == requestList.size() - 1);
                    response = sb.toString();
                    if (isError(ret)) {
                        if (ret == -2) {
                            transResult.Msg = "POSLINK TRANSACTION ERROR: RECEIVED EOT RATHER THAN RESPONSE";
                        } else if (ret == -3) {
                            transResult.Msg = "POSLINK COMMUNICATION ERROR: RECV DATA ERROR";
                        } else if (ret == -4) {
                            transResult.Msg = "RECV EOT ERROR";
                        } else if (ret == -1) {
                            transResult.Msg = "POSLINK TIMEOUT: RECV DATA TIMEOUT";
                        } else if (ret == -5) {
                            // Do Nothing
                        } else {
                            transResult.Msg = "POSLINK COMMUNICATION ERROR: RECV DATA ERROR";
                        }
                        getLog().e(transResult.Msg + ret);
                        return transResult;
                    }

                    if (!(response.length() >= 15)) {
                        if (!"TIME OUT".equals(transResult.Code.toString())) {
                            transResult.Msg = "POSLINK COMMUNICATION ERROR: RECV DATA ERROR";
                        }
                        getLog().v(transResult.Msg);
                        return transResult;
                    }

                    // received data is valid
                    // Process proxy
                    if (!StringUtil.isEmpty(lastFrame)
                            && !handleProxy(lastFrame)) {
                        getLog().e(transResult.Msg + ret);
                        return transResult;
                    }

                    if (ProcessBase.isValidResponse(response)) {
                        break;
                    }
                }
                cancelState = 0;
            }
        } catch (Exception e) {
            Log.exceptionLog(e);
            transResult.Msg = "PACK ERROR ";
            getLog().v(transResult.Msg);
            return transResult;
        } finally {
            try {
                if (isAppFile != null) {
                    isAppFile.close();
                }
            } catch (Exception e) {
                Log.exceptionLog(e);
            }
        }

        transResult.Code = ProcessTransResult.ProcessTransResultCode.OK;
        transResult.Msg = "SUCC";
        return transResult;
    }

    public void setProxy(Proxy p) {
        proxy = p;
    }

    private int receiveResponse(StringBuilder sbRecvData, boolean isLast) throws UnsupportedEncodingException {
        for (int i = 0; i < 1 + 5; i++) {
            if (isTimeout(isLast)) {
                transResult.Msg = "RECV EOT ERROR";
                getLog().v(transResult.Msg);
                return -4;
            } else if (i == 1 + 5 - 1) {
                getLog().e("TIME OUT");
                return -1;
            }

            lable1:
            while (!isTimeout(isLast)) {
                List<Byte> recvDataList = new ArrayList<>(4096);
                int recvSize = 1;
                while (true) {
                    if (isTimeout(isLast)) {
                        getLog().e("TIME OUT");
                        return -1;
                    }
                    if (1 == cancelState && recvDataList.size() == 0) {
                        StringBuffer cancel = new StringBuffer();
                        ProcessBase.appendLrc(cancel);
                        connection.reset();
                        int ret;
                        if ((ret = this.connection.syncWrite(cancel.toString(), TIMEOUT_WRITE)) < 0) {
                            transResult.Msg = "SEND CANCEL CMD ERROR";
                            getLog().v(transResult.Msg);
                            return -1;
                        }
                        cancelState = 2;
                        getLog().v(Log.convert2Hex(cancel.toString(), 0));
                    }

                    byte[] recvBuffer = new byte[recvSize];
                    int readNumOfBytes = connection.syncRead(recvBuffer, recvSize, computeTimeout(recvSize));
                    if (readNumOfBytes > 0) {
                        ArrayUtil.addByteArray(recvDataList, recvBuffer, 0, readNumOfBytes);
                        recvSize = Math.min(recvSize * 2, 100);
                    } else if (readNumOfBytes == -1) {
                        return -3;
                    }

                    if (!isCompleteFrame(recvDataList)) {
                        continue;
                    }

                    if (recvDataList.size() == 0) {
                        connection.reset();
                        String reqCancel = String.valueOf('\u0015');
                        connection.syncWrite(reqCancel, TIMEOUT_WRITE);
                        break lable1;
                    } else if (isEot(recvDataList)) {
                        String receivedData = Log.convert2Hex(ArrayUtil.byteListToArray(recvDataList), 0, recvDataList.size(), 1);
                        getLog().v(receivedData);
                        if (sbRecvData.length() == 0) {
                            return -2;
                        }
                        return 0;
                    } else {
                        String receivedData = new String(ArrayUtil.byteListToArray(recvDataList), "iso-8859-1");
                        getLog().v(Log.convert2Hex(receivedData, 1));
                        if (POSLinkCommon.checkLrc(recvDataList)) {
                            if (receivedData.length() > 5 && receivedData.substring(3, 6).contentEquals("A35")) {
                                String[] reportStatusResult = receivedData.substring(3, receivedData.length() - 2).split("\\u001C");
                                if (!reportStatusResult[4].isEmpty()) {
                                    reportedStatus = Integer.parseInt(reportStatusResult[4]);
                                    hasReportedStatus = true;
                                    if (reportStatusListener != null) {
                                        reportStatusListener.onReportStatus(reportedStatus);
                                    }
                                    i--; // a status report does not use up a retry
                                    break;
                                }
                            }

                            if (receivedData.startsWith("\u0002")) {
                                if (receivedData.length() > 5 && !receivedData.substring(3, 6).contentEquals("P00")) {
                                    responses.add(receivedData);
                                }
                                lastFrame = receivedData;
                                if (!receivedData.substring(1).startsWith("PJ")) {
                                    receivedData = receivedData.substring(3);
                                } else {
                                    receivedData = receivedData.substring(1);
                                }
                                if (receivedData.charAt(receivedData.length() - 2) == '\u0003') {
                                    receivedData = receivedData.substring(0, receivedData.length() - 2);
                                }
                            }

                            if (protocolType == ProtocolType.PROTOCOL_TYPE_PJ) {
                                String packetIndex = receivedData.substring(11, 14);
                                connection.reset();
                                String ackData = "PJ015000001" + packetIndex + "0\u0006";
                                connection.syncWrite(ackData, TIMEOUT_WRITE);
                                getLog().v(Log.convert2Hex(ackData, 0));
                                sbRecvData.append(receivedData.substring(15, receivedData.length() - 1));
                                if (isLast) {
                                    break;
                                } else {
                                    return 0;
                                }
                            }

                            sbRecvData.append(receivedData);

                            connection.reset();
                            String ackData = String.valueOf('\u0006');
                            connection.syncWrite(ackData, TIMEOUT_WRITE);
                            getLog().v(Log.convert2Hex(ackData, 0));

                        } else {
                            transResult.Msg = "POSLINK TRANSACTION ERROR: LRC ERROR";
                            getLog().v(transResult.Msg);

                            connection.reset();
                            String nakData = String.valueOf('\u0015');
                            connection.syncWrite(nakData, TIMEOUT_WRITE);
                            break lable1;
                        }
                    }
                    break;
                }
            }
        }

        return 0;
    }

    private Integer waitForAckWithTimeout(final int timeout) throws UnsupportedEncodingException {
        byte[] ack = new byte[1];
        byte[] byteMax = new byte[5120];
        int numOfBytes = 0;
        boolean isAckFound = false;
        boolean isAckRecvFlag = false;
        long timestampStart = System.currentTimeMillis();
        do {
            if (isTransTimedOut()) {
                getLog().v(transResult.Msg);
                return -1;
            }
            if (1 == connection.syncRead(ack, 1, TIMEOUT_L)) {
                if (ack[0] == 6 && !isAckRecvFlag) {
                    isAckFound = true;
                    break;
                } else {
                    if (numOfBytes < 5120) {
                        byteMax[numOfBytes] = ack[0];
                        isAckRecvFlag = true;
                        numOfBytes++;
                    } else {
                        numOfBytes--;
                        break;
                    }
                }
            }

            if (timeout < System.currentTimeMillis() - timestampStart) {
                // timed out, exit loop
                break;
            }

        } while (true);

        String sAck = "";
        if (isAckRecvFlag) {
            sAck = new String(byteMax, 0, numOfBytes, "iso-8859-1");
        }
        sAck = isAckFound ? new String(ack, 0, ack.length, "iso-8859-1") : sAck;
        getLog().v(Log.convert2Hex(sAck, 1));

        if (isAckFound) {
            return 0;
        } else {
            return null;
        }
    }

    private int sendCommand(String sendData) throws UnsupportedEncodingException {
        if (isTransTimedOut()) {
            getLog().v(transResult.Msg);
            return -1;
        }

        connection.reset();
        int ret;
        if ((ret = connection.syncWrite(sendData, TIMEOUT_WRITE)) < 0) {
            transResult.Msg = "POSLINK COMMUNICATION ERROR: SEND DATA ERROR, RET= " + ret;
            getLog().v(transResult.Msg);
            return ret;
        } else {
            getLog().v(Log.convert2Hex(sendData, 0));
        }

        Integer ackResult = null;
        if (protocolType == ProtocolType.PROTOCOL_TYPE_PJ) {
            ackResult = waitForAck();
        } else {
            ackResult = waitForAckWithTimeout(8000);
        }

        if (ackResult != null) {
            return ackResult;
        }

        transResult.Msg = "POSLINK TRANSACTION ERROR: SEND DATA RECV ACK ERROR";
        return -1;
    }

    private boolean isCompletePjFrame(List<Byte> message) throws UnsupportedEncodingException {
        if (message.size() == 0) {
            return false;
        }
        String receivedData = new String(ArrayUtil.byteListToArray(message), "iso-8859-1");
        if (message.contains((byte) 4) && message.size() == 16) {
            return true;
        }

        List<Byte> bytesPayloadLrc = message.subList(0, message.size() - 1); // list without last byte

        // PJ frame header: "PJ", 3-digit length, 6-digit count
        int pos;
        receivedData = receivedData.substring(1);
        pos = receivedData.indexOf("PJ");
        if (receivedData.startsWith("PJ") && receivedData.length() > 15) {
            pos = pos + 2;
            int posLenEnd = pos + 3;
            int posPacketIdxEnd = posLenEnd + 6;
            String packetRspLen = receivedData.substring(pos, posLenEnd);
            String packetIdx = receivedData.substring(posLenEnd, posPacketIdxEnd);
            int packetIdxLen = Integer.parseInt(packetRspLen);
            int packetIdxNo = Integer.parseInt(packetIdx);
            int packetIdxLenSTXETX = packetIdxNo + 1 + packetIdxLen;

            if (bytesPayloadLrc.contains((byte) 2)
                    && message.size() == packetIdxLenSTXETX + 1) {
                return true;
            }
        }

        return false;
    }

    private boolean isCompleteFrame(List<Byte> message) {
        try {
            if (protocolType == ProtocolType.PROTOCOL_TYPE_PJ) {
                return isCompletePjFrame(message);
            } else {
                return isCompleteMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean isTimeout(boolean isLast) {
        return isLast ? isPackageRecvTimedOut() : isTransTimedOut();
    }

    private boolean hasTimedOut() {
        if (isTransTimedOut()) {
            getLog().v("Process Trans time out");
            return true;
        }
        return false;
    }

    private boolean isEot(List<Byte> message) {
        if (protocolType == ProtocolType.PROTOCOL_TYPE_PJ && message.size() >= 16) {
            if (message.get(15) == 4) {
                return true;
            }
        } else if (message.get(0) == 4) {
            return true;
        }
        return false;
    }

    private boolean handleProxy(String lastFrame) {
        ResultCallback result = new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                if (!StringUtil.isEmpty(response)) {
                    addResponse(response);
                }
            }
        };
        if (lastFrame.substring(3, 6).equals("P00") && proxy != null) {
            String proxyReqData;
            String proxyRsp;
            if (lastFrame.startsWith("\u0002")) {
                proxyReqData = lastFrame.substring(3);
                if (proxyReqData.charAt(proxyReqData.length() - 2) == '\u0003') {
                    proxyReqData = proxyReqData.substring(0, proxyReqData.length() - 2);
                }
            } else {
                proxyReqData = lastFrame;
            }
            proxyRsp = proxy.proxyProcess(proxyReqData);
            if (proxyRsp.equals("HOST_CONNECT_ERROR") || proxyRsp.equals("POS_CONNECT_ERROR")) {
                transResult.Code = ProcessTransResult.ProcessTransResultCode.ERROR;
                transResult.Msg = "POSLINK PROXY ERROR: PROXY " + proxyRsp;
                return false;
            } else {
                result.onSuccess(proxyRsp);
            }
        }
        result.onSuccess("");
        return true;
    }

    private String buildPackage(int index, String[] inputParams, InputStream isAppFile, String lastDataFlag) throws IOException {
        String dataPacket;
        // build the package to send for the current file chunk
        if (protocolType == ProtocolType.PROTOCOL_TYPE_PJ) {
            String contents = PackFormatter.readChunk(isAppFile, timeout);
            String ofs = String.valueOf(timeout * index);
            String packageCommand = PackFormatter.buildPjCommand(inputParams[2], ofs, lastDataFlag, contents, inputParams[3]);
            if (StringUtil.isEmpty(packageCommand)) {
                return null;
            }
            dataPacket = PackFormatter.packPjPacket(packageCommand, index, lastDataFlag, true);
        } else {
            dataPacket = PackFormatter.buildPacket(index, PackFormatter.readChunk(isAppFile, 3000), lastDataFlag, inputParams[2], inputParams[3]);
        }
        return dataPacket;
    }

    public interface ResultCallback {
        void onSuccess(String response);
    }
}
