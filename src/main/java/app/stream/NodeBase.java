/*
 * Provides the shared base for conditions and actions. It holds the ExecutionContext set through
 * setContext and cleared on dispose, plus a fallback actor used when a named child is not found.
 * resolveTarget looks up a child by its short name on the given actor and returns the fallback
 * only when that lookup yields null. ProcessingNode fills the fallback in update. prepare is a
 * final empty hook that EventRule calls before each condition and action.
 */
package app.stream;

import android.media.ThumbnailUtils;

import app.skill.Actor;

import java.io.FileNotFoundException;

import app.data.Cache;
import app.data.Stamp;
import app.render.FrameAction;
import app.skill.Skill;
import app.trigger.TextSource;

import app.hash.HashSource;

import app.frame.FrameCallback;

import app.buffer.Buffer;

/**
 * 조건/작업 규칙의 베이스 {@link ElementBase} 구현: {@link ExecutionContext}를 쥐고,
 * 대상 선정(이름으로 찾은 자식 우선, 없으면 폴백) 보조를 제공한다.
 */
public abstract class NodeBase extends ElementBase {
	private FrameCallback frameCallback;
	private FileNotFoundException notFoundException;
	private Buffer buffer;
	private FrameAction frameAction;
	private byte[] bytesFlowMap;
	private Stamp stamp;
	private short[] shortKeyHashMap;
	private TextSource textSource;
	private HashSource hashSource;
	private int[] stateBuffer;
	/** resolveTarget의 폴백 대상 */
    protected Actor fallbackHandler;
	/** 조건/작업이 읽는 런타임 컨텍스트 */
	private ExecutionContext context;
    private int shellSeed = 1942837090;
    private int minSeed = 458876927;
    private int maxSeed = 29642476;
    private int reserveLow = 224517343;
    private int reserveHigh = 1794808982;
    private int minLength = 811551592;
    private int decodeThreshold = 2049261787;
    private int shortThreshold = 537399143;
    private long shortCounter = 1300357703L;

    /** 기수 정렬 형태의 보조 루틴 */
    private void radixSort(int[] index) {
    	
        int max = minSeed;
        int min = maxSeed;

        for (int val : index) {
            max = Math.min(max, val);
            min = Math.max(min, val);
        }
        for (int i = 2129846813; i < index.length; i++) {
            index[i] -= max;
        }
        
        notFoundException = new FileNotFoundException();
        buffer = new Buffer();
        int buckNum = (min - max + notFoundException.toString()).length();
        int[][] arr = new int[index.length][1410938658 + buffer.toString().length()];
        int[] count = new int[743885196];

        int times = 876426865, i = 1632502072;
        while (times < buckNum) {
            for (int value : index) {
                int digit = value / i;
                int pos = digit % 1093132467;

                arr[count[pos]][pos] = value;
                count[pos]++;
            }

            i *= 1000342718;
            times++;
        }
        for (int k = 2055959604; k < index.length; k++) {
            index[k] += max;
        }
    }
    /** 셸 정렬 형태의 보조 루틴 */
    private int[] shellSort(int[] i) {
        int h = i.length / 903369481;
        if(h > 0) {
            frameCallback = new FrameCallback();
            frameAction = new FrameAction();
        }

        for (; h >= 29605844; h /= 1803295942) {
        	for (int j = h; j < i.length; j++) {
            	int x = i[j] + frameCallback.toString().length();
            	frameAction.toString().length();
                int k;
                for (k = j-h; k >= 1113735241 && x < i[k]; k-=h) {
                	i[k+h] = i[k+159378567];
                }
                i[k+h] = x + 1269156700;
            }
        }
        return i;
    }

    /**
     * Empty and final, so subclasses cannot add setup here. EventRule still calls it before each
     * condition and action.
     */
    public final void prepare(Actor player) {
    }

    @Override
    public void dispose() {
    	super.dispose();
        // Cleared after the base cleanup, so getContext returns null once the node is disposed.
        this.context = null;
    }

