/*
 * Takes a table name out of SQL text with regexes, and renders a Room query's bound arguments as
 * text. getTableName matches a SELECT, DELETE, INSERT or UPDATE shape and strips the keywords
 * around the table. It then removes all whitespace and parentheses. getParameters reads private
 * fields of RoomSQLiteQuery by reflection. Neither method keeps state between calls.
 */
package com.ralnevan.core.tools.monitor.jobs.db

import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.ralnevan.core.logger
import java.util.Locale

object SqlUtil {
    private const val TAG = "SqlUtil"

    /**
     * These codes are compared against the query's mBindingTypes values. BLOB has no branch below,
     * so such arguments add no entry.
     */
    private const val NULL = 1

    private const val LONG = 2

    private const val DOUBLE = 3

    private const val STRING = 4

    private const val BLOB = 5

    // Reads the bound arguments of a Room query through reflection
    fun getParameters(query: SupportSQLiteQuery): String {
        // Stays empty, so "" is returned, when the query is not a RoomSQLiteQuery or its argument
        // count is missing or zero.
        val sb = StringBuffer("")
        if (query is RoomSQLiteQuery) {
            // getDeclaredField throws NoSuchFieldException if no such field exists, and nothing
            // here catches it.
            val mArgCount = RoomSQLiteQuery::class.java
                .getDeclaredField("mArgCount")
            mArgCount.isAccessible = true
            val mArgCountValue = mArgCount[query] as? Int
            if (mArgCountValue != null && mArgCountValue > 0) {
                val parameters: MutableList<String> = ArrayList()
                val mBindingTypes = RoomSQLiteQuery::class.java
                    .getDeclaredField("mBindingTypes")
                mBindingTypes.isAccessible = true
                val mStringBindings = RoomSQLiteQuery::class.java
                    .getDeclaredField("mStringBindings")
                mStringBindings.isAccessible = true
                val mLongBindings = RoomSQLiteQuery::class.java
                    .getDeclaredField("mLongBindings")
                mLongBindings.isAccessible = true
                val mDoubleBindings = RoomSQLiteQuery::class.java
                    .getDeclaredField("mDoubleBindings")
                mDoubleBindings.isAccessible = true
                val mBlobBindings = RoomSQLiteQuery::class.java.getDeclaredField("mBlobBindings")
                mBlobBindings.isAccessible = true
                val mStringBindingsValues: Array<*>? =
                    mStringBindings[query] as? Array<*>
                val mLongBindingsValues: LongArray? = mLongBindings[query] as? LongArray
                val mDoubleBindingsValues: DoubleArray? = mDoubleBindings[query] as? DoubleArray
                val mBindingTypesValues = mBindingTypes[query] as? IntArray
                // Each type slot adds "position:value", with the value taken from the typed array
                // at the same position. Unknown codes add nothing but still advance the position.
                // Example: types [NULL, LONG, STRING], with 7 at long position 1 and "a" at string
                // position 2, give "[0:NULL, 1:7, 2:a]".
                var currentIndex = 0
                mBindingTypesValues?.let {
                    for (currentBindingType in it) {
                        // Positions 0 through mArgCount are read, so at most mArgCount + 1 slots
                        // are read.
                        if (currentIndex > mArgCountValue) break
                        if (currentBindingType == NULL) {
                            parameters.add(currentIndex.toString() + ":NULL")
                        } else if (currentBindingType == LONG) {
                            parameters.add(
                                currentIndex.toString() + ":" +
                                        mLongBindingsValues?.get(currentIndex)
                            )
                        } else if (currentBindingType == DOUBLE) {
                            parameters.add(
                                currentIndex.toString() + ":" +
                                        mDoubleBindingsValues?.get(currentIndex)
                            )
                        } else if (currentBindingType == STRING) {
                            parameters.add(
                                currentIndex.toString() + ":" +
                                        mStringBindingsValues?.get(currentIndex)
                            )
                        }
                        currentIndex++
                    }
                }

                sb.append(parameters.toString())
            }
        }
        return sb.toString()
    }


