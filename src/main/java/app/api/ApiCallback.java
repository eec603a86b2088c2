package app.api;

/** Receives the body of a request made through ApiClient, or why it failed. */
public interface ApiCallback {
    /**
     * From ApiClient, result is the body string and requestType comes back unchanged.
     */
    void onResponse(Object result, RequestType requestType);

    void onError(String message);
}
