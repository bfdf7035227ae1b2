// Stand-in for ExoPlayer's MediaSource interface (obfuscated name x).
package f.d.b.c.d2;

public interface x {
}
