// Stand-in for ExoPlayer's Timeline (obfuscated name s1): only a type for listener signatures.
package f.d.b.c;

public class s1 {
}
