// Stand-in for the UI kit's CustomFaceConfig (no custom faces here).
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
}
