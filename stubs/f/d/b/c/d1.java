// Stand-in for ExoPlayer's PlaybackParameters (obfuscated name d1): playback speed and pitch.
package f.d.b.c;

public final class d1 {
    public final float speed;
    public final float pitch;

    public d1(float speed, float pitch) {
        if (speed <= 0 || pitch <= 0) {
            throw new IllegalArgumentException("speed and pitch must be positive");
        }
        this.speed = speed;
        this.pitch = pitch;
    }
}
