package com.quararo.iwee.live.ui.oioi

import com.google.gson.reflect.TypeToken

/** Gson TypeToken for List<String>. */
internal class ListStringTypeToken : TypeToken<List<String>>()
