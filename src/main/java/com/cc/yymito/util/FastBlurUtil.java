package com.cc.yymito.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image and returns a small blurred copy of it, for backgrounds.
 */
public class FastBlurUtil {

    private static final int BLUR_RADIUS = 8;

    /**
     * The image at url, scaled down by scaleRatio (at least 1x1) and box-blurred; null when it
     * can't be downloaded or decoded.
     */
    public static Bitmap GetUrlBitmap(String url, int scaleRatio) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            Bitmap source;
            try (InputStream in = conn.getInputStream()) {
                source = BitmapFactory.decodeStream(in);
            } finally {
                conn.disconnect();
            }
            if (source == null) {
                return null;
            }
            Bitmap small = Bitmap.createScaledBitmap(source,
                    Math.max(source.getWidth() / scaleRatio, 1), Math.max(source.getHeight() / scaleRatio, 1), true);
            int w = small.getWidth();
            int h = small.getHeight();
            int[] pixels = new int[w * h];
            small.getPixels(pixels, 0, w, 0, 0, w, h);
            pixels = boxBlur(boxBlur(pixels, w, h, true), w, h, false);
            Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            blurred.setPixels(pixels, 0, w, 0, 0, w, h);
            return blurred;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * One pass of a box blur: each pixel becomes the mean of its neighbours within BLUR_RADIUS
     * along a row (horizontal) or a column.
     */
    private static int[] boxBlur(int[] in, int w, int h, boolean horizontal) {
        int[] out = new int[in.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = -BLUR_RADIUS; k <= BLUR_RADIUS; k++) {
                    int xx = horizontal ? x + k : x;
                    int yy = horizontal ? y : y + k;
                    if (xx < 0 || yy < 0 || xx >= w || yy >= h) {
                        continue;
                    }
                    int c = in[yy * w + xx];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }
}
