// Stand-in for the customer's signature tablet (the separate device that a station whose profile
// has creditCardOption.signatureDevice = Tablet talks to over TCP, the station being the client):
// a local server on 127.0.0.1 and the port the station connects to (ClientSocket's 5050). The
// station finds it through its profile's signaturePadProfileId, whose profile's localIp is
// 127.0.0.1. It reads the station's one-line JSON SignatureDto messages and answers each as a
// customer at the tablet would, from what it was handed (setTip, setSignature, setReceipt,
// setPhone): TIPS gets DONE with the tip chosen, SIGNATURE gets DONE with the tip it was sent, both
// with the signature (a Base64 PNG) and the receipt choice with its e-mail or phone; TIPS_ONLY and
// RECEIPT get the same DONE without a signature; PHONE gets ON_PHONE with the phone typed; TEST
// gets TEST. Other messages (UPDATE_DISPLAY, CLOSE, EARN_POINTS) only change its screen and get no
// answer; a "Disconnect" line ends the session. A test reads what arrived with receivedActions().
package standin.tablet;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import standin.LoopbackServer;

public class SignatureTabletStandIn extends LoopbackServer {
    /** The port the station connects to (ClientSocket.SERVER_PORT). */
    private static final int PORT = 5050;
    private static final String DISCONNECT = "Disconnect";
    private static final ObjectMapper JSON = new ObjectMapper();

    private final List<String> actions = new ArrayList<>();

    private double tip;
    private String signature64 = "";
    private String receiptOption = "NONE";
    private String receiptAddress = "";
    private String phone = "";

    private SignatureTabletStandIn() throws IOException {
        super(PORT, "signature-tablet-standin");
    }

    /** A tablet on 127.0.0.1, on the port the station connects to. */
    public static SignatureTabletStandIn start() throws IOException {
        SignatureTabletStandIn tablet = new SignatureTabletStandIn();
        tablet.listen();
        return tablet;
    }

    /** The tip the customer picks when the tablet asks for one (TIPS, TIPS_ONLY). */
    public synchronized void setTip(double tip) {
        this.tip = tip;
    }

    /** The signature the customer draws, as image bytes (PNG); sent as Base64. */
    public synchronized void setSignature(byte[] image) {
        this.signature64 = Base64.getEncoder().encodeToString(image);
    }

    /** The receipt the customer picks (EMAIL, SMS, PRINT or NONE) and the e-mail or phone typed for it. */
    public synchronized void setReceipt(String option, String emailOrPhone) {
        this.receiptOption = option;
        this.receiptAddress = emailOrPhone;
    }

    /** The phone number the customer types when the tablet asks for it (PHONE). */
    public synchronized void setPhone(String phone) {
        this.phone = phone;
    }

    /** The signatureAction of each message received, oldest first. */
    public List<String> receivedActions() {
        synchronized (actions) {
            return new ArrayList<>(actions);
        }
    }

    @Override
    protected void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            OutputStream out = s.getOutputStream();
            String line;
            while ((line = in.readLine()) != null && !DISCONNECT.equals(line)) {
                JsonNode message;
                try {
                    message = JSON.readTree(line);
                } catch (IOException e) {
                    continue;
                }
                if (!(message instanceof ObjectNode)) {
                    continue;
                }
                String action = message.path("signatureAction").asText();
                synchronized (actions) {
                    actions.add(action);
                }
                ObjectNode answer = answer(action, (ObjectNode) message);
                if (answer != null) {
                    out.write((JSON.writeValueAsString(answer) + "\n").getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
            }
        } catch (IOException e) {
            // the station closed the connection
        }
    }

    /** What the customer sends back for this request, or null when the screen asks for nothing. */
    private synchronized ObjectNode answer(String action, ObjectNode request) {
        ObjectNode answer = request.deepCopy();
        switch (action) {
            case "TIPS":
            case "TIPS_ONLY":
                answer.put("tip", tip);
                break;
            case "SIGNATURE":
            case "RECEIPT":
                // the tip was chosen at the station and is only shown
                break;
            case "PHONE":
                answer.put("signatureAction", "ON_PHONE");
                answer.put("phone", phone);
                return answer;
            case "TEST":
                return answer;
            default:
                return null;
        }
        boolean signs = action.equals("TIPS") || action.equals("SIGNATURE");
        answer.put("signatureAction", "DONE");
        answer.put("signature64", signs ? signature64 : "");
        answer.put("receiptOption", receiptOption);
        if (receiptOption.equals("EMAIL") && !receiptAddress.isEmpty()) {
            answer.put("email", receiptAddress);
        } else if (receiptOption.equals("SMS") && !receiptAddress.isEmpty()) {
            answer.put("phone", receiptAddress);
        }
        return answer;
    }
}
