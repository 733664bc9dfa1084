package com.ss.android.ugc.aweme.minilite.feed.model.search;

import app.core.JsonField;

import com.ss.android.ugc.aweme.minilite.base.model.UrlModel;

import java.io.Serializable;
import java.util.List;

/**
 * String fields start as "" rather than null, while suggestWords, words and iconUrl start null, so
 * readers must null-check those lists and the icon.
 */
public class CommentSuggestWordList implements Serializable {

    @JsonField("suggest_words")
    public List<SuggestWordStruct> suggestWords;

    public static class SuggestWordStruct implements Serializable {
        @JsonField("scene")
        public String scene = "";

        @JsonField("words")
        public List<WordStruct> words;

        @JsonField("hint_text")
        public String hintText = "";

        @JsonField("icon_url")
        public UrlModel iconUrl;

        @JsonField("extra_info")
        public String extraInfo = "";

        /**
         * Kept as a String, not a boolean, matching how the key is declared.
         */
        @JsonField("qrec_virtual_enable")
        public String qrecVirtualEnable = "";
    }

    public static class WordStruct implements Serializable {

        @JsonField("word")
        public String word = "";

        @JsonField("word_id")
        public String wordId = "";

        @JsonField("info")
        public String info = "";
    }
}
