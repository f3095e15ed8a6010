package com.renrivo.manliao.mychat.bean;

/**
 * Answer of userinfo/newedit. Carries no fields; the success path never reads the body.
 */
public class CompleteInfoActivityBean {
}
