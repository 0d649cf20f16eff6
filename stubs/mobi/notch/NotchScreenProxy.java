/*
 * Stand-in for the notch-screen SDK, which can't be had here; it holds nothing to release.
 */
package mobi.notch;

public class NotchScreenProxy {
    private static final NotchScreenProxy instance = new NotchScreenProxy();

    public static NotchScreenProxy getNotchScreenProxy() {
        return instance;
    }

    public void onDestroy() {
    }
}
