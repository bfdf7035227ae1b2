// Stand-in for ExoPlayer's TrackSelectionArray (obfuscated name k_2): only a type for listener signatures.
package f.d.b.c.f2;

public class k_2 {
}
