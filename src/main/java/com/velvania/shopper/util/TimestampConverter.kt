package com.velvania.shopper.util

import androidx.room.TypeConverter
import java.util.Date

/* Room: Date columns stored as epoch milliseconds */
class TimestampConverter {

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
