/*
 * Adapts an AliPlayer to the IVideoPlayer interface so a video view can drive it through generic
 * calls. initPlayerListener registers player callbacks that forward events to an
 * IVideoViewListener and cache the state, position and quality values that the getters later
 * return without asking the player. prepare stores the token and lets an AliVideoToken load its
 * source into the player, and onPrepared passes that stored token back to the listener. Quality
 * changes go through getQualityList, whose list order matches the player's track indexes, and
 * finish in the track-changed callback.
 */
package com.dorrotor.lib.video.ali;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.dorrotor.base_lib.utils.nlog.NLog;

import dyp.com.library.player.IVideoPlayer;
import dyp.com.library.player.IVideoToken;
import dyp.com.library.view.BaseVideoView;
import dyp.com.library.view.IVideoViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Each wrapper is bound to one AliPlayer passed in at construction, and most calls delegate
 * straight to it.
 */
public class AliVideoPlayerWrapper implements IVideoPlayer {
    public static String tag = AliVideoPlayerWrapper.class.getSimpleName();
    private AliPlayer aliyunVodPlayer;

    private IVideoToken videoToken;

    /**
     * Set only by CurrentPosition info events and zeroed on state 1 or 2, so getCurrentPosition
     * returns the last reported value, not a live query.
     */
    private long currentPosition;
    /**
     * Set only by BufferedPosition info events, and it is not cleared when currentPosition is
     * reset.
     */
    private long bufferedPosition;
    /**
     * Used only as a prefix in log lines.
     */
    private int position;

    /**
     * Holds the last state code from onStateChanged; getCurrentState reads it.
     */
    private int playState = 0;

    private boolean isPlaying;

    /**
     * Counts every time a SurfaceTexture becomes available and is never reset, so across this
     * wrapper's life only the first availability skips redraw.
     */
    private long surfaceTextureAvailableTime = 0;

    /**
     * Last definition reported by a successful track change, mapped through
     * formatAliQuality2NicoQuality by getQuality.
     */
    private String aliQuality = "OD";

    public AliVideoPlayerWrapper(AliPlayer aliyunVodPlayer) {
        this.aliyunVodPlayer = aliyunVodPlayer;
        NLog.info(tag, "创建了播放器" + aliyunVodPlayer);
    }


    /**
     * Zeroes only currentPosition; bufferedPosition keeps its last value.
     */
    private void resetBufferAndCurrentPosition() {
        this.currentPosition = 0;
    }


    @Override
    public void reset() {
        NLog.info(tag, toString() + " | reset()");
        aliyunVodPlayer.reset();
    }

    @Override
    public int getCurrentState() {
        // Only state 4 is reported, as 5; every other state, including before any callback, gives
        // -1.
        if (playState == 4) {
            return 5;
        } else {
            return -1;
        }
    }

    @Override
    public void setDebugPosition(int position) {
        this.position = position;
    }

    /**
     * 初始化播放器监听
     */
    @Override
    public void initPlayerListener(IVideoViewListener videoViewListener) {
        // A null listener leaves existing player callbacks in place; to detach them, call
        // initA(null) directly.
        if (null == videoViewListener) {
            return;
        }
        NLog.info(tag, "initPlayerListener=" + videoViewListener.toString());
        // Player callbacks are registered first, then the surface hooks that attach the render
        // target.
        initA(videoViewListener);
        initB(videoViewListener);
    }

