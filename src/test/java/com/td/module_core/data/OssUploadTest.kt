/*
 * Checks CommonRepo.uploadFileByOss end to end. It writes an image file and a video file to the
 * cache dir and wraps them in LocalMedia with path and MIME type. It uploads them through the repo
 * injected into a ZoneViewModel, then checks three things: the progress reports, the shape of the
 * returned keys, and that the bytes the test server stored under each key match the files.
 */
package com.td.module_core.data

import com.luck.picture.lib.entity.LocalMedia
import com.td.module_core.base.BaseApplication
import com.td.module_core.di.component.DaggerServiceVmComponent
import com.td.module_core.viewmodel.ZoneViewModel
import com.td.service_login.JobsTest
import com.td.service_login.await
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/** 发帖页上传文件的那一步：CommonRepo.uploadFileByOss 把图片和视频交给后端替身，替身存下字节、回对象 key */
@RunWith(RobolectricTestRunner::class)
class OssUploadTest : JobsTest() {
    @Test
    fun uploadsImageAndVideo() {
        val dir = RuntimeEnvironment.getApplication().cacheDir
        val image = File(dir, "a.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, 0, 13, 10, 45, 45)) }
        // 5000 bytes of a repeating pattern, each (i * 7) truncated to a byte. For example, i = 37
        // gives 259, which is stored as 3.
        val video = File(dir, "b.mp4").apply { writeBytes(ByteArray(5000) { (it * 7).toByte() }) }
        val media = listOf(image to "image/jpeg", video to "video/mp4").map { (f, type) ->
            LocalMedia().apply { path = f.path; mimeType = type }
        }
        // 发帖页的 view model 由 App 的 DI 注入仓库
        val repo = ZoneViewModel().also {
            // The component is built over the app's component, so commonRepo is wired the same way
            // the app wires it.
            DaggerServiceVmComponent.builder().appComponent(BaseApplication.getInstance().getBaseAppComponent()).build().inject(it)
        }.commonRepo
        // A CopyOnWriteArrayList is used because progress may be reported from a thread other than
        // the test's.
        val progress = CopyOnWriteArrayList<Int>()
        var keys: List<String>? = null
        // Errors are rethrown from onError rather than swallowed, so a failed upload surfaces as
        // an exception.
        repo.uploadFileByOss(media) { progress += it }.subscribe({ keys = it }, { throw it })

        await("上传完") { keys }
        // With two files the reports must be exactly 0, 50 and 100, in that order.
        assertEquals(listOf(0, 50, 100), progress)
        // Keys come back in input order, as image/<digits>.jpg and video/<digits>.mp4. Each key is
        // also the assertion message.
        assertTrue(keys!![0], keys!![0].matches(Regex("image/\\d+\\.jpg")))
        assertTrue(keys!![1], keys!![1].matches(Regex("video/\\d+\\.mp4")))
        // server.ossObjects maps each key to the stored bytes, which must equal the file's bytes.
        assertArrayEquals(image.readBytes(), server.ossObjects[keys!![0]])
        assertArrayEquals(video.readBytes(), server.ossObjects[keys!![1]])
    }
}
