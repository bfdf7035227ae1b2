// Stand-in for AndroidX AppCompat's StandardMenuPopup: only the item layout that
// the internal player sets by reflection.
package androidx.appcompat.view.menu;

public class StandardMenuPopup {
    /**
     * Not final and zero until set in this stub, unlike AndroidX's constant layout id.
     */
    static int ITEM_LAYOUT;
}
