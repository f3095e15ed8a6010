package com.renrivo.manliao.mychat.base.activity;

/**
 * Marker for the screens that a presenter reports to.
 */
public interface IView {
}
