/*
 * Collects the string key names under which settings are looked up, one nested holder per channel
 * plus DhKeys for the platform's own settings. Each constant only names a key; the value is
 * whatever the configuration holds for it, as the BluePay adapter reads DhKeys.landscape through
 * DHFramework's conf DATA with a default of true. Holders are either interfaces, whose fields are
 * implicitly public static final, or final inner classes with public static final fields. Both
 * kinds are read as ChannelKeys.Holder.name without any instance.
 */
package com.dh.platform.channelconfig;

import com.dh.framework.config.DHScheme;
import com.dh.plugin.DHPluginScheme;

/**
 * Extends DHScheme, so members inherited from it are also reachable through ChannelKeys.
 */
public class ChannelKeys extends DHScheme {
    /**
     * Interface form: its field is implicitly public static final, so callers read it exactly as
     * they read the final-class holders.
     */
    public interface QiyiKeys {
        String gameId = "aqiyi_gameID";
    }

    /**
     * A non-static inner class, but its fields are compile-time constant strings, so they are read
     * without an outer instance; final prevents subclassing.
     */
    public final class A07073Keys {
        public static final String platformId = "a07073_pId";
        public static final String gameId = "a07073_gameId";
    }

    public final class AfKeys {
        /**
         * The field name is upper-case while the key text is not; lookups use the string value, so
         * only the value must match the configuration.
         */
        public static final String APP_KEY = "af_appKey";
    }

    public final class AmigoKeys {
        public static final String apiKey = "amigo_apiKey";
        public static final String secretKey = "amigo_secretKey";
    }

    public final class AnzhiKeys {
        public static final String appKey = "anzhi_appKey";
        public static final String secret = "anzhi_secret";
    }

    public final class AppChinaKeys {
        /**
         * privateKey and publicKey hold only key names; the key material itself comes from the
         * configuration entry with that name.
         */
        public static final String loginId = "appchina_loginId";
        public static final String loginKey = "appchina_loginKey";
        public static final String appId = "appchina_appId";
        public static final String privateKey = "appchina_privateKey";
        public static final String publicKey = "appchina_publicKey";
    }

    public final class BaiduKeys {
        public static final String appId = "baidu_appId";
        public static final String appKey = "baidu_appKey";
    }

    public final class BiliKeys {
        /**
         * SERVER_ID also appears in DhKeys and MycardKeys with different values, so the holder
         * name must always qualify it.
         */
        public static final String SERVER_ID = "bili_serverId";
        public static final String appKey = "bili_appKey";
        public static final String appId = "bili_appId";
        public static final String merchantId = "bili_merchantId";
    }

    /**
     * Interface-style holder with three implicitly static constants, read the same way as the
     * class-style ones.
     */
    public interface JrttKeys {
        String clientId = "jrtt_clientID";
        String clientSecret = "jrtt_clientSecret";
        String payKey = "jrtt_payKey";
    }

    public final class BzKeys {
        public static final String APP_ID = "bz_appId";
        public static final String gameId = "bz_gameId";
    }

    public final class CoolpadKeys {
        public static final String appKey = "coolpad_appKey";
        public static final String appId = "coolpad_appId";
        public static final String payKey = "coolpad_payKey";
    }

    public final class CrossKeys {
        /**
         * These values carry the same "dh_" prefix as DhKeys entries but live in a separate
         * holder, so they are reached only through CrossKeys.
         */
        public static final String crossLogin = "dh_crossLogin";
        public static final String crossPay = "dh_crossPay";
    }

    /**
     * The only holder that is neither final nor an interface, and the only one with a superclass:
     * it extends DHPluginScheme.Platform, so that class's members are also reachable as DhKeys
     * members.
     */
    public class DhKeys extends DHPluginScheme.Platform {
        public static final String SERVER_ID = "dh_serverId";

