/*
 * Shows a cross-promotion prompt driven by a config that arrives as Base64 text of zlib-compressed
 * JSON. Construction decodes it with decodeConfig and inflate, then loadConfig splits it into
 * parallel per-slot arrays, finds this app's own entry to set enabled and weights, and starts a
 * background thread that downloads slot images into cacheDir. showDialog, showCachedImage,
 * openNextUrl and openIfWeighted then pick a slot whose package is not installed, using a shared
 * rotationIndex, and either show it or open its URL through openUrl. The dialog's listeners read
 * currentIndex, so a slot must be chosen before its buttons fire. When parsing fails, config stays
 * null and every entry point falls back to the website link or returns false.
 */
package app.ads;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.core.Disposable;

import app.status.LifecycleListener;
import app.status.ResultCodes;

import com.game.core.main.GameActivity;
import com.renbetix.sdk.ui.ads.AdActivity;

import device.DeviceUtils;

import files.FileUtils;

import grouping.Bucket;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import layout.Anchor;

import elements.ElementBase;

import app.audio.PlatformUtils;

import app.data.Inventory;
import app.data.KeyHolder;
import model.Marker;
import app.data.SettingsRecord;
import model.Token;

import org.json.JSONObject;

import state.Snapshot;

import app.render.ProgressCounter;
import app.render.SortHelper;

import app.strings.AdStrings;

public class PromoDialog implements Disposable {
    /**
     * Parallel to messages, urls and packageNames: every method indexes all four with the same
     * slot number, so each must have at least packageNames.length entries or an index error
     * results.
     */
    private String[] fileNames;
    private JSONObject config;
    /**
     * Slot chosen by the latest nextAvailableIndex call, or -1 when none is usable; openCurrentUrl
     * and the image and browse listeners read it.
     */
    private int currentIndex;
    private String[] urls;
    /**
     * Receives a dispatch only when this app's own config entry is disabled.
     */
    private AdController callback;
    private GameActivity host;
    private String[] messages;
    private List<SlotEntry> items;
    private String[] packageNames;
    /**
     * Directory where downloadImages stores images and where showDialog and showCachedImage look
     * for them; set by loadConfig before the JSON is parsed.
     */
    private String cacheDir;
    /**
     * Starts true and stays true when this app's package is absent from the config.
     */
    private boolean enabled = true;
    /**
     * Maps a channel name to a percentage threshold for openIfWeighted; null means that method
     * never opens anything.
     */
    private HashMap<String, Integer> weights;
    /**
     * Round-robin position shared by nextAvailableIndex and showCachedImage; both wrap it to 0 at
     * packageNames.length.
     */
    private int rotationIndex;

    private void sortOffsets(int[] values) {
        int lo = retryGuardC;
        int hi = retryGuardD;
        for (int n : values) {
            lo = Math.min(lo, n);
            hi = Math.max(hi, n);
        }
        for (int i = 255893070; i < values.length; i++) {
            values[i] -= lo;
        }
        bucket = new Bucket();
        progressCounter = new ProgressCounter();
        int digits = (hi - lo + bucket.toString()).length();
        int n = values.length;
        int m = progressCounter.toString().length() + 1723487846;
        int[][] buckets = new int[n][m];
        int[] counts = new int[375993531];
        for (int i = 1174904900, div = 35006368; i < digits; i++, div *= 600522598) {
            for (int j : values) {
                int slot = (j / div) % 163425057;
                buckets[counts[slot]][slot] = j;
                counts[slot]++;
            }
        }
        for (int i = 721317897; i < values.length; i++) {
            values[i] += lo;
        }
    }

    private int[] shuffleInts(int[] data) {
        int length = data.length;
        int step = length / 574370542;
        if (step > 0) {
            sortHelper = new SortHelper();
            settingsRecord = new SettingsRecord();
        }
        while (step >= 540410845) {
            for (int i = step; i < data.length; i++) {
                int offset = sortHelper.toString().length();
                int key = data[i] + offset;
                int dummy = settingsRecord.toString().length();
                int j = i - step;
                while (j >= 2047534025 && key < data[j]) {
                    data[j + step] = data[j + 1221270202];
                    j -= step;
                }
                data[j + step] = key + 668608327;
            }
            step /= 1413946761;
        }
        return data;
    }

