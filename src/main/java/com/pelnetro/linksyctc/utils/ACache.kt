/*
 * One companion map backs the single instance that get returns for any Context, so entries are
 * shared across the app and last only while the process lives.
 */
package com.pelnetro.linksyctc.utils

import android.content.Context

/**
 * 进程内的对象缓存（如首页先显示的车牌列表），按 key 存取
 */
class ACache private constructor() {

    fun put(key: String, value: Any?) {
        objects[key] = value
    }

    fun getAsObject(key: String): Any? = objects[key]

    companion object {
        private val objects = HashMap<String, Any?>()
        private val instance = ACache()

        @JvmStatic
        operator fun get(context: Context): ACache = instance
    }
}
