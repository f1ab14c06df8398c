/*
 * Gives each kind of stored performance record a code string and a logStore string, and maps a
 * code back to its constant. Every constant except UNKNOWN round-trips through value and from.
 */
package com.ralnevan.core.tools.dispatcher.storage.constant

/**
 * from and DataTypeConverter read only value; logStore is carried alongside it and neither of them
 * uses it.
 */
enum class DataType(val value: String, val logStore: String) {
    EVENT("EVENT", "iwee-apm-event"),
    ANR("ANR", "iwee-apm-block"),
    ACTION("ACTION", "iwee-apm-action"),
    INFLATE("INFLATE", "iwee-apm-inflate"),
    STARTUP("STARTUP", "iwee-apm-startup"),
    NETWORK("NETWORK", "iwee-apm-okhttp"),
    FPS("FPS", "milianapm-fps"),
    RENDER("RENDER", "milianapm-render"),
    BATTERY("BATTERY", "milianapm-battery"),
    DATABASE("DATABASE", "milianapm-database"),
    FUNCTION("FUNCTION", "milianapm-function"),

    NETWORK_OBSOLETE("NETWORK_OBSOLETE", "milianapm-okhttp"),
    STARTUP_OBSOLETE("STARTUP_OBSOLETE", "milianapm-startup"),
    UNKNOWN("", "");

    companion object {
        @JvmStatic
        fun from(type: String): DataType {
            // Matching is exact and case-sensitive, so "anr" gives UNKNOWN. A constant added above
            // needs its own branch here, or its stored rows read back as UNKNOWN.
            return when (type) {
                ACTION.value -> ACTION
                DATABASE.value -> DATABASE
                EVENT.value -> EVENT
                RENDER.value -> RENDER
                BATTERY.value -> BATTERY
                STARTUP.value -> STARTUP
                INFLATE.value -> INFLATE
                NETWORK.value -> NETWORK
                FPS.value -> FPS
                FUNCTION.value -> FUNCTION
                ANR.value -> ANR
                NETWORK_OBSOLETE.value -> NETWORK_OBSOLETE
                STARTUP_OBSOLETE.value -> STARTUP_OBSOLETE
                else -> UNKNOWN
            }
        }
    }
}
