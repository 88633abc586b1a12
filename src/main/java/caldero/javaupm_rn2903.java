/*
 * Exposes the native library's version string through a static call to javaupm_rn2903JNI.
 */
package caldero;

public class javaupm_rn2903 implements javaupm_rn2903Constants {
  public static String getVersion() {
    return javaupm_rn2903JNI.getVersion();
  }

}
