/*
 * Tests for internet access off the main thread by reaching a public DNS server, then hands the
 * result to a callback on the UI thread. Constructing the object starts the task at once; the
 * boolean chooses a shell ping over a TCP connect to the check port. A ping that throws falls back
 * to a single socket connect through otherPing.
 */
package com.pelrirex.pos;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class InternetCheck extends AsyncTask<Boolean, Void, Boolean> {

  // a setting (system properties) points the check at another host and port
  private final String checkHost = System.getProperty("pos.internetcheck.host");
  /**
   * With the override set, every slot holds the same host, so both attempts hit it.
   */
  private final String[] anyCastDNS = checkHost != null ? new String[]{checkHost, checkHost, checkHost} : new String[]{"8.8.8.8", "1.1.1.1", "9.9.9.9"};
  /**
   * Port 53 is the DNS port, which the default servers listen on.
   */
  private final int checkPort = Integer.getInteger("pos.internetcheck.port", 53);
  private final Consumer mConsumer;

  public interface Consumer {

     void accept(Boolean internet);
  }

  public InternetCheck(boolean usePing, Consumer consumer) {
    mConsumer = consumer;
    execute(usePing);

  }

   protected final Boolean doInBackground(Boolean... params) {
     int dns = 0;
    if (!params[0]) {
      // only the first two DNS servers are tried
      for (int j = 0; j < 2; j++) {
        dns = j;
        try {
          Socket socket = new Socket();
          SocketAddress socketAddress = new InetSocketAddress(anyCastDNS[dns], checkPort);
          // A 1500 ms timeout per try; two failures plus two 100 ms sleeps cap the TCP path at
          // about 3.2 seconds.
          socket.connect(socketAddress, 1500);
          socket.close();
          return true;
        } catch (IOException e) {
          try {
            Thread.sleep(100);
          } catch (InterruptedException e1) {
            e1.printStackTrace();
          }
        }
      }
    } else {
      for (int i = 0; i < 2; ++i) {
        dns = i;
        try {
          // "-c 1 -W 2" sends one echo and waits two seconds for it; exit code 0 means a reply
          // came.
          int exit = Runtime.getRuntime().exec(String.format("/system/bin/ping -c 1 -W %s %s", 2, anyCastDNS[dns])).waitFor();
          if (exit == 0) {
            return true;
          }
        } catch (IOException | InterruptedException e) {
          try {
            Thread.sleep(100);
            // Returns at once, so after an exception the second host is never pinged.
            return this.otherPing();
          } catch (InterruptedException e1) {
            e1.printStackTrace();
          }
        }
      }
    }
    // Reached only when both attempts fail without an earlier return.
    return false;
  }

  private boolean otherPing() {
    try {
      Socket socket = new Socket();
      SocketAddress socketAddress = new InetSocketAddress(anyCastDNS[0], checkPort);
      socket.connect(socketAddress, 1500);
      socket.close();
      return true;
    } catch (IOException e) {
      try {
        Thread.sleep(100);
      } catch (InterruptedException e1) {
        e1.printStackTrace();
      }
      return false;
    }
  }

  protected final void onPostExecute(Boolean isInternetAvailable) {
    // Runs on the UI thread after doInBackground, passing its result unchanged.
    mConsumer.accept(isInternetAvailable);
  }
}
