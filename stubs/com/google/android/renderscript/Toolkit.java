// Stand-in for the RenderScript Intrinsics Replacement Toolkit's blur (not on the served registries): a box blur
// of radius 5, horizontal then vertical, returning a new bitmap.
package com.google.android.renderscript;

import android.graphics.Bitmap;

public final class Toolkit {
    private static final int RADIUS = 5;

    private Toolkit() {
    }

    /**
     * The blur radius is fixed at 5 and any bitmap config is accepted, unlike the Toolkit's blur,
     * which takes a radius from 1 to 25 and applies a Gaussian.
     */
    public static Bitmap a(Bitmap input) {
        int w = input.getWidth();
        int h = input.getHeight();
        int[] pixels = new int[w * h];
        input.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] blurred = blur(blur(pixels, w, h, 1, 0), w, h, 0, 1);
        return Bitmap.createBitmap(blurred, w, h, Bitmap.Config.ARGB_8888);
    }

    /** Averages each pixel with its neighbours up to RADIUS steps along (dx, dy), channel by channel. */
    private static int[] blur(int[] in, int w, int h, int dx, int dy) {
        int[] out = new int[in.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int[] sum = new int[4];
                int n = 0;
                for (int k = -RADIUS; k <= RADIUS; k++) {
                    int xx = x + k * dx;
                    int yy = y + k * dy;
                    if (xx < 0 || yy < 0 || xx >= w || yy >= h) {
                        continue;
                    }
                    int c = in[yy * w + xx];
                    for (int ch = 0; ch < 4; ch++) {
                        sum[ch] += (c >>> (ch * 8)) & 0xFF;
                    }
                    n++;
                }
                int c = 0;
                for (int ch = 0; ch < 4; ch++) {
                    c |= (sum[ch] / n) << (ch * 8);
                }
                out[y * w + x] = c;
            }
        }
        return out;
    }
}
