/*
 * Keeps one TCP client connection to port 5050 at a given IP. connect() creates a Handler on the
 * calling thread and starts a ClientThread, which connects with a ten-second timeout. The thread
 * then reads lines until end of stream or a Disconnect line. Each received line is posted to the
 * Handler, parsed as SignatureDto JSON and passed to the ISocket callback, while status changes
 * are reported straight from the reader thread. sendMessage and close do their writing on new
 * short-lived threads. Both do nothing until connect() has set clientThread.
 */
package com.pelrirex.pos.sockets;

import android.os.Handler;

import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.dto.SignatureDto;
import com.pelrirex.pos.util.ToastService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class ClientSocket {

    private static final String DISCONNECT = "Disconnect";
    private static final int TIME_OUT = 10000;
    private final ISocket callback;

    private final String SERVER_IP;
    private static final int SERVER_PORT = 5050;

    private ClientThread clientThread;
    private Handler handler;

    public ClientSocket(ISocket isSocket,final String ipAddress) {
        SERVER_IP = ipAddress;
        callback = isSocket;
    }

    /**
     * Sends Disconnect before closing the socket. clientThread is cleared right away while the
     * write and close finish later, so any sendMessage after close is dropped. If the reader has
     * not yet created its socket, nothing is written.
     */
    public void close() {
        if (clientThread!=null) {
            final ClientThread clientT = clientThread;
            Thread thread = new Thread(() -> {
                try {
                    if (clientT.socket!=null) {
                        PrintWriter out = new PrintWriter(new BufferedWriter(
                                new OutputStreamWriter(clientT.socket.getOutputStream())), true);
                        out.println(DISCONNECT);
                        clientT.socket.close();
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            });
            thread.start();
            clientThread = null;
        }
    }

    public void sendMessage(final String message) {
        if (clientThread!=null) {
            final ClientThread clientT = clientThread;
            Thread thread = new Thread(() -> {
                try {
                    if (clientT.socket!=null){
                        // Each call wraps a new autoflushing PrintWriter around the same stream,
                        // so println sends the line at once. The writer is not closed, because
                        // closing it would also close the socket.
                        PrintWriter out = new PrintWriter(new BufferedWriter(
                                new OutputStreamWriter(clientT.socket.getOutputStream())), true);
                        out.println(message);
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            });
            thread.start();
        }
    }

    public class ClientThread implements Runnable {

        /**
         * Stays null until run() creates it, so any send or close before that point has nothing to
         * write to.
         */
        private Socket socket;

        @Override
        public void run() {
            try {
                InetAddress serverAddr = InetAddress.getByName(SERVER_IP);
                InetSocketAddress socketAddress = new InetSocketAddress(serverAddr,SERVER_PORT);
                socket = new Socket();
                socket.connect(socketAddress,TIME_OUT);
                // isBound is reported right after connect returns. A failed connect throws instead
                // and ends up in the IOException branch, which reports false.
                callback.connectionStatus(socket.isBound());

                // One reader for the whole connection so buffered lines are not lost
                BufferedReader inBuff = new BufferedReader(
                        new InputStreamReader(socket.getInputStream()));

                while (!Thread.currentThread().isInterrupted()) {
                    String message = inBuff.readLine();
                    // readLine returns null at end of stream. A peer that closed and an explicit
                    // Disconnect line both end the loop and report false once.
                    if (message == null || DISCONNECT.contentEquals(message)){
                        Thread.currentThread().interrupt();
                        callback.connectionStatus(false);
                        break;
                    }
                    showRequestMessage(message);
                }
            }
            catch (UnknownHostException e1) {
                e1.printStackTrace();
                callback.connectionStatus(false);
            }
            catch (IOException e1) {
                callback.connectionStatus(false);
                Thread.currentThread().interrupt();
                e1.printStackTrace();
            }
            catch (NullPointerException e){
                // Shows a toast through the Handler before reporting the disconnection.
                showStatusMessage("error returned");
                callback.connectionStatus(false);
            }
            finally {
                // Runs on every exit path, even when close() has already closed the socket.
                // Closing a Socket a second time has no effect.
                if (socket != null) {
                    try {
                        socket.close();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    private void showRequestMessage(final String message) {
        // Parsing runs on the Handler's thread, not the reader thread. A line that modelFromJson
        // turns into null is dropped without notice.
        handler.post(() -> {
            SignatureDto signatureDto = ModelHelper.modelFromJson(message,SignatureDto.class);
            if (signatureDto!=null) {
                callback.receiveInfo(signatureDto);
            }
        });
    }

    private void showStatusMessage(final String message) {
        handler.post(() -> ToastService.postToastMessage(message));
    }

    public void connect() {
        // new Handler() binds to the calling thread's Looper, so connect must be called on a
        // thread that has one, such as the main thread.
        handler = new Handler();
        clientThread = new ClientThread();
        new Thread(clientThread).start();
    }
}
