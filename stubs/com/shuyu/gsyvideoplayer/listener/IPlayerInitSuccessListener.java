// Stand-in for GSYVideoPlayer's IPlayerInitSuccessListener (com.shuyu.gsyvideoplayer.listener): told when a player has been made for a video.
package com.shuyu.gsyvideoplayer.listener;

import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;

public interface IPlayerInitSuccessListener {
    void onPlayerInitSuccess(IPlayerManager player, GSYModel model);
}
