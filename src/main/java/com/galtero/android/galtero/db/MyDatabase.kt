/*
 * Builds one shared Room database for Painting rows and the Metadata view, named from the app name
 * string and using DataConverter for Date and video-list columns.
 */
package com.galtero.android.galtero.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.galtero.android.galtero.R
import com.galtero.android.galtero.api.mode.Painting

@Database(entities = [Painting::class], views = [Metadata::class], version = 1, exportSchema = false)
@TypeConverters(DataConverter::class)
abstract class MyDatabase : RoomDatabase() {

    abstract fun paintingDao(): PaintingDao
    companion object {

        private var instance: MyDatabase? = null

        /**
         * Synchronized so two threads can't both see null and build separate instances. The
         * application context keeps the singleton from holding an Activity, and a schema change
         * wipes the data instead of migrating it.
         */
        @Synchronized
        fun getInstance(context: Context): MyDatabase {
            if (instance == null) {
                instance = Room
                    .databaseBuilder(context.applicationContext, MyDatabase::class.java, context.getString(R.string.app_name))
                    .fallbackToDestructiveMigration()
                    .build()
            }
            return instance!!
        }
    }
}
