/*
 * Routes account-service HTTP calls to another host when a routing token can be found for the
 * caller's identity. intercept collects parameters from the form body and the URL query, then
 * checks the settings and the path. It normalizes the first identifier it finds (user id, phone,
 * email, username, third-party uid or credential id) and asks TokenStore for a token.
 * rewriteRequest then re-parses the URL, swaps its host for that token, adds marker and CSRF
 * headers and can append device_redirect_info. If an unmasked identifier was sent but no token was
 * found, a local failure response is returned instead of calling the network.
 */
package com.bytedance.sdk.account.region

import common.ApiResponse
import common.BindToken
import common.Call
import common.Chain
import common.CsrfTokenProvider
import common.DefaultSettingsProvider
import common.EmailPattern
import common.EmailProvider
import common.EmailProviders
import common.EmailValidator
import common.EventReporter
import common.Header
import common.IndentUtils
import common.Interceptor
import common.Invocation
import common.MixModeCodec
import common.NumberUtils
import common.RegionUtils
import common.Request
import common.RequestBuilder
import common.Response
import common.SettingsProvider
import common.StringBody
import common.TTPMonitor
import common.TokenStore
import common.UrlBuilder
import common.UrlCodec
import common.UrlParseResult
import common.UrlUtils

import android.net.Uri

import com.bytedance.retrofit2.SsHttpCall
import com.google.gson.JsonParser
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

import org.json.JSONObject

import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.security.InvalidParameterException
import java.util.regex.Pattern

class TTPInterceptor : Interceptor {

