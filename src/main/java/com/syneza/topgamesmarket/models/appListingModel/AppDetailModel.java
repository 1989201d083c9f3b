/*
 * Gson fills data from the "data" field of the product detail answer.
 */
package com.syneza.topgamesmarket.models.appListingModel;

/**
 * Answer of product/get: one product, with its description.
 */
public class AppDetailModel {

    private Datum data;

    public Datum getData() {
        return data;
    }
}
