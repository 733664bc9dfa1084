/*
 * Intercepts outgoing requests and, unless the config disables it, sends captcha, passport and
 * notify requests to a host chosen from the caller's identity. intercept merges the body and URL
 * query into one parameter map. It then picks one identifier (user id, phone, email, username,
 * platform uid or passkey id), normalizes it and asks AccountApi.resolveHost for a host.
 * rewriteRequestHost reparses the URL, swaps in that host, adds bypass and CSRF headers and an
 * optional device_redirect_info parameter. If no host resolves but a phone, email, username or
 * platform uid was sent, a canned error response comes back without the request being sent.
 * Building an instance writes its config into AccountApi.config, which is shared by all callers.
 */
package com.ss.android.account.network.ttp

import app.layout.AccountApi
import app.layout.ConfigProvider
import app.layout.CookieUtils
import app.layout.DefaultConfig
import app.layout.EmailPattern
import app.layout.EmailProvider
import app.layout.EmailProviderRegistry
import app.layout.EventLogger
import app.layout.Header
import app.layout.Interceptor
import app.layout.InterceptorChain
import app.layout.JsonResponseBody
import app.layout.Lambdas
import app.layout.MixModeCodec
import app.layout.ParseResult
import app.layout.PhoneUtils
import app.layout.PhoneValidator
import app.layout.Request
import app.layout.RequestBuilder
import app.layout.Response
import app.layout.ResponseResult
import app.layout.UrlBuilder
import app.layout.UrlEncoder
import app.layout.UrlParser

import android.net.Uri
import android.text.TextUtils

import com.bytedance.retrofit2.SsHttpCall
import app.layout.JsonParser
import com.google.i18n.phonenumbers.PhoneNumberUtil

import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.security.InvalidParameterException
import java.util.regex.Pattern

import org.json.JSONException
import org.json.JSONObject

/**
 * TTP redirect interceptor
 *
 * Note: redirect the Passport login request to TTP
 */
