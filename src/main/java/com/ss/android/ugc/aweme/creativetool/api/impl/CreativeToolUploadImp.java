package com.ss.android.ugc.aweme.creativetool.api.impl;

public final class CreativeToolUploadImp {
}
