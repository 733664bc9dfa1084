/*
 * Saves the current edit to device storage as a video or as images, and exposes progress as a live
 * SaveState value plus a toast flag. save() refuses to start while a save is running. It then
 * either starts the newer watermark flow, which registers a callback with WatermarkSaveCoordinator
 * and chains continuations on an OriginalFrameUploadAction, or calls saveLocalInternal, which
 * schedules background work and finishes on the UI thread executor. saveImageToLocal and
 * saveVideoToLocal set up an editor, attach a compile listener and start compiling, and they
 * report editor failures straight into the WorkTaskSource they receive. updateState holds the
 * shared cleanup: on terminal states it logs events, unregisters the watermark callback and clears
 * publishContext and saveFailedErrorCode. cancel() only acts while a save is running, and it
 * stores the error code before moving to CANCELED so that the failure event carries it.
 */
package com.ss.android.ugc.aweme.creativetool.edit.savelocal

import shared.AbSettings
import shared.AlgorithmServerAb
import shared.CompileFileType
import shared.CompileImage
import shared.CompileParamBuilder
import shared.CompileType
import shared.CreativeExecutors
import shared.CreativeLog
import shared.CreativePaths
import shared.EditorDataProvider
import shared.EditorProvider
import shared.EncodeProfileAb
import shared.EncodeProfiles
import shared.EventLogger
import shared.EventParamsBuilder
import shared.ImageCompileListener
import shared.IndexedContinuation
import shared.LiteEditor
import shared.LiveValue
import shared.MultiArgContinuation
import shared.MutableLiveValue
import shared.OriginalFrameUploadAction
import shared.PathUtils
import shared.PhotoModeImageFormat
import shared.PhotoModeSizeConfig
import shared.PhotoModeUtils
import shared.SaveLocalAb
import shared.SaveLocalEncodeConfig
import shared.SaveLocalEvents
import shared.SaveLocalFps
import shared.SaveLocalWatermarkCallback
import shared.SaveMediaType
import shared.SaveResult
import shared.SaveState
import shared.SaveStates
import shared.TaskHelpers
import shared.TextStickerAb
import shared.UploadSessions
import shared.VECompileCallbacks
import shared.VideoCompileListener
import shared.WatermarkInfo
import shared.WatermarkParam
import shared.WatermarkParams
import shared.WatermarkPosition
import shared.WatermarkSaveAb
import shared.WatermarkSaveCallback
import shared.WatermarkSaveCoordinator
import shared.WorkCancellationSource
import shared.WorkTask
import shared.WorkTaskSource
import lambda.MultiObjectCallable
import lambda.ObjectCallable
import android.os.Looper
import com.ss.android.ugc.aweme.creativetool.edit.api.SaveDeviceManager
import com.ss.android.ugc.aweme.creativetool.publish.PublishContext
import com.ss.android.ugc.aweme.creativetool.publish.config.PublishSetting
import com.ss.android.vesdklite.utils.VEUtilsLite
import java.lang.ref.WeakReference
import handler.MainHandler

class SaveDeviceManagerImpl : SaveDeviceManager {
    /**
     * Editor most recently set up by saveImageToLocal or saveVideoToLocal. Because it is a
     * WeakReference, get() can return null once the editor is collected. cancel() treats a null
     * here as "not initialized" unless the watermark experiment is on.
     */
    var mVEEditor: WeakReference<LiteEditor>? = null
    /**
     * Context of the save in progress, set by save(). updateState clears it on every handled
     * transition except the two SAVING states, so the done and failed events are only logged while
     * a save is tracked.
     */
    var publishContext: PublishContext? = null
    /**
     * Upload action of the newer flow, recreated on each save. cancel() cancels its token and
     * closes its upload session.
     */
    var frameUploadAction: OriginalFrameUploadAction? = null
    /**
     * Error code recorded by cancel() and passed to SaveLocalEvents.logSaveFailed on FAILED or
     * CANCELED. updateState resets it to null on every handled transition.
     */
    override var saveFailedErrorCode: Int? = null
    /**
     * Hash code of the context given to the last saveVideoToLocal call. It is written only there.
     */
    var lastSaveId: Int? = null
    /**
     * Watermark callback that save() registers in the newer flow. doOnSaveLocalWithWatermarkDone
     * removes this same reference from the coordinator's listeners.
     */
    var saveLocalWithWatermarkCallback: WatermarkSaveCallback? = null

