/* 9Game payment stand-in: no billing server is reachable, so no products, and every payment is unpaid. */
package com.ninegame.payment.sdk;

import java.util.Collections;
import java.util.List;

public class SDKCore {
    public static List<Product> getProductList() {
        return Collections.emptyList();
    }

    /** Returns whether the product was paid for. */
    public static boolean pay(String productId) {
        android.util.Log.e("SDKCore", "pay " + productId + ": unpaid, no billing server");
        return false;
    }
}
