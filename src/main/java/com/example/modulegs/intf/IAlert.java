package com.example.modulegs.intf;

import org.json.JSONObject;

/**
 * Callback that receives a JSON result; there is no failure method.
 */
public interface IAlert {
    void success(JSONObject jsonObject);
}