    /**
     * Writable backing value. Callers outside the class see it only through the read-only state
     * property.
     */
    val _state = MutableLiveValue<SaveState>()
    override val state: LiveValue<SaveState> = _state
    val _toastShow = MutableLiveValue<Boolean>()
    override val toastShow: LiveValue<Boolean> = _toastShow

    /**
     * Bound to the main looper so that the delayed return to IDLE after a toast runs on the main
     * thread.
     */
    val uiHandler = MainHandler(Looper.getMainLooper())

    /**
     * Turns an engine compile callback into a SaveResult on the task. Types 4103 and 4119 produce
     * success = true. Type 4105, type 4120 and every other type produce a result only when
     * VECompileCallbacks classifies them as an error or a cancel, and that result has success =
     * false. Any other callback returns without touching the task. For example, type 4119 with
     * paths [p] yields SaveResult(4119, msg, [p], true).
     */
    fun onVEEditorCallback(
        task: WorkTaskSource<SaveResult>,
        resultPathList: List<String>,
        type: Int,
        veInfo: Long,
        progress: Double,
        msg: String?,
    ) {
        // Once the task has finished, later callbacks are only logged and cannot deliver a second
        // result.
        if (task.task.isCompleted() || task.task.isCancelled() || task.task.isFaulted()) {
            CreativeLog.w(
                "SaveDeviceManagerImpl",
                "SaveDeviceVM, onVEEditorCallback, task is already completed, type: $type, msg: $msg"
            )
            return
        }
        var success = true
        when (type) {
            // Both of these types log the progress value first, so progress reports end here
            // unless they are also classed as an error or cancel.
            4105, 4120 -> {
                CreativeLog.d("SaveDeviceManagerImpl", "SaveDeviceVM, onVEEditorCallback, progress: $progress")
                success = false
                if (!VECompileCallbacks.isErrorType(type) && !VECompileCallbacks.isCancelType(type)) {
                    // don't notify
                    return
                }
            }
            // This branch is empty, so success keeps its initial value of true.
            4103 -> {
            }
            4119 -> {
                success = true;
            }
            else -> {
                success = false
                if (!VECompileCallbacks.isErrorType(type) && !VECompileCallbacks.isCancelType(type)) {
                    // don't notify
                    return
                }
            }
        }
        CreativeLog.d(
            "SaveDeviceManagerImpl",
            "SaveDeviceVM, onVEEditorCallback, type: $type, msg: $msg, success: $success"
        )
        // The raw type and message go into the result along with the paths, so later continuations
        // can tell the outcomes apart.
        task.trySetResult(SaveResult(type, msg, resultPathList, success))
    }

    /**
     * Does nothing when the visibility is unchanged. Showing the toast schedules a return to IDLE
     * 3000 ms later on the main handler. Hiding it returns to IDLE at once.
     */
    override fun toastVisibleChanged(visible: Boolean) {
        val currentShow = _toastShow.getValue()
        if (currentShow == visible) return

        _toastShow.setValue(visible)

        if (visible) {
            uiHandler.postDelayed(
                {
                    updateState(SaveState.IDLE)
                },
                3000L
            )
        } else {
            updateState(SaveState.IDLE)
        }
    }

    /**
     * Requires either an editor reference or the watermark experiment, and requires a saving
     * state. The order of steps matters: the code is stored, then the state becomes CANCELED
     * (which logs the failure and unregisters the watermark callback), then the upload action is
     * stopped, and finally the callback field is cleared.
     */
    override fun cancel(errorCode: Int?) {
        if (mVEEditor?.get() == null && !WatermarkSaveAb.isEnabled()) {
            CreativeLog.e(
                "SaveDeviceManagerImpl",
                "SaveDeviceVM, cancel, VEEditor is not initialized"
            )
            return
        }
        val currentState = _state.getValue()
        if (SaveStates.isNotSaving(currentState)) {
            CreativeLog.w(
                "SaveDeviceManagerImpl",
                "SaveDeviceVM, cancel, current state is not saving, state: $currentState"
            )
            return
        }

        CreativeLog.i("SaveDeviceManagerImpl", "cancel invoked, errorCode: $errorCode")
        // This must come before updateState, because the CANCELED branch passes
        // saveFailedErrorCode to the failure log and then resets it to null.
        saveFailedErrorCode = errorCode
        updateState(SaveState.CANCELED)
        frameUploadAction?.let {
            // The token is cancelled before the session is closed, so the chained steps from
            // save() stop before their session goes away.
            it.cancellationSource?.cancel()
            UploadSessions.close(it.uploadSession)
        }
        // updateState(CANCELED) above has already removed this callback from the coordinator using
        // this field. Clearing the field only after that call keeps the removal from being passed
        // null.
        saveLocalWithWatermarkCallback = null
        WorkTask.submit(ObjectCallable(this, 9))
    }

