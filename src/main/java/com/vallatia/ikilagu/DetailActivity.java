/*
 * Plays one of twenty bundled audio tracks beside its lyrics page, with controls to pause, resume,
 * seek and step to the previous or next track, wrapping at both ends. onCreate takes the starting
 * track number from the static sData, wires the controls and calls putarLagu. putarLagu releases
 * any current player through stopPlaying, creates a MediaPlayer for track suara, loads that
 * track's lyrics into the WebView, starts playback and arms a once-per-second Handler tick. The
 * tick moves the seek bar, refreshes the time labels and advances to the next track near the end.
 * Back, the toolbar arrow and onDestroy all call stopPlaying, and a banner ad is requested when
 * ENABLE_ADMOB_BANNER_ADS is true.
 */
package com.vallatia.ikilagu;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.vallatia.ikilagu.Utils.GDPR;

public class DetailActivity extends AppCompatActivity implements View.OnClickListener{
    TextView txt_nama_huruf;
    ImageButton imageButton, btn_prev, btn_next;
    TextView txtCurrentDurasi,txtDurasi;
    SeekBar sb;
    /**
     * Static, so the starting track can be read here without intent extras; its id_ becomes suara
     * and its name becomes judul.
     */
    public static DataModel sData;
    public static String judul;
    private MediaPlayer mPlayer;
    /**
     * Current track number, meaningful from 1 to jumlahlagu, matching the twenty branches in
     * putarLagu that turn it into an audio resource, a title and a lyrics asset.
     */
    int suara;
    WebView wv;

    /**
     * Read only by loadBannerAd; when false, no ad request is made and only a debug log line is
     * written.
     */
    boolean ENABLE_ADMOB_BANNER_ADS = true;
    private AdView adView;

