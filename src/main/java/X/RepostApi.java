/*
 * Retrofit builds both calls as form-encoded POSTs whose fields come from the parameters, and each
 * result arrives as a bolts Task.
 */
package X;

import com.ss.android.ugc.aweme.minilite.network.api.BaseResponse;

import bolts.Task;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The repost (upvote) requests: publish a repost of a video, with an optional comment, or take it back.
 */
public interface RepostApi {
    /**
     * Retrofit leaves out any field whose value is null, so the text, text_extra and mention
     * fields may be null for a repost with no comment.
     */
    @FormUrlEncoded
    @POST("aweme/v1/upvote/publish/")
    Task<BaseResponse> publishUpvote(@Field("item_id") String itemId, @Field("text") String text,
                                     @Field("text_extra") String textExtra, @Field("mention_list") String mentions);

    @FormUrlEncoded
    @POST("aweme/v1/upvote/delete/")
    Task<BaseResponse> deleteRepost(@Field("item_id") String itemId);
}
