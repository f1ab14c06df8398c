package com.garsavo.database.bean

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.core.common.bean.BaseBean

/**
 * The id of the last message page fetched, one row in the lastMsg table.
 */
@Entity(tableName = "lastMsg")
class LastMsgIdBean : BaseBean() {
    @PrimaryKey
    var id: Int = 0
    var lastId: Int = 0
}
