package com.selrodex.zhl.dianhun.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * 处理微信响应传参
 */
public class WXEntryActivity extends WXCallbackActivity {

}
