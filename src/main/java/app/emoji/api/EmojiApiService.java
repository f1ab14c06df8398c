/*
 * Declares the Retrofit endpoints for emoji pack lists, pack details, GIF search by keyword with
 * offset and limit, and a raw download of any URL. Each method returns a Call that has not been
 * run yet, and the caller runs it with execute or enqueue.
 */
package app.emoji.api;

import com.core.uikit.emoji.bean.EmojiDownloadRes;
import com.core.uikit.emoji.bean.EmojiGifModel;
import com.core.uikit.emoji.bean.EmojiResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit接口：表情列表、表情详情、GIF搜索
 */
public interface EmojiApiService {
    // 表情包列表
    @GET("msg/v1/expression_list")
    Call<EmojiDownloadRes> listEmojiPacks();

    // 表情包详情
    @GET("msg/v1/expression_detail")
    Call<EmojiResponse> getEmojiDetail(@Query("scene_id") String sceneId);

    // GIF搜索接口
    @GET("v3/smallteams/images/search")
    Call<EmojiGifModel> searchEmojiGifs(@Query("offset") int offset, @Query("limit") int limit, @Query("keyword") String keyword, @Query("age") int age);

    @Streaming
    @GET
    Call<ResponseBody> fetchUrl(@Url String url);
}