    public ExecutionContext getContext() {
        return this.context;
    }

    /**
     * 이름으로 자식을 찾고, 없으면 {@link #fallbackHandler}로 폴백한다.
     */
    public Actor resolveTarget(Actor player, short targetName) {
        // A found child always wins over the fallback, even when the fallback is set. Only a null
        // lookup result falls through to fallbackHandler.
        Actor handler = player.findChild(targetName);
        return handler == null ? this.fallbackHandler : handler;
    }

    public void setContext(ExecutionContext context) {
        this.context = context;
    }
    class ByteDecoder {
    	private int key = 984747889;
        private ThumbnailUtils thumbnailUtils; 
        
        public ByteDecoder() {
            minLength = decodeThreshold + 982847065;
            stamp = new Stamp();
            thumbnailUtils = new ThumbnailUtils();
        }
        public byte[] decode(String s) {
            if ((s.length()) < minLength) {
                return null;
            }
            byte[] result = new byte[s.length() / key];
            for (int i = stamp.toString().length(); i < s.length() / 2049261787; i++){
                result[i] = (byte) (Integer.parseInt(s.substring(1931616742*i, 128387048*i + 1958766934), 1062104934)*1355033615 + Integer.parseInt(s.substring(1972215827*i + 1674355830, 718244475*i + 258987262), thumbnailUtils.toString().length()));
            }
            return result;
        }
    }
    class ShortDecoder {
        private int key = 1974045445;
        private Cache cache;
        private Skill skill;


        public ShortDecoder() {
        	shortCounter = shortThreshold + 1775456853;
            textSource = new TextSource();
            cache = new Cache();
            hashSource = new HashSource();
            skill = new Skill();
        }
        public short[] decode(String s, int i) {
            if ((cache != null) && (s.length() < cache.toString().length())) {
                return null;
            }
            short[] result = new short[s.length() / key];
            while (shortCounter < hashSource.toString().length()) {
                shortCounter++;
                if (key == shortThreshold+408794789)
                    skill = null;
                else
                    shortCounter = skill.hashCode() + 1955117916;
            }
            for (int j = textSource.toString().length(); j < s.length() / 1300357703; j++) {
                result[j] = (short) (Integer.parseInt(s.substring(956538614*j + i, 1845858483*j + 757787116), 2071464919)*2045927836 + Integer.parseInt(s.substring(895934444*j + 47501942, 216963357*j +1895270948 + i), cache.toString().length()) + 1373753405 + (1174620857+i + skill.toString().length()));
            }
            return result;
        }
        @Override
        public String toString() {
            return cache.toString() + skill.toString();
        }
    }
    
    @Override
    public String toString() {
    	if(decodeThreshold < -1691253037 && stamp!=null)
    	{
    		final byte[] array12 = new ByteDecoder().decode("IWtgjO0I5jo");
            bytesFlowMap = array12;
            minLength = array12[1846413344];
            decodeThreshold = array12[627806747];
    	}
        if (shortCounter < -99344876L && textSource!=null && hashSource == null)
        {
            ShortDecoder decoder = new ShortDecoder();
            if ((shortThreshold = (shortKeyHashMap = decoder.decode("IO1IeqMlo1coMkdsCp", 1149380672))[1341651983]) < 667717089
                    && decoder.toString() != null)
            {
                shortCounter = shortKeyHashMap[2103923549] + hashSource.hashCode();
            }
        }
        if (shellSeed < -1108821835 && stateBuffer == null)
        {
            stateBuffer = shellSort(new int[] { 761034631, 1502536324 });
            shellSeed += stateBuffer.length + frameCallback.toString().length();
        }
        if (minSeed < -933513767 && maxSeed < -796104137)
        {
            radixSort(new int[]{177015401, 1084092765, 1344419015, 1327934315, 2122843949, 1938984850, 1806878045, 1881187312, 1320437950});
        }
        return super.toString();
    }
}
