package com.dh.paysdk.entities;

import java.io.Serializable;

/** One pay channel of the pay list: its cmd for the order request, image, name and description. */
public class PayItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String cmd;
    public String imgurl;
    public String payname;
    public String info;
}
