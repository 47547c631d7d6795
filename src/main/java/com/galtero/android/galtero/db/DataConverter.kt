/*
 * Room type converters that store a Date as epoch milliseconds and a PaintingVideo list as a JSON
 * string, so both fit in plain columns.
 */
package com.galtero.android.galtero.db

import androidx.room.TypeConverter
import com.galtero.android.galtero.api.mode.PaintingVideo
import com.google.gson.Gson
import java.util.Date

class DataConverter {

    val gson: Gson by lazy {
        Gson()
    }



    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun fromList(list: List<PaintingVideo>?): String? {
        return list?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toList(str: String?): List<PaintingVideo>? {
        // Parsing into an array and then a list avoids a generic type token; null stays null.
        return str?.let { gson.fromJson(it, Array<PaintingVideo>::class.java).toList() }
    }
}
