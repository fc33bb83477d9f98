package com.pax.poslink.proxy;

import com.pax.poslink.Log;
import com.pax.poslink.POSLinkCommon;
import com.pax.poslink.internal.BatchUnpacker;
import com.pax.poslink.internal.util.StringUtil;
import com.pax.poslink.proxy.commandHandler.CommandHandler;
import com.pax.poslink.proxy.commandHandler.CommandP00Handler;
import com.pax.poslink.proxy.commandHandler.CommandP04Handler;
import com.pax.poslink.proxy.commandHandler.HandleResult;
import com.pax.poslink.util.LogStaticWrapper;

import java.util.List;

public class Proxy {
	public static final String CMD_P00_REQUEST_CONNECT = "P00";
	public static final String CMD_P01_RESPONSE_CONNECT = "P01";
	public static final String CMD_P02_REQUEST_SEND = "P02";
	public static final String CMD_P03_RESPONSE_SEND = "P03";
	public static final String CMD_P04_REQUEST_RECV = "P04";
	public static final String CMD_P05_RESPONSE_RECV = "P05";
	public static final String CMD_P06_REQUEST_DISCONECT = "P06";
	public static final String CMD_P07_RESPONSE_DISCONECT = "P07";

	public static final String PROCESS_POS_MESSAGE_SUCCESS = "Process POS Message success";
	public static final String POS_CONNECT_ERROR = "POS_CONNECT_ERROR";
	public static final String HOST_CONNECT_ERROR = "HOST_CONNECT_ERROR";

	public static class RespondsMsg {
		public String cmd;
        @Override
        public String toString() {
            return String.format("" +
                    "%n cmd:%s " +
                    "%n hostMessage:%s " +
                    "%n expectLen:%d " +
                    "%n timeout:%d " +
                    "%n url:%s " +
                    "%n urlPort:%d", cmd, hostMessage, expectLen, timeout, url, urlPort);
        }

		public String hostMessage;
		public int expectLen;
		public int timeout;
		public String url;
		public int urlPort;

		public RespondsMsg(String cmd, String hostMessage, int expectLen,
				int timeout, String url, int urlPort) {
			this.cmd = cmd;
			this.hostMessage = hostMessage;
			this.expectLen = expectLen;
			this.timeout = timeout;
			this.url = url;
			this.urlPort = urlPort;

		}
	}

	public static boolean isError(int result) {
		return result < 0;
	}

	public static String packRequest(String cmd, String cmdVer,
			String sessionId, String hostMsg) {
		StringBuilder sb = new StringBuilder(cmd); // 1
		sb.append("\u001c"); // 2
		sb.append("1.61");
		sb.append("\u001c"); // 3
		sb.append(cmdVer);
		sb.append("\u001c"); // 4
		sb.append(sessionId);

		// fix length
		if (sessionId.length() < 32) {
			for (int i = 0; i < (32 - sessionId.length()); i++) {
				sb.append(" ");
			}
		}
		if (cmd.equals(CMD_P01_RESPONSE_CONNECT)
				|| cmd.equals(CMD_P03_RESPONSE_SEND)
				|| cmd.equals(CMD_P07_RESPONSE_DISCONECT)) {
			sb.append("\u0003"); // 7
		} else if (cmd.equals(CMD_P05_RESPONSE_RECV)) {
			sb.append("\u001c"); // 7
			sb.append(hostMsg);
			sb.append("\u0003"); // 8
		}

		// LRC
		String lrc = String.valueOf(POSLinkCommon.lrc(sb.toString()));
		sb.append(lrc);

		String resultStr = "\u0002" + sb.toString();
		return resultStr;
	}

