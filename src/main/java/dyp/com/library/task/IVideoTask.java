/*
 * A delayed job, started with a delay in milliseconds and stopped by cancel.
 */
package dyp.com.library.task;

public interface IVideoTask {
    void start(long delayMillis);

    void cancel();
}
