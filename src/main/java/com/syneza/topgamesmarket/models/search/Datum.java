package com.syneza.topgamesmarket.models.search;

/**
 * A product that matches the keyword; the same fields as a listed product, without a description.
 */
public class Datum extends com.syneza.topgamesmarket.models.appListingModel.Datum {
}
