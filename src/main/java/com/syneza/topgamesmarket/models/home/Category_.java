/*
 * A category's id and title; AppDetailFragment shows the title of a product's category.
 */
package com.syneza.topgamesmarket.models.home;

import java.io.Serializable;

public class Category_ implements Serializable {

    private Integer id;
    private String title;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
