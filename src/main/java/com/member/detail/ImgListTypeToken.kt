/*
 * Captures the ArrayList<String> generic type for reading the img_list parameter.
 */
package com.member.detail

import com.google.gson.reflect.TypeToken

internal class ImgListTypeToken : TypeToken<ArrayList<String>>()