    /**
     * Returns at once if a save is already running in either SAVING state. IDLE, DONE, FAILED and
     * CANCELED all allow a new save. When both the watermark and new-flow experiments are on, the
     * state becomes SAVING_WITH_PROGRESS and the upload-action chain runs. Otherwise the state
     * becomes SAVING and saveLocalInternal runs.
     */
    override fun save(context: PublishContext, controller: LiteEditor?, progressListener: SaveMediaType) {
        val state = this.state.getValue()
        if (state == SaveState.SAVING || state == SaveState.SAVING_WITH_PROGRESS) return
        publishContext = context
        if (useNewSaveLocalFlow()) {
            updateState(SaveState.SAVING_WITH_PROGRESS)
        } else {
            updateState(SaveState.SAVING)
        }
        if (useNewSaveLocalFlow()) {
            // Each save builds a new callback around this context, editor and media type. The
            // contains check keeps the listener list free of duplicates. onStart() here pairs with
            // finish() in doOnSaveLocalWithWatermarkDone.
            saveLocalWithWatermarkCallback = SaveLocalWatermarkCallback(context, this, controller, progressListener).also {
                if (!WatermarkSaveCoordinator.listeners.contains(it)) {
                    WatermarkSaveCoordinator.listeners.add(it)
                }
                WatermarkSaveCoordinator.instance.onStart()
            }
            // Stored in frameUploadAction so that cancel() can reach this save's cancellation
            // source and upload session.
            val action = OriginalFrameUploadAction(context)
            frameUploadAction = action
            CreativeLog.d("OriginalFrameUploadAction", "action --------- start ---------")
            action.cancellationSource = WorkCancellationSource()
            action.resultSource = WorkTaskSource()
            // chain of upload steps, all bound to the action's cancellation token
            TaskHelpers.emptyTask()
                .continueWithOn(
                    IndexedContinuation(action, 20),
                    WorkTask.IMMEDIATE_EXECUTOR,
                    action.cancellationSource?.getToken()
                )
                .continueWithOn(
                    IndexedContinuation(action, 21),
                    CreativeExecutors.background(),
                    action.cancellationSource?.getToken()
                )
                .continueWithTaskOn(
                    IndexedContinuation(action, 22),
                    WorkTask.IMMEDIATE_EXECUTOR,
                    action.cancellationSource?.getToken()
                )
                .continueWithTaskOn(
                    IndexedContinuation(action, 24),
                    WorkTask.IMMEDIATE_EXECUTOR,
                    action.cancellationSource?.getToken()
                )
                .continueWithOn(
                    IndexedContinuation(action, 26),
                    WorkTask.IMMEDIATE_EXECUTOR,
                    action.cancellationSource?.getToken()
                )
                .continueWithOn(
                    IndexedContinuation(action, 27),
                    CreativeExecutors.background(),
                    action.cancellationSource?.getToken()
                )
            // The result step is attached with a null token, so cancelling the action's source
            // does not unhook it.
            action.resultSource?.task?.continueWithOn(
                IndexedContinuation(action, 28),
                CreativeExecutors.background(),
                null
            )
            // The newer flow ends here, so the click timestamp and saveLocalInternal apply only to
            // the older path.
            return
        }

        context.timing.saveLocalClickTime = System.currentTimeMillis()
        saveLocalInternal(context, controller, progressListener)
    }

    /**
     * Stamps the start time, then chains a MultiArgContinuation over this manager, the context and
     * the media type onto saveLocalTask's success. The last step is dispatched on
     * WorkTask.UI_THREAD_EXECUTOR with no cancellation token.
     */
    fun saveLocalInternal(
        context: PublishContext,
        controller: LiteEditor?,
        progressListener: SaveMediaType
    ) {
        context.timing.saveLocalStartTime = System.currentTimeMillis()

        saveLocalTask(context, controller, progressListener)
            .onSuccessTask(MultiArgContinuation(this, context, progressListener, 7))
            .continueWithOn(IndexedContinuation(this, 31), WorkTask.UI_THREAD_EXECUTOR, null)
    }

