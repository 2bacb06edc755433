package com.td.module_core.data.repository

import com.td.module_core.data.net.entities.MsgNumInfo

class CommonRepoGetUnReadMsgNumCallback(private val success: (MsgNumInfo) -> Unit) :
    (MsgNumInfo) -> Unit {
    override fun invoke(it: MsgNumInfo) {
        it.totalNum = (it.commentDesc?.count ?: 0) + (it.focusDesc?.count
            ?: 0) + (it.sNewsDesc?.count ?: 0) + (it.replyDesc?.count
            ?: 0) + (it.thumbsUpDesc?.count ?: 0)
        success(it)
    }
}
