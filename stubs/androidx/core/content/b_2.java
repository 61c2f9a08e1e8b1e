// Stand-in for an obfuscated androidx permission check: asks the context.
package androidx.core.content;

import android.content.*;
import android.os.Process;

public class b_2 {

  public static int a(Context context, String permission) {
    return context.checkPermission(permission, Process.myPid(), Process.myUid());
  }
}
