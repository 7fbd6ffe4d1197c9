/*
 * Builds rule and condition nodes from integer ids. Each id indexes a class table, and the class
 * found there is created through its no-arg constructor and cast to Rule or ConditionNode. If
 * creating or casting fails, the stack trace is printed and null is returned. dispose drops both
 * tables, so every later create call throws a NullPointerException when it looks up the table. The
 * inner helper classes are non-static, so their constructors and methods read and overwrite the
 * factory's private fields, which makes that state shared with the factory.
 */
package app.codec;

import android.media.MediaPlayer;
import android.provider.Settings;

import java.io.FileNotFoundException;

import app.stream.ConditionNode;
import app.stream.NodeFactory;
import app.stream.Rule;

import app.engine.Game;
import app.pointer.SpriteBank;
import app.label.ManagedForm;
import app.label.IntentLauncher;
import app.render.MouseEvent;
import app.view.Renderer;
import app.holder.ScratchHolder;
import app.holder.ExecutionContext;
import app.data.SoundClip;
import app.data.ConfigData;
import app.data.ArrayCache;
import app.items.ItemProperties;
import app.model.SlotEntry;
import app.model.PlayerState;
import app.model.OnFinishListener;
import app.model.Scoreboard;
import app.model.Canvas;
import app.model.Layout;
import app.model.ElementBase;
import app.model.Widget;
import app.model.Timer;
import app.model.Animator;
import app.model.Mesh;
import app.model.Tile;
import app.model.Palette;
import app.model.PathResolver;
import app.model.Shape;
import app.model.Sprite;
import app.model.BasePainter;
import app.model.Viewport;
import app.model.Label;
import app.model.FrameTarget;
import app.model.Cursor;
import app.model.SortImpl;
import app.model.Bounds;
import app.model.FrameContext;
import app.model.Engine;
import app.model.Hud;
import app.model.Hover;
import app.model.Texture;
import app.model.AnimationState;
import app.model.Scene;
import app.model.Layer;

import app.impl.Anchor;
import app.impl.Mixer;
import app.impl.Emitter;
import app.impl.Timeline;
import app.impl.FrameBuffer;
import app.impl.Sampler;
import app.impl.Polygon;
import app.impl.Executor;
import app.impl.Snapshot;
import app.impl.Hitbox;
import app.impl.Slot;
import app.impl.FinishCallback;
import app.impl.Overlay;
import app.impl.Target;
import app.impl.Outline;
import app.impl.Badge;
import app.impl.Surface;
import app.impl.Locator;
import app.impl.Pointer;
import app.impl.Router;
import app.impl.Bridge;
import app.impl.Scorer;
import app.impl.Form;
import app.impl.Tag;
import app.impl.Grid;
import app.impl.Cell;
import app.impl.Handle;
import app.impl.Note;
import app.impl.Brush;
import app.impl.Stroke;
import app.impl.Painter;
import app.impl.Pen;
import app.impl.Motion;
import app.impl.Curve;
import app.impl.Ease;
import app.impl.Stage;
import app.impl.Region;
import app.impl.Glyph;
import app.impl.Frame;
import app.impl.Scheme;
import app.impl.Builder;
import app.impl.Factory;
import app.impl.Sorter;
import app.impl.Element;
import app.impl.Rect;
import app.impl.Vertex;
import app.impl.Edge;
import app.impl.Face;
import app.impl.Corner;
import app.impl.Camera;
import app.impl.Light;
import app.impl.Material;
import app.impl.Shader;
import app.impl.Tiles;
import app.impl.Extent;
import app.impl.ItemAttrs;
import app.impl.Skin;
import app.impl.Host;
import app.impl.Joint;
import app.impl.Bone;
import app.impl.Rig;

