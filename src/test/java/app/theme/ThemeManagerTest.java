/*
 * Plain JUnit test of ThemeManager's choice of current theme from a list of themes built with only
 * a name.
 */
package app.theme;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import app.ui.ThemeItem;

import java.util.Collections;

import org.junit.Test;

public class ThemeManagerTest {

    @Test
    public void themesAreChosenByNameAndUnknownNamesFallBackToTheFirst() {
        ThemeManager manager = new ThemeManager();
        manager.setThemes(asList(theme("red"), theme("green")));
        // With no name set yet, the first theme of the list is current.
        assertEquals("red", manager.getCurrentTheme().name);
        manager.setCurrentThemeName("green");
        assertEquals("green", manager.getCurrentTheme().name);
        manager.setCurrentThemeName("purple");
        // An unknown name does not keep the previous choice; it falls back to the list's first
        // entry.
        assertEquals("red", manager.getCurrentTheme().name);

        // An empty list is ignored.
        manager.setThemes(Collections.<ThemeItem>emptyList());
        assertEquals("red", manager.getCurrentTheme().name);
    }

    private static ThemeItem theme(String name) {
        ThemeItem item = new ThemeItem();
        item.name = name;
        return item;
    }
}
