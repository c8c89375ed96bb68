package app.ui;

/**
 * Fields are Object so resource ids or other values fit.
 */
public class ThemeItem {//主题信息
    /** 名称 */
	public String name;
    /** 头部颜色 */
	public Object titleColor;
    /** 背景色 */
	public Object background;
    /** 在titleBar显示的图标 */
	public Object leftIcon;

}
