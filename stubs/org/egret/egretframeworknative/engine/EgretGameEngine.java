/*
 * Stand-in for the Egret game engine (an engine is not rebuilt here). It shows a blank game
 * surface under the loading view it was given, reports its load progress to that view's
 * onProgress(float) up to 100, and records the options and interface calls it gets from the game.
 */
package org.egret.egretframeworknative.engine;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EgretGameEngine {

    private final Map<String, Object> options = new HashMap<String, Object>();
    private final List<String[]> interfaceCalls = new ArrayList<String[]>();
    private View loadingView;
    private FrameLayout view;

    public void game_engine_set_options(HashMap<String, ? extends Object> newOptions) {
        options.putAll(newOptions);
    }

    public void game_engine_set_loading_view(View loadingView) {
        this.loadingView = loadingView;
    }

    public void game_engine_init(Context context) {
        view = new FrameLayout(context);
        view.addView(new View(context));
        if (loadingView != null) {
            view.addView(loadingView);
            loadGame();
        }
    }

    /** Loads the game, reporting each step to the loading view as a percentage. */
    private void loadGame() {
        try {
            Method onProgress = loadingView.getClass().getMethod("onProgress", float.class);
            for (int percent = 0; percent <= 100; percent += 25) {
                onProgress.invoke(loadingView, (float) percent);
            }
        } catch (ReflectiveOperationException e) {
            // a loading view without onProgress(float) is shown without progress
        }
    }

    public View game_engine_get_view() {
        return view;
    }

    public void callEgretInterface(String name, String value) {
        interfaceCalls.add(new String[]{name, value});
    }

    public Map<String, Object> getOptions() {
        return options;
    }

    /** Each call as {name, value}, in order. */
    public List<String[]> getInterfaceCalls() {
        return interfaceCalls;
    }

    public View getLoadingView() {
        return loadingView;
    }
}