        /**
         * Unlike most DhKeys entries, this value and those of moneyName, autoLogin, cpFlag,
         * openPay and landscape have no "dh_" prefix.
         */
        public static final String activityName = "gameAcitivityName";
        public static final String moneyName = "gameMoneyName";

        public static final String mainChannel = "dh_mainchannel";
        public static final String secondChannel = "dh_secochannel";

        public static final String signinType = "dh_signinType";
        public static final String payType = "dh_payType";

        public static final String guestMode = "dh_guest";

        public static final String centerLogout = "dh_center_logout";
        public static final String center = "dh_center";

        public static final String guestChannelId = "dh_guestChannelId";

        public static final String autoLogin = "auto_login";

        public static final String mode = "dh_mode";
        public static final String platform = "dh_platform";
        public static final String appKey = "dh_appKey";
        public static final String appId = "dh_appId";
        public static final String channelId = "dh_channelId";
        public static final String regCode = "dh_regCode";

        /**
         * The field name and the key text differ; the configuration entry must use "isCP".
         */
        public static final String cpFlag = "isCP";
        public static final String openPay = "openPay";

        /**
         * Read by the BluePay adapter with a default of true and passed to BluePay.setLandscape
         * once init reports success.
         */
        public static final String landscape = "isLandScape";
    }

    public final class DownjoyKeys {
        public static final String merchantId = "downjoy_merchantId";
        public static final String appKey = "downjoy_appKey";
        public static final String appId = "downjoy_appId";
    }

    public final class DyKeys {
        public static final String appId = "dy_appId";
        public static final String privateKey = "dy_privatekey";
    }

    public final class DydKeys {
        public static final String appKey = "dyd_appKey";
        public static final String appId = "dyd_appId";
    }

    public final class FuluKeys {
        public static final String gameId = "fulu_gameId";
    }

    /**
     * Interface holder; its two fields are implicitly public static final.
     */
    public interface NubiaKeys {
        String appId = "nubia_appID";
        String appKey = "nubia_appKey";
    }

    /**
     * Values in this holder, and in the next ones with upper-case text, follow a different style
     * from the lower-case prefixed keys; each must be copied exactly as written.
     */
    public final class FacebookKeys {
        public static final String channelId = "FACEBOOK_CHANNELID";
    }

    public final class GmKeys {
        public static final String gameId = "gm_gameId";
    }

    public final class GoogleKeys {
        public static final String gameService = "GOOGLE_GAME_SERVICE";

        public static final String serverClientId = "GOOGLE_SERVER_CLIENTID";

        public static final String channelId = "GOOGLE_CHANNELID";
    }

    public final class GuopanKeys {
        public static final String appKey = "guopan_appKey";
        public static final String appId = "guopan_appId";
    }

    public final class HmKeys {
        public static final String key = "hm_Key";
    }

    public final class HuliKeys {
        public static final String appId = "huli_appId";
    }

    public final class HuluxiaKeys {
        public static final String appId = "huluxia_appId";
    }

    /**
     * This holder and the next use the same "huawei_" prefix, so their values must stay distinct:
     * appKey and appId already differ only after the prefix.
     */
    public final class HuaweiPayKeys {
        public static final String APP_SECRET = "huawei_appSecret";
        public static final String currencyCode = "huawei_currencyCode";
        public static final String countryCode = "huawei_countryCode";
        public static final String appKey = "huawei_appKey";
    }

    public final class HuaweiKeys {
        public static final String appId = "huawei_appId";
        public static final String cpId = "huawei_cpId";
        public static final String privateKey = "huawei_privateKey";
    }

    public final class ItmoKeys {
        public static final String appId = "itmo_appId";
    }

    public final class ItoolsKeys {
        public static final String appKey = "itools_appKey";
        public static final String appId = "itools_appId";
    }

    public final class JuKeys {
        public static final String cpId = "ju_cpId";
        public static final String gameId = "ju_gameId";
    }

    public final class JuleKeys {
        public static final String gameId = "jule_gameId";
    }

    public final class Kick9Keys {
        public static final String channelId = "kick9_channelId";
    }

