package com.selrodex.zhl.dianhun.zzjb_as;

import android.app.Activity;
import android.os.Bundle;

import com.dh.platform.channel.dianhun.DHPlatform2dianhun;

import org.egret.egretframeworknative.engine.EgretGameEngine;

/**
 * The game's start: the Egret engine with GameLoadingView as its loading view, the SDK callback
 * wired to both, then the SDK's login.
 */
public class MainActivity extends Activity {

    EgretGameEngine gameEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameEngine = new EgretGameEngine();
        gameEngine.game_engine_set_loading_view(new GameLoadingView(this));
        gameEngine.game_engine_init(this);
        setContentView(gameEngine.game_engine_get_view());

        DHSDKCallback callback = new DHSDKCallback();
        callback.setUILog(this, callback, gameEngine);
        DHPlatform2dianhun.getInstance().login(this, callback);
    }
}
