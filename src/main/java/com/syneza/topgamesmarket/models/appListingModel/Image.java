package com.syneza.topgamesmarket.models.appListingModel;

/**
 * An image of a listed product; the same fields as the home screen's images.
 */
public class Image extends com.syneza.topgamesmarket.models.home.Image {
}
