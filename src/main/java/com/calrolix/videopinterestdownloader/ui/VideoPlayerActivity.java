/*
 * Shows one entry of VideosFragment.videoList in an ExoPlayer PlayerView, with a banner ad loaded
 * into the ads_video container. onCreate reads the "pos" extra, builds the player around a
 * DefaultTrackSelector, wraps the entry's uri in a c0 media source and installs it by editing the
 * player's internal fields directly. It then registers a listener that hides the progress bar and
 * reports errors in a dialog. The lifecycle callbacks forward destroy, resume and pause to
 * adManager.lifecycle and call g0 on the player, while back press and destroy also call q and h
 * before leaving.
 */
package com.calrolix.videopinterestdownloader.ui;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.blogspot.atifsoftwares.animatoolib.R;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.ads.AdConfig;
import app.ads.AdManager;
import app.download.ui.VideosFragment;
import app.listeners.DismissListener;

import f.c.b.b.b2.v;
import f.c.b.b.d1;
import f.c.b.b.f1;
import f.c.b.b.f2.c0;
import f.c.b.b.f2.y;
import f.c.b.b.g1;
import f.c.b.b.h2.k_2;
import f.c.b.b.i1;
import f.c.b.b.j1;
import f.c.b.b.j2.r;
import f.c.b.b.j2.t;
import f.c.b.b.k2.f0;
import f.c.b.b.k2.f_2;
import f.c.b.b.l1;
import f.c.b.b.o0;
import f.c.b.b.p0;
import f.c.b.b.r0;
import f.c.b.b.s1;
import f.c.b.b.u1;
import f.c.b.b.v0;
import f.c.b.b.x0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoPlayerActivity extends AppCompatActivity {
    /**
     * Fallback index used when the starting intent carries no "pos" extra, so the first list entry
     * is shown.
     */
    public static final int defaultPosition = 0;
    public AdManager adManager = new AdManager();
    public ImageView backButton;
    /**
     * Index into VideosFragment.videoList, set once in onCreate and not changed afterwards.
     */
    public int position = 0;
    public s1 player;
    public ProgressBar progressBar;


    @Override
    public void onBackPressed() {

        // The same g0(false), q(false), h() sequence runs in onDestroy, so the player gets these
        // calls from both paths when the user leaves with back.
        if (player != null) {
            player.g0(false);
            player.q(false);
            player.h();
        }
        getOnBackPressedDispatcher().onBackPressed();
        // This call has to come right after the back navigation finishes the activity, so the
        // animatoolib enter and exit animations replace the default transition.
        overridePendingTransition(R.anim.animate_in_out_enter,R.anim.animate_in_out_exit);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.calrolix.videopinterestdownloader.R.layout.activity_video_player);
        backButton=(ImageView)findViewById(com.calrolix.videopinterestdownloader.R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        LinearLayout ads_video=findViewById(com.calrolix.videopinterestdownloader.R.id.ads_video);
        // The banner is requested before the player is built, so ad loading starts even if a later
        // step throws.
        adManager.load(this, AdSize.j, AdConfig.bannerToken2,ads_video);
        position=getIntent().getIntExtra("pos", defaultPosition);

        PlayerView playerView = findViewById(com.calrolix.videopinterestdownloader.R.id.player_view);

        progressBar=(ProgressBar)findViewById(com.calrolix.videopinterestdownloader.R.id.progressBar_video_play);
        // The spinner stays visible until the listener sees U(true) or an error arrives in n.
        progressBar.setVisibility(View.VISIBLE);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
        s1.b b = new s1.b(this);
        // Each f_2.i call receives !b.q, and b.q only becomes true just before the builder is
        // handed to s1, so both checks run while the flag is still false.
        f_2.i(!b.q);
        b.d = trackSelector;
        f_2.i(!b.q);
        b.q = true;
        player = new s1(b);
        playerView.setPlayer(player);
        String appName = getResources().getString(com.calrolix.videopinterestdownloader.R.string.app_name);
        String versionName = "?";
        try {
            String packageName = getPackageName();
            // getPackageInfo is asked only for this app's own package, and versionName keeps "?"
            // if the lookup throws.
            versionName = getPackageManager()
                    .getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the version stays "?"
        }
        // For example, with no version found this yields "<app name>/? (Linux;Android <release>)
        // ExoPlayerLib/2.13.3".
        String userAgent=appName+
                "/"+versionName
                + " (Linux;Android "+ Build.VERSION.RELEASE +") "
                +"ExoPlayerLib/2.13.3";

        r dataSourceFactory = new r(this, userAgent);

        // The uri is turned into text with String.valueOf, so a null uri becomes the text "null"
        // rather than throwing here.
        Uri uri = Uri.parse(String.valueOf(VideosFragment.videoList.get(position).uri));

        x0.c_2 mediaItemBuilder=new x0.c_2();
        // The builder's b field receives the parsed uri before a() builds the x0 item, so the item
        // carries this video's address.
        mediaItemBuilder.b=uri;
        x0 mediaItem = mediaItemBuilder.a();

        // Build a progressive media source for the selected video
        f.c.b.b.c2.f_2 extractorsFactory = new f.c.b.b.c2.f_2();
        f.c.b.b.b2.r drmSessionManagerProvider = new f.c.b.b.b2.r();
        t loadErrorHandlingPolicy = new t();
        // getClass() is called only to dereference mediaItem.b, so a null b throws
        // NullPointerException here rather than later.
        mediaItem.b.getClass();
        Object customCacheKey = mediaItem.b.h;
        mediaItem.b.getClass();
        x0.e_2 drmConfiguration = mediaItem.b.c;
        v drmSessionManager;
        // The shared v.a_4 is used when the item has no DRM configuration or when f0.a_4 is below
        // 18. Otherwise the provider's cached manager is used.
        if (drmConfiguration == null || f0.a_4 < 18) {
            drmSessionManager = v.a_4;
        } else {
            // Under the provider's lock, b holds the last configuration and c the manager built
            // from it. c is rebuilt only when f0.a returns false for the new and cached
            // configuration, so the same configuration reuses c.
            synchronized (drmSessionManagerProvider.a) {
                if (!f0.a(drmConfiguration, drmSessionManagerProvider.b)) {
                    drmSessionManagerProvider.b = drmConfiguration;
                    drmSessionManagerProvider.c = drmSessionManagerProvider.a(drmConfiguration);
                }
                drmSessionManager = drmSessionManagerProvider.c;
                drmSessionManager.getClass();
            }
        }
        // The media item, the data source factory built from the user agent, the extractor
        // factory, the chosen DRM manager and the error policy all go into one c0 source.
        c0 mediaSource = new c0(
                mediaItem,
                dataSourceFactory,
                extractorsFactory,
                drmSessionManager,
                loadErrorHandlingPolicy,
                1048576);

        // Replace the player's media sources with the new one
        player.s();
        player.k.getClass();
        p0 internalPlayer = player.d;
        // Like the earlier getClass() calls, this fails fast with NullPointerException if the
        // player's d field is null.
        internalPlayer.getClass();
        List<y> singletonList = Collections.singletonList(mediaSource);
        internalPlayer.b();
        internalPlayer.K0();
        internalPlayer.s++;
        // Any existing entries in j are passed to h(0, size) before the new source is inserted at
        // index 0.
        if (!internalPlayer.j.isEmpty()) {
            internalPlayer.h(0, internalPlayer.j.size());
        }
        ArrayList arrayList = new ArrayList();
        // With the singleton list this loop runs exactly once: it wraps mediaSource in a holder,
        // keeps it in arrayList and inserts a p0.a into j at index 0.
        for (int i = 0; i < singletonList.size(); i++) {
            d1.c_2 holder = new d1.c_2(singletonList.get(i), internalPlayer.k);
            arrayList.add(holder);
            internalPlayer.j.add(i + 0, new p0.a(holder.b, holder.a.n));
        }
        // w is updated with d(0, 1), matching the one inserted holder.
        internalPlayer.w = internalPlayer.w.d(0, arrayList.size());
        l1 timeline = new l1(internalPlayer.j, internalPlayer.w);
        if (!timeline.q() && -1 >= timeline.e) {
            throw new v0(timeline, -1, -9223372036854775807L);
        }
        int firstWindowIndex = timeline.a(internalPlayer.r_2);
        f1 playbackInfo = internalPlayer.f(internalPlayer.x, timeline, internalPlayer.d(timeline, firstWindowIndex, -9223372036854775807L));
        int state = playbackInfo.d;
        // For example, with a first window index of 0 and a starting state of 3, state becomes 2.
        // It becomes 4 instead when timeline.q() is true or the index is not below timeline.e.
        if (firstWindowIndex != -1 && state != 1) {
            state = 2;
            if (timeline.q() || firstWindowIndex >= timeline.e) {
                state = 4;
            }
        }
        f1 newPlaybackInfo = playbackInfo.g(state);
        // The holder list, the updated w and the first window index are packed into r0.a and
        // posted with code 17 through g.i before k receives the new playback info locally.
        internalPlayer.g.i.c(17, new r0.a(arrayList, internalPlayer.w, firstWindowIndex, f.c.b.b.h0.a(-9223372036854775807L), null)).sendToTarget();
        internalPlayer.k(newPlaybackInfo, false, 4, 0, 1, false);


        player.e0();
        player.g0(true);
        player.w0(new j1.a() {


            @Override
            public void n(o0 error) {
                // On an error the spinner is hidden and a dialog with a single OK button using
                // DismissListener.INSTANCE is shown. The activity stays open.
                Log.d("show_error", error.toString());
                progressBar.setVisibility(View.GONE);
                final MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(VideoPlayerActivity.this);
                dialog.setMessage("Some thing went to wrong").setPositiveButton("OK", DismissListener.INSTANCE);
                dialog.create().show();

            }


            @Override
            public void C(int playbackState) {
                // This and the other callbacks below, except U, only forward their arguments and
                // this listener to the matching static method on i1.
                i1.h(this, playbackState);
            }



            @Override
            public void D(boolean playWhenReady, int playbackState) {
                i1.f(this, playWhenReady, playbackState);
            }

            @Override
            public void G(TrackGroupArray trackGroups, k_2 trackSelections) {
                i1.r(this, trackGroups, trackSelections);
            }

            @Override
            public void K(boolean isLoading) {
                i1.o(this, isLoading);
            }

            @Override
            public void L(g1 playbackParameters) {
                i1.g(this, playbackParameters);
            }

            @Override
            public void N(j1 player, j1.b events) {
                i1.a(this, player, events);
            }


            @Override
            public void R(boolean shuffleModeEnabled) {
                i1.b(this, shuffleModeEnabled);
            }



            @Override
            public void U(boolean isPlaying) {
                // Only a true argument hides the spinner. A false one leaves its visibility
                // unchanged, so it does not reappear on pause.
                if (isPlaying) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void c() {
                i1.n(this);
            }

            @Override
            public void d(int reason) {
                i1.i(this, reason);
            }

            @Override
            public void e(boolean playWhenReady, int state) {
                i1.k(this, playWhenReady, state);
            }

            @Override
            public void f(int state) {
                i1.l(this, state);
            }

            @Override
            public void k(List metadataList) {
                i1.p(this, metadataList);
            }

            @Override
            public void m(int shuffleModeEnabled) {
                i1.m(this, shuffleModeEnabled);
            }

            @Override
            public void q(boolean b) {
                i1.c(this, b);
            }

            @Override
            public void r(x0 item, int reason) {
                i1.e(this, item, reason);
            }

            @Override
            public void z(u1 timeline, int reason) {
                i1.q(this, timeline, reason);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before the player is released; adManager.lifecycle is assumed
        // non-null here and in onPause and onResume.
        adManager.lifecycle.destroy();

        // The null check lets teardown finish even if onCreate stopped before player was assigned.
        if (player != null) {
            player.g0(false);
            player.q(false);
            player.h();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        adManager.lifecycle.resume();
        if(player != null) {
            player.g0(true);
            player.g0(true);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        adManager.lifecycle.pause();
        if(player != null) {
            // Only g0(false) is called here. q and h are left for onDestroy or back press, so the
            // same player can continue in onResume.
            player.g0(false);
        }
        super.onPause();
    }
}
