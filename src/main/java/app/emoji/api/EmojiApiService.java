package app.emoji.api;

import com.core.uikit.emoji.bean.EmojiDownloadRes;
import com.core.uikit.emoji.bean.EmojiGifModel;
import com.core.uikit.emoji.bean.EmojiResponse;

import okhttp3.ResponseBody;

import ow.b_2;

import rw.f_2;
import rw.t_2;
import rw.w_2;
import rw.y_2;

/**
 * Retrofit接口：表情列表、表情详情、GIF搜索
 */
public interface EmojiApiService {
    // 表情包列表
    @f_2("msg/v1/expression_list")
    b_2<EmojiDownloadRes> listEmojiPacks();

    // 表情包详情
    @f_2("msg/v1/expression_detail")
    b_2<EmojiResponse> getEmojiDetail(@t_2("scene_id") String sceneId);

    // GIF搜索接口
    @f_2("v3/smallteams/images/search")
    b_2<EmojiGifModel> searchEmojiGifs(@t_2("offset") int offset, @t_2("limit") int limit, @t_2("keyword") String keyword, @t_2("age") int age);

    /**
     * Takes a full URL at call time instead of a fixed path, and returns the raw body, so any
     * resource can be fetched through this service.
     */
    @w_2
    @f_2
    b_2<ResponseBody> fetchUrl(@y_2 String url);
}
