/*
 * Coordinates three asynchronous events (video synthesis finishing, the upload auth key arriving,
 * and the user starting publish) so that the video upload starts only once they line up. Both
 * onGetAuthKeySuccess and onNormalSyntheticSuccess can start the upload, whichever event comes
 * second, using the shared flags normalSyntheticSuc, startPublish, preUpload and parallelUpload
 * together with the cached uploadAuthKey. Publishing finishes through publishSuccessProcess, which
 * is reached from aweme creation or save-to-camera success. It fills share data and reports
 * success at most once.
 */
package com.ss.android.ugc.aweme.creativetool.publish.publisher.core

import shared.AbstractPublisher
import shared.GenAuthKeyAction
import shared.InnerLogger
import shared.PublishArgs
import shared.UploadResultHelper

import com.ss.android.ugc.aweme.creativetool.model.CompileVideoResult
import com.ss.android.ugc.aweme.creativetool.model.CreateAwemeResponse
import com.ss.android.ugc.aweme.creativetool.model.PublishExtraContext
import com.ss.android.ugc.aweme.creativetool.publish.RecoverManger
import com.ss.android.ugc.aweme.creativetool.publish.recover.PublishRecoverInfo
import com.ss.android.ugc.aweme.creativetool.uploader.model.UploadAuthKey

class PreSyntheticPublisher(args: PublishArgs) : AbstractPublisher(args) {

    /**
     * Set by synthesis success or disk resume and cleared by synthesis cancel; one half of the
     * upload gate.
     */
    var normalSyntheticSuc: Boolean = false
    /**
     * Cached so that a later synthesis success can start the upload with a key that arrived
     * earlier.
     */
    var uploadAuthKey: UploadAuthKey? = null

    override fun onCreateAwemeSuccess(awemeResponse: CreateAwemeResponse) {
        InnerLogger.info(toString(), "onCreateAwemeSuccess invoke")
        // Stored before publishSuccessProcess, which returns early while awemeResponse is null.
        this.awemeResponse = awemeResponse
        publishSuccessProcess()

        extraFrame(awemeResponse)
    }

    override fun onDiskResumePublishStart() {
        InnerLogger.info(toString(), "onDiskResumePublishStart invoke")
        // Disk resume treats the synthesized output as already present, so the gate in
        // onGetAuthKeySuccess passes as soon as the key arrives.
        startPublish = true
        normalSyntheticSuc = true
        save2CameraPath = publishModel.publishCompileInfo.creationInfo
        genUploadAuthKey()
    }

    override fun onGetAuthKeyFailed() {
        // Once publish has started, a key failure leaves the state alone; otherwise pre-upload is
        // turned off and the key action is replaced.
        if (startPublish) return
        preUpload = false
        genAuthKeyAction = GenAuthKeyAction(publishModel, this, publishEndedMob)
    }

    override fun onGetAuthKeySuccess(uploadAuthKey: UploadAuthKey) {
        InnerLogger.info(toString(), "onGetAuthKeySuccess invoke " +
                ", startPublish : $startPublish , syntheticSuc : $normalSyntheticSuc")
        this.uploadAuthKey = uploadAuthKey
        val uploadResult = UploadResultHelper.getUploadResult(publishModel)
        // An upload result already recorded for this model skips uploading and goes straight to
        // upload success.
        if (uploadResult != null) {
            startUploadTime = System.currentTimeMillis()
            onUploadSuccess(uploadResult)
        } else if (
            (startPublish || preUpload) &&
            (normalSyntheticSuc || parallelUpload)
        ) {
            uploadVideo(uploadAuthKey)
        }
    }

    override fun onNormalSyntheticSuccess(result: CompileVideoResult) {
        super.onNormalSyntheticSuccess(result)
        normalSyntheticSuc = true
        // Recover info is saved only after publish has started, keyed by creationId and the
        // current time.
        if (startPublish) {
            InnerLogger.info(this.toString(), "uploader retry, save publish recover info")
            RecoverManger.setPublishRecoverInfo(
                PublishRecoverInfo(
                    true, publishModel.creationInfo.creationId, 2, System.currentTimeMillis()
                )
            )
        }
        // Second path to the upload, taken when the key arrived before synthesis finished.
        if (uploadAuthKey != null && (startPublish || preUpload)) {
            uploadVideo(uploadAuthKey!!)
        }
    }

    override fun onPrePublishStart() {
        InnerLogger.info(toString(), "onPrePublishStart invoke")
        clearCache()
    }

    override fun onSave2CameraSuccess(path: String) {
        super.onSave2CameraSuccess(path)
        // Save-to-camera can also complete publishing; the guards in publishSuccessProcess keep
        // success to a single report.
        publishSuccessProcess()
    }

    override fun onSyntheticCancel() {
        InnerLogger.info(toString(), "onSyntheticCancel invoke")
        //重置合成成功标志
        normalSyntheticSuc = false
    }

    private fun publishSuccessProcess() {
        if (awemeResponse == null) return
        awemeResponse?.publishLocalData?.apply {
            // The "sms" creation context shares the aweme share URL; any other context shares the
            // local save path, and a null value becomes an empty string.
            shareInfo.shareUri = if (publishModel.awemeContext.extraCreationContext == "sms") {
                awemeResponse?.aweme?.shareUrl ?: ""
            } else {
                save2CameraPath ?: ""
            }
            publishExtraContext = PublishExtraContext(
                totalUploadOriginalFileSize = publishModel.mobParams.totalUploadOriginalFileSize,
                bizType = publishModel.mobParams.bizType,
                shootWay = publishModel.mobParams.shootWay,
                uiType = publishModel.mobParams.uiType,
            )
        }
        val response = awemeResponse

        InnerLogger.info(TAG, "publishSuccess invoke")
        // Reached from both onCreateAwemeSuccess and onSave2CameraSuccess, so this flag check
        // makes endPublish and the success callbacks run once.
        if (publishSuc || publishCanceled) return
        endPublish()
        publishSuc = true
        mobPublishSuccess()
        onPublishSuccess(response)
    }

    override fun toString(): String {
        // Serves as the log tag passed to InnerLogger in this class.
        return TAG
    }

    companion object {
        private const val TAG = "AbstractPublisher"
    }
}
