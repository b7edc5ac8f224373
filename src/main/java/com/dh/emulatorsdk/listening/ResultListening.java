package com.dh.emulatorsdk.listening;

/** Answer of a request to the emulator host service. */
public interface ResultListening {
    void OnSuccess(Object message);

    void OnFailure(int code, String err_msg);
}
