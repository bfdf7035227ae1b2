// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (f.d.b.d.a.z.c_2).
package f.d.b.d.a.z;

public interface c_2 {
    void a(b status);
}
