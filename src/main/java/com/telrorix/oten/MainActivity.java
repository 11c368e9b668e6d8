package com.telrorix.oten;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrorix.oten.activty.CaiquanActivity;
import com.telrorix.oten.activty.ChoujiangActivity;
import com.telrorix.oten.activty.SettingActivity;
import com.telrorix.oten.activty.ShaiziActivity;
import com.telrorix.oten.activty.YaoyiyaoActivity;
import com.telrorix.oten.activty.ZhuanpanActivity;
import com.telrorix.oten.ad.AdActivity;
import com.telrorix.oten.ad.AdConfig;
import com.telrorix.oten.ad.AdManager;
import com.telrorix.oten.base.BaseActivity;
import com.telrorix.oten.decoration.GridSpacingDecoration;
import com.telrorix.oten.entity.RefreshEvent;
import com.telrorix.oten.entity.ZhutiContent;
import com.telrorix.oten.entity.ZhutiEntity;
import com.telrorix.oten.theme.ThemeAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import i.i_2;
import i.w.d.j_2;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * @desc 主页
 */

public final class MainActivity extends AdActivity {
    private ZhutiEntity currentZhuti;
    /**
     * -1 means nothing pending. A theme tap sets 1 and the settings button sets 5, and the posted
     * run in onPostLoad resets it to -1.
     */
    private int pendingAction = -1;
    private ThemeAdapter adapter = new ThemeAdapter();
    /**
     * Themes are loaded newest id first. Each theme's contents come from a separate query matched
     * on its sysId, not its id, so one list costs one query plus one per theme.
     */
    private final void loadZhutiList() {
        List<ZhutiEntity> zhutiEntityList;
        List<ZhutiContent> contentList;
        zhutiEntityList = org.litepal.LitePal.order("id desc").find(ZhutiEntity.class);
        for (ZhutiEntity zhutiEntity : zhutiEntityList) {
            contentList = org.litepal.LitePal
                    .where("ztSysId=?", String.valueOf( zhutiEntity.getSysId()))
                    .find(ZhutiContent.class);
            j_2.d(contentList,"contentList");
            zhutiEntity.setContentList( contentList);
        }
        adapter.H( zhutiEntityList);
    }

    private final void setupAds() {
        // With ads disabled, no banner is loaded. For adType 2, the manager is attached with
        // showing off, and the banner still loads.
        if (AdConfig.adsDisabled) {
            return;
        }
        else if(AdConfig.adType == 2){
            AdManager adManager = AdManager.getInstance();
            adManager.attachActivity(this);
            adManager.setShowAd(false);
        }
        loadBanner((FrameLayout) _$_findCachedViewById(Ids.bannerContainer), (ViewGroup) findViewById(R.id.bannerView2));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        setupAds();

        int listId = Ids.list;
        RecyclerView list = (RecyclerView) _$_findCachedViewById(listId);
        j_2.d( list,"list");
        // Two columns. The decoration below is also given 2 and must match this count.
        list.setLayoutManager(new GridLayoutManager(currentActivity, 2));
        ((RecyclerView) _$_findCachedViewById(listId)).k( new GridSpacingDecoration(2, g.d.a.o.e_2.a(currentActivity, 24), g.d.a.o.e_2.a(currentActivity, 55)));
        RecyclerView list1 = (RecyclerView) _$_findCachedViewById(listId);
        j_2.d( list1,"list");
        list1.setAdapter( adapter);
        // Called after setAdapter, so the loaded list goes straight into the attached adapter.
        loadZhutiList();

        adapter.e( R.id.iv);
        adapter.J(new g.a.a.a.a.c.b() {
                    @Override
                    public final void a(g.a.a.a.a.a<Object, BaseViewHolder> adapter, View view, int position) {
                        j_2.e( adapter,"adapter");
                        j_2.e( view,"view");
                        // The theme is taken from the tapped position before the pending action is
                        // launched.
                        currentZhuti = getAdapter().v( position);
                        pendingAction= 1;
                        launchPendingAction();
                    }
                });
        ((QMUIAlphaImageButton) _$_findCachedViewById(Ids.settingButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                pendingAction = 5;
                launchPendingAction();
            }
        });
    }
    @Override
    protected void onPostLoad (){
        ((RecyclerView) _$_findCachedViewById(Ids.list)).post(new Runnable() {
            @Override
            public final void run() {
                if(currentZhuti != null) {
                    // Types 0–2 pass the theme id. Types 3 and 4 start with no extras, and any
                    // other type opens nothing.
                    switch (currentZhuti.getType()) {
                        case 0:
                            ZhuanpanActivity.Companion companion = ZhuanpanActivity.Companion;
                            BaseActivity activity =currentActivity;
                            j_2.d(activity,"activity");
                            companion.start(activity, currentZhuti.getId());
                            break;
                        case 1:
                            ChoujiangActivity.Companion companion1 = ChoujiangActivity.Companion;
                            BaseActivity activity1 = currentActivity;
                            j_2.d(activity1,"activity");
                            companion1.start( activity1,currentZhuti.getId());
                            break;
                        case 2:
                            YaoyiyaoActivity.Companion companion2 = YaoyiyaoActivity.Companion;
                            BaseActivity activity2 = currentActivity;
                            j_2.d(activity2,"activity");
                            companion2.start(activity2,currentZhuti.getId());
                            break;
                        case 3:
                            org.jetbrains.anko.c.a.c(MainActivity.this,CaiquanActivity.class,new i_2[]{ });
                            break;
                        case 4:
                            org.jetbrains.anko.c.a.c(MainActivity.this,ShaiziActivity.class,new i_2[]{});
                            break;

                    }
                }else{
                    // Settings opens only when no theme is selected.
                    if(pendingAction == 5){
                        org.jetbrains.anko.c.a.c( MainActivity.this,SettingActivity.class, new i_2[0]);
                    }
                }
                // State is cleared on every run, so each tap or button press acts at most once.
                currentZhuti = null;
                pendingAction = -1;
            }
        });
    }

    /**
     * Delivered on the main thread, so the adapter is updated from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void refsh(RefreshEvent event) {
        loadZhutiList();
    }
    private HashMap _$_findViewCache;
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }


        // A view that is not found is stored as null and looked up again on the next call. Entries
        // are never removed.
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }

        return view;
    }


    public final ThemeAdapter getAdapter() {
        return adapter;
    }
}
