// Stand-in for the maker's base library, which no registry serves (see README).
package com.example.tomasyb.baselib.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A screen's title bar: a back arrow, the title and a menu button. A new HeadView shows its title
 * only. setBackHidden and setMenuHidden take whether the part is shown: true shows it.
 */
public class HeadView extends LinearLayout {

    private final TextView mBack;
    private final TextView mTitle;
    private final TextView mMenu;
    private OnMenuListener mMenuListener;

    public interface OnMenuListener {
        void onClickMenu(View view);
    }

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFF1565C0);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        mBack = addText("←", 0);
        mTitle = addText("", 1);
        mMenu = addText("菜单", 0);
        mBack.setVisibility(GONE);
        mMenu.setVisibility(GONE);
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) getContext()).finish();
            }
        });
        mMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMenuListener != null) {
                    mMenuListener.onClickMenu(view);
                }
            }
        });
    }

    private TextView addText(String text, float weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER);
        addView(view, new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setBackHidden(boolean show) {
        mBack.setVisibility(show ? VISIBLE : GONE);
    }

    public void setMenuHidden(boolean show) {
        mMenu.setVisibility(show ? VISIBLE : GONE);
    }

    public void setMenuTextDrawableLeft(int resId) {
        mMenu.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setMenuListener(OnMenuListener listener) {
        mMenuListener = listener;
    }
}
