/*
 * Adds no code; all behavior comes from WBShareCallBackActivity.
 */
package com.selrodex.zhl.dianhun;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
