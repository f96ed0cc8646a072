/*
 * Callback that hands a parsed JSON response object back to its caller.
 */
package com.garvirex.listener;

import org.json.JSONObject;

public interface JsonLoadListener {
    void onJsonLoaded(JSONObject responseObject);
}
