/*
 * Builds the player's media list from course source entries, one MediaSource per entry that has an
 * id, in input order, using the shared cover picture, pay flag and activity id; when no entry is
 * free, the first one is marked for audition.
 */
package com.td.service_home.entity.convert

import com.td.module_core.data.net.entities.CourseSrcInfo
import com.td.module_core.utils.addHttpPreUrlHead
import com.td.module_core.view.media.MediaSource
import com.td.module_core.view.media.SourceType

fun courseToMediaConvert(
    videoList: List<CourseSrcInfo>,
    picUrl: String?,
    isPay: Int?,
    activityId: Int? = null
): ArrayList<MediaSource> {
    val target = arrayListOf<MediaSource>()
    // An empty videoList skips all work and returns an empty list.
    videoList.takeIf { !it.isNullOrEmpty() }?.let { sources->
        repeat(sources.size) {
            // Entries with a null id are dropped, so the result can be shorter than the input.
            val id = sources[it].id ?: return@repeat
            val needPay = sources[it].type == 2
            // With isPay 1 every item is playable; otherwise only items whose type is 2 are.
            val canPlay = when { isPay == 1 -> true;isPay == 1 -> false;else -> sources[it].type == 2;}
            // A non-empty sound URL wins, so an entry with both URLs becomes AUDIO, and one with
            // neither becomes UNKNOWN with a null url.
            val type = if (!sources[it].soundUrl.isNullOrEmpty()) SourceType.AUDIO else {if (!sources[it].videoUrl.isNullOrEmpty()) SourceType.VIDEO else SourceType.UNKNOWN}
            val url = if (!sources[it].soundUrl.isNullOrEmpty()) sources[it].soundUrl!!.addHttpPreUrlHead() else {if (!sources[it].videoUrl.isNullOrEmpty()) sources[it].videoUrl!!.addHttpPreUrlHead() else null}
            val name = sources[it].videoName ?: ""
            val coverPicUrl = picUrl ?: ""
            val isFree = sources[it].type == 2
            target.add(MediaSource(id,needPay,canPlay,type,url,name,coverPicUrl,false,isFree,activityId))
        }
        // without any free item, the first one is offered as an audition
        if (target.isNotEmpty() && target.none { it.isFree }) {
            target[0].canAudition = true
        }
    }
    return target
}
