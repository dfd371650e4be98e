package dyp.com.library.player;

/**
 * What a player needs to open one video. The unique tag keys the playback history.
 */
public interface IVideoToken {
    String getUniqueTag();
}
