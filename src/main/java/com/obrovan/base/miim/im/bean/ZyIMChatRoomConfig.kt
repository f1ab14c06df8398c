package com.obrovan.base.miim.im.bean

/**
 * Settings of the chat room being entered, as its JSON gives them; none is read yet.
 */
class ZyIMChatRoomConfig
