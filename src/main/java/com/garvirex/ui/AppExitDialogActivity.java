/*
 * Asks the user to confirm leaving the app. The Yes and No text views finish the screen with
 * RESULT_OK or RESULT_CANCELED for the caller to read, and Back also reports RESULT_CANCELED. A
 * native express ad is requested at creation and stays hidden until it loads. onResume re-enters
 * full-screen mode through BaseActivity.hideSystemUI.
 */
package com.garvirex.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvirex.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

public class AppExitDialogActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_appexitdialog);

        loadNativeAd();

        findViewById(R.id.textViewYes).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }});

        findViewById(R.id.textViewNo).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }});
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUI();
    }

    private void loadNativeAd() {
        final NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
        // hide the ad view until it is loaded.
        adView.setVisibility(View.GONE);

        // Only onAdLoaded changes anything. After a failed load the view stays GONE, so the dialog
        // shows without an ad.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                // show the ad view once it is loaded.
                adView.setVisibility(View.VISIBLE);
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // The cancel result is set before super.onBackPressed so that it is in place when the
        // activity finishes.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
