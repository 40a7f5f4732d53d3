// Stand-in for the image loader under its short name: hands the work to Universal Image Loader.
package com.a.a.b;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.a.a.b.a.e;
import com.a.a.b.f.c;
import com.nostra13.universalimageloader.core.ImageLoader;

public class d_2 {

    private static final d_2 instance = new d_2();
    private final ImageLoader loader = ImageLoader.getInstance();

    public static d_2 a() {
        return instance;
    }

    /** Applies the configuration; a later one replaces an earlier one. */
    public void a(e_2 configuration) {
        if (loader.isInited()) {
            loader.destroy();
        }
        loader.init(configuration.configuration);
    }

    /** Loads and decodes the image synchronously. */
    public Bitmap a(String uri, e size) {
        return loader.loadImageSync(uri, size);
    }

    /** Loads the image in the background and reports to the listener. */
    public void a(String uri, c listener) {
        loader.loadImage(uri, listener);
    }

    /** Displays the image in the view. */
    public void a(String uri, ImageView view, c_2 options) {
        loader.displayImage(uri, view, options.options);
    }
}