    /**
     * Returns the task of a new WorkTaskSource right away. The source itself goes to a
     * MultiObjectCallable on the background executor, together with the context, the controller
     * and the media type. The returned task stays pending until something completes that source.
     */
    private fun saveLocalTask(
        context: PublishContext,
        controller: LiteEditor?,
        progressListener: SaveMediaType
    ): WorkTask<SaveResult> {
        val task = WorkTaskSource<SaveResult>()
        WorkTask.callOnExecutor(
            MultiObjectCallable(context, this, controller, task, progressListener, 0),
            CreativeExecutors.background(),
            null
        ).continueWith(IndexedContinuation(task, 32))
        return task.task
    }

    /**
     * Both experiments are read again on every call, so each check in this class uses the current
     * flag values.
     */
    private fun useNewSaveLocalFlow(): Boolean {
        return WatermarkSaveAb.isEnabled() && SaveLocalAb.isNewFlowEnabled()
    }

    /**
     * Fails the task with code -1 when originalEditor is null, and with code 0 when the reused
     * editor is missing. It builds one output path per album image in photo mode, or a single
     * index 0 otherwise. It then takes an editor from EditorProvider when the algorithm server is
     * enabled, or builds one from the original's timeline. After sizing that editor to the
     * photo-mode target, it attaches an ImageCompileListener and starts compileImages. The result
     * then comes back through the listener.
     */
    fun saveImageToLocal(
        context: PublishContext,
        originalEditor: LiteEditor?,
        task: WorkTaskSource<SaveResult>,
    ) {
        CreativeLog.d(
            "SaveDeviceManagerImpl",
            "SaveDeviceVM, saveImageToLocal, reuse editor VEEditor"
        )
        if (originalEditor == null) {
            task.setResult(
                SaveResult(
                    -1,
                    "initFromEditor failed, previewVeEditor is null", emptyList(), false
                )
            )
            return
        }

        val destAlbumList = mutableListOf<CompileImage>()
        val destPhotoModeImages = mutableListOf<String>()
        val usePicture = PhotoModeUtils.isPhotoMode(context)
        // Each album index serves both as the file-name part and as the CompileImage index, so
        // both lists stay in the same order. For example, three images give paths 0, 1 and 2. If
        // the album data or its list is null, both lists stay empty.
        if (usePicture) {
            context.photoModeModel.imageAlbumData?.imageDataList?.forEachIndexed { index, _ ->
                var localPath = CreativePaths.imagePath(
                    context.getCreationKey(),
                    index.toString(),
                    PhotoModeImageFormat.format
                )
                // In the newer flow, this replaces the imagePath result with saveLocalImagePath,
                // which takes the index as an Int.
                if (useNewSaveLocalFlow()) {
                    localPath = CreativePaths.saveLocalImagePath(
                        context.getCreationKey(),
                        index,
                        PhotoModeImageFormat.format
                    )
                }
                destPhotoModeImages.add(localPath)
                destAlbumList.add(CompileImage(index, localPath))
            }
        } else {
            // Outside photo mode, a single image is produced at index 0.
            var localPath = CreativePaths.imagePath(
                context.getCreationKey(),
                "0",
                PhotoModeImageFormat.format
            )
            if (useNewSaveLocalFlow()) {
                localPath = CreativePaths.saveLocalImagePath(
                    context.getCreationKey(), 0,
                    PhotoModeImageFormat.format
                )
            }
            destPhotoModeImages.add(localPath)
            destAlbumList.add(CompileImage(0, localPath))
        }

        var veEditor: LiteEditor
        val canUseAlgorithmServer: Boolean = AlgorithmServerAb.isEnabled()
        if (canUseAlgorithmServer) {
            veEditor = EditorProvider.reuseEditor(context).let {
                if (it.editor == null) {
                    task.setResult(
                        SaveResult(
                            0,
                            "initFromEditor failed", emptyList(), false
                        )
                    )
                    return
                }
                it.editor!!
            }
        } else {
            veEditor = LiteEditor()
            with(veEditor) {
                // reset an editor that was already initialized
                if (initialized) {
                    synchronized(this) {
                        player?.stop()
                        dataProvider.pause()
                        dataProvider.release()
                    }
                    timeline.release()
                    dataProvider = EditorDataProvider()
                }
                // The timeline returned by copy() becomes this editor's timeline. It is wired to
                // this editor's data-provider source and renderer before prepare(), and
                // initialized is set only after that.
                val originalEditorLiveEditorTimeData = originalEditor.timeline.copy()
                timeline = originalEditorLiveEditorTimeData
                val editorDataProvider = dataProvider
                originalEditorLiveEditorTimeData.source = editorDataProvider.source
                editorDataProvider.renderer.timeline = originalEditorLiveEditorTimeData
                editorDataProvider.prepare()
                initialized = true
                // The resolution is read with -1 after prepare() and before prepareCanvas().
                originalResolution = getResolution(-1)
                prepareCanvas()
            }
        }

        // Canvas and output both get the target size, and applyCanvas and refreshPreview follow.
        // Reused and newly built editors go through the same steps.
        val targetPhotoModeSize = PhotoModeSizeConfig.targetSize.value
        with(veEditor) {
            setCanvasSize(targetPhotoModeSize.width, targetPhotoModeSize.height)
            setOutputSize(targetPhotoModeSize.width, targetPhotoModeSize.height)
            applyCanvas()
            refreshPreview()
        }
        CreativeLog.d(
            "SaveDeviceManagerImpl",
            "SaveDeviceVM, initFromEditor result: 0"
        )
        // Stored so that cancel() sees an initialized editor while this compile runs.
        mVEEditor = WeakReference(veEditor)

        if (SaveLocalAb.isNewFlowEnabled() && TextStickerAb.isEnabled()) {
            // 打开文字贴纸实验后，重新贴一个文字贴纸
            var index = 0
            context.photoModeModel.imageAlbumData?.imageDataList?.forEach { imageData ->
                imageData.imageStickerInfo.textStickers.forEach {
                    val position =
                        arrayOf("-1", "1", "-1", "1")
                    val stickerId =
                        veEditor.getStickerController().addTextSticker(it.path, position, index)
                    val scaleX =
                        veEditor.getResolution(index).mWidth.toFloat() / originalEditor.getResolution(-1).mWidth
                    veEditor.getStickerController().setStickerScale(scaleX, stickerId)
                }
                index++
            }
        }

        // The listener is given the task and the destination paths, and the compile outcome
        // reaches the task through it.
        mVEEditor?.get()
            ?.setCompileListener(
                ImageCompileListener(this, task, destPhotoModeImages)
            )

        // A watermark is built only in the newer flow when the saveLocalOption asks for one, and
        // it uses the canvas size after the resize above. The number of watermark paths equals the
        // number of destination images.
        var publishVideoData: WatermarkParam? = null
        if (useNewSaveLocalFlow() && context.saveLocalOption.withWatermark) {
            val albumSize = veEditor.getCanvasSize()
            publishVideoData = WatermarkParams.forAlbum(
                WatermarkInfo(
                    context.baseModel.creationId,
                    albumSize.mWidth,
                    albumSize.mHeight,
                    PublishSetting.getWatermarkName()
                ),
                CreativePaths.saveLocalImagePaths(
                    context.baseModel.creationId,
                    destPhotoModeImages.size,
                    PhotoModeImageFormat.format
                ),
                WatermarkPosition.RIGHT_DOWN
            )
        }

        // A local compile of image files. Primary and secondary images both use the photo-mode
        // format, and setWatermark receives null when no watermark was built.
        val compileParam: CompileParamBuilder =
            CompileParamBuilder(CompileType.COMPILE_TYPE_LOCAL).apply {
                setImages(
                    destAlbumList
                )
                params.fileType = CompileFileType.COMPILE_FILE_TYPE_IMAGE
                params.primaryImage.imageFormat = PhotoModeImageFormat.format
                params.secondaryImage.imageFormat = PhotoModeImageFormat.format
                setWatermark(publishVideoData)
            }
        veEditor.compileImages(compileParam.build())
    }

