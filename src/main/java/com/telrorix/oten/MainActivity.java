package com.telrorix.oten;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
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
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.anko.internals.AnkoInternals;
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
            Intrinsics.checkNotNullExpressionValue(contentList,"contentList");
            zhutiEntity.setContentList( contentList);
        }
        adapter.setList( zhutiEntityList);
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
        // Registered before the first load, so a refresh posted after that load is not missed.
        EventBus.getDefault().register(this);
        setupAds();

        int listId = Ids.list;
        RecyclerView list = (RecyclerView) _$_findCachedViewById(listId);
        Intrinsics.checkNotNullExpressionValue( list,"list");
        // Two columns. The decoration below is also given 2 and must match this count.
        list.setLayoutManager(new GridLayoutManager(currentActivity, 2));
        ((RecyclerView) _$_findCachedViewById(listId)).addItemDecoration( new GridSpacingDecoration(2, QMUIDisplayHelper.dp2px(currentActivity, 24), QMUIDisplayHelper.dp2px(currentActivity, 55)));
        RecyclerView list1 = (RecyclerView) _$_findCachedViewById(listId);
        Intrinsics.checkNotNullExpressionValue( list1,"list");
        list1.setAdapter( adapter);
        // Called after setAdapter, so the loaded list goes straight into the attached adapter.
        loadZhutiList();

        adapter.addChildClickViewIds( R.id.iv);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        Intrinsics.checkNotNullParameter( adapter,"adapter");
                        Intrinsics.checkNotNullParameter( view,"view");
                        // The theme is taken from the tapped position before the pending action is
                        // launched.
                        currentZhuti = getAdapter().getItem( position);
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
                            Intrinsics.checkNotNullExpressionValue(activity,"activity");
                            companion.start(activity, currentZhuti.getId());
                            break;
                        case 1:
                            ChoujiangActivity.Companion companion1 = ChoujiangActivity.Companion;
                            BaseActivity activity1 = currentActivity;
                            Intrinsics.checkNotNullExpressionValue(activity1,"activity");
                            companion1.start( activity1,currentZhuti.getId());
                            break;
                        case 2:
                            YaoyiyaoActivity.Companion companion2 = YaoyiyaoActivity.Companion;
                            BaseActivity activity2 = currentActivity;
                            Intrinsics.checkNotNullExpressionValue(activity2,"activity");
                            companion2.start(activity2,currentZhuti.getId());
                            break;
                        case 3:
                            AnkoInternals.internalStartActivity(MainActivity.this,CaiquanActivity.class,new Pair[]{ });
                            break;
                        case 4:
                            AnkoInternals.internalStartActivity(MainActivity.this,ShaiziActivity.class,new Pair[]{});
                            break;

                    }
                }else{
                    // Settings opens only when no theme is selected.
                    if(pendingAction == 5){
                        AnkoInternals.internalStartActivity( MainActivity.this,SettingActivity.class, new Pair[0]);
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
