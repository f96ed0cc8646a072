package com.garvirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.garvirex.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GarviRexAppTest {
    @Test
    public void appFromTheManifestGivesCloudinaryUrls() {
        assertSame(RuntimeEnvironment.getApplication(), GarviRexApp.getInstance());
        assertEquals("http://res.cloudinary.com/garvirex/image/upload/c_fill,h_200,w_100/7",
                CommonUtils.getCloudinaryImageUrl("7", 100, 200));
    }
}
