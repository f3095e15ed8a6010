/*
 * Adds to IView two list-result methods, Success for FriendsListRespone items and manSuccess for
 * ManFriendsListRespone items, plus Fail with a message.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;
import com.renrivo.manliao.mychat.bean.FriendsListRespone;
import com.renrivo.manliao.mychat.bean.ManFriendsListRespone;

import java.util.List;

public interface SearchDataView extends IView {
    void Success(List<FriendsListRespone> o);
    void Fail(String msg);
    void manSuccess(List<ManFriendsListRespone> o);
}
