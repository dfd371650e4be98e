/*
 * Keeps three independent MediaPlayer slots as process-wide state: a button sound, a level-3 clip
 * with a completion callback, and a looping background track gated by a user switch. Each slot
 * remembers the last resource or Uri it loaded. A repeat request reuses the existing player, while
 * a different source releases the old player before creating a new one. Every slot has its own
 * release method, and players stay allocated in this object until those are called.
 */
package com.dorrotor.base_lib.utils

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import androidx.annotation.RawRes
import java.io.File

object SeriesCourseMusicUtils {
    /**
     * This is the intent extra key that ARouterF attaches to series-course routes.
     */
    const val BG_MUSIC_RES_ID = "bg_music_res_id"
    private var mPlayer: MediaPlayer? = null
    private var preRawResId: Int = 0

    private var mLevel3Player: MediaPlayer? = null
    private var preLevel3AudioUri: Uri? = null
    private const val ANDROID_RESOURCE = "android.resource://"


    fun playMusicOnButtonClick(context: Context, @RawRes rawResInt: Int) {
        // For the same resource, pausing and then starting resumes from the current position
        // rather than rewinding.
        if (preRawResId == rawResInt) {
            if (mPlayer?.isPlaying == true) mPlayer?.pause()
            mPlayer?.start()
        } else {
            if (mPlayer != null) {
                if (mPlayer?.isPlaying == true) mPlayer?.pause()
                mPlayer?.release()
                mPlayer = null
            }
            // MediaPlayer.create prepares synchronously and returns null on failure, in which case
            // no button player is kept.
            MediaPlayer.create(context, rawResInt)?.let {
                mPlayer = it
                preRawResId = rawResInt
                mPlayer?.start()
            }
        }
    }

    fun releaseButtonClickMusicResource() {
        mPlayer?.release()
        mPlayer = null
        preRawResId = 0
    }

    //系列课 level3 音频暂停时播放，onComplete需要自动播放视频
    fun playMusicOnLevel3VideoPause(context: Context, uri: Uri?, onComplete: (() -> Unit)?) {
        // A null Uri is ignored and leaves any current clip untouched.
        if (uri == null) return
        if (preLevel3AudioUri == uri) {
            pauseLevel3Audio()
            mLevel3Player?.start()
        } else {
            if (mLevel3Player != null) {
                if (isLevel3AudioPlaying()) mLevel3Player?.pause()
                mLevel3Player?.release()
                mLevel3Player = null
            }
            if (uri.toString().contains(ANDROID_RESOURCE)) {
                MediaPlayer.create(context, uri)?.let {
                    it.setOnCompletionListener {
                        onComplete?.invoke()
                    }
                    mLevel3Player = it
                    preLevel3AudioUri = uri
                    mLevel3Player?.start()
                }

            } else {
                val mediaPlayer = MediaPlayer()
                try {
                    mediaPlayer.setOnCompletionListener {
                        onComplete?.invoke()
                    }
                    mediaPlayer.setOnPreparedListener {
                    }
                    mediaPlayer.setDataSource(context, uri)
                    mLevel3Player = mediaPlayer
                    preLevel3AudioUri = uri
                    mediaPlayer.prepareAsync()
                } catch (exception: Exception) {
                    // A setup failure releases the new player and clears both slot fields, so the
                    // next call starts fresh.
                    mediaPlayer.release()
                    mLevel3Player = null
                    preLevel3AudioUri = null
                    exception.printStackTrace()
                }
            }
        }
    }

    fun pauseLevel3Audio() {
        if (isLevel3AudioPlaying()) mLevel3Player?.pause()
    }

    fun isLevel3AudioPlaying(): Boolean {
        return mLevel3Player?.isPlaying == true
    }

    fun resourceIdToUri(context: Context, @RawRes rawResInt: Int): Uri {
        return Uri.parse("android.resource://" + context.packageName + File.separator + rawResInt);
    }

    fun releaseLevel3PauseRetryMusicResource() {
        pauseLevel3Audio()
        mLevel3Player?.release()
        mLevel3Player = null
        preLevel3AudioUri = null
    }

    var canToggleMusicStateSwitch = true //是否可以切换音乐开关的状态

    private var bgMusicSwitch = true //音乐开关的状态
    /**
     * The switch is stored before acting, so turning it off also makes later
     * playSeriesCourseBgMusic calls return early until it is turned on again.
     */
    fun toggleBgMusicSwitch(context: Context, @RawRes rawResInt: Int, musicOn: Boolean) {
        bgMusicSwitch = musicOn
        if (bgMusicSwitch) {
            playSeriesCourseBgMusic(context, rawResInt)
        } else {
            pauseSeriesCourseBgMusic()
        }
    }

    fun toggleBgMusicSwitch(context: Context, musicOn: Boolean) {
        bgMusicSwitch = musicOn
        if (bgMusicSwitch) {
            // This overload replays the last background resource id, which is 0 after a release.
            playSeriesCourseBgMusic(context, preSeriesCourseBgRawResId)
        } else {
            pauseSeriesCourseBgMusic()
        }
    }

    /**
     * This reports the switch state, not whether the player is actually producing sound.
     */
    fun isSeriesCourseBgMusicPlaying(): Boolean {
        return bgMusicSwitch
    }

    private var mSeriesCourseBgPlayer: MediaPlayer? = null
    private var preSeriesCourseBgRawResId: Int = 0
    fun playSeriesCourseBgMusic(context: Context, @RawRes rawResInt: Int) {
        if (!bgMusicSwitch) return

        // A same-id request while already playing does nothing, so repeated calls from screen
        // callbacks don't restart the track.
        if (preSeriesCourseBgRawResId == rawResInt) {
            if (mSeriesCourseBgPlayer?.isPlaying == true) {
                return
            } else {
                mSeriesCourseBgPlayer?.start()
            }
        } else {
            if (mSeriesCourseBgPlayer != null) {
                pauseSeriesCourseBgMusic()
                mSeriesCourseBgPlayer?.release()
                mSeriesCourseBgPlayer = null
            }
            MediaPlayer.create(context, rawResInt)?.let {
                it.isLooping = true//循环播放
                mSeriesCourseBgPlayer = it
                preSeriesCourseBgRawResId = rawResInt
                mSeriesCourseBgPlayer?.start()
            }
        }
    }

    fun pauseSeriesCourseBgMusic() {
        if (mSeriesCourseBgPlayer?.isPlaying == true) mSeriesCourseBgPlayer?.pause()
    }

    fun releaseSeriesCourseBgMusicResource() {
        pauseSeriesCourseBgMusic()
        mSeriesCourseBgPlayer?.release()
        mSeriesCourseBgPlayer = null
        preSeriesCourseBgRawResId = 0
        // Release turns the switch back on, so the next session starts with music enabled.
        bgMusicSwitch = true
    }

}
