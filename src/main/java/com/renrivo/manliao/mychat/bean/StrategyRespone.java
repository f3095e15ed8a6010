package com.renrivo.manliao.mychat.bean;

/**
 * Answer of greet/greet. No caller reads any field, so it declares none.
 */
public class StrategyRespone {
}