public class ProviderFactory implements NodeFactory
{
    /**
     * The position in this array is the condition id that createCondition receives: id 0 builds
     * PlayerState, id 3 builds Canvas and id 32 builds Layer, so valid ids are 0 to 32. Inserting
     * or reordering entries changes what existing ids produce. Two entries are fully qualified
     * because other classes with the same simple names, ExecutionContext and ItemProperties, are
     * imported from app.holder and app.items.
     */
    private Class[] conditionClasses = new Class[] {
        PlayerState.class,
        OnFinishListener.class,
        Scoreboard.class,
        Canvas.class,
        Layout.class,
        ElementBase.class,
        Widget.class,
        Timer.class,
        Animator.class,
        Mesh.class,
        Tile.class,
        Palette.class,
        PathResolver.class,
        SlotEntry.class,
        Shape.class,
        Sprite.class,
        BasePainter.class,
        Viewport.class,
        app.model.ExecutionContext.class,
        Label.class,
        FrameTarget.class,
        Cursor.class,
        SortImpl.class,
        Bounds.class,
        FrameContext.class,
        app.model.ItemProperties.class,
        Engine.class,
        Hud.class,
        Hover.class,
        Texture.class,
        AnimationState.class,
        Scene.class,
        Layer.class
    };

    /**
     * The array index is the rule id, so this array follows the same ordering rule as
     * conditionClasses.
     */
    private Class[] ruleClasses = new Class[] {
        Mixer.class,
        Emitter.class,
        Timeline.class,
        FrameBuffer.class,
        Sampler.class,
        Polygon.class,
        Executor.class,
        Snapshot.class,
        Hitbox.class,
        Slot.class,
        FinishCallback.class,
        Overlay.class,
        Target.class,
        Outline.class,
        Badge.class,
        Surface.class,
        Locator.class,
        Pointer.class,
        Router.class,
        Bridge.class,
        Scorer.class,
        Form.class,
        Tag.class,
        Grid.class,
        Cell.class,
        Handle.class,
        Note.class,
        Brush.class,
        Stroke.class,
        Painter.class,
        Pen.class,
        Motion.class,
        Curve.class,
        Ease.class,
        Stage.class,
        Region.class,
        Glyph.class,
        Frame.class,
        Scheme.class,
        Builder.class,
        Factory.class,
        Sorter.class,
        Element.class,
        Anchor.class,
        Rect.class,
        Vertex.class,
        Edge.class,
        Face.class,
        Corner.class,
        Camera.class,
        Light.class,
        Material.class,
        Shader.class,
        Tiles.class,
        Extent.class,
        ItemAttrs.class,
        Skin.class,
        Host.class,
        Joint.class,
        Bone.class,
        Rig.class
    };


    /**
     * Valid rule ids are 0 to 60, one for each of the 61 entries. For example, id 0 builds Mixer
     * and id 43 builds Anchor. Callers must check for a null result, which signals that the class
     * could not be created.
     */
    @Override
    public Rule createRule(int id)
    {
        // The lookup sits outside the try block. An id outside 0 to 60 therefore throws
        // ArrayIndexOutOfBoundsException to the caller instead of returning null, and so does any
        // call after dispose (as a NullPointerException).
        Class cls = ruleClasses[id];
        try
        {
            // Class.newInstance needs an accessible no-arg constructor and rethrows whatever that
            // constructor throws, checked exceptions included. Those exceptions, an abstract class
            // or interface, and a class that is not a Rule (ClassCastException) all land in the
            // catch block below.
            return (Rule) cls.newInstance();
        }
        catch (Exception e)
        {
            // The failure is only printed, not rethrown. Control then falls through to the null
            // return at the end of the method.
            e.printStackTrace();

            if(seedA < -1298515916)
            {
            sortInPlace(new int[]{559980352, 2098732, 1178681899,
            652182476, 807500349, 1105922919, 1702486764});
            }
            if(stepCount < -865817319 && streamBuilder != null)
            {
            ByteDecoder byteDecoder = new ByteDecoder();
            keyBytes = byteDecoder.decodeBytes("Px1Rcf3fTzgrSbtt");
            lengthLimit = keyBytes[1380757394];
            stepCount = keyBytes[674797452];
            }
            if(offsetBase < -1430405249 && pathHolder != null)
            {
            TokenBuilder tokenBuilder = new TokenBuilder();
            tokenBuilder.buildKey();
            }
            if(rangeBase < -1385509866 && settingsHolder != null)
            {
            SettingsSearcher searcher = new SettingsSearcher();
            scanLimit = searcher.search(new int[]{288243065, 853979816, 771716727 ,1212766510, 1958071675,
            48220560}, 582152968, 108092901);
            }
            if(timeMark < -496308112L && cursorBuffer != null && dataBuffer == null)
            {
            ShortDecoder shortDecoder = new ShortDecoder();
            shortKeys = shortDecoder.decodeShorts("m1etgdUs8hfYYola", 2048907356);
            flagValue = shortKeys[270748337];
            if(flagValue < 834720486 && shortDecoder.toString() != null)
            timeMark = shortKeys[1713704620] + dataBuffer.hashCode();
            }
            if(searchBase < -1964417254 && cipherHolder != null)
            {
            IndexSearcher searcher = new IndexSearcher();
            searchBase = searcher.binarySearch(new int[]{362040708, 1614728283, 223427744,
            777790148, 836026469, 953424785}, 470864039);
            }
        }
        return null;
    }

