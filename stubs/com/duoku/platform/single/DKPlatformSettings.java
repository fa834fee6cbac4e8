// Stand-in for the Duoku platform SDK's settings: the mode the platform is started in.
package com.duoku.platform.single;

public class DKPlatformSettings {
    public enum SdkMode {
        SDK_PAY
    }
}
