/*
 * One banner of the home answer, read by Gson; SearchFragment lists the banners of the last home
 * answer as its top games.
 */
package com.syneza.topgamesmarket.models.home;

import java.io.Serializable;
import java.util.List;

/**
 * A banner promotes one product: its id is the product's id.
 */
public class Banner implements Serializable {

    private Integer id;
    private String title;
    private List<Image> images;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<Image> getImages() {
        return images;
    }
}
