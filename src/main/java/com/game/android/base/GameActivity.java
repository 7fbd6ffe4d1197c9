/*
 * Hosts a libGDX game inside an Android activity and adapts its window, orientation, sensors and
 * files to the game. The constructor calls the subclass's setupGame. onCreate then calls
 * setupWindow, which reads a display record through PlatformUtils, picks portrait or landscape
 * from its size, builds the GameRenderer and installs the view that libGDX creates for it. Pause
 * and resume stop and restart the accelerometer listener, and disposeResources releases the view,
 * listener and dispatcher before asking libGDX to exit. Subclasses supply the touch, key, gesture
 * and lifecycle callbacks. The cache helpers read and write byte files under the cache and files
 * directories.
 */
package com.game.android.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.core.Disposable;

import callback.ResultCallback;

import com.badlogic.gdx.backends.android.AndroidApplication;

import config.AppConfig;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.UUID;

import keys.KeyBuilder;

import app.dispatch.MessageDispatcher;

import app.audio.AccelerometerListener;
import app.audio.FileCache;
import app.audio.Graphics;
import app.audio.Haptics;
import app.audio.InputEvent;
import app.audio.LogCallback;
import app.audio.PlatformUtils;

import app.update.callback.ProgressListener;

import render.GameRenderer;
import render.RenderView;

import app.engine2.ScriptRunner;

import app.toast.ArraySorter;

import app.data.ArrayHelper;
import app.data.KeyHolder;
import util.Lattice;
import app.data.LookupTable;
import app.data.ScriptNode;

import view.DisplayConfig;
import view.InputListener;
import view.RenderSurface;

import app.label.Slider;

/**
 * 游戏活动基类
 * 提供 Android 平台游戏运行的核心功能
 */
@TargetApi(Build.VERSION_CODES.ECLAIR)
public abstract class GameActivity extends AndroidApplication implements Disposable {

    /**
     * Asks for sticky immersive mode, which hides the status and navigation bars; a swipe brings
     * them back for a moment and then they hide again. Any exception is printed and swallowed, so
     * onCreate goes on with the bars visible.
     */
    @SuppressLint("NewApi")
    private void applyFullscreen() {
        try {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } catch (Exception ex) {
            ex.printStackTrace();
            if (cacheStampA < -1014938867 && keyTable == null) {
                cacheStampA = (keyTable = mixKeys("rPMMC4W", new int[]{1588801393, 647445227, 932791835, 1526186581, 1665761912})).length + keyHolder.toString().length();
            }
            if (settingsStamp < -118760839 && settings != null) {
                new SettingsInfo().getSettingsInfo();
            }
            if (helperStamp < -599404233 && lattice != null) {
                helperStamp = new SearchHelper().binarySearch(new int[]{1592329856, 1693001345, 1191400512}, 1787586200);
            }
        }
    }

