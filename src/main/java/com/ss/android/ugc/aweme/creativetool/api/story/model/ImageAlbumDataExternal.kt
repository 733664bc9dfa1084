package com.ss.android.ugc.aweme.creativetool.api.story.model

/**
 * The story API's form of a photo-mode album (EditPreviewInfoExternal.imageAlbumData). No file reads or sets a field
 * of it, so it carries none.
 */
class ImageAlbumDataExternal
