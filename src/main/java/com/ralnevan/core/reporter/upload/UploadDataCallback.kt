/*
 * Callback receiving whether a single upload was accepted.
 */
package com.ralnevan.core.reporter.upload

fun interface  UploadDataCallback{
    fun onFinish(success: Boolean)
}