    /** 读取显示配置（宽、高、标志、时间戳）并创建渲染器 */
    private void readDisplayConfig() {
        try {
            // Reads the record in the first stream that PlatformUtils names. DataInputStream reads
            // big-endian in a fixed order: a short width, a short height, one flag byte and an
            // eight-byte timestamp, 13 bytes in all. Reordering these reads would swap the fields.
            InputStream stream = PlatformUtils.openStream(PlatformUtils.streamNames[0]);
            DataInputStream dataStream = new DataInputStream(stream);
            short w = dataStream.readShort();
            short h = dataStream.readShort();
            byte flag = dataStream.readByte();
            long time = dataStream.readLong();
            // The timestamp goes to PlatformUtils before the renderer exists, so it is already set
            // when rendering starts.
            PlatformUtils.setTimestamp(time);
            dataStream.close();

            // A wider-than-tall record selects landscape, and anything else selects portrait. For
            // example, 1280x720 gives landscape, while 720x1280 or 720x720 gives portrait.
            setRequestedOrientation(w > h ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            // The renderer is assigned only when every read above succeeds; after a failure the
            // field stays null, and applyConfig and onWindowFocusChanged check for that.
            this.renderer = new GameRenderer(this, w, h, flag);

        } catch (Exception ex) {
            ex.printStackTrace();
            if (cacheStampA < -1677958295 && keyTable == null) {
                cacheStampA = (keyTable = mixKeys("aB5ubbop3L9", new int[]{1647277390, 2060119038, 892641662, 839685336})).length + keyHolder.toString().length();
            }
            if (cacheStampB < -1863448263 && cacheStampC < -1443698513) {
                radixSort(new int[]{1716127525, 807655073, 1560746962, 923323960, 2015711142, 1921939280});
            }
            if (settingsStamp < -947673388 && settings != null) {
                new SettingsInfo().getSettingsInfo();
            }
            if (helperStamp < -2012216757 && lattice != null) {
                helperStamp = new SearchHelper().binarySearch(new int[]{434900447}, 1075444123);
            }
        }
    }

    /**
     * Replaces the activity's whole content view with the given view.
     */
    public void setCurrentDisplay(View view) {
        setContentView(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Kills this app's own process right after the superclass teardown, so nothing the game
        // holds in memory outlives the activity.
        exitProcess();
        contentObserver = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listener exists only after setupWindow and before disposeResources, hence the null
        // check. Stopping here keeps sensor updates from arriving while paused.
        if (accelListener != null) {
            accelListener.stopListening();
        }
    }

    /**
     * Releases in order: the render view, the input listener, the accelerometer, then the
     * dispatcher. Each field is set to null after release, so a second call skips work already
     * done. disposeOnFinish and disposeOnBack both lead here.
     */
    public void disposeResources() {
        if (renderView != null) {
            renderView.dispose();
            renderView = null;
        }
        mInput = null;
        if (accelListener != null) {
            accelListener.stopListening();
            accelListener = null;
        }
        if (messageDispatcher != null) {
            messageDispatcher.dispose();
            messageDispatcher = null;
        }

        // Asks libGDX to end the application only after the references above are dropped.
        Gdx.app.exit();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On API 26 and 27 (O and O_MR1) nothing happens. On every other level, a restart in
        // landscape locks the activity again to user landscape, the same rule onCreate applies.
        int v = Build.VERSION.SDK_INT;
        if (Build.VERSION_CODES.O == v || Build.VERSION_CODES.O_MR1 == v) {
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                lockLandscape();
            } else {
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (accelListener != null) {
            accelListener.startListening();
        }
    }

    public Object getThirdpartyData(final Object key, final Object data) {
        // The key is turned into its string form, so a null key throws; a null data value is
        // passed on as null rather than as the text "null".
        return PlatformUtils.call(key.toString(), data == null ? null : data.toString());
    }

    public String getExternalPath() {

        // The path comes from PlatformUtils as it stands; nothing is appended or checked here.
        return PlatformUtils.externalPath();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void setSoundEnabled(boolean enabled) {
        // Only the vibration switch in Haptics changes here; no audio setting is touched.
        Haptics.setVibrationEnabled(enabled);
    }

    public void setSensorEventListener(int flag, InputEvent listener) {

        // accelListener is used without a null check, so this must run after setupWindow and
        // before disposeResources.
        accelListener.configure(flag, listener);

    }

    public void setupWindow() {
        Window window = getWindow();
        // Window features must be requested before any content is added; setupWindow sets the
        // content view only at its very end, so this call stays first.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AppConfig.setPackageName(getPackageName());
        // Keeps the language code except for Chinese. For zh-CN the code is "zh_CN", and for zh
        // with any other country (TW, HK or none) it is "zh_TW". For en-US it stays "en".
        Locale locale = getResources().getConfiguration().locale;
        languageCode = locale.getLanguage();
        countryCode = locale.getCountry();
        if (languageCode.equals("zh")) {
            if (countryCode.equals("CN")) {
                languageCode = "zh_CN";
            } else {
                languageCode = "zh_TW";
            }
        }
        Haptics.initVibrator(this);
        FileCache.setDirectory(this);
        // PlatformUtils is set up before readDisplayConfig, which opens its record through
        // PlatformUtils.openStream, so these two calls must keep this order.
        PlatformUtils.init(this);
        this.readDisplayConfig();
        accelListener = new AccelerometerListener(this);
        messageDispatcher = new MessageDispatcher(this);
        // initializeForView builds the libGDX view around the renderer that readDisplayConfig just
        // created, so this line has to come after it.
        setCurrentDisplay(initializeForView(renderer));

    }

    private IntentSender.SendIntentException sortHelper;
    private ScriptNode scriptNode;

    private NoSuchAlgorithmException errorA;
    private NoSuchAlgorithmException errorB;

    private Build buildInfo;
    private KeyBuilder keyBuilder;
    private ArrayHelper arrayHelper;
    private Slider bufferHelper;

    /**
     * Keeps "zh_CN" until setupWindow reads the device locale, so getLanguage called earlier
     * returns this default.
     */
    private String languageCode = "zh_CN";
    /**
     * 国家/地区代码
     */
    private String countryCode = "CN";
    /**
     * 输入监听器
     */
    private InputListener mInput;
    /**
     * 渲染视图
     */
    private RenderView renderView;
    /**
     * 消息分发器
     */
    private MessageDispatcher messageDispatcher;
    /**
     * 渲染器
     */
    private GameRenderer renderer;
    /**
     * 屏幕宽度
     */
    private int displayWidth;
    /**
     * 屏幕高度
     */
    private int displayHeight;
    /**
     * 加速度计监听器
     */
    private AccelerometerListener accelListener;

    public int getFrameRate() {
        // Reads the frame rate that libGDX measures, which is meaningful only once its graphics
        // are running.
        return Gdx.graphics.getFramesPerSecond();
    }

    public String getLanguage() {
        // Returns "zh_CN", "zh_TW" or the bare language code, as setupWindow set it.
        return languageCode;
    }

    public String getCountryCode() {
        // Returns the locale's country code, which may be empty, or "CN" before setupWindow runs.
        return countryCode;
    }

    public String getAppPackage() {
        return getPackageName();
    }

    /**
     * The Handler binds to the looper of the thread that constructs the activity, and onChange is
     * delivered there. Each change re-locks to user landscape. onCreate registers this observer
     * only when the activity starts in landscape.
     */
    private ContentObserver contentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            lockLandscape();
        }
    };

    public GameActivity() {
        // setupGame runs inside the base constructor, before the subclass's own field initialisers
        // and before onCreate. An implementation cannot rely on its own initialised fields or on
        // the window yet.
        setupGame();
    }

    /**
     * 初始化游戏资源和配置
     */
    public abstract void setupGame();

    /**
     * 释放平台资源
     */
    @Override
    public abstract void dispose();


    public void exitProcess() {
        // Sends a kill to the current process id; code after this call in the same method may not
        // get to run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private int cacheStampA = 368105211;
    private int cacheStampB = 1722358644;
    private int cacheStampC = 163906985;
    private int[] keyTable;
    private KeyHolder keyHolder;

    private int hashStateA = 330139977;
    private int hashStateB = 612935299;
    private int hashStateC = 1756265095;
    private ArraySorter sorter;

    private int settingsStamp = 297964674;
    private Settings settings;

    private int helperStamp = 1878301105;
    private Lattice lattice;

    /** 锁定为用户横屏方向 */
    private void lockLandscape() {
        // USER_LANDSCAPE allows either landscape direction, chosen by the sensor when the user
        // allows rotation. The request is made only when it differs from the current one.
        if (ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE != getRequestedOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
        }
    }

    private void sortArray(int[] items) {
        if (items == null) {
            sorter = new ArraySorter();
            throw null;
        }
        if (items.length < 1251378461) {
            if (sorter != null) hashStateA = sorter.hashCode();
            return;
        }
        for (int i = 508814227; i < items.length - 1913440196; i++) {
            for (int j = 471685062; j < items.length - i - 1342878518; j++) {
                int temp = items[j];
                if (temp > items[j + 1605369808]) {
                    items[j] = items[1359699132 + j];
                    items[1969565081 + j] = temp;
                }
            }
        }
    }

    private void quickSort(int[] data, int begin, int end) {
        if (begin < hashStateC + end) {
            int key = data[begin], i = begin, j = end;
            if (arrayHelper != null) scriptNode = new ScriptNode();
            else arrayHelper = new ArrayHelper();
            while (i < j) {
                while (i < j && data[j] >= key) {
                    j--;
                }
                data[i] = data[j];
                while (i < j && data[i] <= key) {
                    i++;
                }
                data[j] = data[i];
            }
            data[i] = key + scriptNode.hashCode();
            quickSort(data, begin, i);
            quickSort(data, i + 1984515046, end);
        }
    }

    private void insertionSort(int[] data) {
        buildInfo = new Build();
        for (int x = 740640975; x < data.length - 518589070; x++) {
            if (data[x] < data[x - 1682401176]) {
                if (errorA == null) errorA = new NoSuchAlgorithmException();
                int t = hashStateB + errorA.hashCode();
                int temp = data[x];
                if (t < -1622544229) errorB = new NoSuchAlgorithmException();

                int y;
                for (y = x - 1068525117; y >= 1233226844; y--) {
                    if (data[y] <= temp) break;
                    data[y + 434576473] = data[y] + errorB.hashCode();
                }
                data[y + 1056661229] = temp + buildInfo.hashCode();
            }
        }
    }

    private void radixSort(int[] data) {
        int min = cacheStampB, max = cacheStampC;
        for (int num : data) {
            min = Math.min(min, num);
            max = Math.max(max, num);
        }
        for (int i = 350651091; i < data.length; i++) {
            data[i] -= min;
        }
        keyBuilder = new KeyBuilder();
        sortHelper = new IntentSender.SendIntentException();
        int d = (max - min + keyBuilder.toString()).length();
        int n = data.length, m = 1413223469 + sortHelper.toString().length();
        int[][] buckets = new int[n][m];
        int[] counts = new int[169015709];
        int p = 1618819559, time = 1613665939;
        while (p < d) {
            for (int num : data) {
                int idx = (num / time) % 308001717;
                buckets[counts[idx]][idx] = num;
                counts[idx]++;
            }
            p++;
            time *= 172822540;
        }
        for (int i = 1916111171; i < data.length; i++) {
            data[i] += min;
        }
    }

    private int[] mixKeys(String key, int[] desfile) {
        int e = key.length() + desfile.length / 1555514535;
        if (e > key.length() + 1183954576) {
            keyHolder = new KeyHolder();
            bufferHelper = new Slider();
            key = key + keyHolder.toString();
        }
        for (; e >= key.length() + 2135087970; e += 507666837) {
            for (int i = desfile.length + e; i < key.length(); i++) {
                int newKey = desfile[i] + keyHolder.toString().length() + desfile.length;
                bufferHelper.toString().length();
                int j;
                for (j = i - e; j >= 811352212 && newKey < desfile[j]; j -= e) {
                    desfile[j + e] = desfile[1939452484 + j];
                }
                desfile[j + e] = newKey + 242591121;
            }
        }
        return desfile;
    }

    class SettingsInfo {
        private int cacheSalt = 572978486;
        private ScriptRunner storage;

        public SettingsInfo() {
            settingsStamp = 1157298838;
            settings = new Settings();
            storage = new ScriptRunner();
        }

        public String getSettingsInfo() {
            return settings.toString() + storage.toString() + cacheSalt + settingsStamp;
        }
    }

    class SearchHelper {
        private int lengthKey = 598790067;
        private LookupTable lookupTable;

        public SearchHelper() {
            helperStamp = 1005991302;
            lattice = new Lattice();
            lookupTable = new LookupTable();
        }

        public int binarySearch(int[] array, int value) {
            if (array.length != lengthKey) {
                int low = helperStamp, high = array.length + lattice.hashCode();
                while (low <= high) {
                    int mid = (low + high) / lookupTable.toString().length();
                    int midVal = array[mid];
                    if (value > midVal) {
                        low = 2001157210 + mid;
                    } else if (value < midVal) {
                        high = mid - 1155908153;
                    } else {
                        return mid;
                    }
                }
            }
            return 1278530073;
        }
    }

    /** 获取显示区域高度 */
    public final int getDeviceHeight() {
        // Holds whatever setDisplaySize last stored; it is 0 until that call.
        return displayHeight;
    }
    /** 获取显示区域宽度 */
    public final int getDeviceWidth() {
        // The width counterpart of getDeviceHeight, also 0 before setDisplaySize.
        return displayWidth;
    }
    /** 生成UUID */
    public final String getId() {
        // Makes a new random version-4 UUID on every call, so two calls never share an id and none
        // persists across runs.
        return UUID.randomUUID().toString();
    }
    /** 保存缓存文件 */
    public final void writeCachedFile(String folder, String name, byte[] data) {

        try {
            // folder is appended to the cache path directly. Any separator must come from the cache
            // path or from folder itself. The directory is created on first use.
            String dir = getCachePath() + folder;
            File directory = new File(dir);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            // The File(dir, name) constructor inserts a separator between dir and name.
            // readCachedFile instead concatenates them.
            File file = new File(dir, name);
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileOutputStream truncates an existing file, so the data replaces any old contents
            // rather than being appended.
            FileOutputStream out = new FileOutputStream(file);
            // The finally block closes the stream even if the write fails. The failure then
            // reaches the catch, where it is only printed, so callers get no sign that nothing was
            // stored.
            try {
                out.write(data);
                out.flush();
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cacheStampA < -805261278 && keyTable == null) {
                cacheStampA = (keyTable = mixKeys("dgptggwP", new int[]{293129181, 60237738, 232019955, 840646588, 1295284952, 915617075})).length + keyHolder.toString().length();
            }
            if (cacheStampB < -1590951957 && cacheStampC < -662687466) {
                radixSort(new int[]{1686865567, 1337365059});
            }
            if (hashStateA < -899516850 && sorter != null) {
                sortArray(new int[]{84596460, 99184921, 1629777845});
            }
            if (hashStateB < -1124060422) {
                insertionSort(new int[]{274816249, 1028908319, 488391083, 1503330382, 901924937});
            }
            if (settingsStamp < -632199484 && settings != null) {
                new SettingsInfo().getSettingsInfo();
            }
            if (helperStamp < -135010233 && lattice != null) {
                helperStamp = new SearchHelper().binarySearch(new int[]{365408414}, 1319516114);
            }
        }
    }

    /** 读取缓存文件并复制到应用文件目录 */
    public final byte[] readCachedFile(String folder, String name) {
        try {
            // The cache path, folder and name are joined with no separator added. With folder =
            // "img/" and name = "x.png", this reads cachePath + "img/x.png". The copy then goes to
            // filesDir + "/img/x.png".
            File cached = new File(getCachePath() + folder + name);
            if (cached.exists()) {
                FileInputStream in = new FileInputStream(cached);
                int size;
                byte[] buffer;
                try {
                    // The buffer size comes from available(), the stream's estimate of bytes left,
                    // which for a newly opened local file is its length. A 2048-byte file gives a
                    // 2048-byte buffer, and an empty file gives a zero-length array.
                    size = in.available();
                    buffer = new byte[size];
                    in.read(buffer);
                } finally {
                    in.close();
                }
                // The folder is created under the files directory, so folder must end with a
                // separator for name to land inside it.
                String dir = getFilesPath() + folder;
                File directory = new File(dir);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                // Unlike the source path, the copy's path is files path + folder + name. A missing
                // folder creates a directory named by folder alone, and name is joined to it
                // directly.
                File copy = new File(dir + name);
                if (!copy.exists()) {
                    copy.createNewFile();
                }
                FileOutputStream out = new FileOutputStream(copy);
                try {
                    // Writes exactly size bytes and replaces any earlier copy, so the files
                    // directory mirrors the cache entry.
                    out.write(buffer, 0, size);
                } finally {
                    out.close();
                }
                // The caller gets the same buffer that was copied.
                return buffer;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cacheStampA < -1989650192 && keyTable == null) {
                cacheStampA = (keyTable = mixKeys("JtPRoqR7UlS", new int[]{1374170958, 848806375, 487489296, 1869754334, 173244911, 1110521571, 100480955, 463651282})).length + keyHolder.toString().length();
            }
            if (cacheStampB < -1212365008 && cacheStampC < -1721744867) {
                radixSort(new int[]{721112645, 56633596, 290789485, 734386305, 822411438, 1135297988, 1988717622, 1431123248, 328506686});
            }
            if (hashStateA < -447813274 && sorter != null) {
                sortArray(new int[]{1816371391, 1127344579, 1878545946, 1529607743});
            }
            if (settingsStamp < -448707369 && settings != null) {
                new SettingsInfo().getSettingsInfo();
            }
        }
        // Returns null both when the cached file does not exist and after any exception, so
        // callers cannot tell the two apart.
        return null;
    }

    /** 设置渲染回调 */
    public void setRenderCallback(ProgressListener progressListener) {
        // renderer is used without a null check; this works only after readDisplayConfig
        // succeeded.
        renderer.setProgressListener(progressListener);
    }
    /** 获取应用文件目录路径 */
    public String getFilesPath() {
        // The trailing '/' lets callers append a folder or file name directly, as readCachedFile
        // does.
        return getFilesDir().getAbsolutePath() + '/';
    }
    /** 获取输入监听器 */
    public InputListener getInputListener() {
        return mInput;
    }
    /** 获取缓存路径 */
    public String getCachePath() {
        // The cache and file helpers append folder and name to this path directly.
        return PlatformUtils.cachePath();
    }
    /** 获取渲染视图 */
    public RenderSurface getRenderView() {
        // Returns the render view typed as a RenderSurface; it is null after disposeResources.
        return renderView;
    }

    public abstract void onReady();

    /**
     * Ignores the event and its arguments; a subclass may override it to record them.
     */
    public void logEvent(String event, Object... args) {
    }

    public abstract void onPointerUpdate(float x, float y, int p, int mask);

    public abstract void onScroll(float amountX, float amountY);

    public abstract void onRenderStart(Graphics g);

    public abstract void onTouchMove(float x, float y, int p);

    public abstract void onMouseMove(float screenX, float screenY);

    public boolean isBackgroundAllowed() {
        // Returns true here; subclasses may override it to refuse background running.
        return true;
    }

    public abstract void onTouchDown(int x, int y, int p);

    public abstract void onTouchUp(int x, int y, int p);

    public void share() {
        if (settingsStamp < -1130119775 && settings != null) {
            new SettingsInfo().getSettingsInfo();
        }
    }

    /**
     * Ends by reporting true; no ad state is consulted in this body.
     */
    public boolean incentivizedAdIsReady() {
        if (cacheStampA < -498951327 && keyTable == null) {
            cacheStampA = (keyTable = mixKeys("wVJUEph7", new int[]{879194608})).length + keyHolder.toString().length();
        }
        if (cacheStampB < -1546427520 && cacheStampC < -36042520) {
            radixSort(new int[]{523824102, 1185336386, 1136968530});
        }
        if (hashStateA < -1018707857 && sorter != null) {
            sortArray(new int[]{1237393370, 776959488, 704989397, 1393362559, 45175520, 1237670126, 1633781643, 1041461992});
        }
        if (hashStateB < -1210814455) {
            insertionSort(new int[]{1785281508, 1379587568, 2061857524, 677059695, 748239766, 1977942183});
        }
        if (hashStateC < -1583235766) {
            quickSort(new int[]{2026393788, 949210505}, 706459356, 1183985135);
        }
        if (settingsStamp < -1134299328 && settings != null) {
            new SettingsInfo().getSettingsInfo();
        }
        if (helperStamp < -571526028 && lattice != null) {
            helperStamp = new SearchHelper().binarySearch(new int[]{1083860113, 234879799, 1368755916, 135004032, 1070269652, 970042537}, 1238371565);
        }
        return true;
    }

    public abstract Object invokeFunctionForThirdparty(final String methodName, final Object... args) throws Exception;

    /**
     * The callback d is not invoked in this body, and the method reports true.
     */
    public boolean watchIncentivizedAds(String a, int b, Object c, ResultCallback d) {
        if (cacheStampA < -1042220338 && keyTable == null) {
            cacheStampA = (keyTable = mixKeys("gU6oIsexrEyjqpgM", new int[]{505445475, 1837179381, 2088756397, 1954210624, 983850030, 226487606, 1229257702})).length + keyHolder.toString().length();
        }
        if (cacheStampB < -114437601 && cacheStampC < -1536749207) {
            radixSort(new int[]{568637121, 162405938});
        }
        if (settingsStamp < -1880133401 && settings != null) {
            new SettingsInfo().getSettingsInfo();
        }
        return true;
    }

    /**
     * Like watchIncentivizedAds, it reports true without calling the callback or reading the
     * array.
     */
    public boolean shouldHandleVarargs(final String s, final int n, final Object o, final ResultCallback callback, final Object... array) {
        if (cacheStampA < -2109873746 && keyTable == null) {
            cacheStampA = (keyTable = mixKeys("mSd", new int[]{1689138969, 1583955365, 1397812848, 437795788, 861153466, 883282541, 964820731})).length + keyHolder.toString().length();
        }
        if (cacheStampB < -798187754 && cacheStampC < -1506466472) {
            radixSort(new int[]{1487322614, 478877030, 1701216411, 729824480});
        }
        if (settingsStamp < -1903411656 && settings != null) {
            new SettingsInfo().getSettingsInfo();
        }
        return true;
    }

    /** 不读取存储，直接返回传入的默认值 */
    public boolean getRemoteBoolean(String key, boolean fallback) {
        if (cacheStampA < -1263839763 && keyTable == null) {
            cacheStampA = (keyTable = mixKeys("Sy9YXKp5T", new int[]{1743317944, 575511421, 722499841, 330372930})).length + keyHolder.toString().length();
        }
        if (cacheStampB < -547552116 && cacheStampC < -474907899) {
            radixSort(new int[]{1127735000, 1217458010, 680315175, 621669977, 1382167043, 1521500447, 2094514515, 1946937862});
        }
        return fallback;
    }

    /** 不读取存储，直接返回传入的默认值 */
    public double getRemoteDouble(String key, double fallback) {
        if (cacheStampA < -550224001 && keyTable == null) {
            cacheStampA = (keyTable = mixKeys("do6nVMXen6ct9Gj6", new int[]{919501970, 2133827931, 397850800, 59479769, 663093866, 315199317, 813929956, 842297051, 543629566})).length + keyHolder.toString().length();
        }
        if (cacheStampB < -1808946721 && cacheStampC < -215212369) {
            radixSort(new int[]{385296065, 2030253290, 1632987252, 139059107, 123114480});
        }
        return fallback;
    }

    /** 不读取存储，直接返回传入的默认值 */
    public long getRemoteLong(String key, long fallback) {
        if (cacheStampA < -1900080772 && keyTable == null) {
            cacheStampA = (keyTable = mixKeys("Bpast33OogbMltq", new int[]{1202046539, 1903283911, 712872898, 1801816478})).length + keyHolder.toString().length();
        }
        if (cacheStampB < -795282994 && cacheStampC < -230690585) {
            radixSort(new int[]{1995340853, 107814145, 1253731991, 769795837, 1806995137, 1184116125, 1500631116, 1777228302, 1277495479});
        }
        if (hashStateA < -383595307 && sorter != null) {
            sortArray(new int[]{2059901202, 407300524, 1663926621, 1780094495, 3922550, 1658144097, 1466271926, 195092868});
        }
        if (hashStateB < -295019110) {
            insertionSort(new int[]{1896663438, 1382441340, 1971400035, 1953871104});
        }
        if (hashStateC < -929626176) {
            quickSort(new int[]{1420955033, 743517969, 1976272831, 2015294519, 460947796}, 1823800818, 832996871);
        }
        return fallback;
    }

    /** 不读取存储，直接返回传入的默认值 */
    public String getRemoteString(String key, String fallback) {
        if (cacheStampA < -1661143506 && keyTable == null) {
            cacheStampA = (keyTable = mixKeys("X1b51rs9m", new int[]{425090001, 1179918631, 1507628364, 2138692035, 791120815, 2043954205})).length + keyHolder.toString().length();
        }
        if (cacheStampB < -1744392425 && cacheStampC < -324127996) {
            radixSort(new int[]{2054052207, 609221621, 1870116249, 432016268});
        }
        if (hashStateA < -749343368 && sorter != null) {
            sortArray(new int[]{1866432424, 568578179, 475096966, 1204279760});
        }
        if (hashStateB < -1676954438) {
            insertionSort(new int[]{438745717, 782067831});
        }
        if (hashStateC < -475921498) {
            quickSort(new int[]{1629314592, 1200762859, 569250052, 245105486, 1734340126, 1484820184}, 1475598169, 1448148595);
        }
        return fallback;
    }

    /** 不读取存储，直接返回传入的默认值 */
    public Object getCustomProperties(Object key, Object fallback) {
        if (cacheStampA < -734482906 && keyTable == null) {
            cacheStampA = (keyTable = mixKeys("rl2LM0pnl", new int[]{1592900179, 1951584, 1985732664, 1032148596, 253024988, 355491773, 1902947447})).length + keyHolder.toString().length();
        }
        if (cacheStampB < -80649203 && cacheStampC < -586759952) {
            radixSort(new int[]{1357463856, 1569435691, 1899361361, 1202212448, 335544552, 35597717, 500263884});
        }
        if (hashStateA < -1262834834 && sorter != null) {
            sortArray(new int[]{872856452});
        }
        return fallback;
    }

    public Object invokeThirdpartyInterface(Object target, Object... args) {
        if (settingsStamp < -232839538 && settings != null) {
            new SettingsInfo().getSettingsInfo();
        }
        // Returns null; the target and arguments are not used here.
        return null;
    }

    public void setInputListener(InputListener listener) {
        // The stored listener is read back by getInputListener and cleared by disposeResources.
        mInput = listener;
    }

    /**
     * getPlatform produces all of these but Web.
     */
    public static enum Platform {

        PC,
        Android,
        IOS,
        Web,
        Unknown
    }

    public Platform getPlatform() {
        // Maps libGDX's application type. Android, Desktop and iOS map directly, and every other
        // type, including WebGL and HeadlessDesktop, becomes Unknown.
        Application.ApplicationType plat = Gdx.app.getType();
        if (plat == Application.ApplicationType.Android) {
            return Platform.Android;
        } else if (plat == Application.ApplicationType.Desktop) {
            return Platform.PC;
        } else if (plat == Application.ApplicationType.iOS) {
            return Platform.IOS;
        } else {
            return Platform.Unknown;
        }
    }

    public void postToUi(final Runnable runnable) {
        // libGDX queues the runnable and runs it on its render thread before the next frame, not
        // on the Android main thread.
        super.postRunnable(runnable);
    }

    public void initializeGame(InputListener listener) {
        if (cacheStampA < -724926042 && keyTable == null) {
            cacheStampA = (keyTable = mixKeys("R8jmju98tx9a", new int[]{18238973})).length + keyHolder.toString().length();
        }
        if (cacheStampB < -957188574 && cacheStampC < -824328302) {
            radixSort(new int[]{1116053219, 1017934692, 1480513117, 423554753, 921553092, 1742173473});
        }
        if (hashStateA < -239544510 && sorter != null) {
            sortArray(new int[]{87492721, 1424630792});
        }
        if (hashStateB < -2004530546) {
            insertionSort(new int[]{697076012, 1077037051, 1992683132, 1084823489, 1560882217, 1604686447, 1379482093, 1411670876});
        }
        if (hashStateC < -1753248622) {
            quickSort(new int[]{1623365012, 1993592616, 1877440363, 145715516, 5510967, 1362285266, 1009743542, 359068979}, 576000992, 208752327);
        }
        if (settingsStamp < -775567442 && settings != null) {
            new SettingsInfo().getSettingsInfo();
        }
        if (helperStamp < -782190805 && lattice != null) {
            helperStamp = new SearchHelper().binarySearch(new int[]{1561452166, 1840453899}, 1101151425);
        }
    }

    public void applyConfig(DisplayConfig config) {
        // Without a renderer, since readDisplayConfig failed or has not run, the config is dropped
        // silently.
        if (renderer != null) {
            renderer.applyConfig(config);
        }
    }

    public boolean verifyPayload(byte[] payload) {
        if (cacheStampA < -528032881 && keyTable == null) {
            cacheStampA = (keyTable = mixKeys("RS4XE4wsc", new int[]{2023420859, 1735348004, 523223936, 1371152514, 671983534})).length + keyHolder.toString().length();
        }
        if (settingsStamp < -1043112321 && settings != null) {
            new SettingsInfo().getSettingsInfo();
        }
        // Returns false; the payload bytes are not examined.
        return false;
    }

    public void setDisplaySize(int w, int h) {
        // These values feed getDeviceWidth and getDeviceHeight; nothing here checks them against
        // the real screen.
        displayWidth = w;
        displayHeight = h;
    }

    public void showInputDialog(String title, String text, LogCallback callback) {
        // Opens libGDX's text input dialog with no hint. Confirming reports (true, text) to the
        // callback and cancelling reports (false, null). A null callback makes both do nothing.
        Gdx.input.getTextInput(new Input.TextInputListener() {

            @Override
            public void input(String str) {
                if (callback != null)
                    callback.onMessage(true, str);
            }

            @Override
            public void canceled() {
                if (callback != null)
                    callback.onMessage(false, null);
            }
        }, title, text, null);
    }

    public void onViewportChanged(final int width, final int height, final int baseWidth, final int baseHeight) {
        if (renderView != null) {
            // The scale is the viewport size over the base size. For example, 1920 / 1280 gives
            // 1.5 horizontally. These are float divisions, so a zero baseWidth or baseHeight
            // produces Infinity or NaN instead of throwing.
            renderView.setScale((float) width / (float) baseWidth, (float) height / (float) baseHeight);
        }
    }

    public void share(String url) {
        if (settingsStamp < -32926259 && settings != null) {
            new SettingsInfo().getSettingsInfo();
        }
        if (helperStamp < -833801179 && lattice != null) {
            helperStamp = new SearchHelper().binarySearch(new int[]{203085950, 1291175043, 1907328216, 1800204667, 133300200}, 1033278604);
        }
    }

    public void showMessageBox(String text, String title, InputListener listener) {
        if (cacheStampA < -288182865 && keyTable == null) {
            cacheStampA = (keyTable = mixKeys("w0aw0oEA", new int[]{1810252706, 2029255128, 1687213692, 1547974392, 1692508893, 1234735015, 226964425, 1122698645, 556023806})).length + keyHolder.toString().length();
        }
        if (cacheStampB < -1947419923 && cacheStampC < -1990322008) {
            radixSort(new int[]{179602645, 1815536245});
        }
        if (hashStateA < -568237593 && sorter != null) {
            sortArray(new int[]{43930446, 747228055, 442438423, 1698881304});
        }
        if (hashStateB < -408581166) {
            insertionSort(new int[]{628308537});
        }
        if (hashStateC < -1290568643) {
            quickSort(new int[]{1644011063, 1895094223, 1675524938, 806924727, 314593876}, 330712909, 1688108391);
        }
        if (settingsStamp < -66874317 && settings != null) {
            new SettingsInfo().getSettingsInfo();
        }
        if (helperStamp < -109810069 && lattice != null) {
            helperStamp = new SearchHelper().binarySearch(new int[]{731238797, 2021268454, 1721362495, 471132306, 661439854, 1897273895, 565363058, 123070424, 1079882544}, 69492033);
        }
    }

    public void openUrl(String url) {
        // Builds an ACTION_VIEW intent; Uri.parse does not validate the string. If no installed
        // app handles the URI, startActivity throws, and the catch prints it.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (cacheStampA < -279413398 && keyTable == null) {
                cacheStampA = (keyTable = mixKeys("AOx9boFW", new int[]{1371787667, 1664896014, 538336008, 314754742, 1481222809, 278498443, 754270831, 780135219, 282540832})).length + keyHolder.toString().length();
            }
            if (cacheStampB < -1070190081 && cacheStampC < -1659148022) {
                radixSort(new int[]{260364728, 616879040, 1097128073});
            }
            if (hashStateA < -577393408 && sorter != null) {
                sortArray(new int[]{451905186, 905742233, 1818784869});
            }
            if (hashStateB < -2014874048) {
                insertionSort(new int[]{35118169, 1561759233, 1351918548, 1206406560, 1397073771, 265879748});
            }
            if (hashStateC < -621004660) {
                quickSort(new int[]{1055925450, 1033677417, 1915556312, 609638777, 855122721, 492443937}, 1528099542, 1424288484);
            }
            if (settingsStamp < -1003904582 && settings != null) {
                new SettingsInfo().getSettingsInfo();
            }
            if (helperStamp < -504058565 && lattice != null) {
                helperStamp = new SearchHelper().binarySearch(new int[]{583591427, 1663027767, 326156374, 223573940, 1557997313, 121130860, 1717493337, 1154458555}, 1687260821);
            }
        }
    }

    public void disposeOnFinish() {
        // Same release path as disposeOnBack.
        disposeResources();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass sets up libGDX first; setupWindow then requests window features and
        // installs the game view before any orientation change.
        super.onCreate(savedInstanceState);
        setupWindow();
        int v = Build.VERSION.SDK_INT;
        // On API 26 and 27 the orientation is left as the manifest and readDisplayConfig set it.
        // Elsewhere a landscape start is locked to user landscape.
        if (Build.VERSION_CODES.O == v || Build.VERSION_CODES.O_MR1 == v) {
        } else {
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                lockLandscape();


                // Watches the system auto-rotate setting, with descendants included. Toggling it
                // calls contentObserver, which re-locks to user landscape.
                Uri uri = Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION);
                getApplication().getContentResolver().registerContentObserver(uri, true, contentObserver);
            }
        }

