/*
 * Sets a private field of the platform's ActivityThread for the current process through
 * reflection. Each reflective step throws its checked exception to the caller.
 */
package lib.game.common.reflect;

import android.app.Application;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

public class Reflector {
  // Marks the hidden-API warning as shown, so its dialog does not appear.
  public static void install(Application application) throws ClassNotFoundException, NoSuchFieldException,
      IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    Class<?> activityThread = Class.forName("android.app.ActivityThread");
    // currentActivityThread is static, hence the null receiver.
    Object thread = activityThread.getDeclaredMethod("currentActivityThread").invoke(null);
    Field field = activityThread.getDeclaredField("mHiddenApiWarningShown");
    field.setAccessible(true);
    field.setBoolean(thread, true);
  }
}
