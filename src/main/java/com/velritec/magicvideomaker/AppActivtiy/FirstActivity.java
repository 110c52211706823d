/*
 * Builds the launcher screen. It prepares an interstitial with FirstActivityCallback as its
 * listener, routes the start and my-creation buttons through openNext, requests the more-apps list
 * for a RecyclerView and starts a native ad load. openNext records the target screen in
 * pendingAction before either showing the interstitial or opening the screen itself. The listener
 * can therefore continue to the right screen after the ad.
 */
package com.velritec.magicvideomaker.AppActivtiy;

import a.t.z;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MoreAppsAdapter;
import app.api.ApiItem;
import app.callback2.ApiResponseListener;
import app.callback2.FirstActivityCallback;
import app.callback2.FirstAdListener;
import app.callback2.FirstProgressCallback;

import c.f.b.a.a.e_2;
import c.f.b.a.a.j;
import c.f.b.a.a.s.i;
import c.f.b.a.e.a.ag2;
import c.f.b.a.e.a.la;
import c.f.b.a.e.a.pf2;
import c.f.b.a.e.a.se2;
import c.f.b.a.e.a.v4;

import com.google.android.gms.internal.ads.zzadm;
import com.velritec.magicvideomaker.R;
import com.videomaker.app.network.ApiClient;
import com.videomaker.app.network.FirstCategoryHandler;

import java.util.ArrayList;

/**
 * Launcher: start, my creations, a native ad and the publisher's more-apps list.
 */
public class FirstActivity extends BaseActivity {

    public j interstitialAd;
    // 0 opens MainActivity, 1 opens MyCreationVideoActivity (read by FirstActivityCallback)
    public int pendingAction;
    public i nativeAd;
    public ArrayList<ApiItem> adItems = new ArrayList<>();
    public MoreAppsAdapter adsAdapter;
    public RecyclerView adsRecycler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        // The field is null on every fresh instance, so the interstitial is set up each time this
        // screen is created.
        if (this.interstitialAd == null) {
            this.interstitialAd = new j(this);
            this.interstitialAd.a(getString(R.string.admob_interestial_ads));
            e_2 adRequest = new e_2.a_2().a();
            this.interstitialAd.a_5.a(adRequest.a);
            this.interstitialAd.a(new FirstActivityCallback(this));
        }

        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 0 is the pendingAction value for the start button.
                openNext(0);
            }
        });
        findViewById(R.id.btn_my_creation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 1 is the pendingAction value for the my-creation button.
                openNext(1);
            }
        });

        adsRecycler = findViewById(R.id.rv_more_apps);
        adsRecycler.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL, false));
        // MoreAppsAdapter is given adItems, the list this activity keeps for the more-apps
        // entries.
        adsAdapter = new MoreAppsAdapter(this, adItems);
        adsRecycler.setAdapter(adsAdapter);
        // The URL comes from a string resource; the response is handled by FirstCategoryHandler,
        // which passes it to an ApiResponseListener built with this activity.
        ApiClient.getInstance().client.get(getString(R.string.more_apps_url),
                new FirstCategoryHandler(ApiClient.getInstance(), new ApiResponseListener(this)));

        loadNativeAd();
    }

    /**
     * Shows the interstitial when loaded (FirstActivityCallback goes on when it closes), else goes
     * on directly.
     */
    public void openNext(int action) {
        // Stored first in both branches, so FirstActivityCallback sees the current choice when it
        // acts.
        pendingAction = action;
        if (interstitialAd != null && interstitialAd.a()) {
            interstitialAd.a_5.c();
        } else {
            // Any action other than 0 opens MyCreationVideoActivity.
            startActivity(new Intent(this, action == 0 ? MainActivity.class : MyCreationVideoActivity.class));
        }
    }

    /**
     * Each builder step sits in its own try block, so a RemoteException from one step only logs
     * its message and the later steps still run.
     */
    public void loadNativeAd() {
        c.f.b.a.a.d_2 loader = null;
        String adUnitId = getResources().getString(R.string.admob_ad_unit_id);
        z.a(this, "context cannot be null");
        ag2 loaderBuilder = pf2.j.b.a(this, adUnitId, new la());
        try {
            loaderBuilder.a(new v4(new FirstAdListener(this)));
        } catch (RemoteException e) {
            z.c("Failed to add google native ad listener", e);
        }
        c.f.b.a.a.s.c_2.a_2 optionsBuilder = new c.f.b.a.a.s.c_2.a_2();
        optionsBuilder.e = new c.f.b.a.a.q.a_2().a();
        try {
            loaderBuilder.a(new zzadm(optionsBuilder.a()));
        } catch (RemoteException e) {
            z.c("Failed to specify native ad options", e);
        }
        try {
            loaderBuilder.b(new se2(new FirstProgressCallback(this)));
        } catch (RemoteException e) {
            z.c("Failed to set AdListener.", e);
        }
        try {
            loader = new c.f.b.a.a.d_2(this, loaderBuilder.u0());
        } catch (RemoteException e) {
            z.b("Failed to build AdLoader.", e);
        }
        loader.a(new e_2.a_2().a());
    }
}
