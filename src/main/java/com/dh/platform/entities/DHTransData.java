package com.dh.platform.entities;

/** An order that the pay server created. */
public class DHTransData {
    /** the pay server's order id */
    public String dhorder;
}
