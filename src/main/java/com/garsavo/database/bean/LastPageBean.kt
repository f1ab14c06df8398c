package com.garsavo.database.bean

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.core.common.bean.BaseBean

/**
 * The last conversation page fetched and whether the list is complete, one row in lastPage.
 */
@Entity(tableName = "lastPage")
class LastPageBean : BaseBean() {
    @PrimaryKey
    var id: Int = 0
    var lastPage: Int = 0
    var isOver: Boolean = false
}