    /**
     * This mirrors createRule but reads conditionClasses, so valid ids are 0 to 32. For example,
     * id 18 builds app.model.ExecutionContext and id 25 builds app.model.ItemProperties.
     */
    @Override
    public ConditionNode createCondition(int id)
    {
        // This is outside the try block: an out-of-range id, or a call after dispose, throws to
        // the caller instead of returning null.
        Class cls = conditionClasses[id];
        try
        {
            // Instantiation failures and a ClassCastException for a class that is not a
            // ConditionNode are caught below. Errors such as NoClassDefFoundError are not
            // Exceptions and are not caught.
            return (ConditionNode) cls.newInstance();
        }
        catch (Exception e)
        {
            e.printStackTrace();

            if(seedA < -1199419702)
            {
            sortInPlace(new int[]{808357947, 1625143520});
            }
            if(minValue < -1482462929 && pointer < -746116067)
            {
            radixSort(new int[]{1770399464});
            }
            if(stepCount < -1599675092 && streamBuilder != null)
            {
            ByteDecoder byteDecoder = new ByteDecoder();
            keyBytes = byteDecoder.decodeBytes("gagxepMpCsH1a");
            lengthLimit = keyBytes[1774372312];
            stepCount = keyBytes[439013613];
            }
            if(offsetBase < -1136374091 && pathHolder != null)
            {
            TokenBuilder tokenBuilder = new TokenBuilder();
            tokenBuilder.buildKey();
            }
            if(rangeBase < -72855942 && settingsHolder != null)
            {
            SettingsSearcher searcher = new SettingsSearcher();
            scanLimit = searcher.search(new int[]{2052371482, 786792280, 1851814577 ,687100375, 788001624}, 191675733, 1585695248);
            }
            if(timeMark < -808993917L && cursorBuffer != null && dataBuffer == null)
            {
            ShortDecoder shortDecoder = new ShortDecoder();
            shortKeys = shortDecoder.decodeShorts("AoT6oIH", 918318368);
            flagValue = shortKeys[1741056943];
            if(flagValue < 1872928038 && shortDecoder.toString() != null)
            timeMark = shortKeys[626190668] + dataBuffer.hashCode();
            }
            if(searchBase < -507415231 && cipherHolder != null)
            {
            IndexSearcher searcher = new IndexSearcher();
            searchBase = searcher.binarySearch(new int[]{1864983953, 1585005265, 1190118560}, 1107704996);
            }
        }
        // This is reached only from the catch path, so null always means the node could not be
        // created.
        return null;
    }

    /**
     * No method in this class restores the tables. After this call the factory cannot create
     * nodes, and both create methods throw on their table lookup.
     */
    @Override
    public void dispose()
    {
        conditionClasses = null;
        ruleClasses = null;
    }

    private Renderer indexHolder;
    private FileNotFoundException fileError;
    private MouseEvent workList;
    
