// Stand-in for the UI kit's GeneralConfig (the defaults are used).
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
}
