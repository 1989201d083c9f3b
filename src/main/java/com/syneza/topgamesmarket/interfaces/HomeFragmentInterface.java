/*
 * Callbacks from the featured rows: a product tapped, or a category's "see all" with its id as a
 * string.
 */
package com.syneza.topgamesmarket.interfaces;

import com.syneza.topgamesmarket.models.home.Product;

/**
 * Clicks in the home screen's featured rows.
 */
public interface HomeFragmentInterface {

    public void appIconClicked(Product product);

    public void seeAllClicked(String categoryID);
}
