/*
 * One product as Gson reads it. AppDetailFragment shows its title, category title, description and
 * featured image, and search results reuse these fields. Fields absent from an answer stay null.
 */
package com.syneza.topgamesmarket.models.appListingModel;

import com.syneza.topgamesmarket.models.home.Category_;

import java.util.List;

/**
 * A product of a list. Only product/get fills the description.
 */
public class Datum {

    private Integer id;
    private String title;
    private String description;
    private Category_ category;
    private List<Image> images;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Category_ getCategory() {
        return category;
    }

    public List<Image> getImages() {
        return images;
    }
}
