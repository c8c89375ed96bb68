/*
 * Runs DownloadManager with OkHttpDownloader against the stub API server, writing into a temporary
 * folder: a good response streams progress to completion, a busy url is turned away, and a failed
 * one ends in an error with no file left.
 */
package com.fenvidor.core.file.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.reactivex.subscribers.TestSubscriber;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.cn.csco.ApiServerRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void downloadsWithProgressAndRefusesTheSameUrlWhileItRuns() throws Exception {
        DownloadManager manager = new DownloadManager(new OkHttpDownloader());
        String url = api.server.baseUrl() + "api/notice";
        File target = new File(folder.getRoot(), "notices.json");

        TestSubscriber<DownloadProgress> progress = new TestSubscriber<>();
        manager.download(url, target).subscribe(progress);
        // A second call for a url still downloading returns null instead of a stream, whatever the
        // target file.
        assertNull(manager.download(url, new File(folder.getRoot(), "again.json")));
        progress.await(10, TimeUnit.SECONDS);

        progress.assertComplete();
        assertTrue(target.length() > 0);
        // The last progress item counts every byte written, so it equals the file's final length.
        assertEquals(target.length(), progress.values().get(progress.valueCount() - 1).getDownloadedBytes());
        // Once done, or once its subscriber cancels it, the same url can be fetched again.
        manager.download(url, target).test(0, true);
        assertNotNull(manager.download(url, target));
    }

    @Test
    public void aFailedResponseIsADownloadError() throws Exception {
        DownloadManager manager = new DownloadManager(new OkHttpDownloader());
        File target = new File(folder.getRoot(), "missing.bin");
        TestSubscriber<DownloadProgress> progress = new TestSubscriber<>();
        // A path the stub server has nothing for, so the response fails.
        manager.download(api.server.baseUrl() + "avatar/missing.png", target).subscribe(progress);
        progress.await(10, TimeUnit.SECONDS);

        progress.assertError(e -> "下载失败".equals(e.getMessage()));
        assertFalse(target.exists());
    }
}
