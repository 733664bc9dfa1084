/*
 * Gson-mapped holder for the impression id read from "impr_id", marked Serializable for Java
 * object serialization.
 */
package com.ss.android.ugc.aweme.minilite.feed.data.bean;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class LogPbBean implements Serializable {

        @SerializedName("impr_id")
        public String imprId;

        public String getImprId() {
            return imprId;
        }

        public void setImprId(String imprId) {
            this.imprId = imprId;
        }

    }
