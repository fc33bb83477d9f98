package com.pax.poslink.aidl;

import com.google.gson.Gson;
import com.pax.poslink.BASE64Encoder;
import com.pax.poslink.Log;
import com.pax.poslink.POSLinkCommon;
import com.pax.poslink.ProcessBase;
import com.pax.poslink.ProcessTransResult;
import com.pax.poslink.internal.PrintTaskExecutor;
import com.pax.poslink.internal.ProtocolType;
import com.pax.poslink.internal.model.UpdateResourceJsonEntity;
import com.pax.poslink.internal.util.JsonUtil;
import com.pax.poslink.internal.util.StringUtil;
import com.pax.poslink.util.LogStaticWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProcessAIDL extends ProcessBase {
    private final IAIDLConnection connection;
    private volatile boolean running = false;

    public ProcessAIDL(final IAIDLConnection connection) {
        this.connection = connection;
    }

    @Override
    public void CancelTrans() {
        if (!running) {
            return;
        }
        PrintTaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (((PaxAIDLConnection) connection).cancelTrans()) {
                    final StringBuffer sb = new StringBuffer();
                    ProcessBase.appendLrc(sb);
                    LogStaticWrapper.getLog().v(Log.convert2Hex(sb.toString(), 0));
                }

            }
        });
    }

    @Override
    public void close() {
        running = false;
        connection.disconnect();
    }

    @Override
    public ProcessTransResult process() {
        resetTimeouts();
        running = true;
        final String result = connection.connect(15000);
        responses.clear();
        InputStream stream = null;
        String requestStr = "";

        String response = "";
        try {
            File file = null;
            for (int i = 0; i < requestList.size(); i++) {
                if (!result.equals("SUCC")) {
                    transResult.Code = ProcessTransResult.ProcessTransResultCode.ERROR;
                    transResult.Msg = result;
                    return transResult;
                }

                requestStr = requestList.get(i);

                String[] params = requestStr.split(",");
                // [CMDID, path, serviceCode, targetDevice, bpsize]
                String cmdId = params[0];
                if ("A18".equals(cmdId)) {
                    if (params.length < 3) {
                        transResult.Msg = "PACK ERROR ";
                        LogStaticWrapper.getLog().v(transResult.Msg);
                        return transResult;
                    }
                    if (file == null) {
                        file = new File(params[1]);
                    }
                    if (stream == null) {
                        stream = new FileInputStream(file);
                    }
                    String flag = "";
                    if (i == requestList.size() - 1) {
                        flag = "" + "0";// 最后一帧
                    } else {
                        flag = "" + "1";// 0:最后一帧,1:继续启动包
                    }
                    String pack = buildPacket(i, stream, params, flag);
                    if (pack == null) {
                        transResult.Msg = "PACK ERROR ";
                        LogStaticWrapper.getLog().v(transResult.Msg);
                        return transResult;
                    }
                    requestStr = pack;

                }
                LogStaticWrapper.getLog().v(Log.convert2Hex(requestStr, 0));
                response = connection.doCommunication(requestStr);

                LogStaticWrapper.getLog().v(Log.convert2Hex(response, 1));
                if (IAIDLConnection.ERROR_MSGS.contains(response)) {
                    transResult.Code = ProcessTransResult.ProcessTransResultCode.ERROR;
                    transResult.Msg = response;
                    return transResult;

                }
                if (protocolType == ProtocolType.PROTOCOL_TYPE_PJ) {
                    this.response = response;
                } else {
                    this.response = response.substring(3, response.length() - 1);
                }
                responses.add(response);

                if (ProcessBase.isValidResponse(this.response)) {
                    break;
                }
                cancelState = 0;
            }
        } catch (Exception e) {
            Log.exceptionLog(e);
            transResult.Msg = "PACK ERROR ";
            LogStaticWrapper.getLog().v(transResult.Msg);
            return transResult;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    Log.exceptionLog(e);
                }
            }
        }

        transResult.Code = ProcessTransResult.ProcessTransResultCode.OK;
        transResult.Msg = "SUCC";

        return transResult;
    }

    private String buildPacket(int i, final InputStream stream, final String[] params, String flag)
            throws IOException {
        String packet;
        int data2 = StringUtil.toInt(params[4]);
        if (protocolType == ProtocolType.PROTOCOL_TYPE_PJ) {
            String offsetStr = String.valueOf(i * data2);
            String payload = readBase64Chunk(stream, data2);
            packet = packUpdateResourceJson(params[2], offsetStr, flag, payload, params[3]);
        } else {
            String payload = readBase64Chunk(stream, data2);
            packet = packFrame(i, payload, flag, params);
        }
        return packet;
    }

    private String readBase64Chunk(final InputStream stream, int size) throws IOException {
        byte[] data = new byte[size];
        Arrays.fill(data, 0, size, (byte) 0);
        int readLen = stream.read(data, 0, size);
        String payload = BASE64Encoder.encode(data, 0, readLen);
        return payload;
    }

    private String packFrame(int i, String payload, String flag, String[] params) {
        String protocolVersion = "1.61";
        int data2 = StringUtil.toInt(params[4]);
        String targetDevice = params[3];
        String message = "" + "\u001c" + protocolVersion + "\u001c" + (i * data2) + "\u001c" + payload + "\u001c";
        // flag
        message += flag + "\u001c";
        // serviceCode
        message += params[2] + "\u001c";
        // targetDevice
        if (StringUtil.isEmpty(targetDevice)) {
            targetDevice = "0";
        }
        message += targetDevice;
        String result = "A18" + message + "\u0003";
        char checksum = POSLinkCommon.lrc(result);
        result = "\u0002" + result + checksum;
        return result;
    }

    public static String packUpdateResourceJson(String serviceCode, String offset, String flag,
                                                String payload, String targetDevice) {
        try {
            Gson gson = JsonUtil.getGson();
            UpdateResourceJsonEntity entity = new UpdateResourceJsonEntity();
            entity.setVersion("1.61");

            UpdateResourceJsonEntity.Request request = new UpdateResourceJsonEntity.Request();
            request.setCommand("UploadResourceFile");

            UpdateResourceJsonEntity.Properties properties = new UpdateResourceJsonEntity.Properties();
            properties.setData(payload);
            properties.setOffset(offset);
            properties.setFlag(flag);
            properties.setPackageType(serviceCode);
            if (StringUtil.isEmpty(targetDevice)) {
                targetDevice = "0";
            }
            properties.setTargetDevice(targetDevice);
            request.setProperties(properties);

            List<UpdateResourceJsonEntity.Request> list = new ArrayList<>();
            list.add(request);

            entity.setRequest(list);

            String json = gson.toJson(entity);
            return json;
        } catch (Exception e) {
            Log.exceptionLog(e);
            return "";
        }
    }

}
