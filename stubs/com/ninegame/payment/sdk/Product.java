/* 9Game payment stand-in: a product the billing server sells. */
package com.ninegame.payment.sdk;

public interface Product {
    String getName();

    double getPrice();

    String getCurrencyId();
}
