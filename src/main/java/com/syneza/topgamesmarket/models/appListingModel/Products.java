/*
 * Holds the product list found under "data"; null when the answer lacks it.
 */
package com.syneza.topgamesmarket.models.appListingModel;

import java.util.List;

public class Products {

    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }
}
