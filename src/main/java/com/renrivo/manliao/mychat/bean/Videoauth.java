package com.renrivo.manliao.mychat.bean;

import java.io.Serializable;

/**
 * Video check inside MyinformationRespone; only held by callers. Serializable because the profile
 * is passed as an extra.
 */
public class Videoauth implements Serializable {
}
