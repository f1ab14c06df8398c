package com.base.media.imageloader

/** The image loader's scale types, under the names some callers import. */
typealias ScaleType = app.image.ImageScaleType

typealias CustomScaleType = app.image.ImageScaleType
