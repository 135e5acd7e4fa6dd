package com.sollaza.sdk;

/**
 * One payment: the product paid for and the order id made for it.
 */
public class ASCOrder {
    private final String productID;
    private final String orderID;

    public ASCOrder(String productID, String orderID) {
        this.productID = productID;
        this.orderID = orderID;
    }

    public String getProductID() {
        return productID;
    }

    public String getOrderID() {
        return orderID;
    }
}
