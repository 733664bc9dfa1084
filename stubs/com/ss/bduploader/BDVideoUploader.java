// Stand-in for the BD uploader SDK's video uploader (com.ss.bduploader).
package com.ss.bduploader;

public class BDVideoUploader extends BDVideoUploaderBase {
}
