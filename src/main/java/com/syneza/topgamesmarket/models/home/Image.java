/*
 * Names the parts of an image's address. AppDetailFragment builds an image address from directory
 * and medium, taking the first image whose featured flag equals "1" in any case. Subclasses add no
 * fields.
 */
package com.syneza.topgamesmarket.models.home;

import java.io.Serializable;

/**
 * An image of a banner or product. The flags are "1" or "0".
 */
public class Image implements Serializable {

    private String directory;
    private String thumbnail;
    private String medium;
    private String featured;
    private String showOnHomePage;

    public String getDirectory() {
        return directory;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getMedium() {
        return medium;
    }

    public String getFeatured() {
        return featured;
    }

    public String getShowOnHomePage() {
        return showOnHomePage;
    }
}
