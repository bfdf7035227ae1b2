// Stand-in for Google Mobile Ads' InitializationStatus (f.d.b.d.a.z.b): no adapters to report.
package f.d.b.d.a.z;

public class b {
}
