package com.ss.android.ugc.aweme.legoImpl.task

import X._0Pk
import X._43U
import X._63S
import X._63X
import X._6pK
import X._6pO
import X._6pQ
import X._6pR
import X._7PH
import X._7z3
import X._8A8
import X._8Q8
import X._8Q9

import android.content.Context
import android.os.Build

import com.google.gson.Gson
import com.ss.android.ugc.aweme.video.simkit.ttlite.BothHWDecDeviceList

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.util.Locale

class HWDecListInitTask : _7PH{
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
        if(_63S.L()){
            return
        }
        _8A8.LCC = _43U.L.value
        val useWhiteList = _43U.L.value
        if (useWhiteList) {
            // cached lookup result: 1 = device is listed, 2 = device is not listed
            val isInWhite = _7z3.LBL(0, "is_in_white_list_1")
            // Any other stored value, including the default 0, means no lookup is cached yet, so
            // the asset scan runs.
            if (isInWhite == 1) {
                _8A8.LC = true
                return
            }
            if (isInWhite == 2) {
                _8A8.LC = false
                return
            }
            val deviceName = Build.MODEL
            val deviceNameFirstAlpha = deviceName.first().lowercaseChar()
            // The asset file is chosen by the first character of the model: a letter or digit
            // picks its own file, and anything else uses hwdec_others.txt. For example, "SM-G950F"
            // reads player/hwdec_s.txt.
            val mpassetPath = if(deviceNameFirstAlpha in 'a'..'z' || deviceNameFirstAlpha in '0'..'9') "player/hwdec_${deviceNameFirstAlpha}.txt" else "player/hwdec_others.txt"
            var isInList = false
            // Locale.ROOT keeps the lowercasing independent of the device language. A line must
            // equal this whole string exactly, and file lines are neither trimmed nor lowercased.
            val deviceNameLowerCase = deviceName.lowercase(Locale.ROOT)
            // A missing or unreadable asset leaves isInList false, and that false result is then
            // cached as 2.
            try {
                _0Pk.LBL.assets.open(mpassetPath).use { inputstream ->
                    BufferedReader(InputStreamReader(inputstream)).use { bufferedReader ->
                        isInList = bufferedReader.lineSequence().any { line ->
                            line == deviceNameLowerCase
                        } ==true
                    }
                }
            } catch (e: Exception) {
            }
            _8A8.LC = isInList
            // Caching the result lets later runs return early without reading the asset again.
            _7z3.LC(if (isInList) 1 else 2, "is_in_white_list_1")
        } else {
            val hwDecListJsonString = try {
                _0Pk.LBL.assets.open("player/hwdec.json").use { inputStream ->
                    val size = inputStream.available()
                    val buffer = ByteArray(size)
                    inputStream.read(buffer)
                    String(buffer, Charset.forName("UTF-8"))
                }
            } catch (ioException: IOException) {
                ioException.printStackTrace()
                null
            }
            if (hwDecListJsonString == null) {
                _8A8.LBL = null
                return
            }
            val hwDecList = try {
                Gson().fromJson(hwDecListJsonString, BothHWDecDeviceList::class.java)
            } catch (throwable: Throwable) {
                _8Q8(throwable)
            }
            // A parse failure leaves _8A8.LBL null, the same as a missing file.
            _8A8.LBL = if (hwDecList is _8Q8) {
                _8Q9.L(hwDecList)?.message
                null
            } else {
                hwDecList as BothHWDecDeviceList?
            }
        }
    }

    override fun serialExecute(): Boolean {
        return false
    }

    override fun startUpType(): _6pO {
        return _6pO.ALL
    }

    override fun targetProcess(): Int {
        return 1048575
    }

    override fun triggerType(): _6pQ {
        return _6pK.L(this)
    }

    override fun type(): _6pR {
        if(_63S.L() ||  _63X.L()){
            return _6pR.BOOT_FINISH
        }else{
            return _6pR.BACKGROUND
        }
    }

}