    @Override
    public void initA(IVideoViewListener videoViewListener) {
        // With no listener, every callback set below is cleared so the player no longer calls back
        // into an old listener.
        if (null == videoViewListener) {
            aliyunVodPlayer.setOnLoadingStatusListener(null);
            aliyunVodPlayer.setOnPreparedListener(null);
            aliyunVodPlayer.setOnRenderingStartListener(null);
            aliyunVodPlayer.setOnErrorListener(null);
            aliyunVodPlayer.setOnCompletionListener(null);
            aliyunVodPlayer.setOnSeekCompleteListener(null);
            aliyunVodPlayer.setOnStateChangedListener(null);
            aliyunVodPlayer.setOnInfoListener(null);
            aliyunVodPlayer.setOnTrackChangedListener(null);
            return;
        }


        aliyunVodPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                NLog.info(tag, "阿里回调~onPrepared");
                // Reads the videoToken field when the callback fires, so it passes the token that
                // prepare stored before loading the source.
                videoViewListener.onPrepared(videoToken);
            }
        });

        aliyunVodPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                NLog.info(tag, "阿里回调~onLoadingBegin");
                videoViewListener.onLoadingStart();
            }

            @Override
            public void onLoadingProgress(int percent, float netSpeed) {
                videoViewListener.onLoadProgress(percent);
            }

            @Override
            public void onLoadingEnd() {
                NLog.info(tag, "阿里回调~onLoadingEnd");
                videoViewListener.onLoadingEnd();
            }
        });

        aliyunVodPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                NLog.info(tag, "阿里回调~首帧播放");
                videoViewListener.onFirstFrameStart();
            }
        });

        aliyunVodPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                NLog.info(tag, "阿里回调视频状态:" + newState);
                // isPlaying is cleared before the switch, so it stays true only while the latest
                // state is 3; for example 3 then 4 leaves it false.
                playState = newState;
                isPlaying = false;
                switch (newState) {
                    case 1:
                    case 2:
                        resetBufferAndCurrentPosition();
                        break;
                    case 3:
                        isPlaying = true;
                        break;
                    case 5:
                        // 监听播放器停止事件
                        videoViewListener.onVideoStop();
                        break;
                    default:
                        break;
                }
            }
        });

        aliyunVodPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                NLog.info(tag, "ErrorInfo=" + errorInfo.toString());
                // Passes the numeric value of the error code with the message, not the ErrorInfo
                // object.
                videoViewListener.onError(errorInfo.getCode().getValue(), errorInfo.getMsg());
            }
        });
        aliyunVodPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                videoViewListener.onAutoCompletion();
            }
        });
        aliyunVodPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                videoViewListener.onSeekComplete();
            }
        });
        aliyunVodPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // Position events only update cached fields and are not forwarded; only
                // LoopingStart reaches the listener.
                if (infoBean.getCode() == InfoCode.BufferedPosition) {
                    bufferedPosition = infoBean.getExtraValue();
                } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    currentPosition = infoBean.getExtraValue();
                } else if (infoBean.getCode() == InfoCode.LoopingStart) {
                    videoViewListener.onLoopStart();
                }
            }
        });

        aliyunVodPlayer.setOnTrackChangedListener(new IPlayer.OnTrackChangedListener() {
            @Override
            public void onChangedSuccess(TrackInfo trackInfo) {
                // The new definition is mapped before aliQuality is updated, and the listener
                // receives that mapped value.
                int quality = formatAliQuality2NicoQuality(trackInfo.getVodDefinition());
                videoViewListener.onChangeQualitySuccess(quality);
                aliQuality = trackInfo.getVodDefinition();
                NLog.info(tag, "切换清晰度成功~清晰度：" + trackInfo.getVodDefinition() + ",index:" + trackInfo.getIndex());
            }

            @Override
            public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {
                // On failure aliQuality is left unchanged, so getQuality keeps reporting the
                // previous quality.
                videoViewListener.onChangeQualityFail(errorInfo.getMsg());
            }
        });
    }

    @Override
    public void initB(IVideoViewListener videoViewListener) {
        if (null == videoViewListener) {
            return;
        }
        // The listener supplies whichever view type it uses; a SurfaceView holder is handed to the
        // player on creation and redrawn on any size or format change.
        videoViewListener.setSurfaceViewListener(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                aliyunVodPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                aliyunVodPlayer.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });
        videoViewListener.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                Surface surface = new Surface(surfaceTexture);
                // A new Surface is wrapped around each available texture, so a recreated texture
                // replaces the player's previous target.
                aliyunVodPlayer.setSurface(surface);
                // 第一次可用时不重绘，之后每次重新可用时才执行 redraw()
                surfaceTextureAvailableTime = surfaceTextureAvailableTime + 1;
                if (surfaceTextureAvailableTime > 1) {
                    aliyunVodPlayer.redraw();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning false tells the TextureView not to release the SurfaceTexture itself.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
    }


    @Override
    public void start() {
        NLog.info(tag, position + "," + toString() + " | start()");
        aliyunVodPlayer.start();
    }

    @Override
    public void stop() {
        NLog.info(tag, position + "," + toString() + " | stop()   " + aliyunVodPlayer.toString());
        aliyunVodPlayer.stop();
    }

    @Override
    public void pause() {
        NLog.info(tag, position + "," + toString() + " | pause()");
        aliyunVodPlayer.pause();
    }

    @Override
    public void seekTo(long time) {
        // Accurate mode seeks to the exact time rather than a nearby keyframe; completion arrives
        // through onSeekComplete.
        aliyunVodPlayer.seekTo(time, IPlayer.SeekMode.Accurate);
    }

    @Override
    public long getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public long getBufferedPosition() {
        return bufferedPosition;
    }

    @Override
    public long getDuration() {
        return aliyunVodPlayer.getDuration();
    }


    @Override
    public void prepare(IVideoToken videoToken) {
        // Stored before loading so onPrepared and getThumbnailUrl see this token; the token must
        // be non-null because its tag is logged.
        this.videoToken = videoToken;
        NLog.info(tag, position + "," + toString() + " | prepare(),token = " + videoToken.getUniqueTag());
        // A token of any other type is stored but nothing is loaded into the player.
        if (videoToken instanceof AliVideoToken) {
            AliVideoToken aliyunVideoToken = (AliVideoToken) videoToken;
            aliyunVideoToken.prepareAsync(aliyunVodPlayer);
        }
    }

    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    public void release() {
        NLog.info(tag, position + "," + toString() + " | release()");
        if (null != aliyunVodPlayer) {
            aliyunVodPlayer.release();
        }
    }

    @Override
    public void setCirclePlay(boolean isCirclePlay) {
        aliyunVodPlayer.setLoop(isCirclePlay);
    }

    @Override
    public List<Integer> getQualityList() {
        // Returns one entry per track in MediaInfo order, so a list index is also the track index
        // selectTrack expects; null when the player or its media info is null or reading them
        // throws.
        try {
            if (null != aliyunVodPlayer) {
                MediaInfo mediaInfo = aliyunVodPlayer.getMediaInfo();
                if (null != mediaInfo) {
                    List<TrackInfo> trackInfos = mediaInfo.getTrackInfos();
                    List<Integer> qualitys = new ArrayList<>();
                    for (TrackInfo trackInfo : trackInfos) {
                        // Unknown definitions all become QUALITY_INVALID, so the list can hold
                        // duplicates.
                        qualitys.add(formatAliQuality2NicoQuality(trackInfo.getVodDefinition()));
                    }
                    return qualitys;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void setToken() {

    }

    /**
     * 更换清晰度
     */
    @Override
    public void changeQuality(int quality) {
        if (null != aliyunVodPlayer) {
            int selectIndex = -1;
            try {
                List<Integer> qualitys = getQualityList();
                if (null != qualitys) {
                    // indexOf picks the first track with that quality and gives -1 when none
                    // matches, in which case no track is selected.
                    selectIndex = qualitys.indexOf(quality);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (selectIndex >= 0) {
                // The switch is asynchronous; the result arrives through onChangedSuccess or
                // onChangedFail.
                aliyunVodPlayer.selectTrack(selectIndex);
            }
        }
    }

    @Override
    public int getQuality() {
        if (null != aliyunVodPlayer) {
            // Returns -1 only when there is no player; otherwise it maps aliQuality, which starts
            // as "OD".
            return formatAliQuality2NicoQuality(aliQuality);
        }
        return -1;
    }

    /**
     * Translates a player definition string into BaseVideoView's quality constant, and any string
     * not listed gives QUALITY_INVALID. A switch on a null String throws NullPointerException.
     */
    public static int formatAliQuality2NicoQuality(String aliQuality) {
        int quality = BaseVideoView.QUALITY_INVALID;
        switch (aliQuality) {
            case BaseVideoView.Ali_QUALITY_FLUENT:
                quality = BaseVideoView.QUALITY_FLUENT;
                break;
            case BaseVideoView.Ali_QUALITY_LOW:
                quality = BaseVideoView.QUALITY_LOW;
                break;
            case BaseVideoView.Ali_QUALITY_STAND:
                quality = BaseVideoView.QUALITY_STAND;
                break;
            case BaseVideoView.Ali_QUALITY_HIGH:
                quality = BaseVideoView.QUALITY_HIGH;
                break;
            case BaseVideoView.Ali_QUALITY_2K:
                quality = BaseVideoView.QUALITY_2K;
                break;
            case BaseVideoView.Ali_QUALITY_4K:
                quality = BaseVideoView.QUALITY_4K;
                break;
            case BaseVideoView.Ali_QUALITY_ORIGINAL:
                quality = BaseVideoView.QUALITY_ORIGINAL;
                break;
            default:
                break;
        }
        return quality;
    }

    public AliPlayer getAliyunVodPlayer() {
        return aliyunVodPlayer;
    }

    @Override
    public void setPlaySpeed(float speed) {
        if (null != aliyunVodPlayer) {
            aliyunVodPlayer.setSpeed(speed);
        }
    }

    @Override
    public void setMute(boolean mute) {
        if (null != aliyunVodPlayer) {
            aliyunVodPlayer.setMute(mute);
        }
    }

    /**
     * 获取阿里云播放资源封面
     */
    @Override
    public String getThumbnailUrl() {
        // Only VID tokens carry a snapshot; a UrlToken or no token gives null.
        if (videoToken instanceof AliVideoToken.VidAuthenticationToken) {
            return ((AliVideoToken.VidAuthenticationToken) videoToken).getVideoSnapshot();
        }
        return null;
    }
}
