/*
 * Fixed playback speeds, each carrying its rate multiplier; SPEED100 is normal speed.
 */
package dyp.com.library.nico.view.widget;

public enum VideoPlaySpeedConstant {
    SPEED075(0.75f), SPEED100(1.0f), SPEED125(1.25f), SPEED150(1.5f), SPEED200(2.0f);

    private final float speedValue;

    VideoPlaySpeedConstant(float speedValue) {
        this.speedValue = speedValue;
    }

    public float getSpeedValue() {
        return speedValue;
    }
}
