/*
 * Shared base for the app's screens. It tracks connectivity, toggles an optional offline label,
 * offers a rate-us prompt, and shows or hides the action bar and system bars. onResume checks the
 * network and registers a NetworkBroadcastReceiver bound to this activity, which calls
 * onNetworkConnected or onNetworkDisconnected; onPause unregisters it, so those callbacks arrive
 * only between resume and pause. offlineLabel and actionBar are never assigned here, so subclasses
 * set them. controlsAutoHideRunnable exists only after setAutoHideRunnable has been called.
 */
package com.garvirex.ui;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.garvirex.network.NetworkBroadcastReceiver;
import com.garvirex.network.NetworkConnectivityListener;
import com.garvirex.network.NetworkUtils;
import com.garvirex.utils.CommonUtils;

public class BaseActivity extends AppCompatActivity implements NetworkConnectivityListener {
    /**
     * Created on the first resume and reused on every later register and unregister cycle.
     */
    private NetworkBroadcastReceiver connectionChangeReceiver;
    public static boolean apiTooLowForImmersive = false;
    public ActionBar actionBar;

    /**
     * Stays null unless a subclass assigns it; showOfflineView does nothing when it is null.
     */
    public TextView offlineLabel;
    public Handler controlsAutoHideHandler;
    public Runnable controlsAutoHideRunnable;

    public View decorView;

    static {
        // True below KitKat, where immersive sticky mode is unavailable, so hideSystemUI falls
        // back to plain fullscreen.
        apiTooLowForImmersive = (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cached for hideSystemUI and showSystemUI, so both need onCreate to have run first.
        decorView = getWindow().getDecorView();

        // The Handler binds to the thread running onCreate, so the delayed auto-hide runs on the
        // main thread.
        controlsAutoHideHandler = new Handler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showOfflineViewIfDisconnected();
        registerNetworkBroadcast();

        // The prompt is tried only while online and at most once per activity instance. The flag
        // is set only when the helper reports that the dialog was shown.
        if (NetworkUtils.isNetworkAvailable() && !isRateUsDialogShown) {
            if (CommonUtils.showRateUsDialogIfConditionSatisfies(BaseActivity.this)) {
                isRateUsDialogShown = true;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterNetworkBroadcastReceiver();
    }

    private void registerNetworkBroadcast() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (connectionChangeReceiver == null) {
            connectionChangeReceiver = new NetworkBroadcastReceiver(BaseActivity.this);
        }
        // The receiver is registered again on every resume, matching the unregister in onPause.
        registerReceiver(connectionChangeReceiver, mFilter);
    }

    private void unregisterNetworkBroadcastReceiver() {
        // Any exception from unregistering is ignored, including one thrown when the receiver is
        // not registered.
        try {
            if (connectionChangeReceiver != null)
                unregisterReceiver(connectionChangeReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void onNetworkConnected() {
        showOfflineView(false);
    }

    @Override
    public void onNetworkDisconnected() {
        showOfflineView(true);
    }

    private void showOfflineView(boolean isShow) {
        if (offlineLabel != null) {
            if (isShow) {
                offlineLabel.setVisibility(View.VISIBLE);
            } else {
                offlineLabel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Syncs the label with the current state at resume, since broadcasts are not received while
     * paused.
     */
    private void showOfflineViewIfDisconnected() {
        if (NetworkUtils.isNetworkAvailable()) {
            showOfflineView(false);
        } else {
            showOfflineView(true);
        }
    }

    public void autoHideActionBar() {
        // Posts the hide runnable 10 seconds out. Each call adds another post and keeps earlier
        // ones, and hideActionBar removes all pending ones.
        controlsAutoHideHandler.postDelayed(controlsAutoHideRunnable, 10000L);
    }

    public void showActionBar() {
        actionBar.show();
        showSystemUI();
    }

    private void setActionBarTitle(String title) {
        actionBar.show();
        getSupportActionBar().setTitle(title);
    }

    public void hideActionBar() {
        if (actionBar != null) {
            actionBar.hide();
            // Pending auto-hide posts are cancelled only when an action bar exists.
            controlsAutoHideHandler.removeCallbacks(controlsAutoHideRunnable);
        }
    }

    public void setAutoHideRunnable() {
        // Hides both the action bar and the system bars. Exceptions, such as one from a null
        // actionBar, are printed instead of propagating.
        controlsAutoHideRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    actionBar.hide();
                    hideSystemUI();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
    }

    public void hideSystemUI() {
        // Below KitKat, Jelly Bean and later hide only the status bar through a view flag, and
        // older versions use the window fullscreen flag. KitKat and later use immersive sticky
        // mode, which also hides the navigation bar.
        if (apiTooLowForImmersive) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
                decorView.setSystemUiVisibility(uiOptions);
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public void showSystemUI() {
        // Dropping HIDE_NAVIGATION brings the navigation bar back. Keeping FULLSCREEN leaves the
        // status bar hidden, and the layout flags stop the content from shifting.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Per-instance flag read in onResume, so each new activity instance starts at false.
     */
    boolean isRateUsDialogShown = false;
}