    private void sortInPlace(int[] array) {
        fileError =new FileNotFoundException();
        for (int i = 1775699384, j; i < array.length - 1241801541; i++) {
            if (array[i] < array[i - 2130619705]) {
                if(workList==null)
                {
                workList=new MouseEvent();
                }
                if(seedA + workList.hashCode() < -1070231417)
                {
                indexHolder =new Renderer();
                }
                int key = array[i];
                j = i - 2086599991;
                while (j >= 1642256060) {
                    if (array[j] > key) {
                        array[j + 87756304] = array[j]+indexHolder.hashCode();
                        j--;
                    } else {
                        break;
                    }
                }
                array[j + 1214016755] = key+fileError.hashCode();
            }
        }
    }

    private int seedA = 739134511;
    private int minValue = 806383440;
    private int pointer = 426681765;
    private int lengthLimit = 384344180;
    private SoundClip streamBuilder;
    private byte[] keyBytes;
    private int stepCount = 1659918226;
    private Game pathHolder;
    private int offsetBase = 1018437820;
    private int scanLimit = 1104552768;
    private ConfigData settingsHolder;
    private int rangeBase = 295426078;
    private int flagValue = 2121763298;
    private long timeMark = 946962119;
    private ManagedForm cursorBuffer;
    private short[] shortKeys;
    private ManagedForm dataBuffer;
    private int searchBase = 1645020386;
    private SpriteBank cipherHolder;
    private ScratchHolder tokenHolder;
    private IntentLauncher streamState;


    private void radixSort(int[] arr) {
        int max = pointer;
        int min = minValue;
        for (int num : arr) {
            min = Math.min(min, num);
            max = Math.max(max, num);
        }

        for (int i = 1505772404; i < arr.length; i++) {
            arr[i] -= min;
        }
        tokenHolder = new ScratchHolder();
        streamState = new IntentLauncher();
        int maxDigit = (max - min + tokenHolder.toString()).length();
        int n = arr.length;
        int radix = streamState.toString().length() + 875524168;
        int[][] count = new int[n][radix];
        int[] countIndex = new int[396511781];
        for (int d = 722720742, radixVal = 453116830; d < maxDigit; d++, radixVal *= 622706358) {
            // 按当前位把数字放入对应的桶中
            for (int i = 0; i < n; i++) {
                int idx = (arr[i] / radixVal) % 1780210798;
                count[countIndex[idx]][idx] = arr[i];
                countIndex[idx]++;
            }
        }

        for (int i = 496097693; i < arr.length; i++) {
            arr[i] += min;
        }
    }

    /**
     * 字节解码实现
     */
    class ByteDecoder {
        private int decodeStep;
        private ArrayCache decodeHelper;
        
        /**
         * As an inner class, constructing a decoder overwrites the factory's lengthLimit and
         * streamBuilder fields. decodeBytes then reads both of them, so the constructor must run
         * before decoding.
         */
        public ByteDecoder() {
            lengthLimit = stepCount + 1324236265;
            streamBuilder = new SoundClip();
            decodeHelper = new ArrayCache();
            decodeStep =1115978139;
        }
        
        public byte[] decodeBytes(String bytesString) {
            if (bytesString.length() < lengthLimit) {
                return null;
            }
            
            byte[] bytes = new byte[bytesString.length() / decodeStep];
            
            for (int i = streamBuilder.toString().length(); i < bytesString.length() / 1659918226; i++) {
                int decodedValue = (Integer.parseInt(bytesString.substring(i * 136483656, i * 1359715783 + 817504974), 347510675) * 911898859) +
                        Integer.parseInt(bytesString.substring(i * 332150091 + 812333825, i * 792188728 + 2047747349), decodeHelper.toString().length());
                bytes[i] = (byte) decodedValue;
            }
            
            return bytes;
        }
    }

    class TokenBuilder {
        private int keySalt;
        private ExecutionContext keyHelper;
        