    companion object {
        /**
         * Only the paths listed here make hasVdc true when a token is resolved, and the request
         * path must equal an entry exactly.
         */
        @JvmField
        val BASIC_INFO_PATHS = listOf("/passport/user/basic_info/")

        // 解析 key=value&key=value 形式的参数
        @JvmStatic
        fun parseQuery(query: String?): Map<String, String> {
            // The string is split on '&' and '=' before each key and value is URL-decoded.
            val retMap = mutableMapOf<String, String>()
            try {
                // Null or empty input returns an empty map.
                if (!query.isNullOrEmpty()) {
                    for (item in query.split("&")) {
                        // If an item has no '=', keyValue[1] throws and the catch below ends the
                        // loop. Entries parsed before that item are kept and later items are lost.
                        // Text after a second '=' is ignored because only indexes 0 and 1 are
                        // read.
                        val keyValue = item.split("=")
                        // A repeated key keeps its last value, so 'a=1&a=2' maps a to 2.
                        // URLDecoder also turns '+' into a space.
                        retMap[URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8.name())] =
                            URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8.name())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return retMap
        }
    }

    /**
     * intercept reads this provider through get() at its start, and rewriteRequest reads it again
     * for the caller allow list.
     */
    val settings: SettingsProvider = DefaultSettingsProvider.INSTANCE

    init {
        // This runs at construction, so TokenStore holds the same provider before intercept can
        // call it.
        TokenStore.settingsProvider = settings
    }

    /**
     * The validator is created the first time value is read, which only the email branch of
     * intercept does.
     */
    val emailValidator: Lazy<EmailValidator> = LazyFactory.create {
        EmailValidator()
    }

    /**
     * Every early exit below hands the unchanged request to chain.proceed. A request is rewritten
     * only when the feature is enabled and the path contains /passport/ or /notify/ and is not in
     * exclude_paths.
     */
    override fun intercept(chain: Chain): ApiResponse {
        val request = chain.request
        val setting = settings.get()

        if (setting.disabled) {
            return chain.proceed(request)
        }

        val apiPath = Uri.parse(request.url).path

        if (apiPath.isNullOrEmpty()) {
            return chain.proceed(request)
        }

        // 检测是否为帐号服务接口
        if (!apiPath.contains("/passport/") && !apiPath.contains("/notify/")) {
            return chain.proceed(request)
        }

        // 显式排除的Path
        if (setting.exclude_paths.contains(apiPath)) {
            return chain.proceed(request)
        }

        // 获取请求数据
        val requestParams = mutableMapOf<String, String>()

        // 1. 获取Body
        val os = ByteArrayOutputStream()
        // The body is copied into a buffer and decoded with the platform default charset. Any
        // failure while writing leaves it as an empty string.
        var body = ""
        try {
            request.body().writeTo(os)
            body = os.toString()
        } catch (e: Exception) {
            // Do nothing
        } finally {
            os.close()
        }
        // Body parameters are stored first, so a query parameter with the same name overwrites the
        // body value.
        requestParams.putAll(parseQuery(body))

        // 2. 获取URL中的Query Params
        var query = ""
        try {
            // encodedQuery keeps percent escapes, and parseQuery then decodes them.
            query = Uri.parse(request.url).encodedQuery // Its nullable method
        } catch (e: Exception) {
            // Do nothing
        }

        requestParams.putAll(parseQuery(query))

        // 业务方类型拦截
        val excludeCodeType = try {
            if (requestParams.containsKey("type")) {
                val type = if (requestParams.containsKey("mix_mode") && requestParams["mix_mode"] == "1") {
                    MixModeCodec.decode(requestParams["type"]!!).toInt()
                } else {
                    requestParams["type"]?.toInt() ?: 0
                }
                if (setting.mobile_send_code_paths.contains(apiPath) && setting.exclude_sms_code_type.contains(type)) {
                    // 手机号
                    true
                } else if (setting.email_send_code_paths.contains(apiPath)) {
                    // 邮箱
                    setting.exclude_email_code_type.contains(type)
                } else {
                    false
                }
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        // For an excluded code type, any identifier in the request is ignored and the newest
        // stored token is used. If there is no such token, the request goes out as it is.
        if (excludeCodeType) {
            // 取最新可用的Token
            val bindBasicToken = TokenStore.latestToken()
            if (bindBasicToken?.token.isNullOrEmpty()) {
                return chain.proceed(request)
            }
            return chain.proceed(rewriteRequest(request, bindBasicToken!!.token, TokenStore.latestToken()?.deviceRedirectInfo))
        }

        val hasVdc = BASIC_INFO_PATHS.contains(apiPath)
        // Only the exact string "1" turns on mix mode. Without it, identifiers are used exactly as
        // sent.
        val isMixMode = if (requestParams.containsKey("mix_mode")) {
            requestParams["mix_mode"] == "1"
        } else {
            false
        }
        val targetRegion = requestParams["target_region"]
        val domain = requestParams["domain"]
        val vdc = requestParams["vdc"]
        // The key only has to be present, so skip_domain_cache=0 still counts as true.
        val skipDomainCache = requestParams.containsKey("skip_domain_cache")

        // 合并后用户输入
        val mergingToken = when {
            // 用户ID
            requestParams["user_id"]?.isNotEmpty() == true -> {
                TokenStore.resolveToken(
                    apiPath,
                    5,
                    requestParams["user_id"]!!,
                    null,
                    null,
                    hasVdc,
                    domain,
                    vdc,
                    targetRegion,
                    skipDomainCache
                )
            }
            // 手机号
            requestParams["mobile"]?.isNotEmpty() == true -> {
                var mobile = if (isMixMode) {
                    MixModeCodec.decode(requestParams["mobile"]!!)
                } else {
                    requestParams["mobile"]!!
                }
                // A masked number containing '*' cannot be resolved, so the newest stored token is
                // used instead.
                if (mobile.contains("*")) {
                    // 转换值为脱敏
                    TokenStore.latestToken()?.token
                } else {
                    // The area code is put in front of the number and spaces and dashes are
                    // removed from the result. For example, area_code "+44" with mobile "20
                    // 7946-0000" becomes "+442079460000". caller keeps the original spacing and is
                    // what libphonenumber parses below.
                    val areaCode = (requestParams["area_code"] ?: "").trim()
                    val decoderAreaCode = if (isMixMode) MixModeCodec.decode(areaCode) ?: "" else areaCode
                    val caller = "$decoderAreaCode$mobile"
                    mobile = caller.replace(" ", "").replace("-", "")

                    /** 以"555"开头的手机号保持原样
                    带+的手机号：+86号码取后11位国内号码，其他国家转成E164
                    其他手机号清理后须为11位数字，否则置空 **/

                    if (!mobile.startsWith("555")) {
                        // Numbers that start with 555 skip all of this. When the number passes
                        // isMobileNumber and is longer than 11 characters, the last 11 characters
                        // count as the national part. Only a "+86" prefix is then removed; any
                        // other prefix leaves the number whole.
                        if (RegionUtils.isMobileNumber(mobile) && mobile.length > 11) {
                            val countryCode = mobile.substring(0, mobile.length - 11).trim()
                            val nationalNumber = mobile.substring(mobile.length - 11)
                            if (countryCode == "+86") {
                                mobile = nationalNumber
                            }
                        } else if (mobile.isNotEmpty()) {
                            // Other numbers with a leading '+' are parsed with CN as the default
                            // region. Country code 86 gives the bare national number, every other
                            // country gives the E.164 form, and a parse failure empties the
                            // number.
                            if (mobile.startsWith("+")) {
                                try {
                                    val phoneNumberUtil = PhoneNumberUtil.getInstance()
                                    val phoneNumberProto: Phonenumber.PhoneNumber = phoneNumberUtil.parse(caller, "CN")
                                    mobile = if (phoneNumberProto.countryCode_ == 86) {
                                        phoneNumberProto.nationalNumber_.toString()
                                    } else {
                                        phoneNumberUtil.format(
                                            phoneNumberProto,
                                            PhoneNumberUtil.PhoneNumberFormat.E164
                                        )
                                    }
                                } catch (e: Exception) {
                                    mobile = ""
                                }
                            } else {
                                // Without a '+', whatever mobileCleanupRegex matches is removed.
                                // The rest must be exactly 11 characters that parse as a long, or
                                // the number becomes empty.
                                mobile = RegionUtils.mobileCleanupRegex.replace(mobile, "")
                                if (mobile.length == 11) {
                                    try {
                                        NumberUtils.parseLong(mobile)
                                    } catch (e: Exception) {
                                        mobile = ""
                                    }
                                } else {
                                    mobile = ""
                                }
                            }
                        }
                    }

                    // An emptied number is still passed to resolveToken, with type 1.
                    TokenStore.resolveToken(
                        apiPath,
                        1,
                        mobile,
                        null,
                        null,
                        hasVdc,
                        domain,
                        vdc,
                        targetRegion,
                        skipDomainCache
                    )
                }
            }
            // 邮箱
            requestParams["email"]?.isNotEmpty() == true -> {
                var email = if (isMixMode) {
                    MixModeCodec.decode(requestParams["email"]!!)
                } else {
                    requestParams["email"]!!
                }
                // An email masked with "***" cannot be resolved, so the newest stored token is
                // used instead.
                if (email.contains("***")) {
                    // 转换值为脱敏
                    TokenStore.latestToken()?.token
                } else {
                    // 初始化邮箱校验器
                    emailValidator.value
                    // The address is lowercased before it is matched, so the provider lookup and
                    // the resolved value are case-insensitive.
                    email = email.lowercase()
                    if (EmailPattern.PATTERN.matcher(email).matches()) {
                        // Only the first two parts of the split on '@' are used, as account and
                        // domain.
                        val emailSnips = email.split("@")
                        val emailAccountNumber = emailSnips[0]
                        var emailDomain = emailSnips[1]

                        // 按域名或规则匹配邮箱服务商
                        val emailType = if (emailDomain.isEmpty()) {
                            EmailProvider.NOT_APPLICABLE
                        } else {
                            EmailProviders.domainMap[emailDomain] ?: run {
                                val rule = EmailProviders.domainRules.firstOrNull {
                                    emailDomain.contains(it.first) && Pattern.compile(it.second).matcher(emailDomain).matches()
                                }
                                if (rule != null) rule.third else EmailProvider.NOT_APPLICABLE
                            }
                        }

                        var realEmail = emailAccountNumber

                        // Aliases are folded only for known providers. For GMAIL, "j.doe+news"
                        // becomes "jdoe". For YANDEX, "j.doe" becomes "j-doe" and is then cut at
                        // '+'. For YAHOO, only the part before the first '-' is kept, so
                        // "jdoe-shop" becomes "jdoe". All other known providers keep the part
                        // before the first '+'.
                        if (emailType != EmailProvider.NOT_APPLICABLE) {
                            realEmail =
                                if (emailType == EmailProvider.GMAIL) {
                                    realEmail.replace(".", "")
                                } else if (emailType == EmailProvider.YANDEX) {
                                    realEmail.replace(".", "-")
                                } else {
                                    realEmail
                                }
                            realEmail =
                                if (emailType == EmailProvider.YAHOO) {
                                    realEmail.split("-")[0]
                                } else {
                                    realEmail.split("+")[0]
                                }
                        }

                        // Every domain classified as GMAIL or YANDEX is rewritten to one fixed
                        // domain, so different domains of the same provider resolve to the same
                        // key. Other providers keep their own domain.
                        when (emailType) {
                            EmailProvider.GMAIL -> {
                                emailDomain = "gmail.com"
                            }
                            EmailProvider.YANDEX -> {
                                emailDomain = "yandex.com"
                            }
                            else -> {
                            }
                        }

                        // An address that fails PATTERN skips this step and reaches resolveToken
                        // only lowercased.
                        email = "$realEmail@$emailDomain"
                    }
                    TokenStore.resolveToken(
                        apiPath,
                        2,
                        email,
                        null,
                        null,
                        hasVdc,
                        domain,
                        vdc,
                        targetRegion,
                        skipDomainCache
                    )
                }
            }
            // 用户名注册/登录
            requestParams["username"]?.isNotEmpty() == true -> {
                // The username is decoded in mix mode and lowercased before lookup, so different
                // letter case resolves to the same token.
                val username = if (isMixMode) {
                    MixModeCodec.decode(requestParams["username"]!!)
                } else {
                    requestParams["username"]
                }!!.lowercase()
                TokenStore.resolveToken(
                    apiPath,
                    3,
                    username,
                    null,
                    null,
                    hasVdc,
                    domain,
                    vdc,
                    targetRegion,
                    skipDomainCache
                )
            }

            // 三方登录
            requestParams["ttp_platform_uid"]?.isNotEmpty() == true -> {
                // The third-party uid is always passed through MixModeCodec.decode, whatever
                // mix_mode says. platform_app_id and platform are passed as the two extra
                // arguments that the other branches leave null.
                val platformUid = MixModeCodec.decode(requestParams["ttp_platform_uid"])
                val appId = requestParams["platform_app_id"]
                val platform = requestParams["platform"] ?: ""
                TokenStore.resolveToken(
                    apiPath,
                    4,
                    platformUid!!,
                    appId,
                    platform,
                    hasVdc,
                    domain,
                    vdc,
                    targetRegion,
                    skipDomainCache
                )
            }

            // The parameter is parsed as a JSON object and its "id" string is used. A parse
            // failure or a missing or non-string id falls back to the newest stored token.
            requestParams["credential_assertion_data"]?.isNotEmpty() == true -> {
                try {
                    // 尝试提取Public Key Credential ID
                    val data = JsonParser().parse(requestParams["credential_assertion_data"]).asJsonObject.get("id").asString
                    TokenStore.resolveToken(
                        apiPath,
                        6,
                        data,
                        null,
                        null,
                        hasVdc,
                        domain,
                        vdc,
                        targetRegion,
                        skipDomainCache
                    )
                } catch (e: Exception) {
                    TokenStore.latestToken()?.token
                }
            }

            // 默认走之前缓存登录
            else -> {
                TokenStore.latestToken()?.token
            }
        }

        // A non-empty token triggers the rewrite. The device redirect info comes from
        // TokenStore.latestToken(), not from the lookup that produced the token.
        if (!mergingToken.isNullOrEmpty()) {
            val bindBasicToken = TokenStore.latestToken()
            return chain.proceed(rewriteRequest(request, mergingToken, bindBasicToken?.deviceRedirectInfo))
        } else {
            // 仅有脱敏参数时走原接口
            val isMixMode = if (requestParams.containsKey("mix_mode")) {
                requestParams["mix_mode"] == "1"
            } else {
                false
            }
            // A local failure is returned only when an unmasked mobile or email was sent, or when
            // a username or ttp_platform_uid key is present, even if empty. Masked values,
            // user_id, credential data or no identifier at all let the request go out unchanged.
            if ((requestParams["mobile"]?.isNotEmpty() == true && !(if (isMixMode) MixModeCodec.decode(
                    requestParams["mobile"]!!
                ) else requestParams["mobile"]!!).contains("*"))
                || (requestParams["email"]?.isNotEmpty() == true && !(if (isMixMode) MixModeCodec.decode(requestParams["email"]!!) else requestParams["email"]!!).contains(
                    "***"
                )) ||
                requestParams.containsKey("username") ||
                requestParams.containsKey("ttp_platform_uid")
            ) {
                // The failure is reported to both EventReporter and TTPMonitor before the response
                // is built.
                EventReporter.onEvent(
                    "ttp_request_fail",
                    JSONObject()
                )

                TTPMonitor.onRequestFail()

                // 返回拦截结果
                val request = chain.request
                // The failure JSON is built once, stored in RegionUtils.failResponseJson and
                // reused on later failures.
                if (RegionUtils.failResponseJson == null) {
                    RegionUtils.failResponseJson = IndentUtils.trimIndent(
                        """
                {
                    "data": {
                        "description": "Please try again or log in with a different method.",
                        "error_code": 10000
                    },
                    "message": "error"
                }
            """
                    )
                }
                val responseJson = RegionUtils.failResponseJson
                val body =
                    StringBody(responseJson)
                // The response uses HTTP 200 with an error body and copies the request headers, so
                // callers see it as a normal reply carrying error_code 10000.
                val response = Response(
                    request.url,
                    200,
                    "Please try again or log in with a different method.",
                    request.headers ?: emptyList(),
                    body
                )
                // The cast requires chain.call to be an SsHttpCall, which converts the body into
                // the response body given to ApiResponse.
                return ApiResponse.create(
                    (chain.call!! as SsHttpCall).toResponseBody(body),
                    response
                )
            } else {
                return chain.proceed(request)
            }
        }
    }

    /**
     * Returns a new request whose URL host is userToken. Scheme, port, user info, path, query and
     * fragment are re-parsed from the original URL and kept. A URL that fails to parse, or a token
     * that is not a valid host, throws instead of returning.
     */
    fun rewriteRequest(request: Request, userToken: String, deviceInfo: String?): Request {
        val headers = request.headers?.toMutableList() ?: mutableListOf()
        // 添加bypass标记Header
        headers.add(
            Header(
                "x-tt-bypass-dp",
                "1"
            )
        )

        // This is the class that declares the method in the Invocation tag, or null when the
        // request has no such tag.
        val callType = Invocation::class.java.cast(request.tags.get(Invocation::class.java))?.method?.declaringClass

        // 检查调用方是否在列表中
        val validInvocationList =
            settings.get().validInvocationList
        // A null or empty allow list lets every caller through; otherwise only listed class names
        // get a CSRF header. An existing x-tt-passport-csrf-token header is never added twice.
        if (validInvocationList.isNullOrEmpty() || validInvocationList.contains(callType?.name)) {
            // 检查是否已经含有CSRF Token
            if (headers.firstOrNull { it.name == "x-tt-passport-csrf-token" } == null) {
                // 尝试获取CSRF Token
                val csrfToken =
                    CsrfTokenProvider.getToken(request.url, "TTPInterceptor")
                headers.add(
                    Header(
                        "x-tt-passport-csrf-token",
                        csrfToken
                    )
                )
            }
        }

        val builder = RequestBuilder(request)

        // 解析原URL
        val url = request.url ?: throw NullPointerException("")
        val urlBuilder = UrlBuilder()
        // pos and limit mark the URL with leading and trailing whitespace trimmed, and all later
        // parsing stays inside that range.
        var pos = UrlUtils.skipLeadingWhitespace(0, url.length, url)
        val limit = UrlUtils.skipTrailingWhitespace(pos, url.length, url)
        // The scheme prefix is matched without regard to case. A URL without one falls back to the
        // builder's default scheme.
        if (url.regionMatches(pos, "https:", 0, 6, ignoreCase = true)) {
            urlBuilder.scheme = "https"
            pos += 6
        } else if (url.regionMatches(pos, "http:", 0, 5, ignoreCase = true)) {
            urlBuilder.scheme = "http"
            pos += 5
        } else {
            urlBuilder.scheme = urlBuilder.defaultScheme()
        }

        var slashCount = 0
        for (i in pos until limit) {
            val c = url[i]
            if (c != '\\' && c != '/') {
                break
            }
            slashCount++
        }
        pos += slashCount

        // 解析用户信息
        var encodedUsername = ""
        var encodedPassword = ""
        var hasPassword = false
        var hasUsername = false
        var componentDelimiterOffset: Int
        // Each '@' found before the first '/', '\\', '?' or '#' ends one user-info piece. In the
        // first piece, text before ':' is the username and the rest is the password. Later pieces
        // are joined onto the password with %40, so "a:b@c@host" gives username "a" and password
        // "b%40c".
        while (true) {
            componentDelimiterOffset = UrlUtils.delimiterOffset(pos, limit, url, "@/\\?#")
            val c = if (componentDelimiterOffset != limit) url[componentDelimiterOffset] else null
            if (c == null || c == '#' || c == '/' || c == '\\' || c == '?') {
                break
            }
            if (c == '@') {
                if (!hasPassword) {
                    val passwordColonOffset = UrlUtils.charOffset(':', pos, componentDelimiterOffset, url)
                    var canonicalUsername = UrlCodec.canonicalize(url, pos, passwordColonOffset, " \"':;<=>@[]^`{}|/\\?#", true, false, true)
                    if (hasUsername) {
                        canonicalUsername = "$encodedUsername%40$canonicalUsername"
                    }
                    if (passwordColonOffset != componentDelimiterOffset) {
                        encodedPassword = UrlCodec.canonicalize(url, passwordColonOffset + 1, componentDelimiterOffset, " \"':;<=>@[]^`{}|/\\?#", true, false, true)
                        hasPassword = true
                    } else {
                        hasPassword = false
                    }
                    encodedUsername = canonicalUsername
                    hasUsername = true
                } else {
                    encodedPassword = encodedPassword + "%40" + UrlCodec.canonicalize(url, pos, componentDelimiterOffset, " \"':;<=>@[]^`{}|/\\?#", true, false, true)
                    hasPassword = true
                }
                pos = componentDelimiterOffset + 1
            }
        }

        // 查找端口分隔符，跳过IPv6地址
        var portColonOffset = pos
        while (true) {
            if (portColonOffset >= componentDelimiterOffset) {
                portColonOffset = componentDelimiterOffset
                break
            }
            val c = url[portColonOffset]
            if (c == ':') {
                break
            }
            if (c == '[') {
                while (++portColonOffset < componentDelimiterOffset && url[portColonOffset] != ']') {
                }
            }
            portColonOffset++
        }
        val portStart = portColonOffset + 1

        val parseResult = run parse@{
            // A port must parse as a number from 1 to 65535, or parsing stops with INVALID_PORT.
            // Without a port, urlBuilder.port keeps its earlier value. The original host is parsed
            // here only so that an invalid one is rejected; it is replaced by the token later.
            if (portStart < componentDelimiterOffset) {
                urlBuilder.host = UrlUtils.canonicalizeHost(UrlCodec.percentDecode(pos, url, false, portColonOffset))
                val port = try {
                    val value = UrlCodec.canonicalize(url, portStart, componentDelimiterOffset, "", false, false, true).toInt()
                    if (value <= 0 || value > 65535) -1 else value
                } catch (e: NumberFormatException) {
                    -1
                }
                urlBuilder.port = port
                if (port == -1) {
                    return@parse UrlParseResult.INVALID_PORT
                }
            } else {
                urlBuilder.host = UrlUtils.canonicalizeHost(UrlCodec.percentDecode(pos, url, false, portColonOffset))
            }
            if (urlBuilder.host == null) {
                return@parse UrlParseResult.INVALID_HOST
            }
            urlBuilder.username = UrlCodec.percentDecode(0, encodedUsername, false, encodedUsername.length)
            urlBuilder.password = UrlCodec.percentDecode(0, encodedPassword, false, encodedPassword.length)

            // 解析路径
            var pathDelimiterOffset = UrlUtils.delimiterOffset(componentDelimiterOffset, limit, url, "?#")
            var pathPos = componentDelimiterOffset
            if (pathPos != pathDelimiterOffset) {
                val segments = urlBuilder.pathSegments.segments as ArrayList<String>
                val c = url[pathPos]
                if (c != '/' && c != '\\') {
                    segments[segments.size - 1] = ""
                } else {
                    segments.clear()
                    segments.add("")
                    pathPos++
                }
                while (pathPos < pathDelimiterOffset) {
                    val segmentEnd = UrlUtils.delimiterOffset(pathPos, pathDelimiterOffset, url, "/\\")
                    val hasTrailingSlash = segmentEnd < pathDelimiterOffset
                    val segment = UrlCodec.canonicalize(url, pathPos, segmentEnd, " \"<>^`{}|/\\?#", true, false, true)
                    if (segment == "." || segment.equals("%2e", ignoreCase = true)) {
                        // 当前目录，忽略
                    } else if (segment == ".." || segment.equals("%2e.", ignoreCase = true) ||
                        segment.equals(".%2e", ignoreCase = true) || segment.equals("%2e%2e", ignoreCase = true)
                    ) {
                        if (segments.isNotEmpty()) {
                            val removed = segments.removeAt(segments.size - 1)
                            if (removed.isEmpty() && segments.isNotEmpty()) {
                                segments[segments.size - 1] = ""
                            } else {
                                segments.add("")
                            }
                        }
                    } else {
                        val decoded = UrlCodec.percentDecode(0, segment, false, segment.length)
                        if (segments[segments.size - 1].isEmpty()) {
                            segments[segments.size - 1] = decoded
                        } else {
                            segments.add(decoded)
                        }
                        if (hasTrailingSlash) {
                            segments.add("")
                        }
                    }
                    pathPos = if (hasTrailingSlash) segmentEnd + 1 else segmentEnd
                }
            }

            // 解析Query
            if (pathDelimiterOffset < limit && url[pathDelimiterOffset] == '?') {
                val queryDelimiterOffset = UrlUtils.charOffset('#', pathDelimiterOffset, limit, url)
                val queryParams = urlBuilder.queryParams
                val encodedQuery = UrlCodec.canonicalize(url, pathDelimiterOffset + 1, queryDelimiterOffset, " \"'<>#", true, true, true)
                (queryParams.params as LinkedHashMap<*, *>).clear()
                if (encodedQuery != null) {
                    var queryPos = 0
                    while (queryPos <= encodedQuery.length) {
                        var ampersandOffset = encodedQuery.indexOf('&', queryPos)
                        if (ampersandOffset == -1) {
                            ampersandOffset = encodedQuery.length
                        }
                        val equalsOffset = encodedQuery.indexOf('=', queryPos)
                        if (equalsOffset != -1 && equalsOffset <= ampersandOffset) {
                            queryParams.add(
                                encodedQuery.substring(queryPos, equalsOffset),
                                encodedQuery.substring(equalsOffset + 1, ampersandOffset)
                            )
                        } else {
                            queryParams.add(encodedQuery.substring(queryPos, ampersandOffset), null)
                        }
                        queryPos = ampersandOffset + 1
                    }
                }
                // Moving the offset to the '#' (or to limit) lets the fragment check below start
                // after the query.
                pathDelimiterOffset = queryDelimiterOffset
            }

            // 解析Fragment
            if (pathDelimiterOffset < limit && url[pathDelimiterOffset] == '#') {
                val encodedFragment = UrlCodec.canonicalize(url, pathDelimiterOffset + 1, limit, "", true, false, false)
                urlBuilder.fragment = UrlCodec.percentDecode(0, encodedFragment, false, encodedFragment.length)
            }
            UrlParseResult.SUCCESS
        }

        // Any parse result other than SUCCESS aborts the rewrite with an exception.
        if (UrlParseResult.SUCCESS != parseResult) {
            throw InvalidParameterException("")
        }

        // 以userToken替换host
        val host = UrlUtils.canonicalizeHost(UrlCodec.percentDecode(0, userToken, false, userToken.length))
            ?: throw IllegalArgumentException("")
        urlBuilder.host = host
        // The device info is appended as an encoded device_redirect_info query parameter after the
        // parameters already there.
        if (!deviceInfo.isNullOrEmpty()) {
            urlBuilder.queryParams.add(
                UrlCodec.encode("device_redirect_info", " !\"#$&'(),/:;<=>?@[]\\^`{|}~", true, true),
                UrlCodec.encode(deviceInfo, " !\"#$&'(),/:;<=>?@[]\\^`{|}~", true, true)
            )
        }

        // The rebuilt URL replaces the old one and the header list includes the bypass header and
        // any CSRF header added above.
        builder.url(urlBuilder.build())
        builder.headers = headers
        return builder.build()
    }

}
