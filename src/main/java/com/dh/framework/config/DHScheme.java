package com.dh.framework.config;

/** Base of the SDK's settings-name classes (ChannelKeys). */
public class DHScheme {
}
