package com.dh.paysdk.dialog;

/** Asked when the user closes the pay dialog at url; true lets it close. */
public interface CloseCondition {
    boolean shouldClose(String url);
}
