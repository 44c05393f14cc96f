/*
 * One static helper that loads a URL into an ImageView through Glide, tied to the given context's
 * lifecycle.
 */
package com.beldador.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class Glidelode {
    public static void Glideimg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
