/*
 * Loads the properties file from the app's assets once, in the constructor, and answers typed
 * lookups by key.
 */
package com.sollaza.sdk;

import android.content.Context;

import com.sollaza.sdk.log.Log;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * The SDK params: the key=value file in the assets, read by the platform and the ad side.
 */
public class SDKParams {
    private static final String FILE_NAME = "sdk_params.properties";
    private final Properties properties = new Properties();

    public SDKParams(Context context) {
        try (InputStream in = context.getAssets().open(FILE_NAME)) {
            properties.load(new InputStreamReader(in, "UTF-8"));
        } catch (Exception e) {
            Log.d("ASCSDK", "load " + FILE_NAME + " failed: " + e);
        }
    }

    public String getString(String key) {
        return properties.getProperty(key);
    }

    public int getInt(String key) {
        String value = getString(key);
        // A missing key gives 0 and " 42 " gives 42, but a non-numeric value throws
        // NumberFormatException.
        return value == null ? 0 : Integer.parseInt(value.trim());
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }
}
