// Stand-in for com.youth.banner.loader.ImageLoader (Banner library).
// Here: the app subclasses it; Banner calls displayImage to put one slide's image into its view.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
