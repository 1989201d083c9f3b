package com.syneza.topgamesmarket.models.search;

/**
 * An image of a search result; the same fields as the home screen's images.
 */
public class Image extends com.syneza.topgamesmarket.models.home.Image {
}
