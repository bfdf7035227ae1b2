// Stand-in for AndroidX Activity's Cancellable (obfuscated d.a.a): what a back callback keeps to remove itself.
package d.a;

public interface a {
    void a();
}
