// Shared part of the device stand-ins under stubs/standin (network printer, PAX terminal, signature
// tablet): a server on a port of 127.0.0.1 that hands each connection to serve() on its own daemon
// thread, until close().
package standin;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

public abstract class LoopbackServer implements Closeable {
    private final ServerSocket serverSocket = new ServerSocket();
    private final String name;
    private volatile boolean closed;

    /** Binds 127.0.0.1 and the port (0: a free one); listen() starts taking connections. */
    protected LoopbackServer(int port, String name) throws IOException {
        this.name = name;
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
    }

    /** Talks with one connected client until it hangs up. */
    protected abstract void serve(Socket socket);

    /** Takes connections from now on; a stand-in's factory calls it once the stand-in is built. */
    protected void listen() {
        Thread accept = new Thread(this::acceptLoop, name);
        accept.setDaemon(true);
        accept.start();
    }

    public String getHost() {
        return "127.0.0.1";
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        closed = true;
        serverSocket.close();
    }

    private void acceptLoop() {
        while (!closed) {
            try {
                Socket socket = serverSocket.accept();
                Thread t = new Thread(() -> serve(socket), name + "-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (closed) {
                    return;
                }
            }
        }
    }
}
