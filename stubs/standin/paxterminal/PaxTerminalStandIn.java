// Stand-in for a PAX payment terminal on the network (the device the POSLink SDK talks to over
// TCP): a local server speaking the terminal's framing (STX body ETX LRC, ACK/NAK), so the
// bundled POSLink code runs end to end. Point the app's terminal setting at 127.0.0.1 and
// getPort(). It approves every payment with the amount (plus tip) it was sent, keeps the
// approved transactions for its reports and batch close (a post-auth or tip adjust updates the
// original transaction instead of adding one), answers a request that asks for the signature
// (GETSIGN=1) with the signature status and a pen path drawn from the sale's total, answers INIT,
// GETVAR/SETVAR and INPUTACCOUNT, and "OK" to any other command. Each request body it received
// (without STX, ETX and LRC) is kept in order; a test reads them with getRequests() /
// getRequestFields(i).
package standin.paxterminal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.LoopbackServer;

public class PaxTerminalStandIn extends LoopbackServer {

    private static final char STX = 0x02;
    private static final char ETX = 0x03;
    private static final char EOT = 0x04;
    private static final char ACK = 0x06;
    private static final char NAK = 0x15;
    private static final char FS = 0x1c;
    private static final char US = 0x1f;

    /** Payment transaction types as the request carries them (two digits). */
    private static final String SALE = "01";
    private static final String RETURN = "02";
    private static final String VOID = "16";
    private static final String POSTAUTH = "04";
    private static final String ADJUST = "06";

    /** One approved transaction, as kept for reports and batch close. */
    public static class Transaction {
        public final String transNum;
        public final String tender;
        public final String transType;
        public long amountCents;
        public long tipCents;
        public final String ecrRefNum;
        public final String authCode;
        public final String timestamp;
        public boolean voided;

        Transaction(String transNum, String tender, String transType, long amountCents, long tipCents,
                    String ecrRefNum, String authCode, String timestamp) {
            this.transNum = transNum;
            this.tender = tender;
            this.transType = transType;
            this.amountCents = amountCents;
            this.tipCents = tipCents;
            this.ecrRefNum = ecrRefNum;
            this.authCode = authCode;
            this.timestamp = timestamp;
        }
    }

    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final List<Transaction> batch = new ArrayList<>();
    private final Map<String, String> variables = new HashMap<>();
    private int nextTransNum = 1;
    private int batchNum = 1;

    private String serialNumber = "0000000000";
    private String modelName = "STANDIN";
    private String cardLast4 = "1111";
    private String cardNumber = "4111111111111111";
    private String cardType = "01";
    private String cardHolder = "TEST/CARD";
    private String cardExpiry = "1230";

    private PaxTerminalStandIn(int port) throws IOException {
        super(port, "pax-terminal-standin");
    }

    /** Starts a terminal on a free port of 127.0.0.1. */
    public static PaxTerminalStandIn start() throws IOException {
        return start(0);
    }

    public static PaxTerminalStandIn start(int port) throws IOException {
        PaxTerminalStandIn terminal = new PaxTerminalStandIn(port);
        terminal.listen();
        return terminal;
    }

    /** The serial number and model the terminal reports to INIT. */
    public synchronized void setIdentity(String serialNumber, String modelName) {
        this.serialNumber = serialNumber;
        this.modelName = modelName;
    }

    /** The card the terminal reads for payments and INPUTACCOUNT. */
    public synchronized void setCard(String cardNumber, String cardType, String cardHolder, String expiryMMYY) {
        this.cardNumber = cardNumber;
        this.cardLast4 = cardNumber.length() > 4 ? cardNumber.substring(cardNumber.length() - 4) : cardNumber;
        this.cardType = cardType;
        this.cardHolder = cardHolder;
        this.cardExpiry = expiryMMYY;
    }

    /** Every request body received, oldest first. */
    public List<String> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The FS-separated fields of request i. */
    public String[] getRequestFields(int i) {
        return getRequests().get(i).split(String.valueOf(FS), -1);
    }

    /** The approved transactions of the open batch. */
    public synchronized List<Transaction> getBatch() {
        return new ArrayList<>(batch);
    }

    public synchronized String getVariable(String name) {
        return variables.get(name);
    }

