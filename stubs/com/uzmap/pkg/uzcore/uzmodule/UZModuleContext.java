/*
 * Stand-in for the APICloud engine's call context (com.uzmap.pkg, a host program that no registry
 * serves): the JSON a page passed to a module method, and the way back to the page's callback.
 * A result sent with delete true is the last one that callback gets.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONException;
import org.json.JSONObject;

public class UZModuleContext extends JSONObject {

    /** The page's callback: err is null for a success. */
    public interface Callback {
        void onResult(JSONObject ret, JSONObject err);
    }

    private final Callback callback;
    private boolean deleted;

    public UZModuleContext(String json, Callback callback) throws JSONException {
        super(json);
        this.callback = callback;
    }

    public void success(JSONObject ret, boolean delete) {
        error(ret, null, delete);
    }

    public void error(JSONObject ret, JSONObject err, boolean delete) {
        if (!deleted) {
            deleted = delete;
            callback.onResult(ret, err);
        }
    }
}
