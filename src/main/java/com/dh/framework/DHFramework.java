package com.dh.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Holds the SDK settings: the meta-data of the host app's application element in its manifest,
 * read once and kept.
 */
public final class DHFramework {

    private static final DHFramework INSTANCE = new DHFramework();

    private Conf conf;

    private DHFramework() {
    }

    public static DHFramework getInstance() {
        return INSTANCE;
    }

    public synchronized Conf getConf(Context context) {
        if (conf == null) {
            Bundle data = null;
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                data = info.metaData;
            } catch (PackageManager.NameNotFoundException e) {
                // no settings: every key reads as its default
            }
            conf = new Conf(data == null ? new Bundle() : data);
        }
        return conf;
    }

    public static final class Conf {
        /** The settings by ChannelKeys name. */
        public final Bundle DATA;

        Conf(Bundle data) {
            DATA = data;
        }
    }
}