    @Override
    protected void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            while (true) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                if (b != STX) {
                    // ACK, NAK or EOT from the ECR; nothing to answer
                    continue;
                }
                ByteArrayOutputStream frame = new ByteArrayOutputStream();
                int c;
                while ((c = in.read()) >= 0 && c != ETX) {
                    frame.write(c);
                }
                if (c < 0) {
                    return;
                }
                int lrc = in.read();
                if (lrc < 0) {
                    return;
                }
                byte[] body = frame.toByteArray();
                int expected = ETX;
                for (byte x : body) {
                    expected ^= x & 0xFF;
                }
                if ((expected & 0xFF) != lrc) {
                    out.write(NAK);
                    out.flush();
                    continue;
                }
                out.write(ACK);
                out.flush();
                String request = new String(body, StandardCharsets.ISO_8859_1);
                requests.add(request);
                String answer = answer(request);
                if (answer == null) {
                    out.write(EOT);
                } else {
                    out.write(frame(answer));
                }
                out.flush();
            }
        } catch (IOException e) {
            // the ECR closed the connection
        }
    }

    private static byte[] frame(String answer) {
        // "0" marks the last (only) packet of the answer.
        String body = "0" + FS + answer + ETX;
        int lrc = 0;
        for (int i = 0; i < body.length(); i++) {
            lrc ^= body.charAt(i);
        }
        return (STX + body + (char) (lrc & 0xFF)).getBytes(StandardCharsets.ISO_8859_1);
    }

    private synchronized String answer(String request) {
        String[] f = request.split(String.valueOf(FS), -1);
        String command = f[0];
        if (command.length() != 3) {
            return null;
        }
        String reply = command.charAt(0) + String.format(Locale.US, "%02d", Integer.parseInt(command.substring(1)) + 1);
        String version = at(f, 1);
        switch (command.charAt(0)) {
            case 'T':
                return payment(reply, version, f);
            case 'R':
                return report(reply, version, f);
            case 'B':
                return batchCommand(reply, version, command);
            case 'A':
                return manage(reply, version, command, f);
            default:
                return join(reply, version, "000000", "OK");
        }
    }

    private String payment(String reply, String version, String[] f) {
        String transType = at(f, 2);
        String[] amounts = group(at(f, 3));
        String[] reference = group(at(f, 5));
        long amount = cents(at(amounts, 0));
        long tip = cents(at(amounts, 1));
        String ecrRef = at(reference, 0);
        String origRef = at(reference, 3);
        if (VOID.equals(transType)) {
            Transaction original = findByTransNum(origRef);
            if (original == null) {
                return join(reply, version, "100023", "NOT FOUND");
            }
            original.voided = true;
            amount = original.amountCents;
            tip = original.tipCents;
        }
        if (POSTAUTH.equals(transType) || ADJUST.equals(transType)) {
            // a capture or tip adjust changes the original transaction (by its reference number, else
            // by the ECR reference number); no new one joins the batch
            Transaction original = origRef.isEmpty() ? findByEcrRef(ecrRef) : findByTransNum(origRef);
            if (original == null || original.voided) {
                return join(reply, version, "100023", "NOT FOUND");
            }
            if (ADJUST.equals(transType)) {
                // the ECR sends the new tip as the adjust amount
                original.tipCents = amount;
            } else {
                original.amountCents = amount;
                original.tipCents = tip;
            }
            String host = join(US, "00", "APPROVAL", original.authCode, original.transNum, original.transNum, String.valueOf(batchNum));
            String amountGroup = join(US, String.valueOf(original.amountCents + original.tipCents), "0",
                    original.tipCents > 0 ? String.valueOf(original.tipCents) : "", "", "", "", "", "");
            String account = join(US, cardLast4, "0", cardExpiry, "", "", "", cardType, cardHolder, "", "", "1");
            String trace = join(US, original.transNum, ecrRef, original.timestamp);
            return join(reply, version, "000000", "OK", host, transType, amountGroup, account, trace, "", "", "", "");
        }
        String transNum = String.valueOf(nextTransNum++);
        String authCode = String.format(Locale.US, "%06d", Integer.parseInt(transNum) % 1000000);
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        batch.add(new Transaction(transNum, reply.equals("T01") ? "CREDIT" : reply, transType, amount, tip, ecrRef, authCode, timestamp));

        String host = join(US, "00", "APPROVAL", authCode, transNum, transNum, String.valueOf(batchNum));
        String amountGroup = join(US, String.valueOf(amount + tip), "0", tip > 0 ? String.valueOf(tip) : "", "", "", "", "", "");
        String account = join(US, cardLast4, "0", cardExpiry, "", "", "", cardType, cardHolder, "", "", "1");
        String trace = join(US, transNum, ecrRef, timestamp);
        // asked for the signature, the terminal adds its status and the pen path to the additional information
        String additional = Arrays.asList(join(US, f).split(String.valueOf(US))).contains("GETSIGN=1")
                ? join(US, "SIGNSTATUS=1", "SIGNDATA=" + signature(amount + tip)) : "";
        return join(reply, version, "000000", "OK", host, transType, amountGroup, account, trace, "", "", "", additional);
    }

    /** The customer's signature for this total: "x,y" points joined by '^', one per digit, then pen up ("0,65535") and the end ("~"). */
    private static String signature(long cents) {
        StringBuilder path = new StringBuilder();
        String digits = String.valueOf(cents);
        for (int i = 0; i < digits.length(); i++) {
            path.append(20 * i).append(',').append(10 + 10 * (digits.charAt(i) - '0')).append('^');
        }
        return path.append("0,65535^~").toString();
    }

    private Transaction findByTransNum(String transNum) {
        for (Transaction t : batch) {
            if (t.transNum.equals(transNum)) {
                return t;
            }
        }
        return null;
    }

    private Transaction findByEcrRef(String ecrRef) {
        for (int i = batch.size() - 1; i >= 0; i--) {
            Transaction t = batch.get(i);
            if (!ecrRef.isEmpty() && t.ecrRefNum.equals(ecrRef) && !VOID.equals(t.transType)) {
                return t;
            }
        }
        return null;
    }

    /** Sales, auths and post-auths count in; returns count out; voided ones are left out. */
    private long[] creditTotals() {
        long count = 0;
        long amount = 0;
        for (Transaction t : batch) {
            if (t.voided || VOID.equals(t.transType)) {
                continue;
            }
            count++;
            long total = t.amountCents + t.tipCents;
            amount += RETURN.equals(t.transType) ? -total : total;
        }
        return new long[]{count, amount};
    }

    private String report(String reply, String version, String[] f) {
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        if ("R03".equals(reply)) {
            String ecrRef = at(f, 8);
            String refNum = at(f, 6);
            List<Transaction> found = new ArrayList<>();
            for (Transaction t : batch) {
                if ((ecrRef.isEmpty() || ecrRef.equals(t.ecrRefNum)) && (refNum.isEmpty() || refNum.equals(t.transNum))) {
                    found.add(t);
                }
            }
            if (found.isEmpty()) {
                return join(reply, version, "100001", "NOT FOUND");
            }
            Transaction t = found.get(found.size() - 1);
            String host = join(US, "00", "APPROVAL", t.authCode, t.transNum, t.transNum, String.valueOf(batchNum));
            String amountGroup = join(US, String.valueOf(t.amountCents + t.tipCents), "0", t.tipCents > 0 ? String.valueOf(t.tipCents) : "", "", "", "", "", "");
            String account = join(US, cardLast4, "0", cardExpiry, "", "", "", cardType, cardHolder, "", "");
            String trace = join(US, t.transNum, t.ecrRefNum, t.timestamp, "");
            return join(reply, version, "000000", "OK", String.valueOf(found.size()), "0", "CREDIT", t.transType, "",
                    host, amountGroup, account, trace, "", "");
        }
        long[] credit = creditTotals();
        String counts = join(US, String.valueOf(credit[0]), "0", "0", "0", "0", "0", "0");
        String amounts = join(US, String.valueOf(credit[1]), "0", "0", "0", "0", "0", "0");
        return join(reply, version, "000000", "OK", "ALL", counts, amounts, timestamp, "");
    }

    private String batchCommand(String reply, String version, String command) {
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        long[] credit = creditTotals();
        String counts = join(US, String.valueOf(credit[0]), "0", "0", "0", "0", "0", "0");
        String amounts = join(US, String.valueOf(credit[1]), "0", "0", "0", "0", "0", "0");
        String host = join(US, "00", "OK", "", "", "", String.valueOf(batchNum));
        String answer = join(reply, version, "000000", "OK", host, counts, amounts, timestamp, "", "", "", "", "");
        if ("B00".equals(command) || "B02".equals(command) || "B04".equals(command)) {
            // close, force close and clear all end the batch
            batch.clear();
            batchNum++;
        }
        return answer;
    }

    private String manage(String reply, String version, String command, String[] f) {
        switch (command) {
            case "A00": // INIT
                return join(reply, version, "000000", "OK", serialNumber, modelName, "1.0", "00:00:00:00:00:00", "8", "32", "");
            case "A02": { // GETVAR: EDC type, then up to five names
                List<String> values = new ArrayList<>();
                for (int i = 3; i <= 7; i++) {
                    String name = at(f, i);
                    values.add(name.isEmpty() ? "" : valueOf(name));
                }
                return join(reply, version, "000000", "OK", values.get(0), values.get(1), values.get(2), values.get(3), values.get(4), "");
            }
            case "A04": // SETVAR: EDC type, then name/value pairs
                for (int i = 3; i + 1 < f.length; i += 2) {
                    if (!at(f, i).isEmpty()) {
                        variables.put(at(f, i), at(f, i + 1));
                    }
                }
                return join(reply, version, "000000", "OK", "");
            case "A30": // INPUTACCOUNT: the card read by swiping
                return join(reply, version, "000000", "OK", "0", "", ";" + cardNumber + "=" + cardExpiry.substring(2) + cardExpiry.substring(0, 2) + "?", "",
                        cardNumber, cardExpiry, "", "", "", cardHolder, "");
            default:
                return join(reply, version, "000000", "OK");
        }
    }

    private String valueOf(String name) {
        String value = variables.get(name);
        return value == null ? "" : value;
    }

    private static long cents(String value) {
        try {
            return value.isEmpty() ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String[] group(String value) {
        return value.split(String.valueOf(US), -1);
    }

    private static String at(String[] fields, int i) {
        return i < fields.length ? fields[i] : "";
    }

    private static String join(String... fields) {
        return join(FS, fields);
    }

    private static String join(char separator, String... fields) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(fields[i]);
        }
        return sb.toString();
    }
}
