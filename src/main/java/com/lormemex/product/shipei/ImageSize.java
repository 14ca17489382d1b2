package com.lormemex.product.shipei;

/** A loaded picture's size in pixels, cached by URL so rows keep their height on rebinding. */
public class ImageSize {
    public int width;
    public int height;

    public ImageSize() {
    }

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
