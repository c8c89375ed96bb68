/*
 * Contract for an object that stands in for a page. It exposes its activity, context, root view
 * and title or navigation bar, builds or sets its content view and finds child views. It also
 * receives data setup, show, hide and destroy calls.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface PageDelegate {

	public TitleBar getTitleBar() ;
    public NavBar  getNavBar();
	public Activity getActivity();
	public Context getContext();
	public View     getRootView();
	public void     onDestroy();

	public View createView(LayoutInflater inflater, ViewGroup container);
	public void setContentView(View view);
	public void setContentRes(int layoutId);
	public void setSubtitle(String subtitle);
	public void setTitle(String title);
	public View findViewById(int resid);
	public void initData();
	public void onPageShow();
	public void onPageHide();

	//参数
	public Object getData();

}
