package com.dh.loginsdk.web;

/** Told when the login web dialog closes, and whether a login closed it. */
public interface WebCloseListener {
    void onClose(boolean isLoginSuccess);
}
