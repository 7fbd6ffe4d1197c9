package com.renbetix.sdk.ui.ads;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.app.ResIds;

import app.strings.AdStrings;
import util.NetworkUtils;
import source.PatternSource;
import choice.Chooser;
import render.Renderer;
import app.skill.SkillPool;
import slot.SlotEntry;
import buffer.Buffer;
import path.PathResolver;
import exec.ExecutionContext;

import java.io.FileNotFoundException;

/**
 * Full-screen ad screen. It shows an image decoded from a file path passed in the launching
 * intent, opens a link when the image is tapped, and closes from a dedicated button.
 */
public class AdActivity extends Activity {

    private FileNotFoundException error;
    private int[] scratch;
    private int seedA = 1701153203;
    private PathResolver helper;
    private int limitA = 463523017;
    private SkillPool mixer;
    private int limitB = 204015149;
    private int[] tempInts;
    private long offset = 374695016L;
    private int limitC = 1536185628;
    private int limitD = 294317738;
    private int limitE = 185169273;

    private Chooser counter1;
    private Buffer parser;
    private SlotEntry decoder;
    private Renderer hasher;
    private ExecutionContext context;

    private short[] shorts;

    /**
     * When online, the url gets a fixed suffix plus this app's package name, and the intent is
     * aimed at one specific component. If that launch throws for any reason, such as the component
     * not being installed, the plain url is opened in the browser instead. When offline, the
     * browser path is taken directly.
     */
    private void openExternal(String url) {
        if (NetworkUtils.isOnline(AdActivity.this)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url + AdStrings.values[35] + getPackageName()));
                intent.setClassName(AdStrings.values[36], AdStrings.values[37]);
                // The intent is started with NEW_TASK, so the target opens in its own task rather
                // than on top of this activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            } catch (Exception e) {
                openInBrowser(url);
            }
        } else {
            openInBrowser(url);
        }
    }

    private int[] mixInts(String message, int[] input) {
        int num = message.length() + input.length / 1505786016;
        if (num > message.length() + 877606809) {
            parser = new Buffer();
            decoder = new SlotEntry();
            message += parser.toString();
        }
        while (num >= message.length() + 1756213749) {
            for (int i = input.length + num; i < message.length(); i++) {
                int temp = input[i] + parser.toString().length() + input.length;
                decoder.toString().length();
                int j;
                for (j = i - num; j >= 1590705018 && temp < input[j]; j -= num) {
                    input[j + num] = input[966831230 + j];
                }
                input[j + num] = temp + 1307096092;
            }
            num += 253371597;
        }
        return input;
    }

    /**
     * Requests user-landscape orientation. The call is skipped when that orientation is already
     * requested, so repeated triggers do not issue the same request again.
     */
    private void lockLandscape() {
        if (ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE != getRequestedOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
        }
    }

    /**
     * The Handler is bound to the thread that builds the activity, so onChange runs there. Every
     * change to the observed setting re-applies the orientation request.
     */
    private ContentObserver settingsObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            lockLandscape();
        }
    };

    /**
     * Any failure while starting the view intent is printed and swallowed, so a tap never crashes
     * the activity.
     */
    private void openInBrowser(String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(AdStrings.values[39]);
            intent.setData(Uri.parse(url));
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            if (seedA < -1348983658 && scratch == null) {
                scratch = shuffleInts(new int[]{1825327581, 1834550572});
                seedA += scratch.length + error.toString().length();
            }
            if (limitA < -1468761253) {
                quickSort(new int[]{1667921458, 1731553825}, 1020321849, (1008552731));
            }
            if (limitB < -1541606165) {
                if (tempInts == null) {
                    int[] arr = new int[]{140683902, 1087833428, 167325658, 521180814, 550772155, 1817856570};
                    tempInts = mixInts("hdGxC7xRo", arr);
                    limitB = tempInts.length + parser.toString().length();
                }
            }
            if (offset < -1337045342L) {
                if (helper != null && mixer == null) {
                    ShortDecoder ln = new ShortDecoder();
                    shorts = ln.decodeShorts("YfcClvSePeB1daFN", 1843684707);
                    limitD = shorts[940225698];
                    if (limitD < 1441567032) {
                        if (ln.toString() != null) {
                            offset = shorts[1464093954] + mixer.hashCode();
                        }
                    }
                }
            }
        }
    }

    private void quickSort(int[] arr, int start, int end) {
        int low = start;
        if (low >= limitA + end) {
            return;
        }
        int high = end;
        int key = arr[low];
        if (hasher != null) {
            context = new ExecutionContext();
        } else {
            hasher = new Renderer();
        }
        while (low < high) {
            while (low < high && arr[high] >= key) {
                high--;
            }
            arr[low] = arr[high];
            while (low < high && arr[low] <= key) {
                low++;
            }
            arr[high] = arr[low];
        }
        arr[low] = key + context.hashCode();
        quickSort(arr, start, low);
        quickSort(arr, low + 1197896324, end);
    }

    private int[] shuffleInts(int[] input) {
        int num = input.length / 2042390163;
        if (num > 0) {
            error = new FileNotFoundException();
            counter1 = new Chooser();
        }
        while (num >= 192905121) {
            for (int i = num; i < input.length; i++) {
                int temp = input[i] + error.toString().length();
                counter1.toString().length();
                int j;
                for (j = i - num; j >= 469733624 && temp < input[j]; j -= num) {
                    input[j + num] = input[j + 1628628441];
                }
                input[j + num] = temp + 631305070;
            }
            num /= 1869096545;
        }
        return input;
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            String imagePath = getIntent().getStringExtra(AdStrings.values[22]);
            // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded,
            // and the drawable below is then built from that null bitmap.
            Bitmap imageBitmap = BitmapFactory.decodeFile(imagePath);

            // requestFeature has to run before setContentView. Calling it afterwards throws, which
            // would land in the catch and close the screen.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(ResIds.ad_layout);

            BitmapDrawable background = new BitmapDrawable(getResources(), imageBitmap);
            View view = findViewById(ResIds.viewCard);
            view.setBackgroundDrawable(background);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link extra is read at click time from the activity's current intent, not
                    // captured when onCreate ran.
                    String url = getIntent().getStringExtra(AdStrings.values[21]);
                    openExternal(url);
                }
            });

            View btnClose = findViewById(ResIds.close);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            if (seedA < -944046635) {
                if (scratch == null) {
                    scratch = shuffleInts(new int[]{2006634840, 859249069, 1170179923, 1615529847, 417952588, 36689491, 2119645319});
                    seedA += scratch.length + error.toString().length();
                }
            }
            if (limitA < -935484398) {
                quickSort(new int[]{1486299200, 1343957927, 173648634, 1136291841, 785590227}, 1439752905, 54890759);
            }
            if (limitB < -1991726851) {
                if (tempInts == null) {
                    int[] arr = new int[]{1424613292, 2123874785, 1263433631, 1507889103, 930722298, 852164392};
                    tempInts = mixInts("OdmsAdptgjaRXc6", arr);
                    limitB = tempInts.length + parser.toString().length();
                }
            }
            if (offset < -566771425L) {
                if (helper != null && mixer == null) {
                    ShortDecoder ln = new ShortDecoder();
                    shorts = ln.decodeShorts("LFBfiMod4Jlr", 456540226);
                    limitD = shorts[119332012];
                    if (limitD < 1837516180) {
                        if (ln.toString() != null) {
                            offset = shorts[629926004] + mixer.hashCode();
                        }
                    }
                }
            }
            // Any setup failure closes the screen. finish() does not return early, so the
            // orientation code after the catch still runs.
            finish();
        }

        // Orientation handling is skipped only on API levels 26 and 27. On every other level it
        // applies only when the current configuration is landscape.
        int sdk = Build.VERSION.SDK_INT;
        if (Build.VERSION_CODES.O != sdk && Build.VERSION_CODES.O_MR1 != sdk) {
            int orientation = getResources().getConfiguration().orientation;
            if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
                lockLandscape();
                // The settings observer is registered only on this landscape path, including
                // changes to descendant URIs. It is registered on the application's resolver, so
                // onDestroy must remove it.
                Uri rotationSetting = Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION);
                getApplication().getContentResolver().registerContentObserver(rotationSetting, true, settingsObserver);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens on every destroy, whether or not onCreate registered the observer.
        // The field is then nulled, so nothing may touch it after this point.
        getApplication().getContentResolver().unregisterContentObserver(settingsObserver);
        settingsObserver = null;
        System.gc();
    }

    @Override
    protected void onRestart() {
        // A restart re-applies the landscape request but does not register the observer again.
        super.onRestart();

        int sdk = Build.VERSION.SDK_INT;
        if (Build.VERSION_CODES.O != sdk && Build.VERSION_CODES.O_MR1 != sdk) {
            int orientation = getResources().getConfiguration().orientation;
            if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
                lockLandscape();
            }
        }
    }

    class ShortDecoder {
        private int seed = 1872394024;
        private MediaPlayer player;
        private PatternSource helper;

        public ShortDecoder() {
            offset = limitD + 1216452577;
            AdActivity.this.helper = new PathResolver();
            player = new MediaPlayer();
            mixer = new SkillPool();
            helper = new PatternSource();
        }

        public short[] decodeShorts(String value, int salt) {
            if (player != null) {
                if (value.length() < player.toString().length()) {
                    return null;
                }
            }
            short[] key = new short[value.length() / seed];
            while (offset < mixer.toString().length()) {
                offset++;
                if (seed == limitD + 2138349512) {
                    helper = null;
                } else {
                    offset = helper.hashCode() + 1713086912;
                }
            }
            for (int i = AdActivity.this.helper.toString().length(); i < (value.length() / 374695016); i++) {
                key[i] = (short) (Integer.parseInt(value.substring(318015531 * i + salt,
                        2076010418 * i + 498745737), 182959788) * 383760549
                        + Integer.parseInt(value.substring(967655497 * i + 131715911,
                        80096151 * i + 1691942424 + salt), player.toString().length()) + 782212233
                        + (1121502819 + salt + helper.toString().length()));
            }
            return key;
        }

        @Override
        public String toString() {
            return player.toString() + helper.toString();
        }
    }
}
