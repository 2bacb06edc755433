/*
 * Maps network entities onto view-layer types: challenge and zone posts become LocalZone records
 * for the circle feed, and know-all items or media sources become PlayingData for the audio
 * player, tagged with a PlayWay. Each function is a single constructor call with null fallbacks.
 */
package com.td.module_core.data

import com.td.module_core.data.net.entities.AllKnowInfo
import com.td.module_core.data.net.entities.ChallengeInfo
import com.td.module_core.data.net.entities.LocalZone
import com.td.module_core.data.net.entities.ZoneInfo
import com.td.module_core.utils.addHttpPreUrlHead
import com.td.module_core.view.media.MediaSource
import com.td.module_core.view.media.audio.PlayWay
import com.td.module_core.view.media.audio.PlayingData

/**
 * 把挑战数据转换为圈子数据
 */
fun challengeConvertToLocalZone(challengeInfo: ChallengeInfo): LocalZone {
    with(challengeInfo) {
        // A null video list stays null, an empty one becomes "", otherwise only the first video is
        // kept; the trailing "" fills the commune name, which challenges lack.
        return LocalZone(avatar, content, createTime, imageFiles, vedioFiles?.let { if (it.isEmpty()) "" else it[0] }, forwardNum, id,
        isFocus, isUp, nickName, replyNum, upNum, userId, memGrade, "")
    }
}

/**
 * 把地区数据转换为圈子数据
 */
fun zoneInfoConvertToLocalZone(zoneInfo: ZoneInfo): LocalZone {
    with(zoneInfo) {
        // Same first-video rule as challenges, but the commune name is passed through.
        return LocalZone(avatar, content, createTime, fileList, videoList?.let { if (it.isEmpty()) "" else it[0] }, forwardNum, id,
        isFocus, isUp, nickName, replyNum, upNum, userId, memGrade, communeName)
    }
}

fun allKnowToPlayingAudioData(allKnowInfo: AllKnowInfo): PlayingData {
    with(allKnowInfo) {
        // A null id becomes 0 and a null title "", while the url gets the HTTP prefix from
        // addHttpPreUrlHead.
        return PlayingData(id ?: 0, addHttpPreUrlHead(url), title ?: "", "", PlayWay.ALL_KNOW)
    }
}

fun mediaSourceToPlayingAudioData(mediaSource: MediaSource): PlayingData {
    with(mediaSource) {
        // A null sourceUrl becomes "", and the activityId is carried into the playing data.
        return PlayingData(sourceId, sourceUrl ?: "", sourceName, coverUrl, PlayWay.COURSE, false, activityId)
    }
}
