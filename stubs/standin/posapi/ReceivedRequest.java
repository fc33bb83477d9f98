// Stand-in for the app's REST back end (the POS web API): one request that the stand-in server
// received, kept so that a run or test can read what the app sent.
package standin.posapi;

import java.util.List;

public final class ReceivedRequest {
    private final String method;
    private final String path;
    private final String endpoint;
    private final List<String> pathParams;
    private final String apiKey;
    private final String body;

    ReceivedRequest(String method, String path, String endpoint, List<String> pathParams, String apiKey, String body) {
        this.method = method;
        this.path = path;
        this.endpoint = endpoint;
        this.pathParams = pathParams;
        this.apiKey = apiKey;
        this.body = body;
    }

    /** The HTTP method, e.g. "POST". */
    public String getMethod() {
        return method;
    }

    /** The raw request path with its query, e.g. "/api/v2/poswebapi/GetSendApptReminder/12/1". */
    public String getPath() {
        return path;
    }

    /**
     * The endpoint name, the first path segment after the API base (e.g. "PostSendEmailReceipt"),
     * or {@link PosApiStandIn#FILE_DOWNLOAD} for a file fetched by URL.
     */
    public String getEndpoint() {
        return endpoint;
    }

    /** The decoded path segments after the endpoint name, in order. */
    public List<String> getPathParams() {
        return pathParams;
    }

    /** The PFX-ApiKey header, or null when the request had none. */
    public String getApiKey() {
        return apiKey;
    }

    /** The request body as sent (JSON for the POST endpoints), empty when there was none. */
    public String getBody() {
        return body;
    }

    /** The body read into one of the app's request DTOs, with the app's Gson configuration. */
    public <T> T getBodyAs(Class<T> type) {
        return PosApiStandIn.gson().fromJson(body, type);
    }

    @Override
    public String toString() {
        return method + " " + path + (body.isEmpty() ? "" : " " + body);
    }
}
