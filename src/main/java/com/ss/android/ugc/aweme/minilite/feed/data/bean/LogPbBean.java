package com.ss.android.ugc.aweme.minilite.feed.data.bean;

import java.io.Serializable;

import X.JsonField;

/**
 * Holds the impr_id value from the log_pb object of a feed response.
 */
public class LogPbBean implements Serializable {

        @JsonField("impr_id")
        public String imprId;

        public String getImprId() {
            return imprId;
        }

        public void setImprId(String imprId) {
            this.imprId = imprId;
        }

    }
