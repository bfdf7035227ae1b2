/*
 * Shows the thank-you layout and, when ads are enabled, builds an ordered list of ad platform
 * names from AdManager's shared preferences. It then loads an ad from the first name into the
 * native_container view. The "app_howShowAd" value picks the mode: 0 takes
 * "app_adPlatformSequence" in order; 1 puts one rotating entry of "app_alernateAdShow" first, then
 * adds the sequence entries that differ from it. Pressing back finishes the activity and removes
 * its task.
 */
package com.brivaro.shortvideo;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.resources2.AdManager;

import java.util.ArrayList;

public class Thankyou extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);

        AdManager adManager = AdManager.getInstance(this);
        ViewGroup bannerNativeAdContainer = findViewById(R.id.native_container);
        // The banner and interstitial ids are set from the app-wide static ids before any ad is
        // loaded.
        adManager.bannerId = AdManager.appBannerId;
        adManager.interstitialId = AdManager.appInterstitialId;
        if (AdManager.adEnabled != 0) {
            // The counter is raised before the alternate pick, so each display moves the rotation
            // on by one entry.
            AdManager.showCount++;
            // Any mode other than 0 or 1 leaves the platform list empty, so no ad is loaded.
            int howAdShow = AdManager.prefs.getInt("app_howShowAd", 0);
            String platformNamesString = AdManager.prefs.getString("app_adPlatformSequence", "");
            String alernateShowPlatformNamesString = AdManager.prefs.getString("app_alernateAdShow", "");
            adManager.platforms = new ArrayList<>();
            if (howAdShow == 0) {
                if (!platformNamesString.isEmpty()) {// നോർമൽ adshow.
                    String[] platform = platformNamesString.split(",");
                    for (int m = 0; m < platform.length; m++) {
                        adManager.platforms.add(platform[m]);
                    }
                }
            } else if (howAdShow == 1) {
                if (!alernateShowPlatformNamesString.isEmpty()) {// alernate AdShow.
                    String[] alternateShowPlatforms = alernateShowPlatformNamesString.split(",");
                    // picks the alternate platform for this show count first
                    for (int n = 0; n <= 10; n++) {
                        // Example: with three alternate entries and showCount 4, 4 % 3 = 1, so
                        // entry 1 is added first.
                        if (AdManager.showCount % alternateShowPlatforms.length == n) {
                            adManager.platforms.add(alternateShowPlatforms[n]);
                        }
                    }
                    String[] platform = platformNamesString.split(",");
                    for (int m = 0; m < platform.length; m++) {
                        if (adManager.platforms.size() != 0) {
                            // A sequence entry equal to the chosen alternate is skipped, so that
                            // platform is not listed twice.
                            if (!adManager.platforms.get(0).equals(platform[m])) {
                                adManager.platforms.add(platform[m]);
                            }
                        }
                    }
                }
            }
            for (int j = 0; j < adManager.platforms.size(); j++) {
                // An entry equal to "Unity", ignoring case, is removed while the list is walked.
                if (adManager.platforms.get(j).equalsIgnoreCase("Unity")) {
                    adManager.platforms.remove(j);
                }
            }

            // Only the first remaining platform is passed to loadAd; an empty list loads nothing.
            if (adManager.platforms.size() != 0)
                adManager.loadAd(adManager.platforms.get(0), bannerNativeAdContainer);

        }

    }

    @Override
    public void onBackPressed() {
        // Closes this activity and removes its task from the recent apps list, instead of
        // returning to an earlier screen.
        finishAndRemoveTask();
    }
}