    /**
     * Obtains an editor, reused or created depending on the algorithm-server experiment. If
     * errorCode is nonzero or the editor is missing, it fails the task with code 5. The output
     * path is the dirPrefix of the workspace directory, then the creation key, then
     * "-ultralite.mp4" for VIDEO or "-ultralite" plus the image extension otherwise. For example,
     * key k gives "<prefix>k-ultralite.mp4". It then configures a video or image compile, and the
     * VideoCompileListener reports the result.
     */
    fun saveVideoToLocal(
        context: PublishContext,
        task: WorkTaskSource<SaveResult>,
        progressListener: SaveMediaType
    ) {
        CreativeLog.d(
            "SaveDeviceManagerImpl",
            "SaveDeviceVM, saveVideoToLocal, use new VEEditor"
        )
        val canUseAlgorithmServer: Boolean = AlgorithmServerAb.isEnabled()
        val result = if (canUseAlgorithmServer) {
            EditorProvider.reuseEditor(
                context
            )
        } else {
            EditorProvider.createEditor(publishContext = context)
        }
        if (result.errorCode != 0 || result.editor == null) {
            task.trySetResult(
                SaveResult(
                    5,
                    "Editor init failed", emptyList(), false
                )
            )
            return
        }
        lastSaveId = context.hashCode()
        val localPath = if (progressListener == SaveMediaType.VIDEO) {
            val rawData = context.getCreationKey()
            val localPathFile = CreativePaths.workspaceDir(rawData)
            PathUtils.dirPrefix(localPathFile.absolutePath) + rawData + "-ultralite.mp4"
        } else {
            val rawData = context.getCreationKey()
            val localPathFile = CreativePaths.workspaceDir(rawData)
            val extension = CreativePaths.imageExtension(PhotoModeImageFormat.format)
            PathUtils.dirPrefix(localPathFile.absolutePath) + rawData + "-ultralite" + extension
        }
        val editor = result.editor!!
        // The canvas size is read before the output size may change, and it is used for the
        // watermark dimensions.
        val videoSize = editor.getCanvasSize()
        AbSettings.getInstance()
        // Unless the "save_local_quality_opt" setting reads true, the output is fixed at 720 x
        // 1280.
        if (!AbSettings.getBoolean(true, false, "save_local_quality_opt", 31744)) {
            editor.setOutputSize(720, 1280)
        }
        // Stored so that cancel() sees an editor while this compile runs.
        mVEEditor = WeakReference(editor)
        mVEEditor?.get()?.setCompileListener(
            VideoCompileListener(this, task, localPath)
        )

        var publishVideoData: WatermarkParam? = null
        // For video, the watermark uses the video model's watermark name and writes to localPath.
        // For images, it uses the two layer paths and the label from WatermarkInfo, targets the
        // single localPath, and is placed at RIGHT_DOWN.
        if (useNewSaveLocalFlow() && context.saveLocalOption.withWatermark) {
            if (progressListener == SaveMediaType.VIDEO) {
                val rawData = context.baseModel
                publishVideoData = WatermarkParams.forVideo(
                    WatermarkInfo(
                        rawData.creationId,
                        videoSize.mWidth,
                        videoSize.mHeight,
                        context.getVideoModel().watermarkName
                    ),
                    intArrayOf(videoSize.mWidth, videoSize.mHeight),
                    localPath
                )
            } else {
                val rawData = context.baseModel
                val watermarkInfo = WatermarkInfo(
                    rawData.creationId,
                    videoSize.mWidth,
                    videoSize.mHeight,
                    PublishSetting.getWatermarkName()
                )
                publishVideoData = WatermarkParams.forImage(
                    watermarkInfo.layerPath(true),
                    watermarkInfo.layerPath(false),
                    intArrayOf(videoSize.mWidth, videoSize.mHeight),
                    watermarkInfo.label(),
                    listOf(localPath),
                    WatermarkPosition.RIGHT_DOWN
                )
            }
        }

        val compileParam = CompileParamBuilder(CompileType.COMPILE_TYPE_LOCAL)

        // The resolution at -1 sets the compile size in both branches.
        val frameSize = editor.getResolution(-1)
        if (progressListener == SaveMediaType.VIDEO) {
            CreativeLog.d("SaveDeviceManagerImpl", "SaveDeviceVM, saveVideo, path: $localPath")
            // Metadata derived from the aigcType is merged with the editor's encode info, and the
            // merged result is passed to setMetadata below.
            val timeEffect = SaveLocalEncodeConfig.buildMetadata(
                context.baseModel.aigcType
            )
            val bitAndFps = VEUtilsLite.mergeCompileMetadata(
                editor.getEncodeInfo(), timeEffect
            )
            with(compileParam) {
                setOutputPath(localPath)
                setResolution(frameSize.mWidth, frameSize.mHeight)
                enableHardwareEncode()
                setVideoBitrate(SaveLocalEncodeConfig.getVideoBitrate())
                params.encodeProfile = EncodeProfiles.getProfile()
                setWatermark(publishVideoData)
                setMetadata(bitAndFps)
                params.fileType = CompileFileType.COMPILE_FILE_TYPE_H264
                // With the encode-profile experiment on, the hardware profile is set and the audio
                // bitrate is not set at this step. Otherwise, the configured audio bitrate is
                // applied.
                if (EncodeProfileAb.isEnabled()) {
                    params.hwEncodeProfile = EncodeProfiles.getProfile()
                } else {
                    setAudioBitrate(SaveLocalEncodeConfig.getAudioBitrate())
                }
                // This runs after the block above, so with the algorithm server enabled any
                // earlier audio bitrate is overwritten with -1. The fps then comes from the
                // "save_local_max_fps" setting instead of SaveLocalFps.
                if (AlgorithmServerAb.isEnabled()) {
                    AbSettings.getInstance()
                    setFps(AbSettings.getInt("save_local_max_fps", 31744, true, 30))
                    setAudioBitrate(-1)
                } else {
                    setFps(SaveLocalFps.getFps())
                }
                editor.compileVideo(build())
            }
        } else {
            CreativeLog.d("SaveDeviceManagerImpl", "SaveDeviceVM, saveImage, path: $localPath")
            // The image branch compiles a single frame, index 0, to localPath.
            val destAlbumList = mutableListOf<CompileImage>()
            destAlbumList.add(CompileImage(0, localPath))
            with(compileParam) {
                params.fileType = CompileFileType.COMPILE_FILE_TYPE_IMAGE
                setResolution(frameSize.mWidth, frameSize.mHeight)
                setImages(destAlbumList)
                setWatermark(publishVideoData)
                editor.compileImages(build())
            }
        }
    }

