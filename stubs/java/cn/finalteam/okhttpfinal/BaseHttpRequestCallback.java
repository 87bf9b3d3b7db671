/* Stand-in for OkHttpFinal (cn.finalteam.okhttpfinal), which no registry serves: written from this app's calls only. */
package cn.finalteam.okhttpfinal;

import okhttp3.Headers;
import okhttp3.Response;

/**
 * Callback of one request made through {@link HttpRequest}. All methods run on the main thread,
 * in this order: onStart(); then either both onResponse forms (HTTP 2xx) or onFailure; then onFinish().
 * The type parameter is kept for the app's {@code BaseHttpRequestCallback<String>}; the body is
 * always delivered as a String.
 */
public abstract class BaseHttpRequestCallback<T> {

    public BaseHttpRequestCallback() {
    }

    /** Called before the request is sent. */
    public void onStart() {
    }

    /** Called with the response and its body text for an HTTP 2xx response (first form). */
    public void onResponse(Response httpResponse, String response, Headers headers) {
    }

    /** Called with the body text for an HTTP 2xx response (second form, right after the first). */
    public void onResponse(String response, Headers headers) {
    }

    /** Called on a network error (errorCode from HttpRequest.ERROR_*) or a non-2xx HTTP status (errorCode = status). */
    public void onFailure(int errorCode, String msg) {
    }

    /** Called last, after success or failure. */
    public void onFinish() {
    }
}
