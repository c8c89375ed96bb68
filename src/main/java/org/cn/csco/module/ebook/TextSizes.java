package org.cn.csco.module.ebook;

/**
 * The reader's five text sizes: level 1..5 and their names.
 */
final class TextSizes {
    private static final String[] NAMES = {"小号字", "中号字", "大号字", "特大号字", "超大号字"};

    private TextSizes() {
    }

    /**
     * A level outside 1..5 is clamped to the nearest size.
     */
    static String toName(int level) {
        return NAMES[Math.max(1, Math.min(NAMES.length, level)) - 1];
    }

    /**
     * An unknown name gives level 2, the default "中号字".
     */
    static int toLevel(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return i + 1;
            }
        }
        return 2;
    }
}
