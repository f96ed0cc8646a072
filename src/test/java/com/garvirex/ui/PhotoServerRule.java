package com.garvirex.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.garvirex.app.GarviRexApp;
import com.garvirex.database.impl.LikedPhotosDBHelper;
import com.garvirex.utils.CommonUtils;
import com.garvirex.utils.SharedPrefUtils;
import com.garvirex.utils.UIUtils;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import imageserver.StandInImageServer;

/**
 * Starts the stand-in image server with a photo 7 and points the app's Cloudinary at it.
 */
public class PhotoServerRule extends ExternalResource {
    public static final int PHOTO_ID = 7;
    private final TemporaryFolder folder = new TemporaryFolder();
    public StandInImageServer server;
    private NetworkInfo online;

    @Override
    protected void before() throws Throwable {
        // static state outlives a test's application
        LikedPhotosDBHelper._instance = null;
        SharedPrefUtils.resetCache();
        folder.create();
        BufferedImage photo = new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB);
        photo.setRGB(0, 0, Color.RED.getRGB());
        ImageIO.write(photo, "jpg", new File(folder.getRoot(), PHOTO_ID + ".jpg"));
        server = new StandInImageServer(folder.getRoot());

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
                .putString("CLOUDINARY_URL", "cloudinary://garvirex?cname=127.0.0.1:" + server.getPort());
        app.onCreate();
        online = connectivity().getActiveNetworkInfo();
    }

    @Override
    protected void after() {
        server.stop();
        folder.delete();
    }

    /** The intent with which the home screen opens photo 7. */
    public Intent photoIntent() {
        return new Intent(GarviRexApp.getInstance(), FullScreenPhotoActivity.class)
                .putExtra("key_photo_id", PHOTO_ID)
                .putExtra("key_photo_url_home", CommonUtils.getCloudinaryImageUrl(String.valueOf(PHOTO_ID),
                        UIUtils.getHomeCardWidth(), UIUtils.getHomeCardHeight()))
                .putExtra("key_is_spotlight", false);
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) GarviRexApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Takes the device off the network, or puts it back on. */
    public void setOnline(boolean isOnline) {
        shadowOf(connectivity()).setActiveNetworkInfo(isOnline ? online : null);
    }

    /** Sends the system's connectivity broadcast and runs what it starts. */
    public void broadcastConnectivity() {
        GarviRexApp.getInstance().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
