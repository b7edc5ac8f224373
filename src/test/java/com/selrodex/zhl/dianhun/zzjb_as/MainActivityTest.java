package com.selrodex.zhl.dianhun.zzjb_as;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsEngineAndLoadingView() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GameLoadingView loading = (GameLoadingView) activity.getGameEngine().getLoadingView();
        loading.onProgress(42.7f);
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
