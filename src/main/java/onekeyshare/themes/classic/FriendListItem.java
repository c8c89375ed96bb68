/*
 * LinearLayout subtype adding no behaviour; only this package or subclasses can construct it.
 */
package onekeyshare.themes.classic;

import android.widget.LinearLayout;

public class FriendListItem extends LinearLayout {
	protected FriendListItem() {
		super(null);
	}
}
