package com.pax.poslink;

import com.pax.poslink.internal.ProtocolType;
import com.pax.poslink.internal.util.StringUtil;
import com.pax.poslink.network.IConnection;
import com.pax.poslink.network.IOkHttpConnection;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;

import okhttp3.Response;

class ConnectionProcess extends ProcessBase {
    private IConnection connection;
    private IOkHttpConnection httpConnection;

    //实现http文件传输

    public ConnectionProcess(IConnection connection) {//构造器一
        this.connection = connection;
    }

    public ConnectionProcess(IOkHttpConnection httpConnection) {//构造器二
        this.httpConnection = httpConnection;
    }

    @Override
    public void close() throws IOException {
        if (this.connection != null) {
            this.connection.close();
        }
    }

    @Override
    public ProcessTransResult process() {
        resetTimeouts();
        if (protocolType == ProtocolType.PROTOCOL_TYPE_PJ) {
            if (httpConnection != null && httpConnection.initClient(initTimeout) < 0) {
                transResult.Msg = "CONNECT ERROR";
                getLog().e(transResult.Msg);

                return transResult;
            }
        }

        InputStream logoFileInputStream = null;
        File logoFile = null;
        try {
            for (int i = 0; i < requestList.size(); i++) {
                hasReportedStatus = false;
                response = "";
                resetTimer();

                String request = requestList.get(i);
                String[] requestFields = request.split(",");

                if ("A18".equals(requestFields[0])) {
                    if (requestFields.length < 3) {
                        transResult.Msg = "PACK ERROR ";
                        getLog().v(transResult.Msg);

                        return transResult;
                    }
                    if (logoFile == null) {
                        logoFile = new File(requestFields[1]);
                    }
                    if (logoFileInputStream == null) {
                        logoFileInputStream = new FileInputStream(logoFile);
                    }
                    //最后一包为"0"，其余为"1"
                    String packState;
                    if (i == requestList.size() - 1) {//结尾符
                        packState = "" + "0";
                    } else {//中间包
                        packState = "" + "1";
                    }
                    request = buildRequest(i, logoFileInputStream, requestFields, packState);
                    if (request == null) {
                        transResult.Msg = "PACK ERROR ";
                        getLog().v(transResult.Msg);

                        return transResult;
                    }
                }

                if (protocolType == ProtocolType.PROTOCOL_TYPE_PJ && httpConnection != null) {
                    Response httpResponse;//okhttp返回内容（code等）
                    if (i == requestList.size() - 1) {//最后一条，带超时
                        httpResponse = httpConnection.postSync(request, timeout);
                    } else {
                        httpResponse = httpConnection.postSync(request);
                    }
                    if (httpResponse == null) {
                        transResult.Msg = "POSLINK COMMUNICATION ERROR: RECV DATA ERROR";
                        getLog().e(transResult.Msg);

                        return transResult;
                    }

                    if (httpResponse.code() != 200) {
                        transResult.Msg = "POSLINK COMMUNICATION ERROR: RECV DATA ERROR:" + httpResponse.code();
                        getLog().e(transResult.Msg);
                        httpResponse.close();

                        return transResult;
                    }

                    String respString = httpResponse.body().string();
                    getLog().v(Log.convert2Hex(respString, 1));
                    response = respString;
                } else {
                    int ret = connection.connect();
                    if (ret < 0) {
                        if (ret == -1) {
                            transResult.Msg = "CONNECT ERROR";
                        } else if (ret == -3) {
                            transResult.Msg = "POSLINK COMMSETTING ERROR: DEST IP INVALID";
                        } else {
                            transResult.Msg = "CONNECT ERROR";
                        }
                        getLog().e(transResult.Msg);

                        return transResult;
                    }

                    if (isTransTimedOut()) {
                        getLog().e(transResult.Msg);

                        return transResult;
                    }

                    ret = sendRequest(request, initTimeout);
                    if (ret < 0) {
                        getLog().e(transResult.Msg + ret);

                        return transResult;
                    }

                    if (isTransTimedOut()) {
                        getLog().e(transResult.Msg);

                        return transResult;
                    }

                    ret = receiveResponse(initTimeout, i == requestList.size() - 1);//包超时
                    if (ret < 0) {
                        if (ret == -2) {
                            transResult.Msg = "SESSION END";
                        } else if (ret == -3) {
                            transResult.Msg = "POSLINK COMMUNICATION ERROR: RECV DATA ERROR";
                        } else if (ret == -4) {
                            transResult.Msg = "SOCKET RECV EOT ERROR";
                        } else if (ret == -1) {
                            transResult.Msg = "POSLINK TIMEOUT: RECV DATA TIMEOUT";
                        } else {
                            transResult.Msg = "POSLINK COMMUNICATION ERROR: RECV DATA ERROR";
                        }
                        getLog().e(transResult.Msg + ret);

                        return transResult;
                    }

                    if (response.length() < 15) {
                        if (!"TIME OUT".equals(transResult.Code.toString())) {
                            transResult.Msg = "POSLINK COMMUNICATION ERROR: RECV DATA ERROR";
                        }
                        getLog().e(transResult.Msg);

                        return transResult;
                    }

                    connection.close();
                    Thread.sleep(50);
                }

                if (isValidResponse(response)) {
                    break;
                }

                cancelState = 0;//“1”指取消
            }
        } catch (Exception ex) {
            Log.exceptionLog(ex);
            transResult.Msg = "PACK ERROR ";
            getLog().v(transResult.Msg);

            return transResult;
        } finally {
            if (logoFileInputStream != null) {
                try {
                    logoFileInputStream.close();
                } catch (Exception ex) {
                    Log.exceptionLog(ex);
                }
            }
        }

        transResult.Code = ProcessTransResult.ProcessTransResultCode.OK;
        transResult.Msg = "SUCC";
        return transResult;
    }