    /**
     * Created in onCreate; it runs mRunnable on the main thread, and stopPlaying removes that
     * callback so no tick outlives its player.
     */
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Upper bound for the wrap-around in onClick and nextLagu; it has to agree with the number of
     * branches in putarLagu.
     */
    int jumlahlagu=20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);


        // Create the Toolbar
        Toolbar myToolbar = findViewById(R.id.toolbar);
        myToolbar.setTitle(getString(R.string.app_name));
        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopPlaying();
                finish();
            }
        });

        // Runs before the track is restored, so the ad request does not depend on sData.
        loadBannerAd();

        // The first track comes from the static sData, not from the intent.
        // After the system kills the process sData is null, and the saved state gives it back.
        if (sData == null) {
            // The keys "suara" and "judul" must match the ones written in onSaveInstanceState.
            sData = new DataModel(savedInstanceState.getInt("suara"), savedInstanceState.getString("judul"));
        }
        // judul is shown only briefly, because putarLagu overwrites the same TextView with the
        // numbered title of track suara.
        judul  = sData.name;
        suara = sData.id_;

        wv = findViewById(R.id.weblirik);
        txt_nama_huruf = findViewById(R.id.txt_nama_huruf);
        txt_nama_huruf.setText(judul);

        mHandler  = new Handler();
        imageButton = findViewById(R.id.imageButton);
        imageButton.setOnClickListener(this);
        // Starts with the pause icon because putarLagu at the end of onCreate begins playback
        // right away.
        imageButton.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);

        btn_prev = findViewById(R.id.btn_prev);
        btn_prev.setOnClickListener(this);

        btn_next = findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);

        sb = findViewById(R.id.seekBar);

        txtCurrentDurasi = findViewById(R.id.txtCurrentDurasi);
        txtDurasi=findViewById(R.id.txtDurasi);



        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(mPlayer != null && fromUser){
                    // The bar counts whole seconds, since initializeSeekBar sets its max to
                    // duration/1000, so progress is scaled back to milliseconds: dragging to 75
                    // seeks to 75000 ms. The fromUser check keeps the tick's own setProgress calls
                    // from seeking.
                    mPlayer.seekTo(progress * 1000);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        putarLagu();
    }


    @Override
    public void onClick(View view) {
        // The icon shows the action the next tap will perform: pause while the track plays, play
        // while it is paused.
        if(view == imageButton) {

            // jika mPlayer terus memuter
            if (mPlayer.isPlaying()) {
                // cek jika MediaPlayer ada nilainya
                if(mPlayer!=null){
                    mPlayer.pause();
                    // ganti button dg ikon PLAY
                    imageButton.setImageResource(R.drawable.ic_play_arrow_black_24dp);

                }
            } else {
                // cek jika MediaPlayer ada nilainya
                if(mPlayer!=null){
                    // mulai mainkan
                    mPlayer.start();
                    // (terus memutar)
                    // ganti button dg ikon PAUSE
                    imageButton.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                }
            }
        }//Tutup Button Play dan Pause


        //BUTTON PREVIOS lagu
        else if(view == btn_prev){
            // A paused player is about to be replaced by a playing one in putarLagu, so the icon
            // is reset to pause.
            if(!mPlayer.isPlaying()){
                imageButton.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
            }
            // Track 1 wraps to jumlahlagu (20), and 2 through 20 step down by one, for example 5
            // becomes 4. A value above jumlahlagu matches neither branch, so nothing is played.
            if (suara <= 1) {
                suara = jumlahlagu;
                putarLagu();
            } else if (suara > 1 && suara <= jumlahlagu) {
                suara --;
                putarLagu();
            }
        }//tutup button previous lagu

        //BUTTON NEXT lagu
        else if(view == btn_next){
            if(!mPlayer.isPlaying()){
                imageButton.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
            }
            // jumlahlagu or anything above wraps to 1, and 1 through 19 step up by one. A value
            // below 1 matches neither branch.
            if (suara >=jumlahlagu) {
                suara = 1;
                putarLagu();
            } else if (suara >=1 && suara < jumlahlagu) {
                suara++;
                putarLagu();
            }
        }//tutup button next lagu

    }//Akhir Void Onclick

    /**
     * The order matters. stopPlaying must release the old player and remove its tick before
     * mPlayer is replaced, or the old track would keep playing with a second tick beside it.
     * initializeSeekBar comes last because it reads the new player's duration.
     */
    private void putarLagu() {
        // Jika MediaPlayer terus  memutar,
        // MAKA MUSTI DIHENTIKAN TERLEBIH DULU
        // (reset player)
        stopPlaying();


        // Each branch uses the same number N for the raw resource romanceN, the title and the
        // asset lirikN.html. Adding a track means adding a branch and raising jumlahlagu.
        if (suara == 1) {
            mPlayer = MediaPlayer.create(this, R.raw.romance1);
            txt_nama_huruf.setText("1. Untuk Mencintaimu");
            wv.loadUrl("file:///android_asset/lirik1.html");
        } else if (suara == 2) {
            mPlayer = MediaPlayer.create(this, R.raw.romance2);
            txt_nama_huruf.setText("2. Kamu Yang Kutunggu");
            wv.loadUrl("file:///android_asset/lirik2.html");
        } else if (suara == 3) {
            mPlayer = MediaPlayer.create(this, R.raw.romance3);
            txt_nama_huruf.setText("3. Tulang Rusuk");
            wv.loadUrl("file:///android_asset/lirik3.html");
        } else if (suara == 4) {
            mPlayer = MediaPlayer.create(this, R.raw.romance4);
            txt_nama_huruf.setText("4. Anugrah Terindah Yang Pernah kumiliki");
            wv.loadUrl("file:///android_asset/lirik4.html");
        } else if (suara == 5) {
            mPlayer = MediaPlayer.create(this, R.raw.romance5);
            txt_nama_huruf.setText("5. Kesempurnaan Cinta");
            wv.loadUrl("file:///android_asset/lirik5.html");
        } else if (suara == 6) {
            mPlayer = MediaPlayer.create(this, R.raw.romance6);
            txt_nama_huruf.setText("6. Akhirnya Ku Menemukanmu");
            wv.loadUrl("file:///android_asset/lirik6.html");
        } else if (suara == 7) {
            mPlayer = MediaPlayer.create(this, R.raw.romance7);
            txt_nama_huruf.setText("7. Pilihanku");
            wv.loadUrl("file:///android_asset/lirik7.html");
        } else if (suara == 8) {
            mPlayer = MediaPlayer.create(this, R.raw.romance8);
            txt_nama_huruf.setText("8. Kamu Dan Kenangan");
            wv.loadUrl("file:///android_asset/lirik8.html");
        } else if (suara == 9) {
            mPlayer = MediaPlayer.create(this, R.raw.romance9);
            txt_nama_huruf.setText("9. Menikahimu");
            wv.loadUrl("file:///android_asset/lirik9.html");
        } else if (suara == 10) {
            mPlayer = MediaPlayer.create(this, R.raw.romance10);
            txt_nama_huruf.setText("10. Teman Hidup");
            wv.loadUrl("file:///android_asset/lirik10.html");
        } else if (suara == 11) {
            mPlayer = MediaPlayer.create(this, R.raw.romance11);
            txt_nama_huruf.setText("11. Cinta Terakhir");
            wv.loadUrl("file:///android_asset/lirik11.html");
        } else if (suara == 12) {
            mPlayer = MediaPlayer.create(this, R.raw.romance12);
            txt_nama_huruf.setText("12. Sempurna");
            wv.loadUrl("file:///android_asset/lirik12.html");
        } else if (suara == 13) {
            mPlayer = MediaPlayer.create(this, R.raw.romance13);
            txt_nama_huruf.setText("13. Masih");
            wv.loadUrl("file:///android_asset/lirik13.html");
        } else if (suara == 14) {
            mPlayer = MediaPlayer.create(this, R.raw.romance14);
            txt_nama_huruf.setText("14. Janji Suci");
            wv.loadUrl("file:///android_asset/lirik14.html");
        } else if (suara == 15) {
            mPlayer = MediaPlayer.create(this, R.raw.romance15);
            txt_nama_huruf.setText("15. Akad");
            wv.loadUrl("file:///android_asset/lirik15.html");
        } else if (suara == 16) {
            mPlayer = MediaPlayer.create(this, R.raw.romance16);
            txt_nama_huruf.setText("16. Cinta Luar Biasa");
            wv.loadUrl("file:///android_asset/lirik16.html");
        } else if (suara == 17) {
            mPlayer = MediaPlayer.create(this, R.raw.romance17);
            txt_nama_huruf.setText("17. Dia");
            wv.loadUrl("file:///android_asset/lirik17.html");
        } else if (suara == 18) {
            mPlayer = MediaPlayer.create(this, R.raw.romance18);
            txt_nama_huruf.setText("18. Bukti");
            wv.loadUrl("file:///android_asset/lirik18.html");
        } else if (suara == 19) {
            mPlayer = MediaPlayer.create(this, R.raw.romance19);
            txt_nama_huruf.setText("19. Tercipta Untukku");
            wv.loadUrl("file:///android_asset/lirik19.html");
        } else if (suara == 20) {
            mPlayer = MediaPlayer.create(this, R.raw.romance20);
            txt_nama_huruf.setText("20. Surat Cinta Untuk Starla");
            wv.loadUrl("file:///android_asset/lirik20.html");
        }

        // Mulai Memutar
        mPlayer.start();

        /**
         *  Set Audio Stats
         */
        getAudioStats();

        /**
         *  INISIALISASI SEEKBAR
         *  Set Seekbar Max, set runnable dan handler
         */
        initializeSeekBar();
    }//Akhir void putarLagu

    //perintah system tombol Backback saat di tekan kembali ke halaman sebelumnya
    @Override
    public void onBackPressed() {
        // Stops the audio before the screen closes; the later call from onDestroy then finds
        // mPlayer null and does nothing.
        stopPlaying();
        finish();
    }//Akhir void onbackpressed

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // suara holds the track currently playing, which prev and next may have changed, so after
        // a process restart playback resumes on that track.
        outState.putInt("suara", suara);
        outState.putString("judul", judul);
    }

    // Destroyed without Back or the arrow, for example on rotation: the same teardown.
    @Override
    protected void onDestroy() {
        stopPlaying();
        super.onDestroy();
    }


    //Berhentikan pemutaran lagu
    protected void stopPlaying() {
        // cek jika media player ada nilainya
        if(mPlayer != null){
            // stop player
            mPlayer.stop();
            // getDuration is in milliseconds, which is far above the bar's max in seconds, so the
            // bar is clamped to full. This runs before release because a released player can no
            // longer be queried.
            sb.setProgress(mPlayer.getDuration());
            // rilis resource (SANGAT PENTING!!)
            mPlayer.release();
            // null-kan
            mPlayer = null;

            // Hapus handler
            if(mHandler!=null)
                mHandler.removeCallbacks(mRunnable);
        }


    }

    protected void getAudioStats() {

        // Both values are in milliseconds and are formatted by milliSecondsToTimer, for example
        // 245300 gives "4:05".
        long duration  = mPlayer.getDuration();
        long current = mPlayer.getCurrentPosition();

        txtCurrentDurasi.setText(milliSecondsToTimer(current));
        txtDurasi.setText(milliSecondsToTimer(duration));

    }

    /**
     * Metode untuk update seekbar
     * */
    protected void  initializeSeekBar() {
        // Whole seconds, truncated, so a 245300 ms track gives a max of 245 and the seek-bar
        // callback multiplies progress by 1000 again.
        sb.setMax( mPlayer.getDuration()/1000);

        // The runnable posts itself again every second at the end of each run, so the chain stops
        // only when stopPlaying removes mRunnable.
        mRunnable = new Runnable() {
            @Override
            public void run() {

                if(mPlayer != null){
                    int mCurrentPosition = mPlayer.getCurrentPosition() / 1000; // In seconds
                    sb.setProgress(mCurrentPosition);

                    getAudioStats();


                    // End detection comes from this tick rather than a completion listener. For a
                    // 245300 ms track, 245 - 1 = 244, so once the position reaches 244 s, nextLagu
                    // starts the next track.
                    if ((mPlayer.getDuration() / 1000)-1 <= mCurrentPosition) {

                        nextLagu();

                    }
                }
                mHandler.postDelayed(mRunnable, 1000);
            }
        };
        mHandler.postDelayed(mRunnable, 1000);
    }


    //ketentuan next lagu
    private void nextLagu() {
        // Same wrap-around as the next button: 20 or more goes to 1, and 1 through 19 step up by
        // one.
        if (suara >=jumlahlagu) {
            suara = 1;
            putarLagu();
        } else if (suara >=1 && suara < jumlahlagu) {
            suara++;
            putarLagu();
        }
    }

    /**
     * Mengubah milliseconds mjd timer string
     * */
    public  String milliSecondsToTimer(long milliseconds) {
        // Hours appear only when non-zero, and minutes are not padded while seconds are. For
        // example, 3725000 ms gives 1 hour, 2 minutes and 5 seconds, which becomes "1:2:05";
        // 245300 ms gives "4:05".
        String finalTimerString = "";
        String secondsString = "";

        // menghitung hours
        int hours = (int) (milliseconds / (1000*60*60));
        // The remainder after whole hours is divided into minutes, so 125000 ms left over gives 2.
        int minutes = (int) (milliseconds % (1000*60*60)) / (1000*60);
        int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
        // Tambah hours if there is
        if (hours > 0) {
            finalTimerString = hours + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }

        finalTimerString = finalTimerString + minutes + ":" + secondsString;

        // return timer string
        return finalTimerString;
    }

    // Load the banner ad.
    public void loadBannerAd() {

        if(ENABLE_ADMOB_BANNER_ADS) {

                adView = findViewById(R.id.adView);

                // The bundle from GDPR.getBundleAd is attached as network extras for the AdMob
                // adapter on this request.
                Bundle extras = GDPR.getBundleAd(this);
                AdRequest request = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();

                adView.loadAd(request);

                // The listener is added after loadAd is called. It shows the banner once an ad
                // loads and sets it to GONE on failure so it takes no layout space.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                        adView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.
                        adView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdOpened() {
                        // Code to be executed when an ad opens an overlay that
                        // covers the screen.
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Code to be executed when the user has left the app.
                    }

                    @Override
                    public void onAdClosed() {
                        // Code to be executed when when the user is about to return
                        // to the app after tapping on an ad.
                    }
                });

        } else {
            // Logged only when the flag is off; no ad view is looked up in that case.
            Log.d("AdMob", "AdMob Banner is Disabled");
        }

    }
}  //Akhir of DetailActivity
