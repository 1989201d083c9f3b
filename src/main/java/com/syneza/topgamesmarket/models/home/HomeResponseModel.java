/*
 * Root of the home answer; HomeActivity keeps the latest one for the drawer and the search screen.
 */
package com.syneza.topgamesmarket.models.home;

import java.io.Serializable;

/**
 * Answer of product/home. It travels in a Bundle as "cache_home", so every class under it is
 * Serializable.
 */
public class HomeResponseModel implements Serializable {

    private Data data;

    public Data getData() {
        return data;
    }
}