    public final class KkyxKeys {
        public static final String gameId = "kkyx_gameId";
    }

    public final class KugouKeys {
        public static final String gameId = "kugou_gameId";
        public static final String appKey = "kugou_appKey";
        public static final String appId = "kugou_appId";
        /**
         * The value capitalizes "MerchantId" while its siblings start lower-case after the prefix;
         * the text as written is the key.
         */
        public static final String merchantId = "kugou_MerchantId";
        public static final String code = "kugou_code";
    }

    public final class LehihiKeys {
        public static final String platformId = "lehihi_pId";
        public static final String appKey = "lehihi_appKey";
    }

    public final class LenovoKeys {
        /**
         * These values use dots rather than the underscore-prefix pattern of the other holders.
         */
        public static final String appKey = "lenovo.appkey";
        public static final String appId = "lenovo.open.appid";
    }

    public final class M4399Keys {
        public static final String appKey = "m4399_appKey";
    }

    public final class McbgKeys {
        public static final String payKey = "mcbg_payKey";
        public static final String gameKey = "mcbg_gameKey";
    }

    public final class MeituKeys {
        public static final String appKey = "meitu_appKey";
        public static final String appId = "meitu_appId";
    }

    public final class MhrKeys {
        public static final String gameId = "mhr_gameId";
    }

    public final class MiKeys {
        public static final String appId = "mi_appId";
        public static final String appKey = "mi_appKey";
    }

    public final class MolKeys {
        /**
         * Values here start with a capital letter, unlike the other prefixed keys.
         */
        public static final String secretKey = "Mol_Secret_Key";
        public static final String openLevel = "Mol_Open_Level";
        public static final String applicationCode = "Mol_Application_Code";
    }

    public final class MumayiKeys {
        public static final String appKey = "mumayi_appKey";
    }

    public final class MycardKeys {
        /**
         * The field is named SERVER_ID, but its key text differs in form from the other SERVER_ID
         * values.
         */
        public static final String SERVER_ID = "mycard_facserviceId";
    }

    public final class MzKeys {
        public static final String appKey = "mz_appKey";
        public static final String appId = "mz_appId";
    }

    public final class NaverKeys {
        public static final String channelId = "NAVER_CHANNEL_ID";//渠道编号
        public static final String oauthClientId = "NAVER_OAUTH_CLIENT_ID";//oauth客户端ID
        public static final String oauthClientSecret = "NAVER_OAUTH_CLIENT_SECRET";//oauth密匙
    }

    public final class OfferKeys {
        /**
         * In this holder each value repeats its field name exactly.
         */
        public static final String WX_APP_ID = "WX_APP_ID";// 微信APP_ID
        public static final String QQ_APP_ID = "QQ_APP_ID";
        public static final String OFFER_ID = "OFFER_ID";

        public static final String IS_ALWAY_SHOW_LOGIN_DILOG = "IS_ALWAY_SHOW_LOGIN_DILOG";// 是否总是显示登陆框true,false
    }

    public final class OnestoreKeys {
        public static final String appId = "onestore_appId";
        public static final String channelId = "onestore_channel_id";
    }

    public final class OppoKeys {
        public static final String appId = "oppo_appId";
        public static final String appSecret = "oppo_appSecret";
    }

    public final class OuwanKeys {
        public static final String appId = "ouwan_appId";
        public static final String securityKey = "ouwan_securityKey";
    }

    public final class PaojiaoKeys {
        public static final String appKey = "paojiao_appKey";
        public static final String appId = "paojiao_appId";
    }
    public final class PipawKeys {
        public static final String appId = "pipaw_appId";
        public static final String merchantId = "pipaw_merchantId";
        public static final String merchantAppId = "pipaw_merchantAppId";
    }

    public final class PptvKeys {
        public static final String gid = "pptv_gid";
    }

    public final class PywKeys {
        public static final String gameKey = "pyw_gameKey";
    }

