package com.syneza.topgamesmarket.models.search;

import com.syneza.topgamesmarket.models.home.Category_;

import java.util.List;

/**
 * A product that matches the keyword.
 */
public class Datum {

    private Integer id;
    private String title;
    private Category_ category;
    private List<Image> images;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Category_ getCategory() {
        return category;
    }

    public List<Image> getImages() {
        return images;
    }
}
