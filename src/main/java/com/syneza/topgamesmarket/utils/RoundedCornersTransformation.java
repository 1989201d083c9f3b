/*
 * Passes radius and margin straight to the library transformation of the same name and adds
 * nothing else.
 */
package com.syneza.topgamesmarket.utils;

/**
 * Picasso transformation that rounds all corners of an image with the given radius and margin.
 */
public class RoundedCornersTransformation extends jp.wasabeef.picasso.transformations.RoundedCornersTransformation {

    public RoundedCornersTransformation(int radius, int margin) {
        super(radius, margin);
    }
}
