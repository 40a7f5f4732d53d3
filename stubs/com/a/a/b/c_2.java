// Stand-in for the image loader's display options under its short name: Universal Image
// Loader's DisplayImageOptions.
package com.a.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class c_2 {

    final DisplayImageOptions options;

    private c_2(DisplayImageOptions options) {
        this.options = options;
    }

    public static class a {

        private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        public a a(int imageRes) {
            builder.showImageForEmptyUri(imageRes);
            return this;
        }

        public a b(int imageRes) {
            builder.showImageOnLoading(imageRes);
            return this;
        }

        public a c(int imageRes) {
            builder.showImageOnFail(imageRes);
            return this;
        }

        public a a(boolean resetViewBeforeLoading) {
            builder.resetViewBeforeLoading(resetViewBeforeLoading);
            return this;
        }

        public a b(boolean cacheInMemory) {
            builder.cacheInMemory(cacheInMemory);
            return this;
        }

        public a c(boolean cacheOnDisk) {
            builder.cacheOnDisk(cacheOnDisk);
            return this;
        }

        public a d(boolean considerExifParams) {
            builder.considerExifParams(considerExifParams);
            return this;
        }

        public a d(int delayInMillis) {
            builder.delayBeforeLoading(delayInMillis);
            return this;
        }

        public a a(Bitmap.Config bitmapConfig) {
            builder.bitmapConfig(bitmapConfig);
            return this;
        }

        public c_2 a() {
            return new c_2(builder.build());
        }
    }
}
