package com.member.detail

import mn.a_2

/**
 * Carries the generic type ArrayList<String> so injection can resolve "img_list".
 */
internal class ImgListTypeToken : a_2<ArrayList<String>>()
