/*
 * Middle level of a listing answer, holding the "products" object.
 */
package com.syneza.topgamesmarket.models.appListingModel;

public class Data {

    private Products products;

    public Products getProducts() {
        return products;
    }
}
