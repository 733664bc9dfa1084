package com.ss.android.ugc.aweme.creativetool.integration.mode

import android.os.Parcelable

/**
 * The data a preview page shows (an edit or publish context), handed to it through the parcel.
 */
interface IPreviewPageData : Parcelable
