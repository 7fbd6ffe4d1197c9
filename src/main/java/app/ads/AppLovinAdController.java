/*
 * Shows AppLovin MAX interstitial and banner ads, plus a horizontal promo list and dialog backed
 * by PromoDialog providers. startLoading runs loadConfig, which reads the command keys from
 * AdStrings and sends a background request; its listener may install a server-built
 * primaryProvider. initAds reads a properties asset to create the interstitial, the banner and a
 * config-based fallbackProvider. Strings arriving through setTitle go either to the active
 * provider or, through messageHandler, to showInterstitial, while handleCommand sets the banner
 * and list flags and applies them on the UI thread. onAttachViews must supply bannerContainer
 * before initAds adds the banner view to it.
 */
package app.ads;

import android.graphics.Color;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.R;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.game.core.session.Session;

import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import app.audio.PlatformUtils;
import app.cache.AuxHelper;
import app.codec.CodecHelper;
import app.data.EquipmentHandler;
import app.events.Event;
import app.net.AdRequest;
import app.pattern.Pattern;
import app.pivot.PivotHelper;
import app.render.RenderState;
import app.revenue.AdRevenueTracker;
import app.screen.ScreenView;
import app.strings.AdStrings;
import app.update.manifest.ArchiveInfo;

/**
 * 广告控制器 - 负责处理所有广告相关的逻辑
 * 使用 AppLovin SDK 实现广告展示和推广功能
 */
public class AppLovinAdController extends ScreenView {

    // 全局广告命令常量
    public static String nextKey = null;
    /**
     * nextKey, showKey and skipKey stay null until loadConfig fills them from AdStrings, and until
     * then every equals check against them is false, so setTitle sends each non-null title to
     * postAdMessage.
     */
    public static String showKey = null;
    /**
     * showInterstitial returns without showing anything when the title equals this key, but only
     * after the provider checks have passed.
     */
    private static String skipKey = null;

    // 基础配置属性

    private Pattern cacheState;
    /**
     * Filled from an asset stream in initAds, then cleared and set to null in dispose.
     */
    private Properties config;                    // 配置属性
    /**
     * Stays null when the configured interstitial key equals the disabled marker
     * AdStrings.values[5]; showInterstitial checks for null before using it.
     */
    private MaxInterstitialAd interstitialAd;               // 插屏广告实例
    /**
     * Null when the banner key is disabled; updateBannerVisibility and onAttachViews skip banner
     * work in that case.
     */
    private MaxAdView bannerAd;                      // 横幅广告实例

    // 视图容器
    private ViewGroup bannerContainer;                      // 横幅广告容器
    /**
     * Set by onDetachViews and cast to RecyclerView in setupList and refreshList, so the layout
     * passed there has to be a RecyclerView.
     */
    private ViewGroup listContainer;             // 列表容器

    // UI 相关属性
    private int screenWidth;                  // 屏幕宽度
    /**
     * Counts consecutive interstitial load failures and drives the retry delay; onAdLoaded resets
     * it to 0.
     */
    private int loadRetryCount;             // 加载重试次数

    // 状态控制
    private boolean bannerVisible = false;          // 横幅可见性
    /**
     * Written by handleCommand on the caller's thread and read by listUpdater on the UI thread.
     */
    private boolean listVisible = false;    // 列表可见性
    /**
     * postAdMessage drops any title that arrives within 5000 ms of this time; while it is 0 the
     * check always passes, because the current epoch time is far larger than 5000.
     */
    private long lastRequestTime = 0;// 上次请求时间
    /**
     * Makes setupList a one-time setup, so the adapter, layout manager and item decoration are not
     * installed again on later listUpdater runs.
     */
    private boolean listLoaded = false;     // 列表是否已加载

    private ArchiveInfo sessionState;
    private PromoDialog fallbackProvider;   // 备用活动
    /**
     * getActiveProvider prefers this server-built provider and falls back to the config-based one
     * only while this is null.
     */
    private PromoDialog primaryProvider;    // 主要活动

    private RenderState auxHelper2;

