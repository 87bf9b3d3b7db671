/* Stand-in for OkHttpFinal (cn.finalteam.okhttpfinal), which no registry serves: written from this app's calls only. */
package cn.finalteam.okhttpfinal;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Parameters of one request: headers, form parts (query parameters for GET, form fields for POST)
 * and an optional raw body (JSON) used by POST instead of the form.
 */
public class RequestParams {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    final List<String[]> headers = new ArrayList<>();
    final List<String[]> formParts = new ArrayList<>();
    private MediaType bodyType;
    private String bodyContent;
    private boolean hasBody;

    public RequestParams() {
    }

    public void addHeader(String name, String value) {
        if (name == null || value == null) {
            return;
        }
        headers.add(new String[]{name, value});
    }

    public void addFormDataPart(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        formParts.add(new String[]{key, value});
    }

    public void addFormDataPart(String key, int value) {
        addFormDataPart(key, String.valueOf(value));
    }

    public void addFormDataPart(String key, long value) {
        addFormDataPart(key, String.valueOf(value));
    }

    public void addFormDataPart(String key, float value) {
        addFormDataPart(key, String.valueOf(value));
    }

    public void addFormDataPart(String key, double value) {
        addFormDataPart(key, String.valueOf(value));
    }

    public void addFormDataPart(String key, boolean value) {
        addFormDataPart(key, String.valueOf(value));
    }

    /** Sends the object as an application/json body (POST). */
    public void applicationJson(JSONObject json) {
        bodyType = JSON_TYPE;
        bodyContent = json == null ? "{}" : json.toJSONString();
        hasBody = true;
    }

    /**
     * Sends the string as the body (POST). When the media type is null (e.g. an unparseable type
     * string), the Content-Type header added with addHeader is used instead, if any.
     */
    public void setRequestBody(MediaType mediaType, String body) {
        bodyType = mediaType;
        bodyContent = body == null ? "" : body;
        hasBody = true;
    }

    boolean hasRequestBody() {
        return hasBody;
    }

    RequestBody buildRequestBody() {
        MediaType type = bodyType;
        if (type == null) {
            String contentType = headerValue("Content-Type");
            if (contentType != null) {
                type = MediaType.parse(contentType);
            }
        }
        return RequestBody.create(type, bodyContent);
    }

    private String headerValue(String name) {
        String found = null;
        for (String[] header : headers) {
            if (header[0].equalsIgnoreCase(name)) {
                found = header[1];
            }
        }
        return found;
    }
}
