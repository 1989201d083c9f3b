/*
 * Payload of the home answer: HomeActivity fills the drawer's tags from tags, and SearchFragment
 * fills its top games from banners. Lists missing from the answer stay null.
 */
package com.syneza.topgamesmarket.models.home;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable {

    private List<Banner> banners;
    private List<Tag_> tags;
    private List<Category_> categories;
    private List<FeaturedCategory> featuredCategories;

    public List<Banner> getBanners() {
        return banners;
    }

    public List<Tag_> getTags() {
        return tags;
    }

    public List<Category_> getCategories() {
        return categories;
    }

    public List<FeaturedCategory> getFeaturedCategories() {
        return featuredCategories;
    }
}
