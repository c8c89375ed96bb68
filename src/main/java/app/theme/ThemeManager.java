/*
 * Lazily created singleton holding a theme list and the selected theme name. If no list was set,
 * getCurrentTheme first loads a single default blue theme. It then returns the last theme whose
 * name equals the current name, or the first theme if none matches.
 */
package app.theme;

import android.text.TextUtils;

import app.ui.ThemeItem;
import app.ui.ThemeSource;

import java.util.ArrayList;
import java.util.List;

import quick.com.core.R;

public class ThemeManager implements ThemeSource {
	private List<ThemeItem> themes;
	private String currentName;
	private static ThemeManager instance;

	public static List<ThemeItem> createDefaultThemes() {
		List<ThemeItem> themes = new ArrayList<ThemeItem>();
		ThemeItem theme = new ThemeItem();
		theme.name = "theme_default_blue";
		theme.titleColor = R.color.white;
		theme.leftIcon = R.mipmap.img_back_nav_btn;
        theme.background = R.color.nbbar_bg_blue;
		themes.add(theme);
		return themes;
	}
	public static ThemeManager getInstance(){
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
	} 
	
	public ThemeItem getCurrentTheme() {
		if(themes == null)
			setThemes(createDefaultThemes());
		// Example: with themes a and b and the current name c, no theme matches and a is returned.
		ThemeItem theme = themes.get(0);
		String name = getCurrentThemeName();
		for (ThemeItem t : themes) {
			if (t.name.equals(name)) {
				theme = t;
			}
		}
		return theme;

	}
	public String getCurrentThemeName(){
		if (TextUtils.isEmpty(currentName)) {
			return "theme_default_blue";
		} else
			return currentName;
	}

	public void setThemes(List<ThemeItem> themes) {
		// A null or empty list is ignored and the old list kept. Any accepted list also resets the
		// current name to its first theme.
		if (themes != null && themes.size() > 0) {
			this.themes = themes;
			setCurrentThemeName(themes.get(0).name);
		}
	}

	public void setCurrentThemeName(String name) {
		currentName = name;
	}
}
