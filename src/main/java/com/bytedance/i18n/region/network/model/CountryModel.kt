package com.bytedance.i18n.region.network.model

import app.core.JsonField

/**
 * Reads the capitalised "Code" key; it is nullable, so it may be absent.
 */
data class CountryModel(

    @JsonField("Code")
    val code: String?
)
