/*
 * Exercises the app's ServerSocket class, whose name clashes with java.net.ServerSocket, hence the
 * qualified names. A CommunicationThread given an accepted socket whose peer resets the connection
 * must leave its read loop. A server started with startServer and closed while waiting for a
 * client must end its thread and release SERVER_PORT. Every wait is bounded, so a hang fails the
 * test instead of blocking it.
 */
package com.pelrirex.pos.sockets;

import static org.junit.Assert.assertFalse;

import android.os.Handler;
import android.os.Looper;

import com.pelrirex.pos.testsupport.DataFixture;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.Socket;

/** The socket server's listening thread and per-client read loop. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class ServerSocketTest {

    @Test
    public void clientConnectionResetEndsTheReadLoop() throws Exception {
        ServerSocket server = new ServerSocket();
        server.handler = new Handler(Looper.getMainLooper());
        // Port 0 picks any free port; accept returns the server end of the client's connection,
        // and try-with-resources closes all three sockets.
        try (java.net.ServerSocket listener = new java.net.ServerSocket(0);
             Socket client = new Socket("127.0.0.1", listener.getLocalPort());
             Socket accepted = listener.accept()) {
            Thread reader = new Thread(server.new CommunicationThread(accepted));
            reader.start();
            // Closing with a zero linger resets the connection instead of ending it cleanly.
            client.setSoLinger(true, 0);
            client.close();
            // The join is capped at 5 s. isAlive is read before interrupt, so the assertion
            // reflects whether the loop ended by itself; the interrupt only releases a thread that
            // is still stuck.
            reader.join(5000);
            boolean running = reader.isAlive();
            reader.interrupt();
            assertFalse(running);
        }
    }

    @Test
    public void closeWhileWaitingForAClientEndsTheServerAndFreesItsPort() throws Exception {
        ServerSocket server = new ServerSocket();
        server.startServer();
        // Kept in a local so the later wait checks this very thread.
        Thread serverThread = server.serverThread;
        try {
            // close is called only once a listening socket exists, so it acts on a socket blocked
            // in accept.
            DataFixture.idleUntil(() -> server.serverSocket != null, "the server to listen");
            server.close();
            DataFixture.idleUntil(() -> !serverThread.isAlive(), "the server thread to end");
            // Binding the port again throws if the server still holds it, so success shows the
            // port was freed.
            new java.net.ServerSocket(ServerSocket.SERVER_PORT).close();
        } finally {
            // Runs whether or not the test got as far as close, so a failed run does not leave the
            // port bound for the next test.
            if (server.serverSocket != null) {
                server.serverSocket.close();
            }
        }
    }
}
