/*
 * The listed products are reached through getData().getProducts().getData(); any missing level
 * comes back null.
 */
package com.syneza.topgamesmarket.models.appListingModel;

/**
 * Answer of productbycategory/get and productbytag/get: {"data": {"products": {"data": [..]}}}.
 */
public class AppListingModel {

    private Data data;

    public Data getData() {
        return data;
    }
}
