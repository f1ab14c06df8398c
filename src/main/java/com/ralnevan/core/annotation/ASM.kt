/*
 * Source-only marker annotation for classes, fields and functions, discarded after compilation.
 */
package com.ralnevan.core.annotation

@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION
)
@Retention(AnnotationRetention.SOURCE)
annotation class ASM
