/*
 * Callbacks a screen implements: Success gets one FriendsRespone, while SuccessList and
 * SuccessManList get lists of FriendsListRespone and ManFriendsListRespone. Fail takes a failure
 * message.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;
import com.renrivo.manliao.mychat.bean.FriendsListRespone;
import com.renrivo.manliao.mychat.bean.FriendsRespone;
import com.renrivo.manliao.mychat.bean.ManFriendsListRespone;

import java.util.List;

public interface FriendsFragmentView extends IView {
    void Success(FriendsRespone o);
    void SuccessList(List<FriendsListRespone> o);
    void SuccessManList(List<ManFriendsListRespone> o);
    void Fail(String msg);
}
