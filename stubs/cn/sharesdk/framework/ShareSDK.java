// Stand-in for cn.sharesdk.framework.ShareSDK (ShareSDK): hands out a Platform by name (see
// Platform: sharing is not available).
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
