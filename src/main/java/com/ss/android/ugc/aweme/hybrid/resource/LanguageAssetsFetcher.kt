/*
 * Serves a language JSON file to a resource-fetching chain, and only through the asynchronous
 * path. fetchAsync picks the language, then loads the bytes from a copy in the app cache
 * directory, or else from the bundled assets, writing the asset bytes to that cache copy for later
 * calls. When bytes are found, the result is marked successful with a byte source and the cache
 * file path, then finalize is called. Synchronous fetch and cancel do nothing.
 */
package com.ss.android.ugc.aweme.hybrid.resource

import app.core.AppContextManager
import X.ByteArraySource
import X.CacheHolder
import X.FetchRequest
import X.FetchResult
import X.FileUtils
import X.StreamUtils
import X.ViewInflater

import com.bytedance.forest.Forest
import com.bytedance.forest.chain.fetchers.ResourceFetcher

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class LanguageAssetsFetcher(forest: Forest) : ResourceFetcher(forest) {

    /**
     * Leaves result untouched, so data is delivered only through fetchAsync.
     */
    override fun fetchSync(request: FetchRequest, result: FetchResult) {
        // ignore.
    }

    override fun fetchAsync(
        request: FetchRequest,
        result: FetchResult,
        finalize: (result: FetchResult) -> Unit
    ) {
        System.currentTimeMillis()
        val lang = getAssetLanguage()
        var resBytes: ByteArray? = loadResBytes(lang)

        // With no bytes from cache or assets, finalize still runs so the caller is answered, but
        // isSuccess keeps whatever value it arrived with.
        if (resBytes == null) {
            finalize(result)
            return
        }
        result.isSuccess = true
        result.setSource(ByteArraySource(resBytes))
        // The cache path is reported even when the bytes came from assets in this call.
        result.filePath = getCacheFilePath(lang)
        finalize(result)
    }

    override fun cancel() {
        // ignore.
    }

    private fun getAssetLanguage(): String {
        // "id" falls back to "in" when no asset exists for "id".
        val language = CacheHolder.language()
        // Example: for "id", if the asset i18#lang_id/lang.json opens, "id" is used, otherwise
        // "in". Every other code is returned unchanged without any check.
        if (language == "id") {
            return if (checkAssetFileExists(language)) {
                language
            } else {
                "in"
            }
        }
        return language
    }

    private fun checkAssetFileExists(language: String): Boolean {
        // An exception from open gives false. A stream that did open is closed, and a null assets
        // manager yields a null result that still counts as success.
        return runCatching {
            val assetsLangDir = "i18#lang_$language"
            AppContextManager.application.assets?.open("$assetsLangDir/$ASSETS_FILE_NAME")
        }.onSuccess {
            StreamUtils.closeQuietly(it)
        }.isSuccess
    }

    private fun loadResBytes(lang: String): ByteArray? {
        // Tries the cache first. Only on a cache miss are the assets read and written to the
        // cache, and the inner return leaves the function with the asset bytes.
        return loadResBytesFromCacheFile(lang) ?: run {
            val resBytes = loadResBytesFromAssets(lang)
            cacheLanguageFile(lang, resBytes)
            return resBytes
        }
    }

    private fun loadResBytesFromAssets(lang: String): ByteArray? {
        var resBytes: ByteArray? = null
        // Any exception while opening or reading the asset leaves the result null.
        runCatching {
            val assetsLangDir = "i18#lang_$lang"
            CacheHolder.readBytes(
                AppContextManager.application.assets?.open("$assetsLangDir/$ASSETS_FILE_NAME")
            )
        }.onSuccess {
            resBytes = it
        }
        return resBytes
    }

    private fun loadResBytesFromCacheFile(lang: String): ByteArray? {
        var resBytes: ByteArray? = null
        runCatching {
            // These returns leave the whole function and skip onSuccess, so a missing path or file
            // gives null and loadResBytes falls back to assets.
            val cacheFilePath = getCacheFilePath(lang) ?: return null
            val file = File(cacheFilePath)
            if (!file.exists()) {
                return null
            }
            CacheHolder.readBytes(FileInputStream(file))
        }.onSuccess {
            resBytes = it
        }
        return resBytes
    }


    private fun getCacheFilePath(lang: String): String? {
        // Example: for lang "en" this gives <cacheDir>/lynx_language/i18#lang_en/lang.json, and
        // null when absolutePath is null.
        return ViewInflater.cacheDir(AppContextManager.application).absolutePath?.let {
            "$it${File.separator}$CACHE_DIR_NAME${File.separator}i18#lang_${lang}/$ASSETS_FILE_NAME"
        }
    }

    private fun cacheLanguageFile(lang: String, resBytes: ByteArray?) {
        // Null bytes write nothing.
        resBytes ?: return

        val filePath = getCacheFilePath(lang)

        val file = FileUtils.ensureFile(filePath, true)
        var outputStream: FileOutputStream? = null
        // A write exception is swallowed and the stream is closed on either branch, so the caller
        // still gets its bytes.
        runCatching {
            val stream = FileOutputStream(file)
            outputStream = stream
            stream.write(resBytes, 0, resBytes.size)
        }.onSuccess {
            try {
                outputStream?.close()
            } catch (e: IOException) {
            }
        }.onFailure {
            StreamUtils.closeQuietly(outputStream)
        }
    }


    companion object {
        const val CACHE_DIR_NAME = "lynx_language"
        private const val ASSETS_FILE_NAME = "lang.json"
    }
}