	public static RespondsMsg unpack(String stringToBeParsed) {
	    stringToBeParsed = BatchUnpacker.parseField(stringToBeParsed, "\u0003", 0, 1);

		String cmd = BatchUnpacker.parseField(stringToBeParsed, "\u001c", 1, 1);
		String hostMsg = "";
		int expectLen = 0;
		int timeout = 5000;
		String url = "";
		int urlPort = 0;

		if (cmd.equals(CMD_P00_REQUEST_CONNECT)) {
			url = BatchUnpacker.parseField(stringToBeParsed, "\u001c", 3, 1);
			urlPort = StringUtil.parseInt(
			        BatchUnpacker.parseField(stringToBeParsed, "\u001c", 4, 1));
		} else if (cmd.equals(CMD_P02_REQUEST_SEND)) {
			hostMsg = BatchUnpacker.parseField(stringToBeParsed, "\u001c", 3, 1);
		} else if (cmd.equals(CMD_P04_REQUEST_RECV)) {
			expectLen = StringUtil.parseInt(
			        BatchUnpacker.parseField(stringToBeParsed, "\u001c", 3, 1));
			timeout = StringUtil.parseInt(
			        BatchUnpacker.parseField(stringToBeParsed, "\u001c", 4, 1));
		}

		RespondsMsg result = new RespondsMsg(cmd, hostMsg, expectLen, timeout,
				url, urlPort);

		return result;
	}

	private ProxyPosConnection posConnection;
	private ProxyHostConnection hostConnection;
	private List<CommandHandler> handlers;

	public Proxy(ProxyPosConnection posConnection, ProxyHostConnection hostConnection, List<CommandHandler> handlers) {
		this.posConnection = posConnection;
		this.hostConnection = hostConnection;
		this.handlers = handlers;
	}

	public ProxyPosConnection getPosConnection() {
		return posConnection;
	}

	@SuppressWarnings("null")
	public String proxyProcess(String requestStr) {
		RespondsMsg rm = null;

        try {
            String tempStr;
            try {
                // step 1. parse POS message
                tempStr = BatchUnpacker.parseField(requestStr, "\u0003", 0, 1);
                String cmd = BatchUnpacker.parseField(tempStr, "\u001c", 0, 1);
                String hostMsg = BatchUnpacker.parseField(tempStr, "\u001c", 2, 1);
                int expectLen = StringUtil.parseInt(BatchUnpacker.parseField(tempStr, "\u001c", 3, 1));
                int timeout = StringUtil.parseInt(BatchUnpacker.parseField(tempStr, "\u001c", 4, 1));
                rm = new RespondsMsg(cmd, "", 0, timeout, hostMsg, expectLen);
            } catch (Exception e) {
                e.printStackTrace();
                Log.exceptionLog(e);
            }

            // open the POS connection
            int connectResult = posConnection.open();
            if (connectResult < 0) {
                LogStaticWrapper.getLog().v("OPEN USB CONNECTION ERROR");
                return POS_CONNECT_ERROR;
            }

            String posMsgReply = "";
            StringBuffer buf;
            for(CommandHandler handler : handlers) {
                if(!handler.shouldHandleTheCommand(rm.cmd))
                    continue;

                if(handler instanceof CommandP00Handler) {
                    HandleResult handleResult = ((CommandP00Handler) handler).handleFirstP00(requestStr, rm, posConnection, hostConnection);
                    if(handleResult.action == 1) {
                        return handleResult.msg;
                    } else if(handleResult.action == 2) {
                        posMsgReply = handleResult.msg;
                    }
                    // only the first matching P00 handler is used
                    break;
                }
            }

            while (true) {
                buf = new StringBuffer();
                if (isError(this.posConnection.exchange(posMsgReply, buf)))
                    return POS_CONNECT_ERROR;

                rm = Proxy.unpack(buf.toString());

                for(CommandHandler handler : handlers) {
                    if(!handler.shouldHandleTheCommand(rm.cmd)) {
                        continue;
                    }

                    HandleResult handleResult = handler.handle(buf.toString(), rm, posConnection, hostConnection);
                    if(handleResult.action == 1) {
                        return handleResult.msg;
                    } else if(handleResult.action == 2) {
                        posMsgReply = handleResult.msg;
                    }
                    // only the first matching handler is used per message
                    break;
                }
            }
        } finally {
            for(CommandHandler handler : handlers) {
                if(handler instanceof CommandP04Handler) {
                    ((CommandP04Handler) handler).clear();
                }
            }

            posConnection.close();
            hostConnection.disconnect();
        }
	}
}
