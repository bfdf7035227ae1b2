/*
 * Splash screen that checks the app configuration against the installed version code before
 * letting the user continue. A loading indicator shows while checkAppConfig, inherited from
 * ADS_SplashActivity, runs; success swaps it for the start button, an error shows the update
 * dialog, a warning shows the install dialog and cancel restarts the splash. Meanwhile
 * interstitial ads are preloaded, and the start button hands off to SplashNavigator through
 * showInterstitial.
 */
package com.brivaro.shortvideo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.wang.avi.AVLoadingIndicatorView;

import app.resources2.AdManager;
import app.resources2.ResultCallback;
import app.ui.SplashNavigator;

import org.json.JSONObject;

import java.util.Objects;

public class SplashActivity extends ADS_SplashActivity {

    public AVLoadingIndicatorView loadingIndicator;
    public Button startButton;

    /**
     * Returns 0 if this package cannot be looked up; the result is what onCreate passes to
     * checkAppConfig.
     */
    public int getVersionCode() {
        PackageManager manager = this.getPackageManager();
        int versionCode = 0;
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }



    /**
     * The dialog cannot be cancelled, so back presses and outside taps cannot close it, and its
     * only button opens url with ACTION_VIEW without dismissing the dialog.
     */
    public void showInstallDialog(String url) {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        LayoutInflater inflater = this.getLayoutInflater();
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.installnewappdialog, null);
        dialog.setContentView(dialogView);

        TextView tvCancel = dialogView.findViewById(R.id.update);
        TextView tvTitle = dialogView.findViewById(R.id.txt_title);
        TextView tvMsg = dialogView.findViewById(R.id.txt_decription);

        tvCancel.setText("Install Now");
        tvTitle.setText("Install our new app now and enjoy");
        tvMsg.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // A url that no app can handle only produces a toast and leaves the dialog
                    // open.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(SplashActivity.this, "No app can open this link", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The dialog is shown only on API 21 and up; after show(), its width is forced to match
        // the parent and the window background is made transparent so the layout's own shape
        // shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.create();
            dialog.show();
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Same dialog as showInstallDialog but with update wording; it is reached from onError with
     * the url passed there.
     */
    public void showUpdateDialog(String url) {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        LayoutInflater inflater = this.getLayoutInflater();
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.installnewappdialog, null);
        dialog.setContentView(dialogView);

        TextView tvCancel = dialogView.findViewById(R.id.update);
        TextView tvTitle = dialogView.findViewById(R.id.txt_title);
        TextView tvMsg = dialogView.findViewById(R.id.txt_decription);
        tvCancel.setText("Update Now");
        tvTitle.setText("Update our new app now and enjoy");
        // Emptying and hiding the description collapses its space, leaving only the title and the
        // button.
        tvMsg.setText("");
        tvMsg.setVisibility(View.GONE);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(SplashActivity.this, "No app can open this link", Toast.LENGTH_SHORT).show();
                }
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.create();
            dialog.show();
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ConstraintLayout base = findViewById(R.id.splash_container);

        startButton = findViewById(R.id.startfirst);
        loadingIndicator = findViewById(R.id.loader);

        // Stays visible until checkAppConfig reports success; only then is the start button
        // revealed.
        loadingIndicator.setVisibility(View.VISIBLE);

        // onSuccess reveals the start button, onError treats its argument as the update link,
        // onWarning treats its message as the install link, onResponse ignores the data and
        // onCancel relaunches this activity.
        checkAppConfig(this, getVersionCode(), new ResultCallback() {
            @Override
            public void onSuccess() {
                loadingIndicator.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String url) {
                showUpdateDialog(url);
            }

            @Override
            public void onResponse(JSONObject data) {
            }

            @Override
            public void onCancel() {
                // A fresh SplashActivity starts before this one finishes, so the whole
                // configuration check runs again.
                startActivity(new Intent(SplashActivity.this, SplashActivity.class));
                finish();
            }

            @Override
            public void onWarning(String message) {
                showInstallDialog(message);
            }

        });
        // Preloads ads using the primary and secondary ids before the start button can be tapped,
        // since the button stays hidden until onSuccess.
        AdManager.getInstance(this).loadAds(this, AdManager.PRIMARY_AD_ID, AdManager.SECONDARY_AD_ID);
        startButton.setOnClickListener(view -> {
            // SplashNavigator fills the same argument slot in showInterstitial that MainActivity
            // fills with its AdCloseListener.
            AdManager.getInstance(SplashActivity.this).showInterstitial(SplashActivity.this,new SplashNavigator(this));
        });
    }

    @Override
    public void onResume() {
        super.onResume();


    }


}
