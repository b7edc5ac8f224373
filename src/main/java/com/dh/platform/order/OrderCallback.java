package com.dh.platform.order;

import com.dh.platform.entities.DHTransData;

/** Answer of DHPlatform's order request. */
public interface OrderCallback {
    void onResult(DHTransData transData);

    void onFailed(int code, String msg);
}
