// Stand-in for EasyPermissions' PermissionCallbacks: which permissions were granted and which denied.
package pub.devrel.easypermissions;

import java.util.List;

public interface PermissionCallbacks {
    void onPermissionsGranted(int requestCode, List<String> perms);

    void onPermissionsDenied(int requestCode, List<String> perms);
}