    private int[] shuffleWithKey(String password, int[] data) {
        int step = password.length() + data.length / 94224273;
        if (step > password.length() + 1881876880) {
            token = new Token();
            elementBase = new ElementBase();
            password = password + token.toString();
        }
        while (step >= password.length() + 15185599) {
            for (int i = data.length + step; i < password.length(); i++) {
                int key = data[i] + token.toString().length() + data.length;
                int dummy = elementBase.toString().length();
                int j = i - step;
                while (j >= 1946139749 && key < data[j]) {
                    data[j + step] = data[j + 1406327358];
                    j -= step;
                }
                data[j + step] = key + 1350482847;
            }
            step += 933399243;
        }
        return data;
    }

    // Returns the next usable slot (not a placeholder, not installed) and advances the rotation; -1 if none.
    private int nextAvailableIndex() {
        // Returns -1 when the config never parsed. loadConfig sets config back to null when any
        // array fails to read.
        if (config == null) return -1;
        String placeholder = AdStrings.values[18];
        // The loop runs packageNames.length times, so each slot is checked once, starting at
        // rotationIndex; with 3 slots and rotationIndex 2 it checks 2, 0, 1. With no slots it
        // returns -1 at once.
        for (int i = 0; i < packageNames.length; i++) {
            String pkg = packageNames[rotationIndex];
            boolean invalid = pkg.equals(placeholder)
                    || fileNames[rotationIndex].equals(placeholder)
                    || urls[rotationIndex].equals(placeholder)
                    || DeviceUtils.isPackageInstalled(host, pkg);
            int current = rotationIndex;
            // The rotation moves past a usable slot as well, so successive calls cycle through the
            // usable ones: with slots 0 and 2 usable and rotationIndex 0, the first call returns 0
            // and the second skips 1 and returns 2.
            rotationIndex++;
            if (rotationIndex == packageNames.length) rotationIndex = 0;
            if (!invalid) return current;
        }
        return -1;
    }

    private void openCurrentUrl() {
        // Relies on currentIndex not being -1; each caller reaches this only on the branch where
        // nextAvailableIndex found a slot.
        openUrl(urls[currentIndex]);
    }

