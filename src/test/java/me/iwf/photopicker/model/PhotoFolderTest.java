package me.iwf.photopicker.model;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoFolderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void folderKeepsOnlyExistingPhotosAndMatchesByBucket() throws Exception {
        String a = folder.newFile("a.jpg").getPath();
        String b = folder.newFile("b.jpg").getPath();
        String gone = new File(folder.getRoot(), "gone.jpg").getPath();
        PhotoFolder camera = new PhotoFolder();
        camera.setPhotos(new ArrayList<>(asList(new Photo(1, a), null, new Photo(2, gone), new Photo(3, b))));
        camera.addPhoto(4, gone);
        assertEquals(asList(a, b), camera.getPhotoPaths());

        camera.setBucketId("camera");
        camera.setCoverPath(a);
        PhotoFolder same = new PhotoFolder();
        same.setBucketId("camera");
        same.setCoverPath(a);
        assertEquals(camera, same);
        assertEquals(camera.hashCode(), same.hashCode());
        // Without a bucket id, folders never match, even with the same cover.
        camera.setBucketId(null);
        same.setBucketId(null);
        assertNotEquals(camera, same);
    }
}
