/*
 * Empty result type for the account-cancel request; it holds no fields.
 */
package com.renrivo.manliao.mychat.bean;

public class WriteOffAccountActivityBean {
}
