// Stand-in for the UU channel SDK, which no registry serves: only what PlatformSdk calls.
package com.uu.sdk.entity;

/** An order handed to the channel; prices are in cents. */
public class PayParams {
    private String cp_order_id;
    private int product_price;
    private int amount;
    private String product_id;
    private String product_name;
    private int product_count;
    private String ext;
    private RoleInfo roleInfo;

    public void setCp_order_id(String cp_order_id) {
        this.cp_order_id = cp_order_id;
    }

    public void setProduct_price(int product_price) {
        this.product_price = product_price;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_count(int product_count) {
        this.product_count = product_count;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }

    @Override
    public String toString() {
        return "cp_order_id=" + cp_order_id + " product_price=" + product_price + " amount=" + amount
                + " product_id=" + product_id + " product_name=" + product_name + " product_count="
                + product_count + " ext=" + ext + " " + roleInfo;
    }
}