    public final class CstvKeys {
        public static final String appKey = "cstv_appKey";
        public static final String appId = "cstv_appId";
        public static final String appSecret = "cstv_appSecret";
    }

    public final class QqKeys {
        public static final String appId = "qq_appId";
        public static final String channelId = "qq_channelId";
    }

    public final class QxzKeys {
        public static final String appId = "qxz_appId";
    }

    /**
     * Declares no keys; nothing can be read through it.
     */
    public final class ReservedKeys {
    }

    public final class SamsungKeys {
        public static final String appId = "samsung_appId";
        public static final String privateKey = "samsung_privatekey";
        public static final String clientId = "samsung_clientId";
        public static final String clientSecret = "samsung_clientSecret";
    }

    public final class ShunwangKeys {
        public static final String gameId = "shunwang_gameId";
        public static final String siteId = "shunwang_siteId";
        /**
         * md5Key and rsaKey are key names; the stored values are whatever the configuration holds
         * for them.
         */
        public static final String md5Key = "shunwang_md5Key";
        public static final String rsaKey = "shunwang_rsaKey";
    }

    public final class SinaKeys {
        public static final String APP_KEY = "sina_appKey";
        public static final String channelId = "sina_channelId";
        public static final String redirectUrl = "sina_redirectUrl";
        public static final String scope = "sina_scope";
    }

    public final class SjyxKeys {
        public static final String appKey = "sjyx_appKey";
        public static final String appId = "sjyx_appId";
        public static final String agent = "sjyx_agent";
    }

    public final class SnailKeys {
        public static final String appKey = "snail_appKey";
        public static final String appId = "snail_appId";
    }

    public final class SogouKeys {
        public static final String appKey = "sogou_appKey";
        public static final String gid = "sogou_gid";
    }

    public final class Sy37Keys {
        public static final String appKey = "sy37_appKey";
    }

    public final class TtKeys {
        public static final String gameId = "tt_gameId";
        public static final String appKey = "tt_appKey";
    }

    public final class UcKeys {
        public static final String gameId = "uc_gameId";
    }

    public final class VivoKeys {
        public static final String appId = "vivo_appId";
    }

    public final class WdjKeys {
        public static final String securityKey = "wdj_securityKey";
        public static final String appId = "wdj_appId";
    }

    public final class WechatKeys {
        public static final String appId = "wechat_appId";
        public static final String channelId = "wechat_channelId";
    }

    public final class WifiKeys {
        public static final String appId = "wifi_appId";
        public static final String md5 = "wifi_md5";
        public static final String aesKey = "wifi_aesKey";
        public static final String aesIv = "wifi_aesIv";
        /**
         * This value drops the "wifi_" prefix that every other entry in the holder uses.
         */
        public static final String merchantNo = "merchant_no";
    }

    public final class X7syKeys {
        public static final String appKey = "x7sy_appKey";
        public static final String payId = "x7sy_payId";
    }

    public final class XcsKeys {
        public static final String appId = "xcs_appId";
    }

    public final class XmlyKeys {
        public static final String gameId = "xmly_gameId";
        public static final String appSecret = "xmly_appSecret";
        public static final String apiPrivateKey = "xmly_apiPrivatekey";
        public static final String clientId = "xmly_clientId";
    }

    public final class YeshenKeys {
        public static final String appKey = "yeshen_appKey";
        /**
         * The value mixes case after the prefix, so the configuration must match "yeshen_APPId"
         * exactly.
         */
        public static final String appId = "yeshen_APPId";
    }

    public final class YuewenKeys {
        public static final String gameId = "yuewen_gameId";
    }

    public final class YxmKeys {
        public static final String gameId = "yxm_gameId";
        public static final String aesKey = "yxm_aesKey";
    }

    public final class ZhangyueKeys {
        public static final String gameId = "zhangyue_gameId";
        public static final String signKey = "zhangyue_signKey";
        public static final String desKey = "zhangyue_desKey";
    }
}