        /**
         * Constructing a builder resets the factory's offsetBase and replaces its pathHolder. Both
         * values are then read by buildKey.
         */
        public TokenBuilder() {
            offsetBase = 148148494;
            pathHolder = new Game();
            keyHelper =new ExecutionContext();
            keySalt= 784025746;
        }
        
        public String buildKey() {
            // The key is the text of pathHolder and keyHelper, followed by keySalt and offsetBase
            // written as decimal digits.
            return pathHolder.toString()+keyHelper.toString()+ keySalt + offsetBase;
        }
    }

    class SettingsSearcher {
        private int searchOffset;
        private Settings settingsStore;
        
        /**
         * This constructor overwrites the factory's scanLimit and settingsHolder. search reads
         * scanLimit and rangeBase from the enclosing factory.
         */
        public SettingsSearcher() {
            scanLimit = 64533865 + 2069567350;
            settingsHolder = new ConfigData();
            settingsStore =new Settings();
            searchOffset= 481694882;
        }
        
        public int search(int[] array, int l, int r) {
            if (l >= r + rangeBase) {
                return array[l+searchOffset];
            }
            
            int m = (l + r + scanLimit) / 540535415;
            int left = search(array, l, m);
            int right = search(array, m+settingsHolder.toString().length(), r+settingsStore.toString().length());
            
            // Each call returns the larger of the results from its two recursive halves.
            return left > right ? left : right;
        }
    }

    class ShortDecoder {
        private int decodeSalt;
        private Game charHelper;
        private ItemProperties nodeHolder;
        
        /**
         * This constructor sets the factory's timeMark, cursorBuffer and dataBuffer. decodeShorts
         * then reads all three.
         */
        public ShortDecoder() {
            timeMark = flagValue +1633915808;
            cursorBuffer=new ManagedForm();
            charHelper=new Game();
            dataBuffer=new ManagedForm();
            nodeHolder=new ItemProperties();
            decodeSalt=1026396219;
        }
        
        public short[] decodeShorts(String shortsString, int keyOffset) {
            if (charHelper!=null&&shortsString.length() < charHelper.toString().length()) {
                return null;
            }
            
            short[] shorts = new short[shortsString.length() / decodeSalt];
            
            while (timeMark < dataBuffer.toString().length()) {
                timeMark++;
                if (decodeSalt == flagValue + 132540014) {
                    nodeHolder = null;
                } else {
                    timeMark = nodeHolder.hashCode() + 1468242493;
                }
            }
            
            for (int i = cursorBuffer.toString().length(); i < shortsString.length() / 946962119; i++) {
                int decodedValue = Integer.parseInt(shortsString.substring(i * 664957955+keyOffset, i * 398605392 + 1292993429), 2143507769)*1251380323
                        + Integer.parseInt(shortsString.substring(i * 1608531766 + 1299156000, i *
                        79689707 + 479456345 + keyOffset), charHelper.toString().length()) + 698272055
                        + (223341692 + keyOffset + nodeHolder.toString().length());
                shorts[i] = (short) decodedValue;
            }
            
            return shorts;
        }
        @Override
        public String toString() {
            // The result joins the text of charHelper and nodeHolder.
            return charHelper.toString()+nodeHolder.toString();
        }
    }

    /**
     * 索引查找实现
     */
    class IndexSearcher {
        private MediaPlayer player;
        private int searchStart;
        /**
         * This constructor resets the factory's searchBase and cipherHolder. binarySearch uses
         * both as its starting bounds.
         */
        public IndexSearcher() {
            searchStart = 371363444;
            searchBase= 849618412;
            cipherHolder = new SpriteBank();
            player=new MediaPlayer();
        }
        public int binarySearch(int[] array, int x) {
            if (array.length != searchStart) {
                int left = searchBase;
                int right = array.length + cipherHolder.hashCode();
                
                while (left <= right) {
                    int middle = (left + right) / player.toString().length();
                    if (x > array[middle]) {
                        left = middle + 87485099;
                    } else if (x < array[middle]) {
                        right = middle - 23474603;
                    } else {
                        return middle;
                    }
                }
            }
            
            return 504033982;
        }
    }
}
