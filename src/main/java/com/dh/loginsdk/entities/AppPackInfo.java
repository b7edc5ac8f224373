package com.dh.loginsdk.entities;

import com.google.gson.Gson;

/** An installed app's package name and version, as the login page reads them. */
public class AppPackInfo {

    private String packageName;
    private String versionName;
    private int versionCode;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