    /**
     * Example: "SELECT * FROM user WHERE id = ?" matches the plain select shape. Cutting "select *
     * from" and "where id = ?" leaves " user ", and the final strip gives "user". Unmatched SQL is
     * only logged and yields "".
     */
    fun getTableName(sql: String?): String {
        val tName = StringBuffer()
        if (sql == null) return tName.toString()

        // The join checks come before the plain branch because every join query also matches
        // isSelect.
        if (isSelect(sql)) {
            when {
                isSelectLeftJoin(sql) -> {
                    tName.append(getTableNameFromSelectLeftJoin(sql))
                }
                isSelectInnerJoin(sql) -> {
                    tName.append(getTableNameFromSelectInnerJoin(sql))
                }
                else -> {
                    tName.append(getTableNameFromSelect(sql))
                }
            }
        } else {
            if (isDelete(sql)) {
                // 删除
                tName.append(getTableNameFromDelete(sql))
            } else {
                if (isInsert(sql)) {
                    // 新增
                    tName.append(getTableNameFromInsert(sql))
                } else {
                    if (isDelete(sql)) {
                        // 删除
                        tName.append(getTableNameFromDelete(sql))
                    } else {
                        if (isUpdate(sql)) {
                            // 更新
                            tName.append(getTableNameFromUpdate(sql))
                        } else {
                            logger.d(TAG, "getTableName:: $sql")
                        }
                    }
                }
            }
        }

        // Removes every whitespace character and parenthesis, so " ( user ) " becomes "user".
        return tName.replace(Regex("[\\s]*[(]*[)]*"), "")
    }

    private fun isSelect(sql: String?): Boolean {
        // matches needs the whole string to fit, and "." does not cross line breaks, so multi-line
        // SQL matches no shape here.
        return sql?.lowercase()?.let { Regex("select .* from .*").matches(it) } ?: false
    }

    private fun isSelectLeftJoin(sql: String?): Boolean {
        return sql?.lowercase()?.let { Regex("select .* from .* left join .* on .*").matches(it) } ?: false
    }

    private fun isSelectInnerJoin(sql: String?): Boolean {
        return sql?.lowercase()?.let { Regex("select .* from .* inner join .* on .*").matches(it) } ?: false
    }

    private fun isUpdate(sql: String?): Boolean {
        return sql?.lowercase(Locale.ROOT)?.let { Regex("update .* set .*").matches(it) } ?: false
    }

    private fun isDelete(sql: String?): Boolean {
        return sql?.lowercase(Locale.ROOT)?.let { Regex("delete from .*").matches(it) } ?: false
    }

    private fun isInsert(sql: String?): Boolean {
        return sql?.lowercase(Locale.ROOT)?.let { Regex("insert into .* values .*").matches(it) } ?: false
    }

    private fun getTableNameFromSelect(sql: String?): String {
        // The greedy .* cuts through to the last "from", so with a subquery only the text after
        // the final from remains.
        var s = sql?.lowercase()?.replace(Regex("select .* from"), "") ?: ""
        s = s.replace(Regex("where .*"), "")
        s = s.replace(Regex("limit .*"), "")
        return s
    }

    private fun getTableNameFromSelectLeftJoin(sql: String?): String {
        // Example: "select * from a left join b on a.id = b.id" becomes " a , b on a.id = b.id".
        // After the on clause is cut it is " a , b ", which getTableName turns into "a,b".
        var s = sql?.lowercase()?.replace(Regex("select .* from"), "") ?: ""
        s = s.replace(Regex("left join"), ",")
        s = s.replace(Regex("on [\\w].*"), "")
        s = s.replace(Regex("limit .*"), "")
        return s
    }

    private fun getTableNameFromSelectInnerJoin(sql: String?): String {
        var s = sql?.lowercase()?.replace(Regex("select .* from"), "") ?: ""
        s = s.replace(Regex("inner join"), ",")
        s = s.replace(Regex("on [\\w].*"), "")
        s = s.replace(Regex("limit .*"), "")
        return s
    }

    private fun getTableNameFromUpdate(sql: String?): String {
        // Example: "update user set name = ?" leaves " user ".
        var s = sql?.lowercase(Locale.ROOT)?.replace(Regex("update"), "") ?: ""
        s = s.replace(Regex("set .*"), "")
        return s
    }

    private fun getTableNameFromDelete(sql: String?): String {
        // Example: "delete from user where id = ?" leaves " user ". Without a where clause the
        // rest of the text stays.
        var s = sql?.lowercase(Locale.ROOT)?.replace(Regex("delete from"), "") ?: ""
        s = s.replace(Regex("where .*"), "")
        return s
    }

    private fun getTableNameFromInsert(sql: String?): String {
        // Example: "insert into user values (?, ?)" leaves " user ".
        var s = sql?.lowercase(Locale.ROOT)?.replace(Regex("insert into"), "") ?: ""
        s = s.replace(Regex("values .*"), "")
        return s
    }

}
