/*
 * Runs a small TCP exchange in which each message travels on its own connection as a 4-byte length
 * followed by that many bytes. Construction starts ChatServer, whose thread listens on mPort and
 * starts a ReceiverThread for each accepted socket. Each receiver reads one framed message, hands
 * it to updateMessages, which posts it to the Handler under the key "msg", and then closes the
 * socket. For sending, connectToServer registers a ChatClient per host address, and sendMessage
 * makes every registered client open a fresh socket on a new thread for each message.
 */
package com.pelrirex.pos.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChatConnect {

    public static final String TAG = "ChatConnection";

    public Handler mUpdateHandler;

    public ChatServer mChatServer;
    public List<ChatClient> mChatClients;

    /**
     * Stays -1 until the constructor sets it. The server thread reads it when it binds, so calling
     * setLocalPort afterwards does not move an open server socket.
     */
    public int mPort = -1;

    public ChatConnect(Handler handler, int port) {
        mPort = port ;
        mUpdateHandler = handler;
        mChatClients = new ArrayList<>();
        // The server thread starts here, so mPort has to be assigned before this line.
        mChatServer = new ChatServer(handler);
    }

    public class ChatServer {
        public ServerSocket serverSocket = null;
        public Thread serverThread = null;

        public ChatServer(Handler handler) {
            try {
                serverThread = new Thread(new ServerThread());
                serverThread.start();
            }catch (Exception e){
                Log.e(TAG, e.getMessage());
            }
        }

        /**
         * Interrupting alone does not unblock accept(). Closing the socket makes accept throw,
         * after which the loop sees the interrupt flag and exits.
         */
        public void tearDown() {
            try {
                serverThread.interrupt();
                try {
                    serverSocket.close();
                } catch (IOException ioe) {
                    Log.e(TAG, "Error when closing server socket.");
                }
            }catch (Exception e){
                Log.e(TAG, e.getMessage());
            }
        }

        public class ServerThread implements Runnable {

            @Override
            public void run() {

                try {
                    // Binding happens on this thread, so serverSocket stays null until it runs. A
                    // bind failure goes to the IOException handler below.
                    serverSocket = new ServerSocket(getLocalPort());
                    while (!Thread.currentThread().isInterrupted()) {
                        Log.d(TAG, "ServerSocket Created, awaiting connection");
                        try {
                            // Blocks until a client connects. Each connection gets its own thread,
                            // so a slow sender does not delay the next accept.
                            Socket receiverSocket = serverSocket.accept();
                            new Thread(new ReceiverThread(receiverSocket)).start();
                        } catch (Exception e) {
                            // A failed accept is logged and the loop tries again, unless the
                            // thread has been interrupted.
                            Log.e(TAG, e.getMessage());

                        }

                    }
                } catch (IOException e) {
                    Log.e(TAG, "Error creating ServerSocket: ", e);
                    e.printStackTrace();
                }finally{
                    try {
                        if((serverSocket != null) && (!serverSocket.isClosed())){
                            serverSocket.close();
                        }
                    }catch (Exception e){
                        Log.e(TAG, e.getMessage());
                    }
                }
            }
        }


        public class ReceiverThread implements Runnable {

            public Socket mReceiverSocket;

            public ReceiverThread(Socket receiverSocket){
                mReceiverSocket = receiverSocket;
            }

            @Override
            public void run() {
                DataInputStream dis;
                try {
                    if(mReceiverSocket == null){
                        return;
                    }
                    // each message is an int length followed by that many bytes
                    dis = new DataInputStream(mReceiverSocket.getInputStream());
                    // Only one message is read per connection. A zero or negative length skips
                    // delivery, and the socket is still closed in finally.
                    int len = dis.readInt();

                    if (len > 0) {
                        byte[] recBuffer = readPayload(dis, len);
                        updateMessages(recBuffer);
                    }
                }catch (Exception e){
                    Log.e(TAG, "Error receiving message", e);
                }finally {
                    try {
                        if (mReceiverSocket != null) {
                            mReceiverSocket.close();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Error closing receiver socket", e);
                    }
                }

            }

            /**
             * Reads exactly len bytes in chunks of up to 8192. For example, len 20000 needs at
             * least three reads (8192, 8192, 3616). A stream that ends early throws EOFException,
             * so a truncated message is never delivered.
             */
            private byte[] readPayload(DataInputStream dis, int len) throws IOException {
                byte[] chunk = new byte[8192];
                // Initial capacity is capped at one chunk, so a large declared length is not
                // allocated up front.
                ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(len, chunk.length));
                int remaining = len;
                while (remaining > 0) {
                    int n = dis.read(chunk, 0, Math.min(chunk.length, remaining));
                    if (n < 0) {
                        throw new EOFException();
                    }
                    out.write(chunk, 0, n);
                    remaining -= n;
                }
                return out.toByteArray();
            }
        }



    }

    public class ChatClient {

        public InetAddress mAddress;

        public int PORT ;

        public final String CLIENT_TAG = "ChatClient";

        public Socket mClientSocket;

        public ChatClient(InetAddress address, int port) {
            try{
                Log.d(CLIENT_TAG, "Creating chatClient");
                this.mAddress = address;
                this.PORT = port;
            }catch (Exception e){
                Log.e(CLIENT_TAG, e.getMessage());
            }

        }



        private synchronized void setClientSocket(Socket socket) {
            try {
                Log.d(TAG, "setClientSocket being called.");
                if (socket == null) {
                    Log.d(TAG, "Setting a null socket.");
                }
                if (mClientSocket != null) {
                    if (mClientSocket.isConnected()) {
                        try {
                            mClientSocket.close();
                        } catch (IOException e) {
                            Log.e(CLIENT_TAG, e.getMessage());
                        }
                    }
                }
                mClientSocket = socket;
            }catch (Exception e){
                Log.e(CLIENT_TAG, e.getMessage());
            }
        }

        /**
         * Opens a new socket on its own thread for every call and writes the length prefix and
         * bytes in the framing ReceiverThread expects, then closes it. Separate calls run
         * independently, so their arrival order is not guaranteed.
         */
        public void sendMessage(byte[] msg) {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    Socket socket = null;
                    try{
                        socket = new Socket(mAddress, PORT); //Client creates a socket to connect to the Server
                        DataOutputStream dos = new DataOutputStream(socket.getOutputStream());
                        dos.writeInt(msg.length);
                        dos.write(msg);
                    } catch (UnknownHostException e) {
                        Log.d(CLIENT_TAG, "Unknown Host", e);
                    } catch (IOException e) {
                        Log.d(CLIENT_TAG, "I/O Exception", e);
                    } catch (Exception e) {
                        Log.d(CLIENT_TAG, "Error3", e);
                    } finally {
                        try {
                            if((socket != null) && (socket.isConnected())){
                                socket.close();
                            }
                        }catch (Exception e){
                            Log.e(CLIENT_TAG, e.getMessage());
                        }
                    }
                    Log.d(CLIENT_TAG, "Client sent message: " + msg);
                }
            }).start();
        }

        public void tearDown() {
            // each message closes its own socket, so nothing is held open here
        }
    }

    public int getLocalPort() {
        return mPort;
    }

    public void setLocalPort(int port) {
        mPort = port;
    }

    /**
     * Matches clients by host address string only, so a client for the same host is replaced even
     * when its port differs.
     */
    public void connectToServer(InetAddress address, int port) {
        try{
            if(mChatClients.size() > 0){
                Iterator clientsIterator = mChatClients.listIterator();
                while(clientsIterator.hasNext()) {
                    ChatClient client = (ChatClient) clientsIterator.next();
                    if (client.mAddress.getHostAddress().equals(address.getHostAddress())) {
                        client.tearDown();
                        clientsIterator.remove();
                    }
                }
            }
            mChatClients.add(new ChatClient(address, port));
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Removes every client whose host address matches; the port argument plays no part in the
     * match.
     */
    public void disconnectServer(InetAddress address, int port) {
        try{

            if(mChatClients.size() > 0){
                Iterator clientsIterator = mChatClients.listIterator();
                while(clientsIterator.hasNext()) {
                    ChatClient client = (ChatClient) clientsIterator.next();
                    if (client.mAddress.getHostAddress().equals(address.getHostAddress())) {
                        client.tearDown();
                        clientsIterator.remove();
                    }
                }
            }
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Each client sends on its own thread, so this returns before any data is written, and
     * delivery failures are only logged.
     */
    public void sendMessage(byte[] msg) {
        try {
            if(mChatClients.size() > 0){
                for (ChatClient client: mChatClients) {
                    client.sendMessage(msg);
                }
            }
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Synchronized so calls from concurrent ReceiverThreads run one at a time. Each call wraps the
     * bytes in a fresh Message under the key "msg" for the Handler.
     */
    public synchronized void updateMessages(byte[] data) {
        try {
            Log.d(TAG, "Updating message: " + data);
            Bundle messageBundle = new Bundle();
            messageBundle.putByteArray("msg", data);
            Message message = new Message();
            message.setData(messageBundle);
            mUpdateHandler.sendMessage(message);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Stops the listener and calls tearDown on each client, which does nothing. The client list
     * itself is kept.
     */
    public void tearDown() {
        try {
            mChatServer.tearDown();
            if(mChatClients.size() > 0){
                for (ChatClient client: mChatClients) {
                    client.tearDown();
                }
            }

        }catch (Exception e){
            Log.e(TAG, e.getMessage());
        }

    }
}
