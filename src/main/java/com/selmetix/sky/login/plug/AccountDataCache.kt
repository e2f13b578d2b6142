/*
 * Holds per-account key/value data fetched from the server, stamped with the date it was saved.
 * The data is stored as JSON in LiteCache under a per-user key. save stamps today's date before
 * writing and load parses the entry back. isOutDate lets callers treat an entry from another day
 * as stale.
 */
package com.selmetix.sky.login.plug

import com.alibaba.fastjson.annotation.JSONField
import com.blankj.utilcode.util.StringUtils
import com.selmetix.midavex.network.IData

import app.log2.CollectionUtils2
import app.common.CommonUtils
import app.store.LiteCache

/**
 * @description: 账号数据缓存
 */
class AccountDataCache : IData {
    @JSONField(name = "saveDate")
    var saveDate = ""

    fun updateDate() {
        val date = CollectionUtils2.getCurrentDate()
        saveDate = date
    }

    @JSONField(name = "accountDateMap")
    var accountDateMap = mutableMapOf<String, String>()

    /**
     * Checks only that every key in newCache exists here with a case-insensitively equal value;
     * keys found only here are ignored, so this {a=X, b=y} against new {a=x} gives true.
     */
    fun equalsValue(newCache: AccountDataCache): Boolean {
        val newAccountMap = newCache.accountDateMap
        newAccountMap.mapKeys { (index, item) ->
            if (!accountDateMap.containsKey(index)) {
                return false
            }
            if (!StringUtils.equalsIgnoreCase(accountDateMap[index], item)) {
                return false
            }
        }

        return true
    }

    fun getValue(key: String): String? {
        return accountDateMap[key]
    }

    fun isOutDate(): Boolean {
        return !StringUtils.equalsIgnoreCase(CollectionUtils2.getCurrentDate(), saveDate)
    }

    override fun toString(): String {
        return accountDateMap.toString()
    }

    companion object {
        fun load(userId: Int): AccountDataCache? {
            val json = LiteCache.getString("AccountDataCache-" + userId)
            return CommonUtils.parseObject(json, AccountDataCache::class.java)
        }

        /**
         * Changes the passed cache's date before serializing it, so the caller's object is stamped
         * too.
         */
        fun save(userId: Int, cache: AccountDataCache) {
            cache.updateDate()
            LiteCache.putString("AccountDataCache-" + userId, CommonUtils.toJson(cache))
        }

        const val ISBUY = "IsBuy" // 是否购买
        const val OVERSEALOGINLIMIT = "OVERSEALOGINLIMIT" // 海外区登录权限
        const val ACCOUNT_STAGE = "AccountStage" // 账号阶段
        var ACCOUNT_KEYS = arrayOf(OVERSEALOGINLIMIT, ISBUY, ACCOUNT_STAGE)
    }
}
