package com.ss.android.ugc.aweme.creativetool.api.story.model

/**
 * The story API's form of an image's source info (ImageDataExternal.imageOriginInfo). No file reads or sets a field
 * of it, so it carries none.
 */
class ImageOriginInfoExternal
