package com.renrivo.manliao.mychat.bean;

/**
 * Answer of userinfo/defaultAvatar. No caller reads any field, so it declares none.
 */
public class DefaultAvatarRespone {
}