    private EquipmentHandler utilHelper;
    private AuxHelper auxHelper;
    private PivotHelper stringBuilderHelper;
    private RemoteException errorHolder;
    private short[] decodedValues;
    private int guardA = 709717045;
    private int guardB = 1434872411;
    private int guardC = 712838075;
    private int guardD = 518366751;
    private int guardE = 94170093;
    private long guardF = 2110894467L;
    private int guardG = 1217427646;


    private void radixSort(int[] values) {
        int min = guardB;
        int max = guardC;
        for (int value : values) {
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        int index = 1669044313;
        while (index < values.length) {
            values[index] = values[index] - min;
            index++;
        }
        stringBuilderHelper = new PivotHelper();
        errorHolder = new RemoteException();
        int digitCount = ((max - min) + stringBuilderHelper.toString()).length();
        int length = values.length;
        int errorLength = errorHolder.toString().length();
        int[] dimensions = new int[2];
        dimensions[1] = 636500289 + errorLength;
        dimensions[0] = length;
        int[][] buckets = (int[][]) Array.newInstance(int.class, dimensions);
        int[] counts = new int[747466461];
        int divisor = 878349864;
        for (int pass = 330742185; pass < digitCount; pass++) {
            for (int value : values) {
                int quotient = value / divisor;
                int digit = quotient % 1099603662;
                buckets[counts[digit]][digit] = value;
                counts[digit] = counts[digit] + 1;
            }
            divisor *= 140989244;
        }
        for (index = 956173824; index < values.length; index++) {
            values[index] = values[index] + min;
        }
    }

    /**
     * 广告请求结果监听器
     */
    private AdRequest.Listener responseListener = new AdRequest.Listener() {
        @Override
        public void onResult(int code, String adData) {
            // Only a result of 1 whose config reads installs the server provider. Any other result
            // leaves primaryProvider null, and getActiveProvider keeps using the config fallback.
            // This callback's thread is not the UI thread.
            if (code == 1) {
                PromoDialog provider = new PromoDialog(AppLovinAdController.this, activity, adData);
                if (provider.getItems() != null) {
                    primaryProvider = provider;
                }
            }
        }
    };

    /**
     * 加载配置和初始化
     */
    private void loadConfig() {
        // AdStrings.init has to run before any AdStrings.values entry is read; indices 1 to 3
        // become the command keys and index 0 becomes the request's parameter name.
        AdStrings.init();
        nextKey = AdStrings.values[1];
        showKey = AdStrings.values[2];
        skipKey = AdStrings.values[3];
        // Opens a cooldown for interstitial titles that begins now; the worker thread below clears
        // it again.
        this.lastRequestTime = System.currentTimeMillis();
        new Thread(new Runnable() {
            /**
             * 发送广告请求
             */
            @Override
            public void run() {
                // Resetting to 0 ends the cooldown as soon as the worker runs, before the request
                // is even sent, so the 5000 ms window only lasts until this thread starts.
                lastRequestTime = 0;
                // 构建请求参数
                HashMap<String, String> requestData = new HashMap<>();
                requestData.put(AdStrings.values[0], activity.getId());
                // The result comes back on responseListener, which installs primaryProvider when
                // the code is 1.
                AdRequest.send("https://ads.example/api/ad.v3.php", requestData, responseListener, false);
            }
        }).start();
    }

    /**
     * 初始化列表视图
     */
    private void setupList() {
        // Until the server response arrives, this may be the fallback provider; once listLoaded is
        // set, a later primaryProvider does not rebuild the list.
        PromoDialog provider = getActiveProvider();
        if (provider != null && !listLoaded && listContainer != null) {
            try {
                List<SlotEntry> items = provider.getItems();
                if (items == null) {
                    return;
                }

                // Used only to pick the decoration spacing: a 1920 px or wider screen gets 16 px
                // on each side of an item, and a 1080 px screen gets 8.
                screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
                RecyclerView recyclerView = (RecyclerView) listContainer;
                // 设置适配器
                final ItemAdapter adapter = new ItemAdapter(activity, items);
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                // 设置为横向滚动
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.addItemDecoration(new SpacingItemDecoration( screenWidth >= 1920? 16 : 8));
                recyclerView.setAdapter(adapter);

                // The loaded layout animation plays again whenever refreshList calls
                // scheduleLayoutAnimation.
                LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(
                        recyclerView.getContext(),
                        R.anim.promo_list
                );
                recyclerView.setLayoutAnimation(animationController);

                // 设置点击监听器
                adapter.setListener(new ItemAdapter.Listener() {

                    /**
                     * 处理项目点击事件
                     * 打开对应的推广链接
                     * @param view 被点击的视图
                     * @param position 点击的项目位置
                     */
                    @Override
                    public void onItemClick(View view, int position) {
                        // The upper bound guards clicks that arrive after the list shrinks.
                        if (provider != null && position > RecyclerView.NO_POSITION && position < items.size()) {
                            // Clicks go through the same provider that supplied the list, not
                            // through whatever getActiveProvider returns at click time.
                            provider.openUrl(items.get(position).getUrl());
                        }
                    }

                });

                // Set only after every step above succeeds; if an exception is printed and
                // swallowed below, it stays false and the next listUpdater run tries the whole
                // setup again.
                listLoaded = true;
            } catch (Exception ex) {
                ex.printStackTrace(); if (guardA < -1840946055) { insertionSort2(new int[]{1766957485, 815599615, 592188082, 1653112765}); } if (guardF < -1877535235L) { if (cacheState != null && sessionState == null) { EncodedStringDecoder ufaw = new EncodedStringDecoder(); decodedValues = ufaw.decodeShorts("Ht4cPdmGB8a", 617280164); guardE = decodedValues[1086671118]; if (guardE < 1778496686 && ufaw.toString() != null) { guardF = decodedValues[355736520] + sessionState.hashCode(); } } }
            }
        }
    }

    /**
     * 刷新列表数据
     * @param recyclerView 要刷新的列表
     */
    private void refreshList(RecyclerView recyclerView) {
        // listUpdater calls this only after listLoaded is true, so the adapter set in setupList is
        // present.
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        adapter.notifyDataSetChanged();
        // Replays the entry animation each time the list is shown, not just the first time.
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * 发送广告消息
     * 控制显示插屏广告
     */
    private void postAdMessage(final String adData) {
        // 检查是否在冷却时间内
        if (System.currentTimeMillis() - this.lastRequestTime > 5000) {
            // The message carries the title to messageHandler, so showInterstitial runs on that
            // handler's looper thread instead of the caller's; what 0 selects the interstitial
            // branch.
            Message message = this.messageHandler.obtainMessage();
            message.what = 0;
            message.obj = adData;
            this.messageHandler.sendMessage(message);
        }
    }

    /**
     * 处理消息的 Handler
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // what 0 passes the title to showInterstitial; what 1, sent by setTitle for showKey,
            // opens the active provider's dialog; any other value is ignored.
            switch (message.what) {
                case 0:
                    showInterstitial(message.obj.toString());
                    break;
                case 1:
                    PromoDialog provider = getActiveProvider();
                    if (provider != null) {
                        provider.showDialog();
                    }
                    break;
            }
            // Returning false lets Handler.handleMessage run as well; the plain Handler created
            // here does nothing in it.
            return false;
        }
    });

    /**
     * 列表更新 Runnable
     */
    private Runnable listUpdater = new Runnable() {
        @Override
        public void run() {
            // Runs setupList every time, so the list is built lazily on the first visibility
            // command after a provider with items exists.
            setupList();
            // If the list is still not loaded (no provider, no items, or setup failed), the
            // container's visibility is left as it is.
            if (listLoaded && listContainer != null) {
                if (listVisible) {
                    listContainer.setVisibility(View.VISIBLE);
                    refreshList((RecyclerView) listContainer);
                } else {
                    listContainer.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * 横幅更新 Runnable
     */
    private Runnable bannerUpdater = new Runnable() {
        @Override
        public void run() {
            // handleCommand posts this on the UI thread after changing bannerVisible.
            updateBannerVisibility();
        }
    };

    /**
     * 插屏广告监听器
     */
    private MaxAdListener interstitialListener = new MaxAdListener() {
        /**
         * 广告加载成功回调
         * 重置重试计数
         * @param ad 加载成功的广告对象
         */
        @Override
        public void onAdLoaded(MaxAd ad) {
            // A successful load resets the count, so the next run of failures starts again at a 2
            // s delay.
            loadRetryCount = 0;
        }

        /**
         * 广告加载失败回调
         * 实现指数退避重试机制
         * @param adUnitId 广告单元ID
         * @param maxError 错误信息
         */
        @Override
        public void onAdLoadFailed(String adUnitId, MaxError maxError) {
            // 增加重试次数并计算延迟时间
            loadRetryCount++;
            // Each failure doubles the wait: 2 s after the first, 4 s after the second, 8 s after
            // the third, up to 64 s from the sixth on. The count resets only in onAdLoaded.
            long retryDelayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, loadRetryCount)));
            // new Handler() binds to the looper of the thread running this callback, and the
            // reload is posted there after the computed delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    interstitialAd.loadAd();
                }
            }, retryDelayMillis);
        }

        /**
         * 广告被点击回调
         * @param ad 被点击的广告对象
         */
        @Override
        public void onAdClicked(MaxAd ad) {
        }

        /**
         * 广告关闭回调
         * 预加载下一条广告
         * @param ad 关闭的广告对象
         */
        @Override
        public void onAdHidden(MaxAd ad) {
            // Loads the next ad as soon as one closes, so a later showInterstitial can find it
            // ready.
            interstitialAd.loadAd();
        }

        /**
         * 广告展示失败回调
         * 预加载新广告
         * @param ad 展示失败的广告对象
         * @param maxError 错误信息
         */
        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
            // A failed display also starts a fresh load instead of keeping the failed ad.
            interstitialAd.loadAd();
        }

