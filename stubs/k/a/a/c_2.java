// Stand-in for EasyPermissions' PermissionCallbacks (k.a.a.c_2): b = permissions granted, a = denied.
package k.a.a;

import java.util.List;

public interface c_2 {
    void b(int requestCode, List<String> perms);

    void a(int requestCode, List<String> perms);
}
