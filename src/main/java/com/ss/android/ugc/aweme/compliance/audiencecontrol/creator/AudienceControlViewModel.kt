/*
 * Holds a fixed label and one LiveData of Boolean?; as a ViewModel, both outlive configuration
 * changes of the page that owns it.
 */
package com.ss.android.ugc.aweme.compliance.audiencecontrol.creator

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The audience-control setting shown on AudienceControlFragment's switch: data is null until a
 * value is posted, which the page shows as off. label is the setting's name the page hands in.
 */
class AudienceControlViewModel(val label: String) : ViewModel() {
    val data = MutableLiveData<Boolean?>()
}
