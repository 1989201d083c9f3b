/*
 * Gson reads the matching products from the answer's "data" array into this list.
 */
package com.syneza.topgamesmarket.models.search;

import java.util.List;

/**
 * Answer of product/search: {"data": [..]}.
 */
public class SearchModel {

    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }
}
