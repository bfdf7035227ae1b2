// Stand-in for AndroidX Lifecycle's LifecycleOwner (obfuscated d.p.l_2): marks activities and fragments.
package d.p;

public interface l_2 {
}
