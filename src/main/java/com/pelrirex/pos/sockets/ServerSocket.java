/*
 * Runs a TCP server on port 5050 and shows each line a client sends as a toast. startServer starts
 * a listening thread, and every accepted connection gets its own CommunicationThread that reads
 * lines until the client hangs up. tempClientSocket holds the most recently connected client, and
 * sendMessage writes only to that one, on a new thread for each message. close sends "Disconnect",
 * interrupts the listener and closes the listening socket, which is what ends the blocking accept.
 */
package com.pelrirex.pos.sockets;

import android.os.Handler;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelrirex.pos.util.ToastService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;

public class ServerSocket {
    public java.net.ServerSocket serverSocket;
    public Socket tempClientSocket;
    public Thread serverThread = null;
    public int greenColor;
    public EditText edMessage;
    public Handler handler;
    public LinearLayout msgList;
    public static final int SERVER_PORT = 5050;

    public void startServer() {
        // new Handler() binds to the calling thread's Looper, so startServer must be called on a
        // thread that has one, such as the main thread; showMessage posts through it.
        handler = new Handler();
        this.serverThread = new Thread(new ServerSocket.ServerThread());
        this.serverThread.start();
    }

    // Close Server
    public void close() {
        // Does nothing when the server was never started or was already closed, so a second call
        // has no effect.
        if (serverThread != null) {
            // Goes only to the client held in tempClientSocket, if there is one, and it is written
            // on its own thread.
            sendMessage("Disconnect");
            serverThread.interrupt();
            serverThread = null;
            // accept does not answer an interrupt; closing the listening socket ends it and frees
            // the port.
            try {
                if (serverSocket != null) {
                    serverSocket.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // Send Message from Server Through Socket
    public void sendMessage(final String message) {
        try {
            if (tempClientSocket != null) {
                // The write runs on its own thread so the caller never blocks on network I/O;
                // Android rejects such I/O on the main thread.
                Thread sendMessageThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PrintWriter out = null;
                        try {
                            // Autoflush is on, so println pushes each message out at once as one
                            // line ending in the line separator. The writer is left open, because
                            // closing it would close the socket's stream.
                            out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(tempClientSocket.getOutputStream())), true);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (out != null) {
                            out.println(message);
                        }
                    }
                });
                sendMessageThread.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMessage(final String message) {
        // Posted to the handler so the toast is raised on the thread that called startServer, even
        // though the server and client threads are the ones calling showMessage.
        this.handler.post(new Runnable() {
            public void run() {
                ToastService.postToastMessage(message);
            }
        });
    }

    public class ServerThread implements Runnable {
        public void run() {
            try {
                // On a first start a failed bind, for example when the port is in use, leaves
                // serverSocket null. The loop below is then skipped, and the thread ends after the
                // error toast.
                serverSocket = new java.net.ServerSocket(SERVER_PORT);
            } catch (IOException e) {
                e.printStackTrace();
                ServerSocket.this
                        .showMessage("Error Starting Server : " + e.getMessage());
            }
            if (null != serverSocket) {
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        // Blocks until a client connects. Each connection gets its own reading
                        // thread, and the CommunicationThread constructor makes the newest one
                        // tempClientSocket.
                        Socket socket = serverSocket.accept();
                        CommunicationThread commThread = new CommunicationThread(socket);
                        new Thread(commThread).start();
                    } catch (IOException e) {
                        // close() closes the listening socket, which makes accept throw. A closed
                        // socket means shutdown, so the loop exits without an error toast.
                        if (serverSocket.isClosed()) {
                            break;
                        }
                        e.printStackTrace();
                        ServerSocket.this
                                .showMessage("Error Communicating to Client :" + e.getMessage());
                    }
                }
            }
        }
    }

    public class CommunicationThread implements Runnable {
        public Socket clientSocket;
        public BufferedReader input;

        public CommunicationThread(Socket clientSocket) {
            this.clientSocket = clientSocket;
            // Only the latest client is kept for sendMessage. Earlier clients are still read but
            // no longer receive messages.
            tempClientSocket = clientSocket;
            try {
                this.input = new BufferedReader(new InputStreamReader(this.clientSocket.getInputStream()));
            } catch (IOException e) {
                e.printStackTrace();
                ServerSocket.this.showMessage("Error Connecting to Client!!");
            }
            ServerSocket.this.showMessage("Connected to Client!!");
        }

        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    String read = input.readLine();
                    // A null line means the client closed its end. The literal "Disconnect", the
                    // same word close() sends, is treated as a hang-up too.
                    if (null == read || "Disconnect".contentEquals(read)) {
                        // Clears this thread's interrupt flag; the break below is what ends the
                        // loop.
                        Thread.interrupted();
                        read = "Client : Offline....";
                        ServerSocket.this.showMessage(read);
                        break;
                    }
                    ServerSocket.this.showMessage("Client : " + read);
                } catch (IOException e) {
                    // Any read error ends this client's thread without a toast.
                    e.printStackTrace();
                    break;
                }
            }
        }

    }
}
