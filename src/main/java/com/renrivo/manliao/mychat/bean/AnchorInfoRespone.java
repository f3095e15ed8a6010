package com.renrivo.manliao.mychat.bean;

/**
 * Answer of anchor/info. No caller reads any field, so it declares none; Gson ignores the unknown
 * keys.
 */
public class AnchorInfoRespone {
}
