/*
 * Stand-in for afinal's FinalBitmap (afinal is not served by a registry): loads an image from its
 * URL on a background thread and shows it in the ImageView, unless the view was given another URL
 * since.
 */
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class FinalBitmap {

    private FinalBitmap() {
    }

    public static FinalBitmap create(Context context) {
        return new FinalBitmap();
    }

    public void display(final ImageView imageView, final String uri) {
        imageView.setTag(uri);
        new Thread() {
            @Override
            public void run() {
                try (InputStream in = new URL(uri).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null && uri.equals(imageView.getTag())) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    android.util.Log.d("FinalBitmap", "no image at " + uri + ": " + e);
                }
            }
        }.start();
    }
}
