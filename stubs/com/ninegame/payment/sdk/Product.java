/* 9Game payment stand-in: a product the billing server sells. */
package com.ninegame.payment.sdk;

public class Product {
    private final String name, currencyId;
    private final double price;

    public Product(String name, double price, String currencyId) {
        this.name = name;
        this.price = price;
        this.currencyId = currencyId;
    }

    public String getName() { return name; }
    public double getPrice() { return price; }
    public String getCurrencyId() { return currencyId; }
}
