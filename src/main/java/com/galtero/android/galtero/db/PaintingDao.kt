/*
 * Room queries that read paintings joined to their metadata, sorted by metadata.top descending,
 * and that write or clear the painting table. The suspend methods run in coroutines, while
 * getAllLive re-emits whenever the queried tables change.
 */
package com.galtero.android.galtero.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import com.galtero.android.galtero.api.mode.Painting

@Dao
interface PaintingDao {

    /**
     * The inner join drops any painting with no matching metadata row, so null is returned for
     * such an id as well as for an unknown one.
     */
    @Query("SELECT * FROM painting INNER JOIN metadata  ON painting.metadataId = metadata.id  WHERE painting.id==:id LIMIT 1")
    suspend fun getPainting(id: Int): Painting?


    @Query("SELECT * FROM painting INNER JOIN metadata ON painting.metadataId = metadata.id ORDER BY metadata.top DESC")
    suspend fun getAll(): List<Painting>


    @Query("SELECT * FROM painting INNER JOIN metadata ON painting.metadataId = metadata.id ORDER BY metadata.top DESC ")
    fun getAllLive(): LiveData<List<Painting>>

    /**
     * REPLACE overwrites rows with the same primary key instead of failing.
     */
    @Insert(onConflict = REPLACE)
    suspend fun insertAll(items: Array<Painting>)

    @Insert(onConflict = REPLACE)
    suspend fun insert(item: Painting)

    @Query("DELETE FROM painting")
    suspend fun deleteAll()
}
