// Stand-in for the hongyang FlowLayout tag library (not served here): the members this app calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout filled from a TagAdapter. Each tag is put in a checkable frame whose state the
 * tag view duplicates, so selectors on state_checked or state_selected show the selection.
 * Tapping a tag toggles it.
 */
public class TagFlowLayout extends FlowLayout {

    private final Set<Integer> selected = new HashSet<>();

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        // The adapter is read only once, so neither its preselected positions nor later data
        // changes are picked up as they are in the library.
        selected.clear();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            ViewGroup.LayoutParams lp = tag.getLayoutParams();
            MarginLayoutParams frameParams = lp instanceof MarginLayoutParams
                    ? new MarginLayoutParams((MarginLayoutParams) lp)
                    : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            TagView frame = new TagView(getContext());
            tag.setDuplicateParentStateEnabled(true);
            frame.addView(tag, new FrameLayout.LayoutParams(
                    frameParams.width == LayoutParams.WRAP_CONTENT ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT,
                    frameParams.height == LayoutParams.WRAP_CONTENT ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT));
            final int position = i;
            frame.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                }
            });
            addView(frame, frameParams);
        }
    }

    private void toggle(int position) {
        // This stub has no max_select limit, no tag-click or select listener and no adapter
        // onSelected callback, all of which the library offers.
        boolean nowSelected = !selected.remove(position);
        if (nowSelected) selected.add(position);
        TagView frame = (TagView) getChildAt(position);
        frame.setChecked(nowSelected);
        frame.setSelected(nowSelected);
    }

    /** Positions of the selected tags. */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    private static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean value) {
            if (checked != value) {
                checked = value;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (checked) mergeDrawableStates(state, CHECKED_STATE);
            return state;
        }
    }
}
