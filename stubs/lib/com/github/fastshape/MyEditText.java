// Stand-in for the FastShape widget library (not served here): the members this app calls.
package com.github.fastshape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class MyEditText extends EditText {

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
