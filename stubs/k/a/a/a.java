// Stand-in for EasyPermissions' @AfterPermissionGranted (k.a.a.a): marks a no-argument method to run
// once every permission of the request with this code is granted.
package k.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface a {
    int value();
}
