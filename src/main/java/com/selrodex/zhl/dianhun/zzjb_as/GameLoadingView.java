/*
 * Builds a bottom-anchored loading overlay in code: a status text, a stretched background strip
 * and a horizontal progress bar laid over that strip. Callers pass progress as a float, which is
 * truncated to an int; the zip error and success hooks do nothing.
 */
package com.selrodex.zhl.dianhun.zzjb_as;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selrodex.zhl.dianhun.R;

public class GameLoadingView extends FrameLayout {

    private TextView tv;
    private ProgressBar bar;
    public GameLoadingView(Context context) {
        super(context);
        tv = new TextView(context);
        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp1.gravity = Gravity.BOTTOM;
        lp1.setMargins(0, 0, 0, 160);
        tv.setLayoutParams(lp1);
        addView(tv);


        ImageView mImageView = new ImageView(context);
        mImageView.setImageResource(R.drawable.loading_bg);
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40);
        // Sizes are in pixels: the strip spans 108 to 148 from the bottom, while the bar (391)
        // spans 120 to 138 and is inset 15 more per side, so it sits inside the strip; the text at
        // 160 sits above both.
        lp2.setMargins(35,0,35,108);
        lp2.gravity = Gravity.BOTTOM;
        mImageView.setLayoutParams(lp2);
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(mImageView);

        bar = new ProgressBar(context,null,android.R.attr.progressBarStyleHorizontal);
        FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 18);
        lp3.setMargins(50,0,50,120);
        lp3.gravity = Gravity.BOTTOM;
        Drawable draw = this.getResources().getDrawable(R.drawable.progress_horizontal);
        // Copying the default drawable's bounds gives the replacement drawable the same area.
        draw.setBounds(bar.getProgressDrawable().getBounds());
        bar.setProgressDrawable(draw);
        bar.setLayoutParams(lp3);
        addView(bar);
    }

    public void onProgress(float progress){
        // The cast drops the fraction, so 42.9 becomes 42.
        bar.setProgress((int) progress);
    }

    public void onGameZipUpdateError(){

    }

    public void onGameZipUpdateProgress(float percent){
        bar.setProgress((int) percent);

    }

    public void onGameZipUpdateSuccess(){

    }

}
