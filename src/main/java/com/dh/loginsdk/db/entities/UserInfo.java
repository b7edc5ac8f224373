package com.dh.loginsdk.db.entities;

/** A user saved on this device; uid is its key in dhuser.db. */
public class UserInfo {

    private String uid;
    private String uname;
    private String token;
    private long time;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
