package com.norvira.lighted.ads;

import static com.norvira.lighted.ads.MediaInputTest.counting;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediaAndroidTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void fileDescriptorSourcesReadTheirWindowsOfSharedDescriptor() throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), counting(100));
        try (FileInputStream stream = new FileInputStream(file)) {
            Object lock = new Object();
            DataSource first = FileDescriptorDataSource.createFactory(stream.getFD(), 10, 50, lock)
                    .create();
            DataSource second = new FileDescriptorDataSource(stream.getFD(), 60, -1, lock);
            int[] transferred = new int[1];
            first.addTransferListener(new TransferListener() {
                @Override
                public void onTransferInitializing(DataSource s, DataSpec d, boolean n) {
                }

                @Override
                public void onTransferStart(DataSource s, DataSpec d, boolean n) {
                }

                @Override
                public void onBytesTransferred(DataSource s, DataSpec d, boolean n, int bytes) {
                    transferred[0] += bytes;
                }

                @Override
                public void onTransferEnd(DataSource s, DataSpec d, boolean n) {
                }
            });

            assertEquals(45, first.open(new DataSpec(null, 5, -1, null, 0)));
            assertEquals(-1, second.open(new DataSpec(null, 0, -1, null, 0)));
            byte[] a = new byte[100];
            byte[] b = new byte[100];
            assertEquals(3, first.read(a, 0, 3));
            assertEquals(4, second.read(b, 0, 4));
            assertEquals(42, first.read(a, 3, 100));
            assertArrayEquals(Arrays.copyOfRange(counting(100), 15, 60), Arrays.copyOf(a, 45));
            assertArrayEquals(Arrays.copyOfRange(counting(100), 60, 64), Arrays.copyOf(b, 4));
            assertEquals(-1, first.read(a, 0, 1));
            assertEquals(36, second.read(b, 0, 100));
            assertEquals(-1, second.read(b, 0, 1));
            assertEquals(45, transferred[0]);
            first.close();
            second.close();
        }
    }
}
