// Stand-in for ExoPlayer's TrackGroupArray (obfuscated name k0): only a type for listener signatures.
package f.d.b.c.d2;

public class k0 {
}
