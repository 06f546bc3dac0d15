// Stand-in for the maker's base library, which no registry serves (see README).
package com.example.tomasyb.baselib.widget.bottombar;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of a BottomBar: its icon above its title. The selected tab shows a full icon and a blue
 * title; the others a faded icon and a grey title.
 */
public class BottomBarTab extends LinearLayout {

    private final ImageView mIcon;
    private final TextView mTitle;
    private String mType;

    public BottomBarTab(Context context, int icon, CharSequence title) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mIcon = new ImageView(context);
        mIcon.setImageResource(icon);
        mTitle = new TextView(context);
        mTitle.setText(title);
        addView(mIcon);
        addView(mTitle);
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        mIcon.setAlpha(selected ? 1f : 0.4f);
        mTitle.setTextColor(selected ? 0xFF1565C0 : 0xFF616161);
    }

    public void setType(String type) {
        mType = type;
    }
}
