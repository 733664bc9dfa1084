/*
 * Loads downloadable app fonts whenever the current UI language is anything but "th". It picks one
 * of two FontManager font maps by FontMode and resolves each font's on-disk path from a version
 * number stored in Keva. It then requests the font channels through FontManager.download. Only if
 * every entry ends up with a local path does it publish the paths to FontSettings and rebuild the
 * shared TypefaceCache under TypefaceLock. Finally it initializes FontManager, reports, and sets
 * FontManager.loaded; the chosen map's FontEntry objects are shared and get their localPath
 * written in place.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import X.AppContextHolder;
import X.BlockCallbackWithId;
import X.FontCallback;
import X.FontEntry;
import X.FontLoadStats;
import X.FontLoadTrigger;
import X.FontManager;
import X.FontMode;
import X.FontReporter;
import X.FontSettings;
import X.LegoTask;
import X.ColdStartCheck;
import X.StartUpType;
import X.StatsReporter;
import X.StringChecker;
import X.StringTable;
import X.TriggerType;
import X.TriggerTypes;
import X.TaskType;
import X.TypefaceCache;
import X.TypefaceLock;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.bytedance.geckox.model.CheckRequestBodyModel;
import com.bytedance.keva.Keva;
import com.ss.android.ugc.aweme.mini_gecko.GeckoManager;
import com.ss.android.ugc.aweme.service.impl.I18nManagerServiceImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class FontTask implements LegoTask {
    @Override // X.LegoTask
    public final String key() {
        return keyString();
    }

    @Override // X.LegoTask
    public final String keyString() {
        return "FontTask";
    }

    @Override // X.LegoTask
    public final int priority() {
        return 4;
    }

    @Override // X.LegoTask
    public final void run(final Context context) {
        Map<String, FontEntry> hashMap;
        // With a "th" language, run does nothing at all, because the whole body sits inside this
        // check.
        if (!TextUtils.equals(I18nManagerServiceImpl.createI18nManagerServicebyMonsterPlugin(false).getCurrentI18nItem(AppContextHolder.I18N_ITEM).getLanguage(), "th")) {
            // Mode 1 selects the regular set and mode 2 the text set; any other mode returns
            // before anything is read or downloaded.
            if (FontMode.current() == 1) {
                hashMap = FontManager.regularFonts;
            } else if (FontMode.current() != 2) {
                return;
            } else {
                hashMap = FontManager.textFonts;
            }
            if (hashMap == null) {
                return;
            }
            // One download target per font entry, built from that entry's channel field.
            ArrayList arrayList = new ArrayList();
            for (Map.Entry<String, FontEntry> entry : hashMap.entrySet()) {
                arrayList.add(new CheckRequestBodyModel.TargetChannel(entry.getValue().channel));
            }
            // The loop below fills hashMap2 with each key mapped to "key/relativePath"; for
            // example, "font_bold" and "a.ttf" give "font_bold/a.ttf".
            final HashMap hashMap2 = new HashMap();
            final FontCallback fontCallback = new FontCallback(hashMap2);
            for (Map.Entry<String, FontEntry> entry2 : hashMap.entrySet()) {
                String key = entry2.getKey();
                String str = entry2.getValue().relativePath;
                hashMap2.put(key, key + "/" + str);
                long j = ((Keva) FontManager.kevaHolder.getValue()).getLong(key, -1L);
                // -1 means no version is stored for this key, and the first such key ends the run.
                // The BlockCallbackWithId built from the channel list and fontCallback is invoked,
                // then StringTable entry 728 when it is non-null, and FontManager.download below
                // is never reached.
                if (j == -1) {
                    BlockCallbackWithId blockCallbackWithId = new BlockCallbackWithId(arrayList, fontCallback, 106);
                    StringTable stringTable2 = StringTable.get(728);
                    blockCallbackWithId.invoke();
                    if (stringTable2 != null) {
                        stringTable2.invoke();
                        return;
                    }
                    return;
                }
                // The path layout is root/packageDir/key/version/res/relativePath; for example,
                // key "font_bold", version 5 and "a.ttf" end in font_bold/5/res/a.ttf.
                entry2.getValue().localPath = GeckoManager.getRootPath() + File.separator + GeckoManager.getPackageDir() + File.separator + key + File.separator + j + File.separator + "res" + File.separator + str;
            }
            FontManager.download(arrayList, fontCallback);
            // Collects each non-empty localPath, so an entry whose path was never set, or was set
            // to an empty string, leaves this list shorter than the map.
            ArrayList arrayList2 = new ArrayList();
            for (Map.Entry<String, FontEntry> entry3 : hashMap.entrySet()) {
                String str2 = entry3.getValue().localPath;
                if (StringChecker.isNotEmpty(str2)) {
                    arrayList2.add(str2);
                }
            }
            // Any missing path stops the run before FontSettings or the typeface cache is touched,
            // after invoking StringTable entry 729 when it is non-null.
            if (arrayList2.size() < hashMap.size()) {
                StringTable fallback = StringTable.get(729);
                if (fallback != null) {
                    fallback.invoke();
                    return;
                }
                return;
            }
            // Map.equals compares contents, so the branch is chosen by matching the selected map
            // against the two FontManager sets. Each branch writes FontSettings only when every
            // required key (three for regular, six for text) has a non-null path. Otherwise that
            // branch changes none of its fields and the run carries on.
            if (hashMap.equals(FontManager.regularFonts)) {
                FontEntry fontEntry = hashMap.get("font_regular");
                if (fontEntry != null) {
                    String str3 = fontEntry.localPath;
                    if (str3 != null) {
                        FontEntry fontEntry2 = hashMap.get("font_bold");
                        if (fontEntry2 != null) {
                            String str4 = fontEntry2.localPath;
                            if (str4 != null) {
                                FontEntry fontEntry3 = hashMap.get("font_semibold");
                                if (fontEntry3 != null) {
                                    String str5 = fontEntry3.localPath;
                                    if (str5 != null) {
                                        FontSettings.regularPath = str3;
                                        FontSettings.semiboldPath = str5;
                                        FontSettings.boldPath = str4;
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (hashMap.equals(FontManager.textFonts)) {
                FontEntry fontEntry4 = hashMap.get("font_text_regular");
                if (fontEntry4 != null) {
                    String str6 = fontEntry4.localPath;
                    if (str6 != null) {
                        FontEntry fontEntry5 = hashMap.get("font_text_medium");
                        if (fontEntry5 != null) {
                            String str7 = fontEntry5.localPath;
                            if (str7 != null) {
                                FontEntry fontEntry6 = hashMap.get("font_text_bold");
                                if (fontEntry6 != null) {
                                    String str8 = fontEntry6.localPath;
                                    if (str8 != null) {
                                        FontEntry fontEntry7 = hashMap.get("font_display_regular");
                                        if (fontEntry7 != null) {
                                            String str9 = fontEntry7.localPath;
                                            if (str9 != null) {
                                                FontEntry fontEntry8 = hashMap.get("font_display_medium");
                                                if (fontEntry8 != null) {
                                                    String str10 = fontEntry8.localPath;
                                                    if (str10 != null) {
                                                        FontEntry fontEntry9 = hashMap.get("font_display_bold");
                                                        if (fontEntry9 != null) {
                                                            String str11 = fontEntry9.localPath;
                                                            if (str11 != null) {
                                                                FontSettings.textRegularPath = str6;
                                                                FontSettings.textMediumPath = str7;
                                                                FontSettings.textBoldPath = str8;
                                                                FontSettings.displayRegularPath = str9;
                                                                FontSettings.displayMediumPath = str10;
                                                                FontSettings.displayBoldPath = str11;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The cache is rebuilt while holding TypefaceLock.lock, so code that also takes that
            // lock sees either the old map or the fully rebuilt one. With a null context the cache
            // is left untouched.
            synchronized (TypefaceLock.lock) {
                if (context != null) {
                    TypefaceCache.appContext = null;
                    Map<String, Typeface> typefaces = TypefaceCache.typefaces;
                    typefaces.clear();
                    // The application context is stored instead of the passed context; then one
                    // Typeface is created for each collected path and stored under that path
                    // string.
                    TypefaceCache.appContext = context.getApplicationContext();
                    typefaces.clear();
                    Iterator it = arrayList2.iterator();
                    while (it.hasNext()) {
                        String str12 = (String) it.next();
                        Typeface create = TypefaceCache.create(str12);
                        TypefaceCache.typefaces.put(str12, create);
                    }
                }
            }
            // These steps run even when context was null and the cache was skipped.
            // FontManager.loaded is set only on this path, after every path check has passed.
            FontManager.init(context);
            FontReporter.report(FontLoadTrigger.INSTANCE);
            FontManager.loaded = true;
            StatsReporter.report("font_load_stats", new FontLoadStats(true));
            return;
        }
    }

    @Override // X.LegoTask
    public final boolean serialExecute() {
        return false;
    }

    @Override // X.LegoTask
    public final StartUpType startUpType() {
        // Cold starts limit the task to FOREGROUND start-ups; any other start returns ALL.
        if (ColdStartCheck.isColdStart()) {
            return StartUpType.FOREGROUND;
        }
        return StartUpType.ALL;
    }

    @Override // X.LegoTask
    public final int targetProcess() {
        return 1048575;
    }

    @Override // X.LegoTask
    public final TriggerType triggerType() {
        return TriggerTypes.of(this);
    }

    @Override // X.LegoTask
    public final TaskType type() {
        return TaskType.BACKGROUND;
    }
}
