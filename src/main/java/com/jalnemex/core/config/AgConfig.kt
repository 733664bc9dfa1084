/*
 * Describes three groups of NetConfig entries, "boot", "ag" and "ag_special". Each entry pairs
 * host names or path prefixes with a dfid string. All three have built-in defaults, so AgConfig()
 * gives a complete set without any input. Equality, hashing and text form all go through one
 * three-value array. How the groups are matched against traffic is up to NetConfig's users; this
 * class only carries and compares the data.
 */
package com.jalnemex.core.config

import app.core.ArrayFormatUtils
import com.google.gson.annotations.SerializedName as JsonField
import java.util.Objects

/**
 * The defaults are plain data. boot lists five hosts and no path prefixes. ag lists twenty-five
 * hosts: ten bare names, then fifteen that begin with a dot. agSpecial holds twenty-seven entries
 * with twenty-seven different dfids. Every entry but one gives only path prefixes and an empty
 * host list. The exception is the image-host entry, which lists ten hosts and no prefixes. Adding
 * an entry means giving it its own dfid; editing a list changes equality and hashing for any
 * config built from the defaults.
 */
class AgConfig(
    @JsonField("boot") val boot: NetConfig = NetConfig(
        hostList = listOf(
            "query-a1.svc-alpha.example",
            "stream-a1.svc-alpha.example",
            "edge-a1.svc-alpha.example",
            "edge-b1.svc-alpha.example",
            "-init.svc-alpha.example"
        ),
        pathPrefixList = emptyList(),
        dfid = "738197504"
    ),
    @JsonField("ag") val ag: NetConfig = NetConfig(
        hostList = listOf(
            "trust-check.example",
            "partners.web-alpha.example",
            "merchants.web-alpha.example",
            "static-beta.example",
            "svc-beta.example",
            "web-beta.example",
            "beta.web-alpha.example",
            "beta.api-alpha.example",
            "beta.svc-alpha.example",
            "www.redirect-guard.example",
            ".trust-check.example",
            ".static-beta.example",
            ".files-beta.example",
            ".store-beta.example",
            ".market-beta.example",
            ".svc-beta.example",
            ".svc-gamma.example",
            ".web-beta.example",
            ".beta.web-alpha.example",
            ".beta.api-alpha.example",
            ".beta.svc-alpha.example",
            ".miniapps-beta.example",
            ".editor-static.example",
            ".checkout-beta.example",
            ".adnet-static.example",
        ),
        pathPrefixList = emptyList(),
        dfid = "671088640"
    ),
    @JsonField("ag_special") val agSpecial: List<NetConfig> = listOf(
        // 将 OIDC 相关接口打入 AG
        NetConfig(
            hostList = emptyList(),
            pathPrefixList = listOf(
                "/passport/oidc/login/",
                "/passport/oidc/prepare/",
            ),
            dfid = "738198019",
        ),

        // 将 Region 相关接口打入 AG
        NetConfig(
            hostList = emptyList(),
            pathPrefixList = listOf(
                "/passport/app/region/",
                "/passport/app/region_alert/",
                "/passport/app/auth_broadcast/",
            ),
            dfid = "738198020",
        ),
        NetConfig(
            hostList = emptyList(),
            pathPrefixList = listOf("/captcha/get", "/captcha/verify", "/captcha/feedback", "/verifycenter/ttcaptcha"),
            dfid = "671154177"
        ),
        NetConfig(
            hostList = emptyList(),
            pathPrefixList = listOf(
                "/tos-alisg-i-749px8mig0-sg", "/tos-maliva-i-b4yrtqhy5a-us",
                "/tos-useast2a-i-447w7jt563-euttp", "/tos-no1a-i-6wrll1mm2s-no"
            ),
            dfid = "671154178"
        ),
        NetConfig(
            hostList = emptyList(),
            pathPrefixList = listOf("/obj/captcha-dl-sgp", "/obj/captcha-dl-usa-us", "/obj/captcha-dl-euttp", "/obj/captcha-dl-no"),
            dfid = "671154179"
        ),
        NetConfig(
            hostList = emptyList(),
            pathPrefixList = listOf(
                "/passport/aaas/authenticate/",
                "/passport/aaas/verify/",
            ),
            dfid = "671154180"
        ),
        NetConfig(
            hostList = emptyList(),
            pathPrefixList = listOf(
                "/passport/account/switch/",
                "/passport/account/switch/v2/"
            ),
            dfid = "671154181"
        ),
        NetConfig(
            hostList = emptyList(),
            pathPrefixList = listOf("/passport/account_lookup/device/"),
            dfid = "671154182"
        ),
        NetConfig(
            hostList = emptyList(),
            pathPrefixList = listOf(
                "/passport/find_account/instagram/index/",
                "/passport/account/verify/"
            ),
            dfid = "671154183"
        ),
        NetConfig(
            hostList = emptyList(),
            pathPrefixList = listOf(
                "/passport/account_lookup/username/",
                "/passport/email/send_code/",
                "/passport/user/check_email_registered",
                "/passport/email/check_code/",
                "/passport/email/register_verify_login/",
                "/passport/email/register/v2/",
                "/passport/app/email/code_login/",
                "/passport/email/bind/",
                "/passport/email/change/",
                "/passport/email/verify/",
                "/passport/email/bind_with_change_password/",
                "/passport/email/change_password/",
                "/passport/web/email/bind/",
                "/passport/web/email/send_code/",
                "/passport/web/email/check_code/",
            ),
            dfid = "671154184"
        ),
        NetConfig(
            hostList = emptyList(),
            pathPrefixList = listOf(
                "/passport/account_lookup/mobile/",
                "/passport/app/store_region/",
                "/passport/app/region/register_region_list/"
            ),
            dfid = "671154185"
        ),
        NetConfig(
            hostList = emptyList(),
            pathPrefixList = listOf(
                "/passport/account_lookup/email/",
                "/passport/auth/login_only/",
                "/passport/auth/only_login",
                "/passport/auth/get_nonce/",
                "/passport/auth/login/",
                "/passport/user/fetch_oauth_info/",
                "/passport/auth/get_token"
            ),
            dfid = "671154186"
        ),
        NetConfig(
            hostList = emptyList(),
            pathPrefixList = listOf(
                "/passport/account_lookup/cloud/",
                "/passport/cloud_token/login/",
                "/passport/device/trust_users/",
                "/passport/device/one_login/"
            ),
            dfid = "671154187"
        ),
        NetConfig(
            hostList = emptyList(),
            pathPrefixList = listOf(
                "/passport/employee/account/switch/",
                "/passport/employee/account/create/",
            ),
            dfid = "671154188"
        ),
        NetConfig(
            hostList = emptyList(),
            pathPrefixList = listOf(
                "/passport/fido2/begin_discoverable_user_login/",
                "/passport/fido2/begin_user_registration/",
                "/passport/fido2/finish_discoverable_user_login",
                "/passport/fido2/finish_user_registration/",
            ),
            dfid = "671154189"
        ),
        NetConfig(
            hostList = emptyList(),
            pathPrefixList = listOf(
                "/passport/mobile/send_code/v1/",
                "/passport/mobile/can_send_voice_code/",
                "/passport/mobile/check_code/",
                "/passport/mobile/send_voice_code/",
                "/passport/mobile/sms_login_continue/",
                "/passport/mobile/sms_login_only",
                "/passport/mobile/bind/v1/",
                "/passport/mobile/change/v1/",
                "/passport/mobile/bind_with_change_password/",
                "/passport/mobile/validate_code/v1",
                "/passport/web/send_code/",
                "/passport/web/mobile/bind/",
            ),
            dfid = "671154190"
        ),
        NetConfig(
            hostList = emptyList(),
            pathPrefixList = listOf(
                "/passport/user/login/",
                "/passport/username/register/",
                "/passport/login_name/check/",
                "/passport/login_name/register/",
                "/passport/user/login/pre_check/",
                "/passport/user/check_ticket_status/",
                "/passport/user/login_by_passport_ticket/",
            ),
            dfid = "671154191"
        ),
        NetConfig(
            hostList = emptyList(),
            pathPrefixList = listOf(
                "/passport/password/reset_by_ticket/",
                "/passport/password/reset_by_email_ticket",
                "/passport/password/has_set",
                "/passport/password/set",
                "/passport/password/check/",
            ),
            dfid = "671154192"
        ),
        NetConfig(
            hostList = emptyList(),
            pathPrefixList = listOf(
                "/passport/auth/available_ways/",
                "/passport/safe/two_step_verification/get_verification_list/",
                "/passport/shark/safe_verify/verification_manage/",
                "/passport/shark/safe_verify",
                "/passport/safe/two_step_verification/add_verification/",
                "/passport/safe/two_step_verification/add_auth_device",
            ),
            dfid = "671154193"
        ),
        NetConfig(
            hostList = emptyList(),
            pathPrefixList = listOf(
                "/passport/totp/bind_verify/",
                "/passport/totp/verify_without_login",
            ),
            dfid = "671154194"
        ),
        NetConfig(
            hostList = emptyList(),
            pathPrefixList = listOf("/passport/mobile/check_qrconnect/"),
            dfid = "671154195"
        ),
        NetConfig(
            hostList = emptyList(),
            pathPrefixList = listOf("/passport/sso/login/callback/"),
            dfid = "671154196"
        ),
        NetConfig(
            hostList = emptyList(),
            pathPrefixList = listOf(
                "/service/2/device_register",
                "/service/2/app_alert_check",
            ),
            dfid = "671154197"
        ),
        NetConfig(
            hostList = listOf(
                "pic-a1.svc-alpha.example",
                "pic-b1.svc-alpha.example",
                "pic-c1.svc-alpha.example",
                "pic-a2.svc-alpha.example",
                "pic-private.svc-delta.example",
                "pic-a1.web-alpha.example",
                "pic-b1.web-alpha.example",
                "pic-c1.web-alpha.example",
                "pic-a2.web-alpha.example",
                "pic-private.delta.web-alpha.example"
            ),
            pathPrefixList = emptyList(),
            dfid = "671154198"
        ),
        NetConfig(
            hostList = emptyList(),
            pathPrefixList = listOf(
                "/passport/auth/m2/login_and_bind_oauth/",
                "/passport/m2/ticket_login_and_bind_oauth/",
                "/passport/web/m2/ticket_login_and_bind_oauth/",
                "/passport/oidc/multi_login/"
            ),
            dfid = "671154199"
        ),
        NetConfig(
            hostList = emptyList(),
            pathPrefixList = listOf(
                "/passport/org/account/permission/role/invite/send_code/",
                "/passport/org/account/permission/role/invite/accept/",
                "/passport/org/account/login_by_passport_ticket/"
            ),
            dfid = "671154200"
        ),
        NetConfig(
            hostList = emptyList(),
            pathPrefixList = listOf(
                "/passport/deactivation/login/",
                "/passport/cancel/login/"
            ),
            dfid = "671154201"
        ),
    )
) {
    // Collects the three groups in the order the AgConfig:%s,%s,%s format expects. A new array is
    // built on every read, and a new property must be added here, or equals, hashCode and toString
    // will ignore it.
    val fieldValues get() = arrayOf(boot, ag, agSpecial)

    // A same-reference check returns at once. Otherwise the other object must be an AgConfig, and
    // its three-value array is handed with this one to ArrayFormatUtils.arrayEquals.
    override fun equals(other: Any?) = other === this || other is AgConfig && ArrayFormatUtils.arrayEquals(other.fieldValues, fieldValues)

    // Hashes the three groups through Objects.hash, so configs that hold equal groups give equal
    // hashes, matching equals.
    override fun hashCode() = Objects.hash(*fieldValues)

    // Formats the same three values into the template, one per %s, in fieldValues order.
    override fun toString(): String = ArrayFormatUtils.format2("AgConfig:%s,%s,%s", *fieldValues)
}
