/*
 * Stand-in for MediaPipe's MPImage (MediaPipe tasks are served by no registry): wraps a bitmap.
 * foreground() is this stand-in's own way of finding something in the frame: the box around
 * every pixel whose colour differs from the top-left pixel's, and the share of that box those
 * pixels fill.
 */
package com.google.mediapipe.framework.image;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class MPImage implements AutoCloseable {
    private Bitmap bitmap;

    MPImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    /** The foreground box in pixels and its fill in [0, 1]; null when the frame is one colour. */
    public Object[] foreground() {
        if (bitmap == null) throw new IllegalStateException("Image is closed");
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int background = pixels[0];
        int left = width, top = height, right = -1, bottom = -1, count = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (!near(pixels[y * width + x], background)) {
                    count++;
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (count == 0) return null;
        float area = (right - left + 1f) * (bottom - top + 1f);
        return new Object[] {new RectF(left, top, right + 1, bottom + 1), count / area};
    }

    private static boolean near(int a, int b) {
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs(((a >> shift) & 0xff) - ((b >> shift) & 0xff)) > 24) return false;
        }
        return true;
    }

    @Override
    public void close() {
        bitmap = null;
    }
}
