/*
 * One product of a featured category; HomeRVAdapter passes a category's products to its row's
 * horizontal list.
 */
package com.syneza.topgamesmarket.models.home;

import java.io.Serializable;
import java.util.List;

public class Product implements Serializable {

    private Integer id;
    private String title;
    private List<Image_> images;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<Image_> getImages() {
        return images;
    }
}
