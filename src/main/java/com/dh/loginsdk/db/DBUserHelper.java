/*
 * Reads and writes saved UserInfo rows, keyed by uid, through the database object that
 * DialogPayController.createDatabase returns. Each method asks createDatabase again rather than
 * keeping a handle, so the helper holds no state. Only add catches failures: it logs them through
 * DHException and returns false. The other methods let exceptions reach the caller.
 */
package com.dh.loginsdk.db;

import android.content.Context;

import com.dh.framework.exception.DHException;
import com.dh.loginsdk.db.entities.UserInfo;
import com.dh.paysdk.pay.DialogPayController;

import java.util.List;

/** The users saved in dhuser.db. */
public final class DBUserHelper {

    private static final DBUserHelper INSTANCE = new DBUserHelper();

    private DBUserHelper() {
    }

    /**
     * The one shared instance; its methods depend only on their arguments.
     */
    public static DBUserHelper getIntance() {
        return INSTANCE;
    }

    public List<UserInfo> find(Context context) {
        return DialogPayController.createDatabase(context).findAll(UserInfo.class);
    }

    public UserInfo findUserById(Context context, String uid) {
        return DialogPayController.createDatabase(context).findById(uid, UserInfo.class);
    }

    /** Saves user, replacing a saved user with the same uid; false when it could not be saved. */
    public boolean add(Context context, UserInfo user) {
        try {
            DialogPayController.createDatabase(context).save(user);
            return true;
        } catch (RuntimeException e) {
            new DHException(e).log();
            return false;
        }
    }

    public void delete(Context context, String uid) {
        DialogPayController.createDatabase(context).deleteById(UserInfo.class, uid);
    }

    public void deleteAll(Context context) {
        DialogPayController.createDatabase(context).deleteAll(UserInfo.class);
    }
}
