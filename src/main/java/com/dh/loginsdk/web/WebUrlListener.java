package com.dh.loginsdk.web;

/** Asked for each URL the web dialog is about to load; true means the URL was handled here. */
public interface WebUrlListener {
    boolean shouldOverrideUrl(String url);
}
