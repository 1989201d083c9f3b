/*
 * HomeRVAdapter shows each one as a row: the title, the products in the row's horizontal list, and
 * on "see all" the id passed on as a string.
 */
package com.syneza.topgamesmarket.models.home;

import java.io.Serializable;
import java.util.List;

/**
 * A category shown on the home screen with its products; the id is the category's id.
 */
public class FeaturedCategory implements Serializable {

    private Integer id;
    private String title;
    private List<Product> products;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<Product> getProducts() {
        return products;
    }
}
