/*
 * Gson model for a list of suggested-word groups. Each group is tied to a scene string and carries
 * its words, hint text, an icon and extra strings. Every type here is serializable.
 */
package com.ss.android.ugc.aweme.minilite.feed.model.search;

import com.google.gson.annotations.SerializedName;

import com.ss.android.ugc.aweme.minilite.base.model.UrlModel;

import java.io.Serializable;
import java.util.List;

public class CommentSuggestWordList implements Serializable {

    @SerializedName("suggest_words")
    public List<SuggestWordStruct> suggestWords;

    public static class SuggestWordStruct implements Serializable {
        /**
         * The String fields start as empty strings, so a missing JSON key never leaves them null.
         * The words list and the icon have no default and stay null when they are absent.
         */
        @SerializedName("scene")
        public String scene = "";

        @SerializedName("words")
        public List<WordStruct> words;

        @SerializedName("hint_text")
        public String hintText = "";

        @SerializedName("icon_url")
        public UrlModel iconUrl;

        @SerializedName("extra_info")
        public String extraInfo = "";

        @SerializedName("qrec_virtual_enable")
        public String qrecVirtualEnable = "";
    }

    /**
     * One suggested word with its id and info. Each of the three strings stays empty when its key
     * is missing.
     */
    public static class WordStruct implements Serializable {

        @SerializedName("word")
        public String word = "";

        @SerializedName("word_id")
        public String wordId = "";

        @SerializedName("info")
        public String info = "";
    }
}
