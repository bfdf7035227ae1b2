/*
 * Declares five listener callbacks for success, error, cancel, warning and JSON responses.
 */
package app.resources2;

import org.json.JSONObject;

public interface ResultCallback {
    void onSuccess();
    void onError(String pMessage);
    void onCancel();
    void onResponse(JSONObject pResponse);
    void onWarning(String pMessage);
}
