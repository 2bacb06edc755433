package com.td.host

import android.media.MediaPlayer
import android.media.PlaybackParams
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * 宿主一侧，补 Robolectric 的 MediaPlayer 影子：getPlaybackParams 在那里是原生方法、回 null，
 * 而 App 的 AudioManager 在准备好后按倍速设 playbackParams。这里记下设的参数、回给它，其余照 ShadowMediaPlayer。
 * 在 src/test/resources/robolectric.properties 里登记，对所有测试生效。
 */
@Implements(MediaPlayer::class)
class ShadowPlaybackMediaPlayer : ShadowMediaPlayer() {
    private var params = PlaybackParams()

    @Implementation
    protected fun getPlaybackParams(): PlaybackParams = params

    @Implementation
    protected fun setPlaybackParams(params: PlaybackParams) {
        this.params = params
    }
}
