package com.dh.plugin;

/** Base of the plug-ins' settings names; Platform groups the platform's own. */
public class DHPluginScheme {

    public static class Platform {
    }
}
