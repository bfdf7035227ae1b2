// Stand-in for Google Mobile Ads' internal mediation adapter creator (db): there are no adapters.
package f.d.b.d.h.a;

public class db {
}
