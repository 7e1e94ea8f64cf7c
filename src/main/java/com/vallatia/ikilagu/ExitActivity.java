/*
 * Shows an exit screen with share, rate and exit buttons plus a native ad. onCreate builds an
 * AdLoader: its loaded callback fills the template view and keeps the ad in nativeAd, while its ad
 * listener shows or hides the iklannative container. onDestroy destroys the kept ad. Share sends
 * plain text through ACTION_SEND, rate opens the store page through gotoUrl, and exit finishes
 * this screen together with the main list screen.
 */
package com.vallatia.ikilagu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class ExitActivity extends AppCompatActivity {

    private Button share;
    private Button exit;
    private Button rate;
    private RelativeLayout iklannative;
    private UnifiedNativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        // The share button is the view with id id_cancel.
        share = findViewById(R.id.id_cancel);
        exit = findViewById(R.id.id_exit);
        rate = findViewById(R.id.id_rate);
        iklannative = findViewById(R.id.iklannative);




        // INISIALISASI IKLAN NATIVE
        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.nativeid))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Show the ad, and keep it to destroy with the screen.
                        nativeAd = unifiedNativeAd;
                        NativeTemplateStyle styles = new
                                NativeTemplateStyle.Builder().build();

                        TemplateView template = findViewById(R.id.my_template);
                        template.setStyles(styles);
                        template.setNativeAd(unifiedNativeAd);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // GONE removes the ad container from the layout, so the buttons take its
                        // space when no ad arrives.
                        iklannative.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        iklannative.setVisibility(View.VISIBLE);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());


        // AKTIVITAS UNTUK SHARE BUTTON
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendInt = new Intent();
                sendInt.setAction(Intent.ACTION_SEND);
                // The shareit string and the store link are joined with no separator, so any space
                // between them has to come from the string resource.
                sendInt.putExtra(Intent.EXTRA_TEXT,getResources().getString(R.string.shareit)+"https://play.google.com/store/apps/details?id=com.example.songapp");
                sendInt.setType("text/plain");

                ExitActivity.this.startActivity(sendInt);
            }
        });

        // AKTIVITAS UNTUK EXIT BUTTON
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // finish alone closes only this screen, so MainActivity.fa is finished too.
                // After the system kills the process fa is null until the list is recreated, so
                // finishAffinity closes it instead.
                if (MainActivity.fa != null) {
                    MainActivity.fa.finish();
                } else {
                    finishAffinity();
                }
            }
        });


        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "https://play.google.com/store/apps/details?id=com.example.songapp";
                gotoUrl(url);

            }
        });
    }

    @Override
    protected void onDestroy() {
        // nativeAd is set only inside the loaded callback, so it is still null if the screen
        // closes before an ad arrives.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Parses the string into a Uri and lets the system choose an app that handles ACTION_VIEW for
     * it.
     */
    void gotoUrl(String s) {
        Uri uri = Uri.parse(s);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

}  //akhir activity
