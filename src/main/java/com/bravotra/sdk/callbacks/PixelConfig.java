/*
 * Parses the pixel, class and parameter keys from JSON into public fields, returning null when any
 * key is missing.
 */
package com.bravotra.sdk.callbacks;

import org.json.JSONException;
import org.json.JSONObject;

public class PixelConfig {
    public String pixel;
    public String className;
    public String parameter;

    public static PixelConfig fromJson(JSONObject json) {
        PixelConfig pixel=new PixelConfig();
        try{
            pixel.pixel = json.getString("pixel");
            pixel.className = json.getString("class");
            pixel.parameter = json.getString("parameter");
        } catch (JSONException ex) {
            // Callers get either all three fields set or null, never a half-filled object.
            pixel=null;
        }
        return pixel;
    }
}
