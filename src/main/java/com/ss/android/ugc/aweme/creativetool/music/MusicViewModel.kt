package com.ss.android.ugc.aweme.creativetool.music

import X.BaseViewModel

/**
 * The creation pages' music view model (record, edit and photo toolbars observe it); RecordMusicVM
 * is the record page's.
 */
open class MusicViewModel : BaseViewModel()