    /**
     * Ignores a transition to the current state. The new value is set and logged before any
     * checks. FAILED or CANCELED arriving from a non-saving state only clears the context and
     * code, with no event and no watermark cleanup. The SAVING states clear only the error code
     * and keep the context. For example, SAVING to CANCELED with code 7 logs a failure with 7 and
     * then clears both fields.
     */
    override fun updateState(newState: SaveState) {
        if (newState == _state.getValue()) return
        val oldState = _state.getValue()
        _state.setValue(newState)
        CreativeLog.i(
            "SaveDeviceManagerImpl",
            "SaveDeviceVM, updateState, oldState: $oldState , newState: $newState"
        )
        if (newState == SaveState.FAILED || newState == SaveState.CANCELED) {
            if (SaveStates.isNotSaving(oldState)) {
                CreativeLog.e(
                    "SaveDeviceManagerImpl",
                    "SaveDeviceVM, state $newState is only allowed for SAVING state"
                )
                publishContext = null
                saveFailedErrorCode = null
                return
            }
        }
        when (newState) {
            SaveState.IDLE -> {
                publishContext = null
                saveFailedErrorCode = null
            }
            SaveState.SAVING -> {
                saveFailedErrorCode = null
            }
            SaveState.SAVING_WITH_PROGRESS -> {
                saveFailedErrorCode = null
            }
            SaveState.DONE -> {
                // Watermark cleanup and the done event both run before publishContext is cleared,
                // because the event needs the context.
                doOnSaveLocalWithWatermarkDone()
                publishContext?.let {
                    EventLogger.logEvent("click_save_local_done", EventParamsBuilder(it, 8))
                }
                publishContext = null
                saveFailedErrorCode = null
            }
            SaveState.FAILED, SaveState.CANCELED -> {
                // The failure is logged before the fields are nulled, since the log needs both the
                // context and the code.
                publishContext?.let {
                    SaveLocalEvents.logSaveFailed(it, saveFailedErrorCode)
                }
                publishContext = null
                saveFailedErrorCode = null
                doOnSaveLocalWithWatermarkDone()
            }
            else -> {
                publishContext = null
                saveFailedErrorCode = null
            }
        }
    }

    override fun resume() {}

    override fun pause() {}

    private fun doOnSaveLocalWithWatermarkDone() {
        // Only the newer flow registered a callback. finish() here closes the onStart() from
        // save(), and the listener removed is whatever the field holds at this moment.
        if (useNewSaveLocalFlow()) {
            // unregister callback
            WatermarkSaveCoordinator.instance.finish()
            WatermarkSaveCoordinator.listeners.remove(saveLocalWithWatermarkCallback)
        }
    }

    companion object
}