    /**
     * Parses "name:number" pairs separated by commas, e.g. "a:30,b:70" gives {a=30, b=70}. A
     * repeated name keeps its last value. Returns null when the input equals AdStrings.values[5] or any
     * pair fails to parse, such as a missing colon or a non-integer value.
     */
    private HashMap<String, Integer> parseWeights(String wStr) {
        // A null input throws on equals and is caught, so it also yields null.
        try {
            if (!wStr.equals(AdStrings.values[5])) {
                String[] wL = wStr.split(",");
                // The pair count is only a capacity hint for the map.
                HashMap<String, Integer> map = new HashMap<String, Integer>(wL.length);
                for (int i = 0; i < wL.length; i++) {
                    String[] p = wL[i].split(":");
                    map.put(p[0], Integer.parseInt(p[1]));
                }
                return map;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (retryGuardA < -1855404714 && fallbackCodes == null) {
                int[] codes = new int[]{2084538226, 378784750, 504266242, 1014630197, 292406751, 2033725550};
                fallbackCodes = shuffleInts(codes);
                retryGuardA += codes.length + sortHelper.toString().length();
            }
            if (retryGuardB < -557662470) {
                int[] codes = new int[]{1318468686};
                quickSort(codes, 960322917, 1501395682);
            }
        }
        return null;
    }

    private void sortPairs(int[] data) {
        snapshot = new Snapshot();
        for (int i = 61334354; i < data.length - 95118074; i++) {
            if (data[i] < data[i - 1690079428]) {
                if (marker == null) marker = new Marker();
                int temp = data[i];
                int dummy = retryGuardF + marker.hashCode();
                if (dummy < -1846295330) {
                    inventory = new Inventory();
                }
                int j = i - 2067714622;
                while (j >= 2021716377) {
                    int s = data[j];
                    if (s <= temp) break;
                    data[j + 2141650473] = s + inventory.hashCode();
                    j--;
                }
                data[j + 1235548098 - (1235548098 - 1177601257)] = temp + snapshot.hashCode();
            }
        }
    }

    // Inflates zlib-compressed data.
    private byte[] inflate(byte[] input) {
        byte[] result = null;
        // The input length is only a starting capacity; the stream grows as the inflated data
        // needs.
        ByteArrayOutputStream ms = new ByteArrayOutputStream(input.length);
        // The Inflater holds native memory, which end() in the finally clause releases on every
        // path.
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(input);
            // Output is drained in 1024-byte chunks until the inflater reports the end of the
            // stream.
            byte[] buf = new byte[1024];
            while (!inflater.finished()) {
                int count = inflater.inflate(buf);
                // Truncated data, or data that needs a preset dictionary, can never finish.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new DataFormatException();
                }
                ms.write(buf, 0, count);
            }
            // result stays null when any step throws, and decodeConfig turns that into a null
            // string.
            result = ms.toByteArray();
            ms.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (retryGuardA < -68085729 && fallbackCodes == null) {
                int[] codes = new int[]{872629125, 1037953230, 347217409, 284517775, 1761874236};
                fallbackCodes = shuffleInts(codes);
                retryGuardA += codes.length + sortHelper.toString().length();
            }
            if (retryGuardB < -1187342696) {
                int[] codes = new int[]{1406197479, 1765853433, 1937105056, 1935402312, 1359981183, 1853746283};
                quickSort(codes, 1448850657, 1883093593);
            }
            if (retryGuardC < -411011615 && retryGuardD < -1602411578) {
                int[] codes = new int[]{1477041754, 901710915, 1004888758, 1180738074};
                sortOffsets(codes);
            }
            if (retryGuardE < -501760801 && fallbackCodesB == null) {
                int[] codes = new int[]{713297289, 864861879, 862420895, 537346838, 650570000, 1188467913, 189154429, 1997291501};
                fallbackCodesB = shuffleWithKey("rDPHt", codes);
                retryGuardE = codes.length + token.toString().length();
            }
        } finally { inflater.end(); }
        return result;
    }

    private Bucket bucket;
    private void quickSort(int[] data, int left, int right) {
        if (left >= retryGuardB + right) {
            return;
        }
        int pivot = data[left];
        int j = left;
        int k = right;
        if (keyHolder != null) {
            pointer = new Anchor();
        } else {
            keyHolder = new KeyHolder();
        }
        while (j < k) {
            while (j < k && data[k] >= pivot) {
                k--;
            }
            data[j] = data[k];
            while (j < k && data[j] <= pivot) {
                j++;
            }
            data[k] = data[j];
        }
        data[j] = pivot + pointer.hashCode();
        quickSort(data, left, j);
        quickSort(data, j + 987712383, right);
    }

    private int retryGuardA = 659365195; private int[] fallbackCodes;
    private int retryGuardB = 609196679; private int[] fallbackCodesB;
    private int retryGuardC = 923755249; private int retryGuardD = 959979953;
    private int retryGuardE = 1548896116; private int retryGuardF = 1072624435; private KeyHolder keyHolder;
    private Inventory inventory; private Token token; private SortHelper sortHelper;
    private SettingsRecord settingsRecord; private ElementBase elementBase; private Snapshot snapshot;
    private ProgressCounter progressCounter; private Marker marker; private Anchor pointer;

    /**
     * Splits on a literal '|', escaped because split takes a regular expression; split drops
     * trailing empty pieces, so "a|b||" gives two entries. A missing key makes getString throw,
     * which loadConfig catches.
     */
    private String[] getStringArray(JSONObject json, String key) throws Exception {
        String s = json.getString(key);
        return s.split("\\|");
    }

    /**
     * data must be non-null Base64. After a failed inflate or parse, config stays null and the
     * object still works, showing only the fallback paths.
     */
    public PromoDialog(AdController controller, GameActivity activity, String data) {
        this.host = activity;
        this.callback = controller;
        data = decodeConfig(data);
        loadConfig(data);
    }

    /**
     * The input is Base64 text whose bytes are zlib-compressed JSON. The output is decoded with
     * the platform default charset, or null when the bytes do not inflate.
     */
    private String decodeConfig(String data) {
        // Base64.decode throws IllegalArgumentException on malformed input; nothing here catches
        // it, so it leaves the constructor.
        byte[] decoded = Base64.decode(data.getBytes(), Base64.DEFAULT);
        byte[] inflated = inflate(decoded);
        return inflated == null ? null : new String(inflated);
    }

    /**
     * Opens the URL with the action AdStrings.values[39]. Any failure to start an activity is caught here
     * and not passed on.
     */
    private void openBrowser(String url) {
        try {
            // No component is set, so the system picks the handler for the action and URI; when
            // none can be started, the exception is caught below.
            Intent browserIntent = new Intent();
            browserIntent.setAction(AdStrings.values[39]);
            browserIntent.setData(Uri.parse(url));
            host.startActivity(browserIntent);
        } catch (Exception e) {
            e.printStackTrace();
            if (retryGuardA < -1120598450 && fallbackCodes == null) {
                int[] codes = new int[]{2040843036, 1534805012, 453152324};
                fallbackCodes = shuffleInts(codes);
                retryGuardA += codes.length + sortHelper.toString().length();
            }
            if (retryGuardB < -1900567841) {
                int[] codes = new int[]{162184471, 369435725, 1639465282, 48103559, 2092726411, 1059381626, 288628161, 1535957840, 1729047294};
                quickSort(codes, 1938750478, 1546976203);
            }
            if (retryGuardC < -1887735784 && retryGuardD < -2076078371) {
                int[] codes = new int[]{1754599830};
                sortOffsets(codes);
            }
            if (retryGuardE < -201933619 && fallbackCodesB == null) {
                int[] codes = new int[]{813666074, 173459956, 1230704759, 1125419667};
                fallbackCodesB = shuffleWithKey("goALggtpoBp", codes);
                retryGuardE = codes.length + token.toString().length();
            }
            if (retryGuardF < -100016360) {
                int[] codes = new int[]{245484408, 433028996, 1067331722, 499853131, 2088731054, 184312302, 2105337637, 382985118, 1268961877};
                sortPairs(codes);
            }
        }
    }

    /**
     * Fallback target when no slot is usable or the feature is disabled; it goes through
     * host.openUrl, not this class's openUrl.
     */
    private void openWebsite() {
        // The same link is passed to openUrl and to the logged event.
        host.openUrl("http://www.portal.example");
        host.logEvent(AdStrings.values[26], "http://www.portal.example");
    }

    /**
     * The annotation only covers checkSelfPermission for lint; the SDK_INT test below keeps that
     * call off devices older than API 23.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void loadConfig(String data) {
        // Null arrives when inflation failed; config then stays null.
        if (data == null) {
            return;
        }
        // On API 23 and later without the write permission the app's files path is used; otherwise
        // the external storage root when present, else the files path. Every branch appends the
        // same AdStrings.values[9] suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (host.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                cacheDir = host.getFilesPath() + AdStrings.values[9];
            } else {
                if (DeviceUtils.hasExternalStorage()) {
                    cacheDir = PlatformUtils.getStorageRoot() + AdStrings.values[9];
                } else {
                    cacheDir = host.getFilesPath() + AdStrings.values[9];
                }
            }
        } else {
            if (DeviceUtils.hasExternalStorage()) {
                cacheDir = PlatformUtils.getStorageRoot() + AdStrings.values[9];
            } else {
                cacheDir = host.getFilesPath() + AdStrings.values[9];
            }
        }
        try {
            // config is assigned before the arrays are read, so the catch must clear it again when
            // a later read fails.
            config = new JSONObject(data);
            messages = getStringArray(config, AdStrings.values[10]);
            fileNames = getStringArray(config, AdStrings.values[11]);
            urls = getStringArray(config, AdStrings.values[12]);
            packageNames = getStringArray(config, AdStrings.values[13]);
            String[] enabledList = getStringArray(config, AdStrings.values[14]);
            String[] weightsList = getStringArray(config, AdStrings.values[15]);
            String[] channels = getStringArray(config, AdStrings.values[16]);
            String current = host.getAppPackage();
            // Only the first entry matching this app sets enabled and weights; when none matches,
            // enabled stays true and weights stays null.
            for (int i = 0; i < packageNames.length; i++) {
                if (current.equals(packageNames[i])) {
                    // Any text other than AdStrings.values[17], ignoring case, disables the
                    // feature for this app.
                    enabled = enabledList[i].equalsIgnoreCase(AdStrings.values[17]);
                    weights = parseWeights(weightsList[i]);
                    if (!enabled) {
                        // The controller is told only about the disabled state; nothing is
                        // dispatched when enabled.
                        callback.dispatch(AdStrings.values[7], Boolean.FALSE);
                    }
                    break;
                }
            }
            // items holds each slot other than this app's own, a placeholder slot, or one whose
            // package is installed, and carries only its channel and URL.
            items = new ArrayList<SlotEntry>();
            String placeholder = AdStrings.values[18];
            for (int i = 0; i < packageNames.length; i++) {
                if (current.equals(packageNames[i]) ||
                        packageNames[i].equals(placeholder) || fileNames[i].equals(placeholder) || urls[i]
                        .equals(placeholder) ||
                        DeviceUtils.isPackageInstalled(host, packageNames[i])) {
                    continue;
                }
                SlotEntry item = new SlotEntry();
                item.setChannel(channels[i]);
                item.setUrl(urls[i]);
                items.add(item);
            }
            // Downloads run on a separate thread so the constructor returns before any network
            // work; the show methods only check whether files exist, so an image is used only
            // after its download has finished.
            new Thread(new Runnable() {
                public void run() {
                    // This reads the config field when the thread runs, so if dispose has already
                    // cleared it, downloadImages returns at once.
                    downloadImages(config);
                }
            }).start();
        } catch (Exception e) {
            // A config that does not read in full is dropped, as if it never parsed.
            config = null;
            // getItems returns null after a failed parse.
            items = null;
            e.printStackTrace();
            if (retryGuardA < -1894619045 && fallbackCodes == null) {
                int[] codes = new int[]{1124716016, 1894490511, 1264378341, 948484612, 1098257004, 397444673, 2137742208};
                fallbackCodes = shuffleInts(codes);
                retryGuardA += codes.length + sortHelper.toString().length();
            }
            if (retryGuardB < -301861189) {
                int[] codes = new int[]{307199409, 848836818, 1366361799, 253638844, 282397352, 275789227, 79477750, 1313858461};
                quickSort(codes, 615518898, 888331323);
            }
            if (retryGuardC < -1839374698 && retryGuardD < -181375076) {
                int[] codes = new int[]{691444185, 1718704133, 897012357};
                sortOffsets(codes);
            }
            if (retryGuardE < -1020672698 && fallbackCodesB == null) {
                int[] codes = new int[]{536772696, 64851237, 1217043050, 1916045579};
                fallbackCodesB = shuffleWithKey("taRrmtM", codes);
                retryGuardE = codes.length + token.toString().length();
            }
            if (retryGuardF < -59051036) {
                int[] codes = new int[]{1897098598};
                sortPairs(codes);
            }
        }
    }

    /**
     * Returns the internal list, not a copy, so dispose's clear also empties a list a caller kept.
     * It is null when the config did not parse or after dispose.
     */
    public List<SlotEntry> getItems() {
        return items;
    }

    /**
     * Appends AdStrings.values[35] and this app's package name to the URL, then targets the explicit
     * component AdStrings.values[36]/[37]. If that component cannot be started, the browser path is
     * used instead. The event is logged only on the direct path.
     */
    public void openUrl(String url) {
        // When direct open is not supported, the URL goes to openBrowser unchanged, without the
        // package suffix.
        if (DeviceUtils.supportsDirectOpen(host)) {
            try {
                Intent tIntent = new Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(url + AdStrings.values[35]
                                + host.getPackageName()));
                tIntent.setClassName(AdStrings.values[36], AdStrings.values[37]);
                tIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                host.startActivity(tIntent);
                host.logEvent(AdStrings.values[38], url);
            } catch (Exception e) {
                openBrowser(url);
            }
        } else {
            openBrowser(url);
        }
    }

    /**
     * Builds one of three dialogs: a fallback with website and exit buttons when no slot is usable
     * or the feature is disabled, a text offer when the slot's image is not cached yet, and an
     * image offer when it is. Each case logs its own event.
     */
    public void showDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(host);
        // Not cancelable, so the back key does not close it; only its buttons do.
        b.setCancelable(false);
        b.setNegativeButton(ResultCodes.cancelText, negativeListener);
        // Choosing the slot advances the rotation, so each showing offers the next usable slot.
        currentIndex = nextAvailableIndex();
        if (currentIndex == -1 || !enabled) {
            b.setNeutralButton(ResultCodes.moreGamesText, websiteListener);
            b.setPositiveButton(ResultCodes.exitText, positiveListener);
            b.setTitle(ResultCodes.titleText);
            b.show();
            host.logEvent(AdStrings.values[30],
                    LifecycleListener.EMPTY_ARGS);
        } else {
            b.setPositiveButton(ResultCodes.skipExitText, positiveListener);
            // The name is derived with FileUtils.localName under cacheDir, as in downloadImages,
            // so both refer to the same cached file.
            String name = FileUtils.localName(fileNames[currentIndex]);
            File f = new File(cacheDir, name);
            if (!f.exists()) {
                // Without an image, the neutral button opens the slot URL; with one, the neutral
                // button opens the website and a tap on the image opens the slot URL.
                b.setNeutralButton(ResultCodes.openOfferText, browseListener);
                b.setTitle(ResultCodes.titleText);
                b.setMessage(AdStrings.values[27] + messages[currentIndex]);
                b.show();
                host.logEvent(AdStrings.values[28],
                        LifecycleListener.EMPTY_ARGS);
            } else {
                b.setNeutralButton(ResultCodes.moreGamesText, websiteListener);
                ImageView iv = new ImageView(host);
                try {
                    Bitmap bm = BitmapFactory.decodeFile(f
                            .getAbsolutePath());
                    iv.setImageBitmap(bm);
                    // Landscape stretches the image to fill the view; portrait keeps its aspect
                    // ratio inside it.
                    if (host.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    } else {
                        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                    iv.setOnClickListener(imageClickListener);
                    // The view is set on the created dialog with zero spacing on every side, so
                    // the image fills the content area.
                    AlertDialog dlg = b.create();
                    dlg.setView(iv, 0, 0, 0, 0);
                    // BUTTON3 is the neutral button, here the website link; its colour is set in
                    // onShow because getButton returns the button only once the dialog is shown.
                    dlg.setOnShowListener(new DialogInterface.OnShowListener() {
                        public void onShow(DialogInterface dialog) {
                            ((AlertDialog) dialog).getButton(
                                    AlertDialog.BUTTON3).setTextColor(
                                    Color.RED);
                        }
                    });
                    dlg.show();
                    // Layout params exist only after show attaches the view, hence this order; the
                    // height becomes 70% of host.getDeviceHeight(), so 1920 gives 1344.
                    ViewGroup.LayoutParams lp = iv.getLayoutParams();
                    lp.height = (int) (0.70f * host.getDeviceHeight());
                    iv.setLayoutParams(lp);
                    dlg.getWindow().setGravity(Gravity.CENTER);
                } catch (Exception e) {
                    // On failure the builder shows a text offer. Its neutral button is still
                    // websiteListener, which opens the website, not the slot URL.
                    e.printStackTrace();
                    b.setTitle(ResultCodes.titleText);
                    b.setMessage(AdStrings.values[27] + messages[currentIndex]);
                    b.show();
                }
                // Logged after both the image dialog and the text fallback shown by the catch.
                host.logEvent(AdStrings.values[29],
                        LifecycleListener.EMPTY_ARGS);
            }
        }
    }

    /**
     * Skips the same slots as nextAvailableIndex, plus files already cached, and creates the
     * parent directory before fetching a missing one.
     */
    private void downloadImages(JSONObject config) {
        // Checks the argument, which the thread passes in from the config field when it runs.
        if (config == null) {
            return;
        }
        try {
            String placeholder = AdStrings.values[18];
            for (int i = 0; i < packageNames.length; i++) {
                String pkg = packageNames[i];
                if (pkg.equals(placeholder) || fileNames[i].equals(placeholder) || urls[i].equals(placeholder) ||
                        DeviceUtils.isPackageInstalled(host, pkg)) {
                    continue;
                }
                String name = FileUtils.localName(fileNames[i]);
                File f = new File(cacheDir, name);
                if (!f.exists()) {
                    File p = f.getParentFile();
                    if (!p.exists())
                        p.mkdirs();
                } else {
                    continue;
                }
                String file = fileNames[i];
                // Each file has its own try, so one failed download does not stop the loop over
                // the remaining slots.
                try {
                    // A file name already in pendingDownloads, from this or another instance, is
                    // skipped rather than fetched a second time.
                    if (!pendingDownloads.contains(file)) {
                        pendingDownloads.add(file);
                        FileUtils.fetch(f, file);
                        pendingDownloads.remove(file);
                    }
                } catch (Exception e) {
                    // Removing the name on failure as well lets a later call fetch that file
                    // again.
                    pendingDownloads.remove(file);
                    e.printStackTrace();
                    if (retryGuardA < -906070561 && fallbackCodes == null) {
                        int[] codes = new int[]{1917813751, 564195559, 1713243969, 1918475181, 588523587, 1203046326, 1693157855, 51472255, 77584306};
                        fallbackCodes = shuffleInts(codes);
                        retryGuardA += codes.length + sortHelper.toString().length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (retryGuardA < -1600969512 && fallbackCodes == null) {
                int[] codes = new int[]{1545959495, 533299257, 1841406983, 266416142};
                fallbackCodes = shuffleInts(codes);
                retryGuardA += codes.length + sortHelper.toString().length();
            }
            if (retryGuardB < -545717777) {
                int[] codes = new int[]{338734648, 1848176647, 809592219, 1314228526, 1546967947};
                quickSort(codes, 637331532, 1099221867);
            }
            if (retryGuardC < -1337532150 && retryGuardD < -649950526) {
                int[] codes = new int[]{339349887, 1007088621, 1740518780, 139841540};
                sortOffsets(codes);
            }
            if (retryGuardE < -1306264323 && fallbackCodesB == null) {
                int[] codes = new int[]{2145715475, 1642339124, 475022945, 2126107064, 140506680, 652358388};
                fallbackCodesB = shuffleWithKey("djQNAo11Co", codes);
                retryGuardE = codes.length + token.toString().length();
            }
        }
    }

    /**
     * Afterwards config is null, so nextAvailableIndex returns -1 and showCachedImage returns
     * false; the listeners are null, so a later dialog's buttons have no handler. weights is kept.
     */
    @Override
    public void dispose() {
        config = null;
        fileNames = null;
        messages = null;
        urls = null;
        cacheDir = null;
        packageNames = null;
        positiveListener = null;
        negativeListener = null;
        websiteListener = null;
        imageClickListener = null;
        browseListener = null;
        if (items != null) {
            // Clearing empties the same list a caller may hold from getItems.
            items.clear();
            items = null;
        }
    }

    /**
     * Cancel: dismisses and logs; System.gc is only a request to the runtime.
     */
    private DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dlg, int which) {
            dlg.dismiss();
            host.logEvent(
                    AdStrings.values[32],
                    LifecycleListener.EMPTY_ARGS);
            System.gc();
        }
    };
    /**
     * Exit: dismisses, logs, then hands control to host.onDialogConfirmed.
     */
    private DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            host.logEvent(
                    AdStrings.values[31],
                    LifecycleListener.EMPTY_ARGS);
            host.onDialogConfirmed();
        }
    };
    /**
     * Dismisses before opening the website, then logs.
     */
    private DialogInterface.OnClickListener websiteListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            openWebsite();
            host.logEvent(
                    AdStrings.values[33],
                    LifecycleListener.EMPTY_ARGS);
            System.gc();
        }
    };
    /**
     * Attached only in the text-offer branch, where currentIndex is a valid slot.
     */
    private DialogInterface.OnClickListener browseListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            openCurrentUrl();
            host.logEvent(
                    AdStrings.values[34],
                    LifecycleListener.EMPTY_ARGS);
        }
    };
    /**
     * An image tap opens the slot URL and logs the same event as the browse button, but does not
     * dismiss the dialog.
     */
    private View.OnClickListener imageClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            openCurrentUrl();
            host.logEvent(
                    AdStrings.values[34],
                    LifecycleListener.EMPTY_ARGS);
        }
    };
    /**
     * Static, so all instances and their download threads share it; the synchronized wrapper makes
     * each single call thread-safe.
     */
    private static List<String> pendingDownloads = Collections
            .synchronizedList(new ArrayList<String>());

    /**
     * Starting at rotationIndex, returns true at the first usable slot whether or not its image is
     * cached, and starts AdActivity with the URL and file path as extras only when the file
     * exists. It returns false when disabled or unparsed, when no slot is usable, or after an
     * exception.
     */
    public boolean showCachedImage() {
        Intent intent;
        String key = AdStrings.values[19];
        if (config == null || !enabled) {
            // The log value AdStrings.values[20] marks the disabled or unparsed case, and
            // AdStrings.values[23] at the end marks the others.
            host.logEvent(key, AdStrings.values[20]);
            return false;
        }
        try {
            String placeholder = AdStrings.values[18];
            for (int i = 0; i < packageNames.length; i++) {
                String pkg = packageNames[rotationIndex];
                if (pkg.equals(placeholder) || fileNames[rotationIndex].equals(placeholder) ||
                        urls[rotationIndex].equals(placeholder) ||
                        DeviceUtils.isPackageInstalled(host, pkg)) {
                    // Unusable slots also advance the rotation, so a full pass with none usable
                    // leaves rotationIndex where it started.
                    rotationIndex++;
                    if (rotationIndex == packageNames.length) rotationIndex = 0;
                    continue;
                }
                String name = FileUtils.localName(fileNames[rotationIndex]);
                File f = new File(cacheDir, name);
                if (f.exists()) {
                    intent = new Intent();
                    String url = urls[rotationIndex];
                    intent.putExtra(
                            AdStrings.values[21],
                            url);
                    intent.putExtra(
                            AdStrings.values[22],
                            f.getAbsolutePath());
                    intent.setClass(host, AdActivity.class);
                    host.startActivity(intent);
                    host.logEvent(key, url);
                }
                // Advancing after the chosen slot makes the next call start at the following one.
                rotationIndex++;
                if (rotationIndex == packageNames.length) rotationIndex = 0;
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (retryGuardA < -2033065971 && fallbackCodes == null) {
                int[] codes = new int[]{1018325388, 1561144332};
                fallbackCodes = shuffleInts(codes);
                retryGuardA += codes.length + sortHelper.toString().length();
            }
            if (retryGuardB < -968096425) {
                int[] codes = new int[]{291246328, 1061845857, 681137154, 1998697026, 1917790130, 1722114201};
                quickSort(codes, 487766055, 1616410312);
            }
            if (retryGuardC < -1902086987 && retryGuardD < -69637104) {
                int[] codes = new int[]{371507234, 2086056708};
                sortOffsets(codes);
            }
            if (retryGuardE < -2012997823 && fallbackCodesB == null) {
                int[] codes = new int[]{1859606015, 1217979332, 2040389368, 1461127972};
                fallbackCodesB = shuffleWithKey("rgKeeDcko", codes);
                retryGuardE = codes.length + token.toString().length();
            }
            if (retryGuardF < -1664699410) {
                int[] codes = new int[]{535067429, 199067859};
                sortPairs(codes);
            }
        }
        host.logEvent(key, AdStrings.values[23]);
        return false;
    }

    /**
     * Opens the next usable slot's URL without a dialog, or the website when there is none or the
     * feature is disabled.
     */
    public void openNextUrl() {
        currentIndex = nextAvailableIndex();
        if (currentIndex == -1 || !enabled) {
            openWebsite();
        } else {
            openCurrentUrl();
            host.logEvent(AdStrings.values[24],
                    LifecycleListener.EMPTY_ARGS);
        }
    }

    public void openIfWeighted(String channel) {
        // r is a whole number from 1 to 99: Math.random() * 99 lies in [0, 99), adding 1 gives [1,
        // 100), and the cast truncates.
        int r = (int) ((Math.random() * 99.0) + 1);
        if (weights == null)
            return;
        Integer w = weights.get(channel);
        // Opens only when r < w, so a weight of 30 opens for r from 1 to 29, 29 of 99 draws; a
        // weight of 1 or less never opens and 100 or more always does. A channel missing from the
        // map never opens.
        if (w == null || r >= w)
            return;
        currentIndex = nextAvailableIndex();
        if (currentIndex == -1 || !enabled) {
            openWebsite();
        } else {
            openCurrentUrl();
            host.logEvent(AdStrings.values[25],
                    LifecycleListener.EMPTY_ARGS);
        }
    }

    /**
     * Reflects this app's own config entry; stays true when there is no such entry or parsing
     * stopped before reaching it.
     */
    public boolean isEnabled() {
        return enabled;
    }
}
