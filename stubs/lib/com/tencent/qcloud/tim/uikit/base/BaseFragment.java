// Stand-in for the UI kit's BaseFragment: a framework fragment that the app's chat screen extends.
package com.tencent.qcloud.tim.uikit.base;

import android.app.Fragment;

public class BaseFragment extends Fragment {
}
