/*
 * Contract for a navigation bar that supplies its view, title and right-side content. It also
 * defines a Listener for taps and refresh, and a Holder for the views the bar builds.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quick.core.ui.widget.DrawableText;
import com.quick.core.ui.widget.NbImageView;
import com.quick.core.ui.widget.NbTextView;

public interface NavBar {
    void setTitle(String title);
    View getView();
	void initViews();
	void bindListeners();
 	void refreshState();
	void setRightView(Object object);


    /**
     * Callbacks for taps on the left element, the title and a positioned item, plus a refresh
     * request; onNbItemClick also receives the item's index.
     */
    static interface Listener{
        void onNbLeft(View v);
        void onNbTitle(View v);
        void onNbRefresh();
        void onNbItemClick(View v, int pos);

    }

    class Holder{
        public View           header;
        public FrameLayout    container;
        public LinearLayout   contentLayout;
        public NbImageView    leftIcon;
        public DrawableText   title;
        public TextView       titleView;
        public TextView subtitleView;
        public NbImageView    rightIcon;
        public NbImageView[]  rightIcons;
        public NbTextView     rightText;
        public NbTextView[]   rightTexts;
        public ImageView      logo;
        public View divider;
    }
}