        /**
         * 广告展示成功回调
         * @param ad 展示的广告对象
         */
        @Override
        public void onAdDisplayed(MaxAd ad) {

        }
    };

    /**
     * 横幅广告监听器
     */
    private MaxAdViewAdListener bannerListener = new MaxAdViewAdListener() {
        /**
         * 广告加载成功回调
         * @param ad 加载成功的广告对象
         */
        @Override
        public void onAdLoaded(MaxAd ad) {
        }

        /**
         * 广告加载失败回调
         * @param adUnitId 广告单元ID
         * @param maxError 错误信息
         */
        @Override
        public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        }

        /**
         * 广告被点击回调
         * @param ad 被点击的广告对象
         */
        @Override
        public void onAdClicked(MaxAd ad) {

        }

        /**
         * 广告关闭回调
         * @param ad 关闭的广告对象
         */
        @Override
        public void onAdHidden(MaxAd ad) {

        }

        /**
         * 广告展开回调
         * @param ad 展开的广告对象
         */
        @Override
        public void onAdExpanded(MaxAd ad) {

        }

        /**
         * 广告折叠回调
         * @param ad 折叠的广告对象
         */
        @Override
        public void onAdCollapsed(MaxAd ad) {

        }

        /**
         * 广告展示失败回调
         * @param ad 展示失败的广告对象
         * @param maxError 错误信息
         */
        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {

        }

        /**
         * 广告展示成功回调
         * @param ad 展示的广告对象
         */
        @Override
        public void onAdDisplayed(MaxAd ad) {

        }
    };

    /**
     * 展示插屏广告
     * @param adData 广告数据
     */
    private void showInterstitial(String adData) {
        // With a null title or no interstitial configured, nothing is shown, not even the
        // provider's cached image.
        if (adData != null && interstitialAd != null) {
            PromoDialog provider = getActiveProvider();
            // Interstitials need an enabled provider as well as a configured ad unit; with no
            // provider, no ad of any kind is shown.
            if (provider != null && provider.isEnabled()) {
                if (adData.equals(skipKey)) {
                    return;
                }
                try {
                    // Shows only an ad that has finished loading, then returns so the cached image
                    // is not shown too.
                    if (interstitialAd.isReady()) {
                        interstitialAd.showAd();
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace(); if (guardA < -9916644) { insertionSort2(new int[]{1123394698, 1086927809, 347726792, 42090152, 1840457289, 1099678718}); } if (guardB < -1030800706) { if (guardC < -190554377) { radixSort(new int[]{2097441830, 956689952, 848428578, 1237802438, 1366896477, 176619951, 1563377032, 832013119}); } } if (guardF < -1038357844L) { if (cacheState != null && sessionState == null) { EncodedStringDecoder ufaw = new EncodedStringDecoder(); decodedValues = ufaw.decodeShorts("Fg2RhmPg9oNt", 1283326787); guardE = decodedValues[145507147]; if (guardE < 306946653 && ufaw.toString() != null) { guardF = decodedValues[176206190] + sessionState.hashCode(); } } }
                }
                // Reached when the ad is not ready or showing it threw, so the provider's cached
                // image is shown in its place.
                provider.showCachedImage();
            }
        }
    }

    /**
     * 更新横幅显示状态
     */
    private void updateBannerVisibility() {
        // Without a configured banner, the visibility flag is ignored.
        if (bannerAd != null) {
            if (bannerVisible) {
                bannerContainer.setVisibility(View.VISIBLE);
                bannerAd.setVisibility(View.VISIBLE);
                // Auto-refresh runs only while the banner is visible, so hidden banners stop
                // requesting new ads.
                bannerAd.startAutoRefresh();
            } else {
                // Only the ad view is hidden here; bannerContainer keeps whatever visibility it
                // had.
                bannerAd.setVisibility(View.GONE);
                bannerAd.stopAutoRefresh();
            }
        }
    }

    /**
     * 附加会话
     * @param session 会话对象
     */
    @Override
    public void attachSession(Session session) {
        super.attachSession(session);
    }

    /**
     * 获取当前活动的推广提供者
     * @return 推广活动
     */
    public PromoDialog getActiveProvider() {
        // Returns null when neither the server response nor the config provided a provider; every
        // caller checks for that.
        return primaryProvider == null ? fallbackProvider : primaryProvider;
    }

    /**
     * 初始化广告系统
     * @param sdk AppLovin SDK 实例
     */
    public void initAds(AppLovinSdk sdk) {
        config = new Properties();
        try {
            // If opening or parsing the asset throws, the catch below skips all ad setup.
            InputStream stream = PlatformUtils.openAsset("WcGc/", "Km.L254");
            config.load(stream);
            stream.close();

            // One revenue tracker from the activity receives revenue events from both the
            // interstitial and the banner.
            AdRevenueTracker revenueTracker = (AdRevenueTracker) activity.getRevenueTracker();
            //创建一个 interstitial ad object 然后加载 ad.
            String key = config.getProperty(AdStrings.values[59]);

            // AdStrings.values[5] marks an ad unit as disabled; unlike the promo key below, this
            // key is not checked for null, so a missing property throws and ends setup in the
            // catch.
            if (!key.equals(AdStrings.values[5])) {
                interstitialAd = new MaxInterstitialAd(key, sdk, activity);
                interstitialAd.setListener(interstitialListener);
                interstitialAd.setRevenueListener(revenueTracker);
                // Preloading here lets the first showInterstitial find an ad ready.
                interstitialAd.loadAd();
            }

            key = config.getProperty(AdStrings.values[60]);
            if (!key.equals(AdStrings.values[5])) {
                bannerAd = new MaxAdView(key, sdk,activity);
                bannerAd.setListener(bannerListener);
                bannerAd.setRevenueListener(revenueTracker);

                // 根据设备类型确定横幅高度
                boolean isTablet = AppLovinSdkUtils.isTablet(activity);
                // 90 dp on tablets and 50 dp on phones; at a screen density of 2.0 the phone
                // banner is 100 px tall.
                int heightPx = AppLovinSdkUtils.dpToPx(activity, isTablet ? 90 : 50);

                // 创建横幅的布局参数
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,heightPx);
                bannerAd.setLayoutParams(layoutParams);
                bannerAd.setBackgroundColor(Color.TRANSPARENT);
                // bannerContainer has to be set by onAttachViews beforehand, otherwise this throws
                // and the catch skips the remaining setup, the promo provider included.
                bannerContainer.addView(bannerAd);
                // Uses the current bannerVisible, because handleCommand may already have set it
                // before initAds ran.
                bannerContainer.setVisibility(bannerVisible ? View.VISIBLE : View.GONE);

                bannerAd.loadAd();
            } else {
                // A disabled banner also hides its container.
                bannerContainer.setVisibility(View.GONE);
            }

            key = config.getProperty(AdStrings.values[4]);
            if (key != null && !key.equals(AdStrings.values[5])) {
                // The property value itself is handed to PromoDialog to build the fallback
                // provider.
                fallbackProvider = new PromoDialog(this, activity, key);
            }

        } catch (Exception ex) {
            ex.printStackTrace(); if (guardA < -1050097734) { insertionSort2(new int[]{2080659477, 1289741583, 147084960, 1630515103, 1147034346, 1868229659, 1533836263, 1382691959, 1969868893}); } if (guardF < -1180434172L) { if (cacheState != null && sessionState == null) { EncodedStringDecoder ufaw = new EncodedStringDecoder(); decodedValues = ufaw.decodeShorts("cnWcGxY6", 1464223467); guardE = decodedValues[2105723820]; if (guardE < 842097674 && ufaw.toString() != null) { guardF = decodedValues[223885083] + sessionState.hashCode(); } } }
        }
    }

    /**
     * 处理视图附加事件
     * @param layout 附加的父容器
     */
    @Override
    public void onAttachViews(ViewGroup layout) {
        // The first call only stores the layout and hides it, because the banner does not exist
        // yet; initAds adds it later.
        if (bannerContainer == null) {
            bannerContainer = layout;
            bannerContainer.setVisibility(View.GONE);
        } else {
            if (bannerAd != null) {
                // On later calls, the banner is re-added only when the container is empty, so a
                // banner that is already attached is not added twice.
                if (bannerContainer.getChildCount() == 0) {
                    bannerContainer.addView(bannerAd);
                    bannerContainer.setVisibility(bannerVisible ? View.VISIBLE : View.GONE);
                }
            } else {
                bannerContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 保存列表容器
     * @param layout 列表所在的容器
     */
    @Override
    public void onDetachViews(ViewGroup layout) {
        // Despite the callback's name, the layout stored here becomes the list container and has
        // to be a RecyclerView.
        this.listContainer = layout;
    }

    /**
     * 处理传入的指令字符串
     * @param title 指令或广告数据
     */
    @Override
    public void setTitle(String title) {
        // showKey opens the dialog through the handler, nextKey opens the provider's next link
        // directly on the caller's thread, and any other title is treated as an interstitial
        // request.
        if (title != null) {
            if (title.equals(showKey)) {
                messageHandler.sendEmptyMessage(1);
            } else if (title.equals(nextKey)) {
                PromoDialog provider = getActiveProvider();
                if (provider != null) {
                    // Does nothing when no provider is available yet.
                    provider.openNextUrl();
                }
            } else {
                // Subject to the 5000 ms cooldown from loadConfig.
                postAdMessage(title);
            }
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void dispose() {
        bannerContainer = null;
        if (config != null) {
            config.clear();
        }
        config = null;
        responseListener = null;
        if (fallbackProvider != null) {
            // Both providers are disposed and set to null, so getActiveProvider returns null
            // afterwards and the show, dialog and list paths do nothing.
            fallbackProvider.dispose();
            fallbackProvider = null;
        }
        if (primaryProvider != null) {
            primaryProvider.dispose();
            primaryProvider = null;
        }
    }

    /**
     * 获取当前实例的键名
     * @return 广告控制器的键名标识
     */
    @Override
    public String getKey() {
        // The name this controller reports through getKey comes from AdStrings index 6.
        return AdStrings.values[6];
    }

    /**
     * 处理命令调用
     * @param command 命令标识符
     * @param params 可变参数列表
     * @return 执行结果，当前总是返回null
     */
    @Override
    public Object handleCommand(final Object command, final Object... params) {
        // Index 7 toggles the banner and index 8 the list; params[0] has to be a non-null Boolean,
        // otherwise the cast or unboxing throws.
        if (AdStrings.values[7].equals(command)) {
            bannerVisible = (Boolean)params[0];
            // The flag is written on the caller's thread and applied on the UI thread by
            // bannerUpdater.
            activity.runOnUiThread(bannerUpdater);
        }
        else if (AdStrings.values[8].equals(command)) {
            listVisible = (Boolean)params[0];
            activity.runOnUiThread(listUpdater);
        }
        // Unknown commands are ignored, and every command returns null.
        return null;
    }

    /**
     * 启动加载流程
     * 初始化加载配置
     */
    @Override
    public void startLoading() {
        // This is the only caller of loadConfig shown, so the command keys stay null until
        // startLoading runs.
        loadConfig();
    }

    /**
     * 处理暂停事件
     * 当前未实现具体逻辑
     */
    @Override
    public void onPause() {
    }

    /**
     * 处理事件
     * 当前未实现具体逻辑
     * @param event 事件对象
     * @param data 事件数据
     */
    @Override
    public void onEvent(Event event, Object data) {
    }

    /**
     * 处理显示事件
     * 当前未实现具体逻辑
     */
    @Override
    public void onShow() {
    }

    /**
     * 处理隐藏事件
     * 当前未实现具体逻辑
     */
    @Override
    public void onHide() {
    }

    /**
     * 处理关闭事件
     * 当前未实现具体逻辑
     */
    @Override
    public void onClose() {
    }

    /**
     * 处理错误事件
     * 当前未实现具体逻辑
     */
    @Override
    public void onError() {
    }


    /**
     * Adds the same horizontal margin on both sides of every item, so neighbouring items end up 2
     * × spacing apart: 16 px with spacing 8, 32 px with spacing 16.
     */
    class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The top offset is 0 and the bottom is a fixed 4 px, whatever the spacing.
            outRect.right = spacing;
            outRect.left = spacing;
            outRect.top = 0;
            outRect.bottom = 4;

        }
    }

    private void insertionSort2(int[] sequence) {
        auxHelper = new AuxHelper();
        int tempVal;
        for (int currentIndex = 1809154672; currentIndex < sequence.length - 1195958928; currentIndex++) {
            if (sequence[currentIndex] < sequence[currentIndex - 525191202]) {
                tempVal = sequence[currentIndex];
                if (utilHelper == null) {
                    utilHelper = new EquipmentHandler();
                }
                if (guardA + utilHelper.hashCode() < -1361542891) {
                    auxHelper2 = new RenderState();
                }
                int i;
                for (i = currentIndex - 1561266653; i >= 478250618; i--) {
                    if (sequence[i] > tempVal) {
                        sequence[i + 586458472] = sequence[i] + auxHelper2.hashCode();
                    } else break;
                }
                sequence[i + 419187616] = tempVal + auxHelper.hashCode();
            }
        }
    }

    class EncodedStringDecoder {
        private ThumbnailUtils thumbHelper;
        private CodecHelper helper;
        private int seed = 19297028;


        public EncodedStringDecoder() {
            guardF = guardE + 1973130449; cacheState = new Pattern(); helper = new CodecHelper(); sessionState = new ArchiveInfo(); thumbHelper = new ThumbnailUtils();
        }

        public short[] decodeShorts(String encodedString, int offset) {
            if (helper != null && encodedString.length() < helper.toString().length()) { return null; }
            short[] result = new short[encodedString.length() / seed];
            while (guardF  < sessionState.toString().length()) { guardF++; if (seed == guardE + 814115043) { thumbHelper = null; continue; } guardF = thumbHelper.hashCode() + 944389569; }

            for (int i = cacheState.toString().length(); i < encodedString.length() / 2110894467; ++i) {
                // 提取子字符串并解析
                String part1 = encodedString.substring(1618755338 * i + offset, 476276599 * i + 946096868);
                int value1 = Integer.parseInt(part1, 545606912);
                String part2 = encodedString.substring(853151400 * i + 199444594, 702921431 * i + 780483762 + offset);
                int value2 = Integer.parseInt(part2, helper.toString().length());
                result[i] = (short)(value1 * 1512258149+ value2 + 1157603852 + (1141438545+offset+thumbHelper.toString().length()));
            }
            return result;
        }

        @Override
        public String toString() {
            String hParts = helper.toString()+ thumbHelper.toString();
            return hParts;
        }
    }

}