    private String buildRequest(int requestIndex, InputStream logoFileInputStream, String[] requestFields, String packState) throws IOException {
        int packSize = StringUtil.toInt(requestFields[4]);
        if (protocolType == ProtocolType.PROTOCOL_TYPE_PJ) {
            String timeout_ = String.valueOf(requestIndex * packSize);
            String logo_ = PackFormatter.readBlock(logoFileInputStream, packSize);
            return PackFormatter.packPjRequest(requestFields[2], timeout_, packState, logo_, requestFields[3]);
        } else {
            return PackFormatter.packRequest(requestIndex, PackFormatter.readBlock(logoFileInputStream, packSize), packState, requestFields[2], requestFields[3]);
        }
    }

    //发送请求函数，本行未用requestTimeout
    private int sendRequest(String request, int requestTimeout) throws IOException {
        if (isTransTimedOut()) {
            getLog().e(transResult.Msg);

            return -1;
        }

        connection.send(request);

        return 0;
    }

    //接收函数，requestTimeout未使用
    private int receiveResponse(int requestTimeout, boolean isEnd) throws IOException {
        byte[] respTmpBuffer = new byte[1024];
        StringBuilder respBuffer = new StringBuilder();
        for (int recvCount = 0; recvCount < 6; recvCount++) {
            resetTimer();

            while (true) {
                if (checkCancelled(isEnd)) {
                    getLog().e(transResult.Msg);
                    return -1;
                }

                if (1 == cancelState) {
                    StringBuffer cancelRequestStringBuffer = new StringBuffer();
                    ProcessBase.appendLrc(cancelRequestStringBuffer);
                    connection.send(cancelRequestStringBuffer.toString());

                    cancelState = 2;
                }

                try {
                    if (connection.ready()) {
                        break;
                    } else {
                        Thread.sleep(200);
                    }
                } catch (Exception e) {
                    Log.exceptionLog(e);
                }
            }

            try {
                do {
                    if (checkCancelled(isEnd)) {
                        throw new SocketTimeoutException();
                    }

                    int recvLen = connection.receive(respTmpBuffer, 0, respTmpBuffer.length);
                    if (recvLen == -1) {
                        break;
                    } else if (recvLen > 0) {
                        respBuffer.append(new String(respTmpBuffer, 0, recvLen, "iso-8859-1"));
                    }

                    Thread.sleep(40);
                } while (connection.ready() || !isCompleteFrame(respBuffer));
            } catch (Exception e) {
                Log.exceptionLog(e);
            }
            getLog().v(Log.convert2Hex(respBuffer.toString(), 1));

            if (respBuffer.length() <= 0) {
                transResult.Msg = "BAD REQEUST";
                getLog().e(transResult.Msg);
                return -3;
            }

            int k = respBuffer.indexOf(" ");
            if (k <= 0) {
                transResult.Msg = "BAD REQEUST";
                getLog().e(transResult.Msg);
                return -3;
            }

            int start = k + 1;
            int end = k + 4;
            String responseCode = respBuffer.substring(start, end);
            if (!responseCode.equals("200")) {
                transResult.Msg = "POSLINK TRANSACTION ERROR: EXCEPTIONAL HTTP STATUS CODE";
                getLog().e(transResult.Msg);
                return -3;
            }

            start = respBuffer.lastIndexOf("\r\n\r\n") + 4;
            respBuffer = new StringBuilder(respBuffer.substring(start));

            String respMsg = respBuffer.substring(3, respBuffer.length() - 2);
            String[] responseFields = respMsg.split("\u001C");

            if (!"A35".equals(responseFields[0])) {
                response = respMsg;
                String respString = respBuffer.toString();
                responses.add(respString);
                return 0;
            } else {
                reportedStatus = Integer.parseInt(responseFields[4]);
                hasReportedStatus = true;
                response = "";

                if (reportStatusListener != null) {
                    reportStatusListener.onReportStatus(reportedStatus);
                }
            }
        }

        return -3;
    }

    private boolean checkCancelled(boolean isEnd) {
        if (isEnd) {
            return this.isPackageRecvTimedOut();
        } else {
            return this.isTransTimedOut();
        }
    }

    private static boolean isCompleteFrame(StringBuilder data) {
        boolean ret = false;

        try {
            int start = data.indexOf("\r\n\r\n");
            data = new StringBuilder(data.substring(start));
            data = new StringBuilder(data.substring(0, data.length() - 1));

            int stx = data.indexOf("\u0002");
            int etx = data.lastIndexOf("\u0003");

            if (stx != -1 && etx == data.length() - 1) {
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
}
