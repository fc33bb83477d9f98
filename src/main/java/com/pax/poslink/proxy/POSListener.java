package com.pax.poslink.proxy;

import com.pax.poslink.CommSetting;
import com.pax.poslink.Log;
import com.pax.poslink.util.LogStaticWrapper;

import java.io.IOException;

public class POSListener {

    private ProxyFactory proxyFactory;
    private CommSetting commSetting;
    private Proxy proxy;

    private Thread workerThread;

    private volatile boolean running;
    private volatile boolean processing;

    public POSListener(ProxyFactory proxyFactory) {
        this.proxyFactory = proxyFactory;
    }

    public void setCommSetting(CommSetting commSetting) {
        this.commSetting = commSetting;
        proxy = proxyFactory.create(commSetting);
    }

    public void start(final Runnable onExit) throws IOException {

        if (proxy == null) {
            if (commSetting != null) {
                proxy = proxyFactory.create(commSetting);
            }
            onExit.run();

            return;
        }

        stop();

        if (proxy.getPosConnection().open() < 0) {
            throw new IOException("Connect Error");
        }

        workerThread = new Thread(new Runnable() {
            private int errorCount = 0;

            @Override
            public void run() {
                running = true;
                try {
                    errorCount = 0;
                    while (!Thread.currentThread().isInterrupted()) {
                        if (errorCount > 5) {
                            LogStaticWrapper.getLog().d("POSListener error. Please plug in the line again.");
                            break;
                        }

                        StringBuffer posMsgBuf = new StringBuffer();

                        // receive a message from the POS
                        int result = proxy.getPosConnection().recvData(posMsgBuf, Integer.MAX_VALUE);
                        if (result < 0) {
                            errorCount++;
                            continue;
                        }

                        // send ACK
                        result = proxy.getPosConnection().writeData("\u0006", 500);
                        if (result < 0) {
                            errorCount++;
                            continue;
                        }
                        LogStaticWrapper.getLog().v("[02]" + Log.convert2Hex(posMsgBuf.toString(), 1));
                        LogStaticWrapper.getLog().v(Log.convert2Hex("\u0006", 0));
                        POSListenerEvent.notifyStartProcess();
                        setProcessingState(true);

                        String posMsg = posMsgBuf.substring(2);
                        String respondsMessage = proxy.proxyProcess(posMsg);
                        setProcessingState(false);
                        POSListenerEvent.notifyFinishProcess(respondsMessage);
                        LogStaticWrapper.getLog().d("POSListener while:" + running);
                    }
                } catch (Exception e) {
                    LogStaticWrapper.getLog().d("POSListener exception:" + running);
                    LogStaticWrapper.getLog().exceptionLog(e);
                    e.printStackTrace();
                } finally {
                    running = false;
                    setProcessingState(false);
                    LogStaticWrapper.getLog().d("POSListener finally:" + running);
                    onExit.run();
                }
            }
        }, "POSListener Thread");
        workerThread.start();
    }

    public void stop() {
        if (workerThread == null) {
            return;
        }

        if (!workerThread.isInterrupted()) {
            workerThread.interrupt();
            proxy.getPosConnection().close();
            commSetting = null;
            int count = 0;
            while (running) {
                try {
                    Thread.sleep(20);
                    count++;
                    LogStaticWrapper.getLog().d("POSListener stop count:" + count);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                    break;
                }
                if (count == 25) {
                    stop();
                    break;
                }
            }
        }
    }

    public boolean isProcessing() {
        LogStaticWrapper.getLog().d("POSListener isProcessing:" + processing);
        return running && processing;
    }

    private void setProcessingState(boolean processing) {
        this.processing = processing;
    }

    public boolean isRunning() {
        return running;
    }
}
