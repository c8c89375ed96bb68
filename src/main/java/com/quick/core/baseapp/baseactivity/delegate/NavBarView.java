/*
 * Builds the bar in code, without a layout file: a FrameLayout holding the icon at the start, the
 * title in the centre and a right-hand text at the end, all kept in a NavBar.Holder. The
 * constructor order matters, since wiring clicks and applying the theme both use views that
 * initViews creates. refreshState reads the current theme again on each call. getView hands out
 * the frame for the host to place.
 */
package com.quick.core.baseapp.baseactivity.delegate;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.theme.ThemeManager;
import app.ui.NavBar;
import app.ui.ThemeItem;

import com.quick.core.ui.widget.DrawableText;
import com.quick.core.ui.widget.NbImageView;
import com.quick.core.ui.widget.NbTextView;

import quick.com.core.R;

/**
 * Nav bar of a quick page: back icon on the left, centred title, an optional view on the right.
 * Colours and the back icon come from the current theme of ThemeManager. The back icon calls
 * listener.onNbLeft, the title listener.onNbTitle.
 */
public class NavBarView implements NavBar, View.OnClickListener {
    private final Context context;
    private final NavBar.Listener listener;
    private final NavBar.Holder holder = new NavBar.Holder();

    public NavBarView(Context context, NavBar.Listener listener) {
        this.context = context;
        this.listener = listener;
        initViews();
        bindListeners();
        refreshState();
    }

    @Override
    public void initViews() {
        FrameLayout container = new FrameLayout(context);
        // LinearLayout params, so the bar is sized for a LinearLayout parent; its height is the
        // nbbar_height dimension.
        container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.nbbar_height)));
        int size = context.getResources().getDimensionPixelSize(R.dimen.nbbar_height);
        holder.leftIcon = new NbImageView(context);
        // The icon's square is the bar height and a quarter of it pads each side, e.g. a 48px bar
        // gives 12px padding and a 24px image.
        holder.leftIcon.setPadding(size / 4, size / 4, size / 4, size / 4);
        container.addView(holder.leftIcon, new FrameLayout.LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
        holder.title = new DrawableText(context);
        // setTextSize with a bare number is in sp.
        holder.title.setTextSize(18);
        holder.title.setSingleLine(true);
        container.addView(holder.title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        holder.rightText = new NbTextView(context);
        container.addView(holder.rightText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        holder.container = container;
        // container and header are the same frame: header gets the theme background, container
        // takes a right-hand view.
        holder.header = container;
    }

    @Override
    public void bindListeners() {
        holder.leftIcon.setOnClickListener(this);
        // rightText gets no click listener, so onClick only sees the icon or the title.
        holder.title.setOnClickListener(this);
    }

    @Override
    public void refreshState() {
        ThemeItem theme = ThemeManager.getInstance().getCurrentTheme();
        // The theme fields are cast to Integer as colour and drawable resource ids; anything else
        // stored there throws ClassCastException.
        holder.header.setBackgroundColor(ContextCompat.getColor(context, (Integer) theme.background));
        holder.title.setTextColor(ContextCompat.getColor(context, (Integer) theme.titleColor));
        holder.leftIcon.setImageResource((Integer) theme.leftIcon);
    }

    @Override
    public View getView() {
        return holder.header;
    }

    @Override
    public void setTitle(String title) {
        holder.title.setText(title);
    }

    /**
     * A View takes the right-hand place; a String is the colour ("#rrggbb") of the right-hand text.
     */
    @Override
    public void setRightView(Object object) {
        if (object instanceof View) {
            // The given view takes the default text's place in the same end-centred slot.
            holder.container.removeView(holder.rightText);
            holder.container.addView((View) object, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        } else if (object instanceof String) {
            // parseColor takes #RRGGBB or #AARRGGBB and throws IllegalArgumentException otherwise,
            // e.g. "#ff0000" turns the text red; any other object, null included, changes nothing.
            holder.rightText.setTextColor(Color.parseColor((String) object));
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener, clicks are dropped.
        if (listener == null) return;
        if (v == holder.leftIcon) {
            listener.onNbLeft(v);
        } else {
            // Any view other than the icon is the title, the only other view given this listener.
            listener.onNbTitle(v);
        }
    }
}
