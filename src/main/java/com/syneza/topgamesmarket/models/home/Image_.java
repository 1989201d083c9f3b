package com.syneza.topgamesmarket.models.home;

/**
 * An image of a product in a featured category; the same fields as a banner's image.
 */
public class Image_ extends Image {
}