class TTPInterceptor(
    val config: ConfigProvider = DefaultConfig.INSTANCE
) : Interceptor {

    /**
     * Built lazily from Lambdas.get(53); intercept reads its value only in the email branch, and
     * only to force creation.
     */
    val emailNormalizer = lazy(Lambdas.get(53))

    init {
        // AccountApi.config is shared state, so the most recently built instance decides the
        // config AccountApi uses.
        AccountApi.config = config
    }

    companion object {
        /**
         * Returns a copy of request with only the host replaced; scheme, port, user info, path,
         * query and fragment are reparsed from the original URL and kept. It throws
         * InvalidParameterException named after the ParseResult when the original URL has a bad
         * port or host. It throws NullPointerException when host or the URL is null, and
         * IllegalArgumentException when the new host cannot be canonicalized.
         */
        fun rewriteRequestHost(
            request: Request,
            host: String?,
            deviceRedirectInfo: String?
        ): Request {
            // Headers go into a new ArrayList, so the added headers never touch the original
            // request's list; a null list starts empty.
            val headers = request.headers
            val builder = if (headers != null) {
                ArrayList<Header>(headers)
            } else {
                ArrayList<Header>()
            }
            // Added every time, even if the request already carries x-tt-bypass-dp, so a second
            // pass through here gives a duplicate header.
            builder.add(Header("x-tt-bypass-dp", "1"))
            val url = request.url
            // A CSRF header the caller set is kept as is. Otherwise the value comes from the
            // passport_csrf_token cookie for this URL, or from passport_csrf_token_default when
            // that is empty. The header is added with whatever the second lookup returned.
            if (builder.firstOrNull {
                    it.name == "x-tt-passport-csrf-token"
                } == null) {
                var passportCsrfToken = CookieUtils.getCookieValue(url, "passport_csrf_token")
                if (TextUtils.isEmpty(passportCsrfToken)) {
                    passportCsrfToken = CookieUtils.getCookieValue(url, "passport_csrf_token_default")
                }
                builder.add(Header("x-tt-passport-csrf-token", passportCsrfToken))
            }
            val requestBuidlder = RequestBuilder(request)
            val input = request.url ?: throw NullPointerException("URL must not be null.")

            // Parse the original URL into a builder: scheme, user info, host, port, path, query, fragment
            val urlBuilder = UrlBuilder()
            // pos and limit bracket the URL with surrounding whitespace trimmed; all later offsets
            // stay inside that range.
            var pos = UrlParser.skipLeadingWhitespace(0, input.length, input)
            val limit = UrlParser.skipTrailingWhitespace(pos, input.length, input)
            if (input.regionMatches(pos, "https:", 0, 6, ignoreCase = true)) {
                urlBuilder.scheme = "https"
                pos += 6
            } else if (input.regionMatches(pos, "http:", 0, 5, ignoreCase = true)) {
                urlBuilder.scheme = "http"
                pos += 5
            } else {
                urlBuilder.scheme = urlBuilder.defaultScheme()
            }
            // Any run of slashes and backslashes after the scheme is skipped, e.g. "https:\\/host"
            // skips 3 characters before the authority.
            var slashCount = 0
            for (i in pos until limit) {
                val c = input[i]
                if (c != '\\' && c != '/') break
                slashCount++
            }
            pos += slashCount
            var encodedPassword = ""
            var encodedUsername = ""
            var hasPassword = false
            var hasUsername = false
            var componentDelimiterOffset = limit
            // Scans the authority up to the next '@', '/', '\', '?' or '#'. Each '@' ends a piece
            // of user info; any other delimiter or the end of input ends the loop, leaving
            // componentDelimiterOffset at the end of host and port.
            while (true) {
                componentDelimiterOffset = UrlParser.delimiterOffset(pos, limit, input, "@/\\?#")
                val c = if (componentDelimiterOffset != limit) input[componentDelimiterOffset].code else -1
                if (c == -1 || c == '#'.code || c == '/'.code || c == '\\'.code || c == '?'.code) break
                if (c == '@'.code) {
                    // The first '@' splits its text at the first ':' into username and password.
                    // Later '@'s are joined back in as "%40". For "a:b@c@host" the result is
                    // username "a", password "b%40c". For "a@b@host" it is username "a%40b" with
                    // no password.
                    if (!hasPassword) {
                        val passwordColonOffset = UrlParser.charOffset(':', pos, componentDelimiterOffset, input)
                        var canonicalUsername = UrlEncoder.canonicalize(
                            input, pos, passwordColonOffset, " \"':;<=>@[]^`{}|/\\?#", true, false, true
                        )
                        if (hasUsername) {
                            canonicalUsername = encodedUsername + "%40" + canonicalUsername
                        }
                        if (passwordColonOffset != componentDelimiterOffset) {
                            encodedPassword = UrlEncoder.canonicalize(
                                input, passwordColonOffset + 1, componentDelimiterOffset,
                                " \"':;<=>@[]^`{}|/\\?#", true, false, true
                            )
                            hasPassword = true
                        }
                        encodedUsername = canonicalUsername
                        hasUsername = true
                    } else {
                        encodedPassword = encodedPassword + "%40" + UrlEncoder.canonicalize(
                            input, pos, componentDelimiterOffset, " \"':;<=>@[]^`{}|/\\?#", true, false, true
                        )
                    }
                    pos = componentDelimiterOffset + 1
                }
            }
            // Find the port separator, skipping over bracketed IPv6 literals
            var portColonOffset = pos
            while (true) {
                if (portColonOffset >= componentDelimiterOffset) {
                    portColonOffset = componentDelimiterOffset
                    break
                }
                val c = input[portColonOffset]
                if (c == ':') break
                if (c == '[') {
                    do {
                        portColonOffset++
                    } while (portColonOffset < componentDelimiterOffset && input[portColonOffset] != ']')
                }
                portColonOffset++
            }
            val portOffset = portColonOffset + 1
            var invalidPort = false
            // A port is parsed only if at least one character follows the colon. "host:" takes the
            // else branch, with host "host" and no port set.
            if (portOffset < componentDelimiterOffset) {
                urlBuilder.host = UrlParser.canonicalizeHost(
                    UrlEncoder.percentDecode(pos, portColonOffset, input, false)
                )
                val port = try {
                    val parsed = Integer.parseInt(
                        UrlEncoder.canonicalize(input, portOffset, componentDelimiterOffset, "", false, false, true)
                    )
                    // Values outside 1..65535 and non-numeric text both become -1, so "host:70000"
                    // ends as ParseResult.INVALID_PORT.
                    if (parsed <= 0 || parsed > 65535) -1 else parsed
                } catch (e: NumberFormatException) {
                    -1
                }
                urlBuilder.port = port
                invalidPort = port == -1
            } else {
                urlBuilder.host = UrlParser.canonicalizeHost(
                    UrlEncoder.percentDecode(pos, portColonOffset, input, false)
                )
            }
            // The port is checked before the host, so a URL with both a bad port and a bad host
            // reports INVALID_PORT.
            val parseResult = when {
                invalidPort -> ParseResult.INVALID_PORT
                urlBuilder.host == null -> ParseResult.INVALID_HOST
                else -> {
                    urlBuilder.username = UrlEncoder.percentDecode(0, encodedUsername.length, encodedUsername, false)
                    urlBuilder.password = UrlEncoder.percentDecode(0, encodedPassword.length, encodedPassword, false)
                    // The path runs from the end of the authority to the first '?' or '#';
                    // queryOffset later moves on to the fragment.
                    var queryOffset = UrlParser.delimiterOffset(componentDelimiterOffset, limit, input, "?#")
                    val segments = urlBuilder.pathSegments.segments
                    var segmentPos = componentDelimiterOffset
                    // A path not starting with a slash only clears the last segment. A leading
                    // slash resets the list to a single empty segment, which the loop below fills.
                    if (segmentPos != queryOffset) {
                        val c = input[segmentPos]
                        if (c != '/' && c != '\\') {
                            segments[segments.size - 1] = ""
                        } else {
                            segments.clear()
                            segments.add("")
                            segmentPos++
                        }
                        while (segmentPos < queryOffset) {
                            val segmentEnd = UrlParser.delimiterOffset(segmentPos, queryOffset, input, "/\\")
                            val hasTrailingSlash = segmentEnd < queryOffset
                            val segment = UrlEncoder.canonicalize(
                                input, segmentPos, segmentEnd, " \"<>^`{}|/\\?#", true, false, true
                            )
                            // "." segments, plain or percent-encoded, are dropped without changing
                            // the list.
                            val isDot = segment == "." || segment.equals("%2e", ignoreCase = true)
                            if (!isDot) {
                                val isDotDot = segment == ".." ||
                                        segment.equals("%2e.", ignoreCase = true) ||
                                        segment.equals(".%2e", ignoreCase = true) ||
                                        segment.equals("%2e%2e", ignoreCase = true)
                                // ".." removes the last segment; when that was an empty trailing
                                // slot, the new last segment is blanked instead. So "/a/.." goes
                                // from ["a",""] to [""], i.e. "/".
                                if (isDotDot) {
                                    val removed = if (segments.isEmpty()) null else segments.removeAt(segments.size - 1)
                                    if (removed != null) {
                                        if (removed.isEmpty() && segments.isNotEmpty()) {
                                            segments[segments.size - 1] = ""
                                        } else {
                                            segments.add("")
                                        }
                                    }
                                } else {
                                    // A normal segment fills an empty trailing slot or is
                                    // appended, and a following slash opens a new empty slot.
                                    // "/a/b" goes [""] → ["a",""] → ["a","b"].
                                    val decoded = UrlEncoder.percentDecode(0, segment.length, segment, false)
                                    if (segments[segments.size - 1].isEmpty()) {
                                        segments[segments.size - 1] = decoded
                                    } else {
                                        segments.add(decoded)
                                    }
                                    if (hasTrailingSlash) {
                                        segments.add("")
                                    }
                                }
                            }
                            // Moves past the slash so the next segment starts on its first
                            // character.
                            segmentPos = if (hasTrailingSlash) segmentEnd + 1 else segmentEnd
                        }
                    }
                    // The query runs from after '?' to the first '#' or the end. The parameter map
                    // is cleared before it is refilled from that text.
                    if (queryOffset < limit && input[queryOffset] == '?') {
                        val fragmentOffset = UrlParser.charOffset('#', queryOffset, limit, input)
                        val queryParams = urlBuilder.queryParameters
                        val encodedQuery = UrlEncoder.canonicalize(
                            input, queryOffset + 1, fragmentOffset, " \"'<>#", true, true, true
                        )
                        queryParams.parameterMap.clear()
                        if (encodedQuery != null) {
                            var paramPos = 0
                            // Splits on '&' and then on the first '='. A '=' found only after the
                            // next '&' does not count, so "a&b=2" gives ("a", null) and ("b",
                            // "2"). Because the loop runs while paramPos <= length, a trailing '&'
                            // adds one more empty-named parameter.
                            while (paramPos <= encodedQuery.length) {
                                var ampersandOffset = encodedQuery.indexOf('&', paramPos)
                                if (ampersandOffset == -1) {
                                    ampersandOffset = encodedQuery.length
                                }
                                val equalsOffset = encodedQuery.indexOf('=', paramPos)
                                if (equalsOffset != -1 && equalsOffset <= ampersandOffset) {
                                    queryParams.setEncodedQueryParameter(
                                        encodedQuery.substring(paramPos, equalsOffset),
                                        encodedQuery.substring(equalsOffset + 1, ampersandOffset)
                                    )
                                } else {
                                    queryParams.setEncodedQueryParameter(
                                        encodedQuery.substring(paramPos, ampersandOffset),
                                        null
                                    )
                                }
                                paramPos = ampersandOffset + 1
                            }
                        }
                        queryOffset = fragmentOffset
                    }
                    // Anything after '#' is canonicalized and then decoded into the fragment.
                    if (queryOffset < limit && input[queryOffset] == '#') {
                        val encodedFragment = UrlEncoder.canonicalize(input, queryOffset + 1, limit, "", true, false, false)
                        urlBuilder.fragment = UrlEncoder.percentDecode(0, encodedFragment.length, encodedFragment, false)
                    }
                    ParseResult.SUCCESS
                }
            }
            if (ParseResult.SUCCESS != parseResult) {
                throw InvalidParameterException(parseResult.name)
            }

            // The new host is percent-decoded and canonicalized the same way as the parsed one
            // before it replaces it.
            if (host == null) {
                throw NullPointerException("host == null")
            }
            val encodedHost = UrlParser.canonicalizeHost(
                UrlEncoder.percentDecode(
                    0,
                    host.length, host,
                    false
                )
            )
                ?: throw IllegalArgumentException("unexpected host: $host")
            urlBuilder.host = encodedHost
            // device_redirect_info is added, encoded, only when non-empty; otherwise the query is
            // left as parsed.
            if (!deviceRedirectInfo.isNullOrEmpty()) {
                urlBuilder.queryParameters.setEncodedQueryParameter(
                    UrlEncoder.encode("device_redirect_info", " !\"#$&'(),/:;<=>?@[]\\^`{|}~", true, true),
                    UrlEncoder.encode(deviceRedirectInfo, " !\"#$&'(),/:;<=>?@[]\\^`{|}~", true, true)
                )
            }
            // The built URL and the header list with the added entries replace those copied into
            // RequestBuilder from the original request.
            requestBuidlder.url(urlBuilder.build())
            requestBuidlder.headers = builder
            return requestBuidlder.build()
        }

        /**
         * Each key and value is decoded after splitting, so keys and values come back decoded. An
         * empty string gives an empty map.
         */
        fun parseQuery(query: String): Map<String, String> = query.let { curQuery ->
            mutableMapOf<String, String>().apply {
                // Splits on '&' and then '=', using index 0 as key and index 1 as value, so
                // "a=b=c" gives key "a", value "b", and a repeated key keeps its last value. A
                // pair without '=' makes params[1] throw; the catch prints it, and the map keeps
                // only the pairs put before that point.
                try {
                    if (!curQuery.isNullOrEmpty()) {
                        curQuery.split("&").forEach {
                            val params = it.split("=")
                            put(
                                URLDecoder.decode(params[0], StandardCharsets.UTF_8.name()),
                                URLDecoder.decode(params[1], StandardCharsets.UTF_8.name())
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Each early branch calls chain.proceed once. The only path that skips it returns a synthetic
     * error response.
     */
    override fun intercept(chain: InterceptorChain): ResponseResult {
        val request = chain.request
        // 开关关闭走原始流程
        if (config.get().disabled) return chain.proceed(request)

        // Requests whose URL has no path pass through unchanged.
        val path = Uri.parse(request.url).path
        if (path.isNullOrEmpty()) return chain.proceed(request)

        // captcha 相关请求
        if (path.startsWith("/captcha/")) {
            // Captcha requests are rewritten only when captchaHost is non-empty. Either way they
            // are logged and sent on without the passport handling below.
            val waId = AccountApi.getRedirectInfo()?.captchaHost

            val newRequest =
                if (!waId.isNullOrEmpty())
                    rewriteRequestHost(
                        request,
                        waId,
                        AccountApi.getRedirectInfo()?.deviceRedirectInfo
                    )
                else
                    request

            val enabled = !waId.isNullOrEmpty()
            val originUri = Uri.parse(request.url)
            // newUri exists only when a rewrite happened, so the event's output fields are left
            // out otherwise.
            val newUri = if (enabled) Uri.parse(newRequest.url) else null
            try {
                val obj = JSONObject()
                obj.put("enabled", enabled)
                obj.put("inputHost", originUri.host)
                obj.put("inputPath", originUri.path)
                obj.put("inputQuery", originUri.query)
                if (newUri != null) {
                    obj.put("outputHost", newUri.host)
                    obj.put("outputPath", newUri.path)
                    obj.put("outputQuery", newUri.query)
                }
                EventLogger.onEvent("ttp_captcha_redirect", obj)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return chain.proceed(newRequest)
        }

        // PASSPORT 之外的全部走原始流程
        if (!path.contains("/passport/") && !path.contains("/notify/")) return chain.proceed(request)

        // 命中路径跳过的全部走原始流程
        if (config.get().exclude_paths.contains(path))
            // The exclude list is matched against the exact path string, not a prefix.
            return chain.proceed(request)

        // Body parameters go in first and query parameters second, so a key sent in both places
        // takes its value from the URL query.
        val params = mutableMapOf<String, String>()

        // Any failure writing the body leaves bodyString empty, so only query parameters are used;
        // toString() decodes with the platform default charset.
        val plainTextRequestBodyArr = ByteArrayOutputStream()
        var bodyString = ""
        try {
            request.body().writeTo(plainTextRequestBodyArr)
            bodyString = plainTextRequestBodyArr.toString()
        } catch (e: Exception) {
        } finally {
            plainTextRequestBodyArr.close()
        }
        params.putAll(parseQuery(bodyString?: ""))

        var query = ""
        try {
            // The query is taken still encoded, because parseQuery does the decoding.
            query = Uri.parse(request.url)?.encodedQuery?: ""
        } catch (e: Exception) {}
        params.putAll(parseQuery(query?: ""))

        // 发验证码相关
        val isMixMode = params["mix_mode"] == "1"
        // Becomes true when the path is a send-code path and its numeric type is in the matching
        // exclude list; such requests skip identity lookup and go to the default host.
        var hadSendCode = false
        try {
            params.containsKey("type").takeIf {
                it
            }?.let {
                // With mix_mode=1 the type is first decoded with MixModeCodec. A non-numeric type
                // throws from toInt(), is caught below and leaves hadSendCode false.
                val type = if (isMixMode) MixModeCodec.decode(params["type"])?.toInt() else params["type"]?.toInt()

                // The phone and email checks are separate, so either match is enough.
                if (config.get().mobile_send_code_paths.contains(path)
                    && type?.let {
                        config.get().exclude_sms_code_type.contains(it)
                    } == true
                ) {
                    hadSendCode = true
                }
                if (config.get().email_send_code_paths.contains(path)
                    && type?.let {
                        config.get().exclude_email_code_type.contains(it)
                    }  == true
                ) {
                    hadSendCode = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Without a defaultHost the request goes out unchanged.
        if (hadSendCode) {
            val waId = AccountApi.getRedirectInfo()?.defaultHost
            return if (!waId.isNullOrEmpty()) {
                chain.proceed(rewriteRequestHost(request, waId, AccountApi.getRedirectInfo()?.deviceRedirectInfo))
            } else chain.proceed(request)
        }
        // The identifier is chosen in fixed order: user_id, mobile, email, username,
        // ttp_platform_uid, credential_assertion_data; the first non-empty one wins. Each kind is
        // passed to resolveHost with its own number: 5 for user_id, then 1, 2, 3, 4 and 6 in that
        // order.
        val user_id = params["user_id"]

        val waId: String? = if (!user_id.isNullOrEmpty()) {
            AccountApi.resolveHost(path, user_id, 5, null, null)
        } else {
            // 手机号登录
            val mobile = params["mobile"]
            if (!mobile.isNullOrEmpty()) {
                val mobileTemp = if (isMixMode) MixModeCodec.decode(mobile) else mobile
                // A masked number containing "*" is not looked up; the default host is used
                // instead.
                if (!mobileTemp.contains("*")) {
                    var areaCode = params["area_code"]?.trim().orEmpty()
                    if (isMixMode) {
                        areaCode = MixModeCodec.decode(areaCode) ?: ""
                    }
                    // E.g. area_code "+86" and mobile "138-0000-0000" give "+8613800000000" once
                    // spaces and dashes are removed.
                    val fullNumber = areaCode + mobileTemp
                    // remove spaces and dashes
                    var identifier = fullNumber.replace(" ", "")
                        .replace("-", "")
                    // Identifiers starting with "555" skip all normalization and are looked up as
                    // built.
                    if (!identifier.startsWith("555")) {
                        var nationalNumber = ""
                        // When the regex matches and there are more than 11 characters, the last
                        // 11 are taken as the national number. Only a "+86" prefix replaces the
                        // identifier, so "+8613800000000" becomes "13800000000" while other
                        // prefixes keep the full string.
                        if (PhoneUtils.mobileRegex.matches(identifier) && identifier.length > 11) {
                            val areaCodeNew = identifier.substring(0, identifier.length - 11).trim()
                            nationalNumber = identifier.substring(identifier.length - 11)
                            if (areaCodeNew == "+86") {
                                identifier = nationalNumber
                            }
                        } else if (identifier.isNotEmpty()) {
                            // Numbers with '+' that missed the regex are parsed from fullNumber
                            // with default region CN. Country code 86 gives the bare national
                            // digits, and any other country gives E.164 form. A parse failure
                            // leaves nationalNumber empty, so the identifier becomes "".
                            if (identifier.startsWith("+")) {
                                try {
                                    val numberProto = PhoneNumberUtil.getInstance().parse(fullNumber, "CN")
                                    nationalNumber = if (numberProto.countryCode_ == 86) {
                                        numberProto.nationalNumber_.toString()
                                    } else {
                                        PhoneNumberUtil.getInstance()
                                            .format(numberProto, PhoneNumberUtil.PhoneNumberFormat.E164)
                                    }
                                } catch (e: Exception) {
                                }
                                identifier = nationalNumber
                            } else {
                                // Without '+', separators are removed and an 11-character number
                                // passing PhoneValidator is kept. Any other length or a failed
                                // check replaces it with nationalNumber, which is still "" on this
                                // path.
                                identifier = PhoneUtils.separatorRegex.replace(identifier, "")
                                if (identifier.length == 11) {
                                    try {
                                        PhoneValidator.validate(identifier)
                                    } catch (e: Exception) {
                                        identifier = nationalNumber
                                    }
                                } else {
                                    identifier = nationalNumber
                                }
                            }
                        } else {
                            identifier = nationalNumber
                        }
                    }
                    AccountApi.resolveHost(path, identifier, 1, null, null)
                } else {
                    AccountApi.getRedirectInfo()?.defaultHost
                }
            }
            // 邮箱登录
            else {
                val email = params["email"]
                if (!email.isNullOrEmpty()) {
                    var emailTemp = if (isMixMode) MixModeCodec.decode(email) else email
                    // A masked email containing "***" is not looked up; the default host is used
                    // instead.
                    if (!emailTemp.contains("***")) {
                        // forces creation of the lazily built normalizer
                        emailNormalizer.value
                        // Lowercased before matching, so every later step and the lookup see a
                        // lowercase address even when it fails the pattern.
                        emailTemp = emailTemp.lowercase()
                        if (EmailPattern.PATTERN.matcher(emailTemp).matches()) {
                            // The pattern has matched, so the split is indexed as account name and
                            // domain.
                            val pieces = emailTemp.split("@")
                            var accountName = pieces[0]
                            var domain = pieces[1]
                            val ep = if (domain.isEmpty()) {
                                EmailProvider.NOT_APPLICABLE
                            } else {
                                // An exact domain match in byDomain wins. Otherwise each (_k, _r,
                                // _p) entry whose key _k occurs in the domain sets the provider,
                                // but only a full match of regex _r accepts it. If no regex
                                // matches, the result is NOT_APPLICABLE even though provider was
                                // assigned along the way.
                                var provider = EmailProviderRegistry.byDomain[domain]
                                if (provider == null) {
                                    var checkPassed = false
                                    for ((_k, _r, _p) in EmailProviderRegistry.patterns) {
                                        if (domain.contains(_k)) {
                                            provider = _p
                                            if (Pattern.compile(_r).matcher(domain).matches()) {
                                                checkPassed = true
                                                break
                                            }
                                        }
                                    }
                                    if (checkPassed) {
                                        provider
                                    } else {
                                        EmailProvider.NOT_APPLICABLE
                                    }
                                } else provider
                            }
                            if (ep != EmailProvider.NOT_APPLICABLE) {
                                // Gmail忽略点号，去除地址中的所有点号
                                if (ep == EmailProvider.GMAIL) {
                                    accountName = accountName.replace(".", "")
                                } else if (ep == EmailProvider.YANDEX) {
                                    accountName = accountName.replace(".", "-")
                                }
                                accountName = if (ep == EmailProvider.YAHOO) {
                                    accountName.split("-")
                                } else {
                                    accountName.split("+")
                                }[0]
                            }
                            // Only Gmail and Yandex get a canonical domain; every other provider
                            // keeps the domain as typed.
                            domain = when (ep) {
                                EmailProvider.NOT_APPLICABLE -> domain
                                EmailProvider.GMAIL -> "gmail.com"
                                EmailProvider.YANDEX -> "yandex.com"
                                else -> domain
                            }
                            emailTemp = "$accountName@$domain"
                        }
                        // Addresses that failed the pattern are still looked up, lowercased but
                        // otherwise unchanged.
                        AccountApi.resolveHost(path, emailTemp, 2, null, null)
                    } else {
                        AccountApi.getRedirectInfo()?.defaultHost
                    }
                }
                // 密码登录
                else {
                    val username = params["username"]
                    if (!username.isNullOrEmpty()) {
                        val usernameTemp = if (isMixMode) MixModeCodec.decode(username) else username
                        // The username is decoded under mix mode and lowercased before lookup.
                        AccountApi.resolveHost(
                            path,
                            usernameTemp.lowercase(),
                            3,
                            null,
                            null
                        )
                    } else {
                        val ttpUid = params["ttp_platform_uid"]
                        if (!ttpUid.isNullOrEmpty()) {
                            // The platform uid and app id are always passed through MixModeCodec,
                            // whatever mix_mode says; a missing platform is sent as "".
                            val uid = MixModeCodec.decode(ttpUid)
                            val appId = MixModeCodec.decode(params["platform_app_id"])
                            val provider = params["platform"]
                            AccountApi.resolveHost(path, uid, 4, appId, provider?: "")
                        } else {
                            // An empty credential_assertion_data counts as absent.
                            var passkeyReq = params["credential_assertion_data"]?.let {
                                if (it.isEmpty()) {
                                    null
                                } else {
                                    it
                                }
                            }
                            if (passkeyReq != null) {
                                try {
                                    // 解析 JSON
                                    JsonParser()
                                    // Takes the "id" field of the passkey assertion JSON as the
                                    // identifier. Malformed JSON or a missing id falls back to the
                                    // default host.
                                    val jsonObject = JsonParser.parseString(passkeyReq).asJsonObject
                                    val id = jsonObject.get("id").asString
                                    AccountApi.resolveHost(path, id, 6, null, null)
                                }
                                catch (ex: Exception) {
                                    AccountApi.getRedirectInfo()?.defaultHost
                                }
                            } else {
                                AccountApi.getRedirectInfo()?.defaultHost
                            }
                        }
                    }
                }
            }
        }

        // With no host resolved, a request is failed locally only if it carried an identifier.
        // That means an unmasked mobile, an unmasked email, or the key username or
        // ttp_platform_uid. A request with only user_id or a passkey falls through to the original
        // request.
        return if (waId.isNullOrEmpty()) {
            // 如果信息不完整，直接上报
            val hasIdentifier = if (params["mobile"].isNullOrEmpty() || params["mobile"]!!.let {
                    if (isMixMode) MixModeCodec.decode(it) else it
                }.contains("*")) {
                // 邮箱、用户名
                if ((params["email"].isNullOrEmpty() || params["email"]!!.let {
                        if (isMixMode) MixModeCodec.decode(it) else it
                    }.contains("***")) && !params.containsKey("username")
                ) {
                    params.containsKey("ttp_platform_uid")
                } else true
            } else true
            if (hasIdentifier) {
                // The failure event carries an empty JSON object.
                EventLogger.onEvent("ttp_request_fail", JSONObject())
                val failedRequest = chain.request
                // The error body is built once and cached in the shared PhoneUtils.errorBody, so
                // every later failure reuses the same text with error_code 10000.
                if (PhoneUtils.errorBody == null) {
                    PhoneUtils.errorBody = "\n                {\n                    \"data\": {\n                        \"description\": \"Please try again or log in with a different method.\",\n                        \"error_code\": 10000\n                    },\n                    \"message\": \"error\"\n                }\n            ".trimIndent()
                }
                val errorBody = JsonResponseBody(PhoneUtils.errorBody)
                val errorMsg = "Please try again or log in with a different method."
                val headers = failedRequest.headers
                // A synthetic 200 response with the original URL and headers; chain.proceed is
                // never called, so the request is not sent.
                val response = Response(
                    failedRequest.url,
                    200,
                    errorMsg,
                    headers ?: listOf(),
                    errorBody
                )
                // chain.call must be non-null and an SsHttpCall here, or the cast throws.
                return ResponseResult.success((chain.call!! as SsHttpCall).toResponseBody(errorBody), response)
            }
            chain.proceed(request)
        } else {
            // 构造发请求的新 URL
            val newRequest = rewriteRequestHost(request, waId, AccountApi.getRedirectInfo()?.deviceRedirectInfo)
            // A resolved host always leads to a rewritten request, carrying the current
            // device_redirect_info when there is one.
            chain.proceed(newRequest)
        }
    }
}
