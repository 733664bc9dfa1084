// Stand-in for the media data loader SDK's (AVMDL) download request: the request a downloader response belongs to. The SDK's downloader is not in this build, so nothing here builds one.
package com.ss.mediakit.downloader;

public class AVMDLRequest {
}
