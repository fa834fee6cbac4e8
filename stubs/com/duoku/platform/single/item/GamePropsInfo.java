// Stand-in for the Duoku platform SDK's item: the product that the pay centre sells.
package com.duoku.platform.single.item;

public class GamePropsInfo {
    public final String productId;
    public final String price;
    public final String productName;
    public final String productIden;

    public GamePropsInfo(String productId, String price, String productName, String productIden) {
        this.productId = productId;
        this.price = price;
        this.productName = productName;
        this.productIden = productIden;
    }
}
