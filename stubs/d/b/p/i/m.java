// Stand-in for AndroidX AppCompat's menu popup helper (obfuscated d.b.p.i.m): only the item layout that
// the internal player sets by reflection.
package d.b.p.i;

public class m {
    static int ITEM_LAYOUT;
}
