/*
 * Decides whether the device may use hardware decoding and publishes the result on HwDecHolder.
 * When HwDecListSettings.readOpt is on, run() matches Build.MODEL against a plain-text asset list
 * chosen by the model's first character and caches the yes/no answer through FileCacheUtil, so
 * later runs skip the asset read. Otherwise it parses player/hwdec.json into a
 * BothHWDecDeviceList. Both run() and type() consult HwDecListSettings, so a cancelled setting
 * turns run() into a no-op and also moves scheduling to boot finish.
 */
package com.ss.android.ugc.aweme.legoImpl.task

import X.HwDecHolder
import X.HwDecListSettings
import X.LegoTask
import X.StartUpType
import X.TaskType
import X.TriggerType
import X.TriggerTypes

import app.core.AppContextManager
import app.core.FileCacheUtil

import android.content.Context
import android.os.Build

import com.google.gson.Gson
import com.talnenia.musically.go.player.BothHWDecDeviceList

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.util.Locale

class HWDecListInitTask : LegoTask{
    override fun key(): String {
        return keyString()
    }
    override fun keyString(): String {
        return "HWDecListInitTask"
    }
    override fun priority(): Int {
        return 4
    }
    override fun run(context: Context) {
        if(HwDecListSettings.isCancelled()){
            return
        }
        HwDecHolder.useWhiteList = HwDecListSettings.readOpt.value
        val useWhiteList = HwDecListSettings.readOpt.value
        if (useWhiteList) {
            // cached lookup result: 1 = device is listed, 2 = device is not listed
            val isInWhite = FileCacheUtil.readItemIndex(0, "is_in_white_list_1")
            if (isInWhite == 1) {
                HwDecHolder.inWhiteList = true
                return
            }
            if (isInWhite == 2) {
                HwDecHolder.inWhiteList = false
                return
            }
            val deviceName = Build.MODEL
            val deviceNameFirstAlpha = deviceName.first().lowercaseChar()
            // The list is sharded by first character; for example, model "Pixel 7" gives 'p' and
            // reads player/hwdec_p.txt, while a model starting with '-' falls back to
            // hwdec_others.txt.
            val mpassetPath = if(deviceNameFirstAlpha in 'a'..'z' || deviceNameFirstAlpha in '0'..'9') "player/hwdec_${deviceNameFirstAlpha}.txt" else "player/hwdec_others.txt"
            var isInList = false
            // Matching is an exact whole-line comparison, so list entries must be lowercase with
            // no surrounding whitespace to match.
            val deviceNameLowerCase = deviceName.lowercase(Locale.ROOT)
            try {
                AppContextManager.application.assets.open(mpassetPath).use { inputstream ->
                    BufferedReader(InputStreamReader(inputstream)).use { bufferedReader ->
                        isInList = bufferedReader.lineSequence().any { line ->
                            line == deviceNameLowerCase
                        } ==true
                    }
                }
            } catch (e: Exception) {
            }
            HwDecHolder.inWhiteList = isInList
            // The key must equal the one read above, or the cache is never hit.
            FileCacheUtil.writeItemIndex(if (isInList) 1 else 2, "is_in_white_list_1")
        } else {
            val hwDecListJsonString = try {
                AppContextManager.application.assets.open("player/hwdec.json").use { inputStream ->
                    val size = inputStream.available()
                    val buffer = ByteArray(size)
                    inputStream.read(buffer)
                    String(buffer, Charset.forName("UTF-8"))
                }
            } catch (ioException: IOException) {
                ioException.printStackTrace()
                null
            }
            // A missing or unreadable JSON asset clears deviceList rather than keeping an earlier
            // value.
            if (hwDecListJsonString == null) {
                HwDecHolder.deviceList = null
                return
            }
            // The expression yields either the parsed list or a Result wrapper, so its type is
            // checked below to tell success from a parse failure.
            val hwDecList = try {
                Gson().fromJson(hwDecListJsonString, BothHWDecDeviceList::class.java)
            } catch (throwable: Throwable) {
                Result.failure<BothHWDecDeviceList>(throwable)
            }
            // A parse failure leaves HwDecHolder.deviceList null, the same as a missing file.
            HwDecHolder.deviceList = if (hwDecList is Result<*>) {
                hwDecList.exceptionOrNull()?.message
                null
            } else {
                hwDecList as BothHWDecDeviceList?
            }
        }
    }

    override fun serialExecute(): Boolean {
        return false
    }

    override fun startUpType(): StartUpType {
        return StartUpType.ALL
    }

    override fun targetProcess(): Int {
        return 1048575
    }

    override fun triggerType(): TriggerType {
        return TriggerTypes.of(this)
    }

    override fun type(): TaskType {
        // Cancelled or delayed settings defer the task to boot finish; otherwise it runs as a
        // background task.
        if(HwDecListSettings.isCancelled() ||  HwDecListSettings.isDelayed()){
            return TaskType.BOOT_FINISH
        }else{
            return TaskType.BACKGROUND
        }
    }

}
