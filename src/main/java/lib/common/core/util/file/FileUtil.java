package lib.common.core.util.file;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FileUtil {

    /**
     * The children of the directory at path, directories first, each group by name ignoring case.
     * Empty for an empty or missing path and for a plain file.
     */
    public static List<File> listFiles(String path) {
        File[] children = path == null || path.isEmpty() ? null : new File(path).listFiles();
        if (children == null) return new ArrayList<>();
        List<File> files = new ArrayList<>(Arrays.asList(children));
        Collections.sort(files, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1)
                : a.getName().compareToIgnoreCase(b.getName()));
        return files;
    }
}
