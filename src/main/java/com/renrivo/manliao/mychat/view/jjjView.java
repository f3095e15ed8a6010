/*
 * Declares a view contract that reports a jjj result through Success or error text through Fail.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;
import com.renrivo.manliao.mychat.bean.jjj;

public interface jjjView extends IView {
    void Success(jjj respone);
    void Fail(String msg);
}
