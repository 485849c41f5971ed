/*
 * Plays a quiet, prepared raw sound on the media stream and can vibrate for 200 ms. The player is
 * built once at construction, and only when the ringer is in normal mode and the resource id is
 * nonzero; otherwise playAndVibrate plays no sound. close releases and clears the player, and both
 * close and playAndVibrate synchronize on the instance. A media-server death finishes the
 * activity, and any other playback error closes the player.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Vibrator
import java.io.Closeable
import java.io.IOException

/**
 * 发出提示音和震动的工具, 仅在普通情景模式下播放提示音
 * 提示音使用多媒体音频流播放, 不会改变真正铃声的音量
 */
class BeepVibrator @JvmOverloads constructor(private val activity: Activity,
                                             private val soundResId: Int = 0
) : MediaPlayer.OnErrorListener,Closeable {

    private var player: MediaPlayer? = null

    init {
        if (isRingerNormal()) {
            // Volume keys in this activity now adjust the media stream that the beep uses.
            activity.volumeControlStream = AudioManager.STREAM_MUSIC
            player = createPlayer()
        }
    }

    private fun createPlayer(): MediaPlayer? {
        if (soundResId == 0) {
            return null
        }
        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.apply {
                setOnErrorListener(this@BeepVibrator)
                setAudioStreamType(AudioManager.STREAM_MUSIC)
                isLooping = false
                setVolume(0.1f, 0.1f)
                activity.resources.openRawResourceFd(soundResId).use { file ->
                    setDataSource(file.fileDescriptor, file.startOffset, file.length)
                }
                prepare()
            }
        } catch (ioe: IOException) {
            // Only an IOException is caught; the player is released and the instance stays silent.
            mediaPlayer.release()
            return null
        }
        return mediaPlayer
    }

    /**
     * @param vibrate 不震动可以传false
     */
    @SuppressLint("MissingPermission")
    @Synchronized
    fun playAndVibrate(vibrate: Boolean) {
        player?.start()
        if (vibrate) {
            val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(200)
        }
    }

    @Synchronized
    override fun close() {
        player?.release()
        player = null
    }

    /**
     * 系统当前情景模式是否为普通模式
     */
    private fun isRingerNormal(): Boolean {
        val audioService = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioService.ringerMode == AudioManager.RINGER_MODE_NORMAL
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        when (what) {
            MediaPlayer.MEDIA_ERROR_SERVER_DIED -> activity.finish()
            else -> close()
        }
        // Returning true marks the error as handled, so no completion callback follows it.
        return true
    }
    

}
