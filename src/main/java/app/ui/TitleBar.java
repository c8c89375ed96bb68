/*
 * Title bar contract: view, title resource, right buttons and reset.
 */
package app.ui;

import android.view.View;

public interface TitleBar {


	public View getView();

	public void setTitleRes(int resid);

	public void addRightButton(String title, View.OnClickListener listener);

	public void reset();

}
