// Stand-in for the app's REST back end (the POS web API that PosApiService calls through
// Retrofit): a small HTTP server on this machine's loopback address that answers every endpoint in
// the JSON the app's Gson client reads (RestResponseObject, dates as epoch milliseconds). Station
// activation always refuses, as the server refuses an unknown code, and the add-on purchase always
// answers unpaid. The other endpoints accept the request, answer success and keep what they were
// sent (received()); store activations, promotion templates and add-on packages are served from
// seeded data, empty by default; files are served by URL from registered bytes or a folder.
package standin.posapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.pelrirex.pos.di.modules.GsonEpochAdapter;
import com.pelrirex.pos.model.api.ActivateZomoWebApiDto;
import com.pelrirex.pos.model.api.ActivationRequestWebApiDto;
import com.pelrirex.pos.model.api.PromotionTemplateWebApiDto;
import com.pelrirex.pos.model.api.PurchaseAddOnPackageStringWebApiDto;
import com.pelrirex.pos.model.api.RestResponseObject;
import com.pelrirex.pos.model.api.SendApptCancelWebApiDto;
import com.pelrirex.pos.model.api.SendEmailCCSlipRequestWebApiDto;
import com.pelrirex.pos.model.api.SendEmailReceiptRequestWebApiDto;
import com.pelrirex.pos.model.api.SendSmsCCSlipRequestWebApiDto;
import com.pelrirex.pos.model.api.SendSmsReceiptRequestWebApiDto;
import com.pelrirex.pos.model.api.SignatureWebApiDto;
import com.pelrirex.pos.model.api.StoreActivationWebApiDto;
import com.pelrirex.pos.model.api.SubscriptionPackageParentWebApiDto;
import com.pelrirex.pos.model.api.WaitListReadyWebApiDto;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PosApiStandIn {
    /** The path of the API under the server, as in the app's own base URL. */
    public static final String API_PATH = "/api/v2/poswebapi/";
    /** The endpoint name recorded for a file fetched by URL (PosApiService.downloadFileWithUrl). */
    public static final String FILE_DOWNLOAD = "downloadFileWithUrl";
    /** Where uploaded signatures are served. */
    public static final String SIGNATURE_PATH = "/files/signatures/";

    /** Same configuration as the app's RestAPIModule. */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, new GsonEpochAdapter())
            .create();

    private static final List<ReceivedRequest> RECEIVED = new CopyOnWriteArrayList<>();
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    private static volatile List<StoreActivationWebApiDto> storeActivations = new ArrayList<>();
    private static volatile List<PromotionTemplateWebApiDto> promotionTemplates = new ArrayList<>();
    private static volatile SubscriptionPackageParentWebApiDto addOnPackages = emptyPackages();
    private static volatile Path fileFolder;

    private static HttpServer server;
    private static ExecutorService executor;
    /** http://host:port of the running server, null when stopped. */
    private static volatile String serverUrl;

    private PosApiStandIn() {
    }

    /**
     * Starts the server on a free port of the loopback address (once; a second call keeps the
     * running server) and returns the base URL to give the app's Retrofit client.
     */
    public static synchronized String start() throws IOException {
        if (server == null) {
            HttpServer created = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            ExecutorService pool = Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "pos-api-stand-in");
                thread.setDaemon(true);
                return thread;
            });
            created.createContext("/", PosApiStandIn::handle);
            created.setExecutor(pool);
            // the server's dispatcher thread takes the daemon flag of the thread that starts it, so
            // a run that never stops the stand-in can still end
            Thread starter = new Thread(created::start, "pos-api-stand-in-start");
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                created.stop(0);
                pool.shutdownNow();
                throw new InterruptedIOException("Interrupted while starting the POS web API stand-in");
            }
            server = created;
            executor = pool;
            serverUrl = "http://" + created.getAddress().getAddress().getHostAddress() + ":" + created.getAddress().getPort();
        }
        return baseUrl();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
            serverUrl = null;
        }
    }

    public static synchronized boolean isRunning() {
        return server != null;
    }

    /** The loopback address the server listens on, e.g. "127.0.0.1". */
    public static synchronized String host() {
        requireRunning();
        return server.getAddress().getAddress().getHostAddress();
    }

    public static synchronized int port() {
        requireRunning();
        return server.getAddress().getPort();
    }

    /** The app's base URL for this server: http://host:port/api/v2/poswebapi/ */
    public static String baseUrl() {
        return serverUrl() + API_PATH;
    }

    /** The absolute URL of a path on this server, e.g. fileUrl("/files/logo.png"). */
    public static String fileUrl(String path) {
        return serverUrl() + (path.startsWith("/") ? path : "/" + path);
    }

    /** Every request received since the start or the last reset, oldest first. */
    public static List<ReceivedRequest> received() {
        return Collections.unmodifiableList(new ArrayList<>(RECEIVED));
    }

    /** The received requests of one endpoint, e.g. received("PostSendSMSReceipt"). */
    public static List<ReceivedRequest> received(String endpoint) {
        List<ReceivedRequest> result = new ArrayList<>();
        for (ReceivedRequest request : RECEIVED) {
            if (request.getEndpoint().equals(endpoint)) {
                result.add(request);
            }
        }
        return result;
    }

    /** Forgets the received requests, the seeded data and the files (the server keeps running). */
    public static void reset() {
        RECEIVED.clear();
        FILES.clear();
        storeActivations = new ArrayList<>();
        promotionTemplates = new ArrayList<>();
        addOnPackages = emptyPackages();
        fileFolder = null;
    }

    /** The list GetStoreActivations answers. */
    public static void setStoreActivations(List<StoreActivationWebApiDto> activations) {
        storeActivations = new ArrayList<>(activations);
    }

    /** The list GetHolidayPromotionTemplates answers. */
    public static void setPromotionTemplates(List<PromotionTemplateWebApiDto> templates) {
        promotionTemplates = new ArrayList<>(templates);
    }

    /** What GetAddOnSubscriptionPackages answers. */
    public static void setAddOnPackages(SubscriptionPackageParentWebApiDto packages) {
        addOnPackages = packages;
    }

    /**
     * Serves the bytes at the path of the given URL (an absolute URL on this server, or a path
     * such as "/files/logo.png").
     */
    public static void putFile(String urlOrPath, byte[] bytes) {
        FILES.put(fileKey(URI.create(urlOrPath)), bytes.clone());
    }

    /** Serves a path that has no registered bytes from this folder (the path taken relative to it). */
    public static void setFileFolder(Path folder) {
        fileFolder = folder == null ? null : folder.toAbsolutePath().normalize();
    }

    /** The bytes served at the path of the given URL, or null. */
    public static byte[] getFile(String urlOrPath) {
        byte[] bytes = FILES.get(fileKey(URI.create(urlOrPath)));
        return bytes == null ? null : bytes.clone();
    }

    /** The Gson the app's Retrofit client reads and writes with. */
    public static Gson gson() {
        return GSON;
    }

    private static String serverUrl() {
        String url = serverUrl;
        if (url == null) {
            throw new IllegalStateException("The POS web API stand-in is not running");
        }
        return url;
    }

    private static void requireRunning() {
        if (server == null) {
            throw new IllegalStateException("The POS web API stand-in is not running");
        }
    }

    private static SubscriptionPackageParentWebApiDto emptyPackages() {
        SubscriptionPackageParentWebApiDto packages = new SubscriptionPackageParentWebApiDto();
        packages.subscriptionPackages = new ArrayList<>();
        return packages;
    }

    private static String fileKey(URI uri) {
        return uri.getRawQuery() == null ? uri.getRawPath() : uri.getRawPath() + "?" + uri.getRawQuery();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            URI uri = exchange.getRequestURI();
            String rawPath = uri.getRawPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String apiKey = exchange.getRequestHeaders().getFirst("PFX-ApiKey");

            if (rawPath.startsWith(API_PATH)) {
                List<String> segments = new ArrayList<>();
                for (String segment : rawPath.substring(API_PATH.length()).split("/", -1)) {
                    // Retrofit percent-encodes path values; a '+' stays a plus
                    segments.add(URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8));
                }
                String endpoint = segments.get(0);
                List<String> params = Collections.unmodifiableList(new ArrayList<>(segments.subList(1, segments.size())));
                RECEIVED.add(new ReceivedRequest(method, fileKey(uri), endpoint, params, apiKey, body));
                answerApi(exchange, method, endpoint, params, body);
            } else {
                RECEIVED.add(new ReceivedRequest(method, fileKey(uri), FILE_DOWNLOAD, Collections.emptyList(), apiKey, body));
                serveFile(exchange, method, uri);
            }
        } catch (RuntimeException e) {
            sendStatus(exchange, 500);
        } finally {
            exchange.close();
        }
    }

    private static void answerApi(HttpExchange exchange, String method, String endpoint, List<String> params, String body) throws IOException {
        switch (endpoint) {
            case "PostActivate":
            case "PostActivateSupport":
                // The station activation is a licence check: no code is known here.
                if (expect(exchange, method, "POST", params, 2)) {
                    if (!params.get(1).equals("pfspublic")) {
                        sendStatus(exchange, 404);
                    } else if (readBody(exchange, body, ActivationRequestWebApiDto.class) != null) {
                        sendJson(exchange, refusal(null, "InvalidActivationCode", "The activation code is not valid."));
                    }
                }
                break;
            case "PostBuyAddOn":
                // Billing is not rebuilt: the purchase is never paid.
                if (expect(exchange, method, "POST", params, 0)
                        && readBody(exchange, body, PurchaseAddOnPackageStringWebApiDto.class) != null) {
                    sendJson(exchange, refusal(Boolean.FALSE, "PaymentRequired", "The add-on was not purchased: payment was not received."));
                }
                break;
            case "PostActivateZomo":
                answerPost(exchange, method, params, body, ActivateZomoWebApiDto.class, Boolean.TRUE);
                break;
            case "PostSendEmailReceipt":
                answerPost(exchange, method, params, body, SendEmailReceiptRequestWebApiDto.class, Boolean.TRUE);
                break;
            case "PostSendSMSReceipt":
                answerPost(exchange, method, params, body, SendSmsReceiptRequestWebApiDto.class, Boolean.TRUE);
                break;
            case "PostSendEmailCCSlip":
                answerPost(exchange, method, params, body, SendEmailCCSlipRequestWebApiDto.class, Boolean.TRUE);
                break;
            case "PostSendSMSCCSlip":
                answerPost(exchange, method, params, body, SendSmsCCSlipRequestWebApiDto.class, Boolean.TRUE);
                break;
            case "PostSendApptCancel":
                answerPost(exchange, method, params, body, SendApptCancelWebApiDto.class, Boolean.TRUE);
                break;
            case "PostSendWaitListReadySMS":
                answerPost(exchange, method, params, body, WaitListReadyWebApiDto.class, null);
                break;
            case "PostUploadSignature":
                if (expect(exchange, method, "POST", params, 0)) {
                    SignatureWebApiDto signature = readBody(exchange, body, SignatureWebApiDto.class);
                    if (signature != null) {
                        sendJson(exchange, storeSignature(signature.signature));
                    }
                }
                break;
            case "GetSendStartServiceNotify":
                answerGet(exchange, method, params, 4, null);
                break;
            case "GetSendApptReminder":
            case "GetSendApptReceived":
            case "GetSendApptConfirmation":
                answerGet(exchange, method, params, 2, null);
                break;
            case "GetSendNewApptPushNotify":
            case "GetSendEmployeeWaitListNotify":
                answerGet(exchange, method, params, 1, null);
                break;
            case "GetStoreActivations":
                answerGet(exchange, method, params, 0, storeActivations);
                break;
            case "GetHolidayPromotionTemplates":
                answerGet(exchange, method, params, 0, promotionTemplates);
                break;
            case "GetAddOnSubscriptionPackages":
                answerGet(exchange, method, params, 0, addOnPackages);
                break;
            default:
                sendStatus(exchange, 404);
        }
    }

    private static void answerPost(HttpExchange exchange, String method, List<String> params, String body, Class<?> requestType, Object data) throws IOException {
        if (expect(exchange, method, "POST", params, 0) && readBody(exchange, body, requestType) != null) {
            sendJson(exchange, new RestResponseObject<>(data));
        }
    }

    private static void answerGet(HttpExchange exchange, String method, List<String> params, int paramCount, Object data) throws IOException {
        if (expect(exchange, method, "GET", params, paramCount)) {
            sendJson(exchange, new RestResponseObject<>(data));
        }
    }

    /** Answers 404 for a wrong number of path values or 405 for a wrong method, and says whether both fit. */
    private static boolean expect(HttpExchange exchange, String method, String expectedMethod, List<String> params, int paramCount) throws IOException {
        if (params.size() != paramCount) {
            sendStatus(exchange, 404);
            return false;
        }
        for (String param : params) {
            if (param.isEmpty()) {
                sendStatus(exchange, 404);
                return false;
            }
        }
        if (!method.equals(expectedMethod)) {
            exchange.getResponseHeaders().set("Allow", expectedMethod);
            sendStatus(exchange, 405);
            return false;
        }
        return true;
    }

    /** Reads the JSON body into the request type, or answers 400 and returns null. */
    private static <T> T readBody(HttpExchange exchange, String body, Class<T> requestType) throws IOException {
        T request = null;
        try {
            request = GSON.fromJson(body, requestType);
        } catch (JsonParseException e) {
            // answered below as a bad request
        }
        if (request == null) {
            sendStatus(exchange, 400);
        }
        return request;
    }

    private static <T> RestResponseObject<T> refusal(T data, String errorCode, String message) {
        RestResponseObject<T> response = new RestResponseObject<>(data);
        response.success = false;
        response.errorCode = errorCode;
        response.message = message;
        return response;
    }

    /** Keeps the uploaded PNG and answers the address it is served at. */
    private static RestResponseObject<String> storeSignature(String signatureBase64) {
        byte[] bytes;
        try {
            bytes = signatureBase64 == null ? new byte[0] : Base64.getMimeDecoder().decode(signatureBase64);
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            return refusal(null, "InvalidSignature", "The signature is empty or not Base64.");
        }
        String path = SIGNATURE_PATH + UUID.randomUUID() + ".png";
        FILES.put(path, bytes);
        return new RestResponseObject<>(fileUrl(path));
    }

    private static void serveFile(HttpExchange exchange, String method, URI uri) throws IOException {
        if (!method.equals("GET")) {
            exchange.getResponseHeaders().set("Allow", "GET");
            sendStatus(exchange, 405);
            return;
        }
        String key = fileKey(uri);
        byte[] bytes = FILES.get(key);
        Path folder = fileFolder;
        if (bytes == null && folder != null) {
            Path file = folder.resolve(uri.getPath().substring(1)).normalize();
            if (file.startsWith(folder) && Files.isRegularFile(file)) {
                bytes = Files.readAllBytes(file);
            }
        }
        if (bytes == null) {
            sendStatus(exchange, 404);
            return;
        }
        String contentType = URLConnection.guessContentTypeFromName(uri.getPath());
        exchange.getResponseHeaders().set("Content-Type", contentType == null ? "application/octet-stream" : contentType);
        send(exchange, 200, bytes);
    }

    private static void sendJson(HttpExchange exchange, RestResponseObject<?> response) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, GSON.toJson(response).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendStatus(HttpExchange exchange, int status) throws IOException {
        exchange.sendResponseHeaders(status, -1);
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
