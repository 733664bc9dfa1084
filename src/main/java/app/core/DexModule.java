/*
 * Loads the app's compressed dex files at runtime. init prepares native support and per-file state
 * in shared preferences. decode restores the dex files into the extract directory under a file
 * lock. install wraps each file in a holder and attaches the holders to the app class loader. The
 * steps pass state through preference keys built from the module name, chiefly a decode-finished
 * flag and a per-file object type that buildDexHolders reads to pick a holder kind. The expected
 * order is setModuleInfo, init, decode, then install, which may also schedule background dex
 * optimisation.
 */
package app.core;

import android.content.SharedPreferences;
import android.os.Build;

import com.bytedance.zoin.ZoinNative;
import com.bytedance.zoin.decode.DecodeProcessor;
import com.bytedance.zoin.model.AbstractModule;
import com.bytedance.zoin.model.AbstractModuleInfo;
import com.bytedance.zoin.model.DexModuleInfo;
import com.bytedance.zoin.model.ZoinBuildFileInfo;

import dalvik.system.BaseDexClassLoader;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class DexModule extends AbstractModule {
    /**
     * Set by setModuleInfo; init, decode, setDecoded and install dereference it, so it must be set
     * before any of them.
     */
    public DexModuleInfo moduleInfo;

    /**
     * The argument is ignored and the name and type are fixed; the name prefixes every preference
     * key this class builds.
     */
    public DexModule(int i) {
        moduleName = "tt_dex";
        moduleType = 1;
    }

    /**
     * Any other module info subtype throws ClassCastException here.
     */
    @Override
    public final void setModuleInfo(AbstractModuleInfo moduleInfo) {
        this.moduleInfo = (DexModuleInfo) moduleInfo;
    }

    /**
     * True only once setDecoded has stored the flag; a missing key reads as false.
     */
    @Override
    public final boolean isDecoded() {
        return HostEnvironment.getInstance().getPrefs()
                .getBoolean(AppContextHolder3.buildKey(this.moduleName, "key.dex.decode.finished"), false);
    }

    @Override
    public final void setDecoded() {
        SharedPreferences.Editor editor = HostEnvironment.getInstance().getPrefs().edit();
        editor.putBoolean(AppContextHolder3.buildKey(this.moduleName, "key.dex.decode.finished"), true);
        // Each original dex is reset to object type 2, so a successful decode discards any type
        // recorded earlier for that file.
        Iterator iterator = this.moduleInfo.getOriginalDexFileInfoList().iterator();

        while (iterator.hasNext()) {
            ZoinBuildFileInfo fileInfo = (ZoinBuildFileInfo) iterator.next();
            editor.putInt(AppContextHolder3.buildKey(this.moduleName, "dex.obj.type." + fileInfo.name), 2);
        }

        // commit writes synchronously, so the flag and types are stored before decode reports
        // success.
        editor.commit();
    }

    public void clearState() {
        throw null;
    }

    @Override
    public final void setNotDecoded() {
        AppContextHolder3.putBoolean(AppContextHolder3.buildKey(this.moduleName, "key.dex.decode.finished"), false);
    }

    @Override
    public final void init() {
        super.init();
        // The native library is loaded at most once per process, before the native signature setup
        // that follows.
        if (!ZoinNative.isLoaded) {
            ZoinNative.init();
        }

        ZoinNative.nInitByteSig();

        // Stores 2 under the bare prefix key, which is the module-wide holder type that
        // buildDexHolders reads; only a value of 4 there selects the combined zip.
        AppContextHolder3.putInt(2, AppContextHolder3.buildKey(this.moduleName, "dex.obj.type."));
        SharedPreferences.Editor editor = HostEnvironment.getInstance().getPrefs().edit();
        // Overwrites every original dex's per-file type with 2, so each init starts holder
        // selection from type 2.
        Iterator iterator = this.moduleInfo.getOriginalDexFileInfoList().iterator();

        while (iterator.hasNext()) {
            ZoinBuildFileInfo fileInfo = (ZoinBuildFileInfo) iterator.next();
            editor.putInt(AppContextHolder3.buildKey(this.moduleName, "dex.obj.type." + fileInfo.name), 2);
        }

        editor.commit();
        // A second pass over dexFileInfoList points each decoded output at a .temp file in the
        // extract directory, e.g. classes2.dex gets extractDir/classes2.dex.temp.
        iterator = this.moduleInfo.dexFileInfoList.iterator();

        while (iterator.hasNext()) {
            ZoinBuildFileInfo fileInfo = (ZoinBuildFileInfo) iterator.next();
            fileInfo.decompressPath = new File(MainTask.getExtractDir(), fileInfo.name + ".temp").getPath();
        }

    }

    /**
     * The file lock is held across the whole check and decode, so processes sharing the lock file
     * do not decode at the same time; it is released in finally on every path.
     */
    @Override
    public final LoadResult decode(boolean z) {
        long startTime = System.currentTimeMillis();
        FileLock2 lock = new FileLock2(new File(MainTask.getExtractDir(), this.moduleName + ".zoin.dex.lk"));

        try {
            lock.lock();
            // Decodes only when original dex files exist and the decoded files fail their
            // checksums; otherwise, including when the files already verify, it goes straight to
            // marking the module decoded.
            if (this.moduleInfo.getOriginalDexFileInfoList() != null && this.moduleInfo.getOriginalDexFileInfoList().size() != 0
                    && !FileChecksum.verifyAll(MainTask.getExtractDir(), this.moduleInfo.dexFileInfoList)) {
                // This entry first holds the check time and is then replaced by the decode time.
                recordMap.put("dex_decode_duration", System.currentTimeMillis() - startTime);
                long decodeStartTime = System.currentTimeMillis();
                int status = DecodeProcessor.decodeAndVerify(MainTask.getExtractDir(), this.moduleInfo.dexFileInfoList, this.moduleInfo.blockInfoList, 1);
                recordMap.put("key_decode_status", status);
                recordMap.put("dex_decode_duration", System.currentTimeMillis() - decodeStartTime);
                // A nonzero status becomes an exception, so the catch below records it and returns
                // code 5 with the status in the message.
                if (status == 0) {
                    this.setDecoded();
                    HostEnvironment.getInstance().log("Success to decode dex files");
                    LoadResult result = LoadResult.SUCCESS;
                    return result;
                } else {
                    throw new RuntimeException("Dex decode failed " + status);
                }
            } else {
                this.setDecoded();
                return LoadResult.SUCCESS;
            }
        } catch (Throwable e) {
            HostEnvironment.getInstance().log("decode dex fail !" + e);
            this.throwableList.add(new Exception("decode dex fail !", e));
            return new LoadResult(5, e);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Picks one holder per dex file from the stored object types and checksums, and falls back to
     * a raw holder whenever a better kind cannot be used.
     */
    public final List<DexHolder> buildDexHolders(DexModuleInfo info) {
        ArrayList holders = new ArrayList();
        int holderType = AppContextHolder3.getInt(AppContextHolder3.buildKey(this.moduleName, "dex.obj.type."));
        HostEnvironment.getInstance().log("Holder type " + holderType);
        Object zipHolder = null;
        // Module type 4 means one combined classes_all.zip, used only if its checksum matches the
        // stored value, which reads as -1 when the key is missing.
        if (holderType == 4) {
            File zipFile = new File(MainTask.getExtractDir(), "classes_all.zip");
            String checksumKey = AppContextHolder3.buildKey(this.moduleName, "dex.checksum.classes_all.zip");
            long checksum = HostEnvironment.getInstance().getPrefs().getLong(checksumKey, -1L);
            HostEnvironment.getInstance().log("getLong " + checksumKey + " " + checksum);
            if (FileChecksum.verifyChecksum(zipFile, checksum)) {
                zipHolder = new ZipDexHolder(this, zipFile, new File(MainTask.getExtractDir(), "classes_all.dex"));
            } else {
                zipHolder = null;
            }
        }

        // A valid zip replaces all per-file holders, so the list then has exactly one entry.
        if (zipHolder != null) {
            holders.add(zipHolder);
            return holders;
        } else {
            Iterator iterator = info.getOriginalDexFileInfoList().iterator();

            while (iterator.hasNext()) {
                ZoinBuildFileInfo fileInfo = (ZoinBuildFileInfo) iterator.next();
                Object optimizedHolder = null;
                HostEnvironment env = HostEnvironment.getInstance();
                String name = fileInfo.name;
                File dexFile = new File(MainTask.getExtractDir(), name);
                File odexFile = new File(MainTask.getExtractDir(), name + ".odex");
                // Per-file types step down: 3 tries an optimized file, 2 an existing dex, and 1
                // the buffer. Each failed check drops the type to a lower level.
                int objType = AppContextHolder3.getInt(AppContextHolder3.buildKey(this.moduleName, "dex.obj.type." + fileInfo.name));
                if (objType == 3) {
                    if (!FileChecksum.verifyChecksum(dexFile, fileInfo.checkNumber)) {
                        objType = 1;
                    } else {
                        // The odex is reused only if the version saved for this file equals the
                        // current dexOptVersion.
                        String savedVersion = AppContextHolder3.getString(AppContextHolder3.buildKey(this.moduleName, "odex.checksum." + name), "");
                        String currentVersion;
                        synchronized (AppContextHolder3.class) {
                            currentVersion = AppContextHolder3.dexOptVersion;
                        }

                        if (savedVersion.equals(currentVersion)) {
                            env.log("Use existed dex opt");
                            optimizedHolder = new OptimizedDexHolder(this, name, dexFile, odexFile);
                        } else {
                            // A different version demotes the file to type 2, so the existing dex
                            // is tried next.
                            objType = 2;
                        }
                    }
                }

                Object holder = optimizedHolder;
                if (objType == 2) {
                    if (!FileChecksum.verifyChecksum(dexFile, fileInfo.checkNumber)) {
                        objType = 1;
                        holder = optimizedHolder;
                    } else {
                        holder = optimizedHolder;
                        // Without useDexBuffer, a verified type 2 leaves holder null and ends at
                        // the forced RawDexHolder below, which is the same kind.
                        if (ZoinConfig2.config.useDexBuffer) {
                            env.log("Use existed dex file");
                            holder = new RawDexHolder(this, name, dexFile, odexFile);
                        }
                    }
                }

                // Example: type 3 with a different version and useDexBuffer off drops to 2,
                // verifies, leaves holder null and gets a RawDexHolder. A dex that fails its
                // checksum with useDexBuffer on drops to 1 and gets a BufferDexHolder. Types
                // outside 1 to 3 also end with a RawDexHolder.
                if (objType == 1 && ZoinConfig2.config.useDexBuffer) {
                    env.log("Use apk buffer");
                    holder = new BufferDexHolder(this, fileInfo, dexFile, odexFile);
                } else if (holder == null) {
                    env.log("Force using dex opt");
                    holder = new RawDexHolder(this, name, dexFile, odexFile);
                }

                holders.add(holder);
            }

            return holders;
        }
    }

    /**
     * Any Exception gives code 7; Errors are not caught here.
     */
    @Override
    public final LoadResult install() {
        long startTime = System.currentTimeMillis();

        LoadResult result;
        try {
            List holders = this.buildDexHolders(this.moduleInfo);
            recordMap.put("dex_holders", holders);
            // On the element path and below SDK 26, holders are attached to the loader returned
            // here.
            ClassLoader classLoader = AppContextHolder3.hookClassLoader(AppContextHolder3.context.getClassLoader());
            int sdkInt = Build.VERSION.SDK_INT;
            DexInstaller installer;
            // The installer loads elements on the manual path and supplies the loader used for
            // addDexPath on SDK 26 and above.
            if (sdkInt >= 26) {
                installer = new OreoDexInstaller();
            } else {
                installer = new LegacyDexInstaller();
            }

            HostEnvironment.getInstance().log("[DexLoader install] sdk_int=" + sdkInt);

            // The native verify bypass is tried on every SDK and any failure is ignored; its
            // result is only recorded.
            try {
                int verifyResult = ZoinNative.bypassDexFileVerify(sdkInt);
                recordMap.put("dex_file_verify", verifyResult);
            } catch (Throwable ignored) {

            }

            // Below SDK 29, elements are built and appended by hand unless SDK is 24 or above and
            // every holder is already optimized. Otherwise dex paths are added. E.g. SDK 27 with
            // one unoptimized holder takes this branch; SDK 30 never does.
            if (Build.VERSION.SDK_INT < 29 && (Build.VERSION.SDK_INT < 24 || !DexInstaller.isAllOptimized(holders))) {
                // Load the dex elements and append them to the class loader's path list.
                Object pathList = ReflectUtils.findField(BaseDexClassLoader.class, "pathList").get(classLoader);
                int size = holders.size();
                Object[] elements = new Object[size];
                // A single holder loads on the calling thread. Several load in parallel on the
                // executor, each into its own slot of elements, and the caller waits on a latch
                // sized to the holder count.
                if (size == 1) {
                    installer.loadElements(0, holders, elements);
                } else {
                    CountDownLatch latch = new CountDownLatch(size);

                    for (int index = 0; index < size; ++index) {
                        HostEnvironment.getInstance().getExecutor().execute(new DexLoadTask(installer, index, holders, elements, latch));
                    }

                    latch.await();
                }

                Field dexElementsField = ReflectUtils.findField(pathList.getClass(), "dexElements");
                Object[] oldElements = (Object[]) dexElementsField.get(pathList);
                // The new array keeps the runtime's element type and puts existing elements first,
                // so classes already on the path are found before the added dex files. E.g. 3 old
                // and 2 new give 5, with the new ones at 3 and 4.
                Object[] newElements = (Object[]) Array.newInstance(oldElements.getClass().getComponentType(), oldElements.length + size);
                System.arraycopy(oldElements, 0, newElements, 0, oldElements.length);
                System.arraycopy(elements, 0, newElements, oldElements.length, size);
                // A new array is stored in the field; the old array is left as it was.
                dexElementsField.set(pathList, newElements);
            } else {
                StringBuilder dexPaths = new StringBuilder();
                ArrayList holderList = (ArrayList) holders;
                int index = 0;

                for (Iterator iterator = holderList.iterator(); iterator.hasNext(); index += 1) {
                    DexHolder holder = (DexHolder) iterator.next();
                    dexPaths.append(holder.dexFile.getPath());
                    // The separator goes only between entries, e.g. a, b and c join as a,
                    // separator, b, separator, c.
                    if (index < holderList.size() - 1) {
                        dexPaths.append(File.pathSeparator);
                    }
                }

                HostEnvironment.getInstance().log("Add dex paths " + dexPaths);
                if (Build.VERSION.SDK_INT >= 26) {
                    // On SDK 26 and above, addDexPath is invoked on the loader of the installer's
                    // class, not on the hooked loader.
                    Object installerLoader = installer.getClass().getClassLoader();
                    ReflectUtils.findAddDexPathMethod(BaseDexClassLoader.class, String.class).invoke(installerLoader, dexPaths.toString());
                } else {
                    Object pathList = ReflectUtils.findField(BaseDexClassLoader.class, "pathList").get(classLoader);
                    Class<?> pathListClass = pathList.getClass();
                    Method addDexPath = ReflectUtils.findAddDexPathMethod(pathListClass, String.class, File.class);
                    // The first holder's source directory serves as the optimized directory for
                    // all the paths.
                    File optimizedDir = ((DexHolder) holderList.get(0)).sourceFile.getParentFile();
                    addDexPath.invoke(pathList, dexPaths.toString(), optimizedDir);
                }
            }

            // This class only ever sets the flag to true, the first time every holder is
            // optimized.
            if (!AppContextHolder3.getBoolean(AppContextHolder3.buildKey(this.moduleName, "dex.finish.opt"), false) && DexInstaller.isAllOptimized(holders)) {
                AppContextHolder3.putBoolean(AppContextHolder3.buildKey(this.moduleName, "dex.finish.opt"), true);
            }

            File extractDir = MainTask.getExtractDir();
            int currentSdk = Build.VERSION.SDK_INT;
            // Background optimisation is scheduled only on SDK 24 to 30 and only in the main
            // process.
            if (currentSdk >= 24 && currentSdk <= 30 && ProcessNameUtils3.isMainProcess(AppContextHolder3.context)) {
                HostEnvironment.getInstance().getExecutor().execute(new DexOptTask(extractDir, this));
            }

            result = LoadResult.SUCCESS;
        } catch (Exception e) {
            Throwable error = new Throwable();
            this.throwableList.add(error);
            result = new LoadResult(7, error);
        }
        // Overwrites the duration stored by decode with the install time, after both success and
        // failure.
        recordMap.put("dex_decode_duration", System.currentTimeMillis() - startTime);
        return result;
    }

    /**
     * Nothing is done on update, and no module is ever found by file name.
     */
    @Override
    public final void doWhenUpdateApk() {
    }

    @Override
    public final AbstractModule findByFileName(String fileName) {
        return null;
    }
}