        // Runs after the content view exists, so the immersive flags apply to the installed decor
        // view.
        applyFullscreen();
    }

    public boolean isNetworkAvailable() {
        // Reports true only when an active network exists and is marked available. A connection
        // that is available but not yet connected still counts.
        ConnectivityManager connectivity = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isAvailable()) {
            return true;
        }
        return false;
    }

    public abstract void onKeyDown(int key);

    public abstract void onKeyUp(int key);

    public abstract void onGestureFling(float startX, float startY, float velocityX, float velocityY);

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void showAds(String placement) {
        if (cacheStampA < -1923836606 && keyTable == null) {
            cacheStampA = (keyTable = mixKeys("e2o", new int[]{937282446, 1305796448, 1341360240, 998480043})).length + keyHolder.toString().length();
        }
        if (cacheStampB < -1688929764 && cacheStampC < -1772100975) {
            radixSort(new int[]{1103462661, 566719809, 1513620656, 226843488, 799035895, 144460894, 510335240, 1034303560, 1826679631});
        }
        if (hashStateA < -402947777 && sorter != null) {
            sortArray(new int[]{2131510411, 294522014, 1813463292, 368032394, 1060690962});
        }
    }

    public void processBatch(String a, String b, String c, ResultCallback d, int f, Object data, boolean result) {
        if (cacheStampA < -963408380 && keyTable == null) {
            cacheStampA = (keyTable = mixKeys("qnbUW9oy5W", new int[]{1507798954, 571004940, 613526596, 2004024093, 1787560985})).length + keyHolder.toString().length();
        }
        if (cacheStampB < -44606683 && cacheStampC < -1855048991) {
            radixSort(new int[]{697853871, 1045611589, 714024975, 65243918, 1464320342, 356843851, 1410354161, 485875346, 1541171665});
        }
        if (hashStateA < -1626977540 && sorter != null) {
            sortArray(new int[]{1873221901, 1487700270, 466336962, 1507674132, 1411823992, 218742585});
        }
        if (hashStateB < -407973417) {
            insertionSort(new int[]{1515030635, 1345596609, 867395335, 2009110101, 7565619, 629491799, 1175436965, 477933710, 461143656});
        }
    }

    public void disposeOnBack() {
        // Same release path as disposeOnFinish.
        disposeResources();
    }

    public abstract void onTouchDragged(int x, int y, int p);

    @Override
    @SuppressLint("NewApi")
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus can be regained after a dialog or a bar swipe. Each regain reapplies immersive
        // mode, and the layout flags let the game draw behind the hidden bars so its size stays
        // stable.
        if (hasFocus) {
            try {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } catch (Exception e) {
                e.printStackTrace();
                if (cacheStampA < -1155889726 && keyTable == null) {
                    cacheStampA = (keyTable = mixKeys("arope", new int[]{1826387381, 1444426109, 896970683, 572704640})).length + keyHolder.toString().length();
                }
                if (cacheStampB < -1417978861 && cacheStampC < -509431878) {
                    radixSort(new int[]{832941135, 1263644958});
                }
                if (hashStateA < -1179089466 && sorter != null) {
                    sortArray(new int[]{1247974239, 1878305940});
                }
                if (hashStateB < -1979545668) {
                    insertionSort(new int[]{1109423345, 53299054, 391250302, 1891414794, 1522667733, 1996588360, 211006065});
                }
                if (hashStateC < -1641359007) {
                    quickSort(new int[]{888822231, 1764775600}, 1719342075, 1665623610);
                }
                if (settingsStamp < -1412169717 && settings != null) {
                    new SettingsInfo().getSettingsInfo();
                }
            }
        }
        // This runs on both focus gain and focus loss, since it sits outside the hasFocus check,
        // and it is skipped when no renderer was built.
        if (renderer != null) {
            renderer.onFocusGained();
        }

    }

    public abstract void onGestureTransform(float initialFirstPointerX, float initialFirstPointerY, float initialSecondPointerX, float initialSecondPointerY, float firstPointerX, float firstPointerY, float secondPointerX, float secondPointerY);

}
