package com.dh.framework.utils;

import org.json.JSONException;
import org.json.JSONObject;

public final class DHJsonUtils {

    private DHJsonUtils() {
    }

    /** The JSON object in text, or null when text is null or not a JSON object. */
    public static JSONObject fromJson(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
