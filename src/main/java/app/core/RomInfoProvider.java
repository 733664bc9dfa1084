/*
 * Writes a ROM description into the JSON under two keys. "rom" is a vendor prefix picked from
 * system properties and Build fields, followed by Build.VERSION.INCREMENTAL. "rom_version" is
 * built by a separate chain of vendor checks, each joining vendor properties with Build fields,
 * and is written only when non-empty.
 */
package app.core;

import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class RomInfoProvider extends JsonConfigItem {
    public RomInfoProvider() {
        super(true, false);
    }

    @Override
    public final boolean applyJson(JSONObject result) throws JSONException {
        StringBuilder sBuilder = new StringBuilder(16);
        // MIUI is checked before Flyme, and the EMUI test runs only when neither matches.
        if (RomUtil.isMiui()) {
            sBuilder.append("MIUI-");
        } else if (RomUtil.isFlyme()) {
            sBuilder.append("FLYME-");
        } else {
            String emui = RomUtil.getSystemProperty("ro.build.version.emui");
            String emuiVersion;
            if (TextUtils.isEmpty(emui)) {
                emuiVersion = RomUtil.getSystemProperty("ro.build.version.emui");
            } else {
                emuiVersion = emui;
            }
            // Any one condition is enough: an EMUI property naming emotionui or magicui, or a
            // brand or manufacturer starting with huawei or honor, compared case-insensitively.
            if ((!TextUtils.isEmpty(emuiVersion) && (emuiVersion.toLowerCase().contains("emotionui") || emuiVersion.toLowerCase().contains("magicui")))
                || (!TextUtils.isEmpty(Build.BRAND) && Build.BRAND.toLowerCase().startsWith("huawei"))
                || (!TextUtils.isEmpty(Build.MANUFACTURER) && Build.MANUFACTURER.toLowerCase().startsWith("huawei"))
                || (!TextUtils.isEmpty(Build.BRAND) && Build.BRAND.toLowerCase().startsWith("honor"))
                || (!TextUtils.isEmpty(Build.MANUFACTURER) && Build.MANUFACTURER.toLowerCase().startsWith("honor"))) {
                sBuilder.append("EMUI-");
                // The property itself is appended only when set; e.g. an honor brand with no
                // property gives "EMUI-" followed by the incremental.
                if (!TextUtils.isEmpty(emui)) {
                    sBuilder.append(emui).append('-');
                }
            }
        }
        sBuilder.append(Build.VERSION.INCREMENTAL);
        result.put("rom", sBuilder.toString());

        String rom_version = "";
        if (RomUtil.isMiui()) {
            if (RomUtil.isMiui()) {
                rom_version = ("miui_" + RomUtil.getSystemProperty("ro.miui.ui.version.name") + '_' + Build.VERSION.INCREMENTAL);
            }
        } else if (RomUtil.isColorOs()) {
            if (RomUtil.isColorOs()) {
                rom_version = ("coloros_" + RomUtil.getSystemProperty("ro.build.version.opporom") + '_' + Build.DISPLAY);
            }
        } else {
            String tmp = "";
            String emui1 = RomUtil.getSystemProperty("ro.build.version.emui");
            // && binds tighter than ||, so each contains call is guarded by its own null check.
            if (emui1 != null && emui1.toLowerCase().contains("emotionui") || emui1 != null && emui1.toLowerCase().contains("magicui")) {
                tmp = emui1 + '_' + Build.DISPLAY;
            }

            // Fallbacks run in this order: EMUI, then the vivo display id, Flyme, amigo, and
            // finally the manufacturer/brand branch.
            if (!TextUtils.isEmpty(tmp)) {
                rom_version = tmp;
            } else if (!TextUtils.isEmpty(RomUtil.getSystemProperty("ro.vivo.os.build.display.id"))) {
                rom_version = RomUtil.getSystemProperty("ro.vivo.os.build.display.id") + '_' + RomUtil.getSystemProperty("ro.vivo.product.version");
            } else if (RomUtil.isFlyme()) {
                // A Flyme device whose DISPLAY lacks "flyme" keeps an empty value, so rom_version
                // is not written.
                if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme")) {
                    rom_version = Build.DISPLAY;
                }
            } else if (!TextUtils.isEmpty(Build.DISPLAY) && Build.DISPLAY.toLowerCase().contains("amigo")) {
                rom_version = Build.DISPLAY + '_' + RomUtil.getSystemProperty("ro.gn.sv.version");
            } else {
                // Manufacturer and brand are joined and lowercased, so "360" or "qiku" in either
                // one matches.
                String temp = Build.MANUFACTURER + Build.BRAND;
                if (!TextUtils.isEmpty(temp)) {
                    temp = temp.toLowerCase();
                    if (temp.contains("360") || temp.contains("qiku")) {
                        rom_version = RomUtil.getSystemProperty("ro.build.uiversion") + '_' + Build.DISPLAY;
                    }
                }
                if (!TextUtils.isEmpty(rom_version)) {
                    // NOP
                } else if (!TextUtils.isEmpty(RomUtil.getSystemProperty("ro.letv.release.version"))) {
                    rom_version = "eui_" + RomUtil.getSystemProperty("ro.letv.release.version") + '_' + Build.DISPLAY;
                }
                // DISPLAY is the last resort for devices that no vendor check recognised.
                if (TextUtils.isEmpty(rom_version)) {
                    rom_version = Build.DISPLAY;
                }
            }
        }

        // Empty values are dropped rather than written as an empty string.
        if (!TextUtils.isEmpty(rom_version)) {
            result.put("rom_version", rom_version);
        }
        return true;
    }
}
