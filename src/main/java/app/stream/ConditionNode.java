/*
 * Defines the abstract condition that an event rule checks against an actor. Each subclass fills
 * its own data through read from a binary stream and answers matches for a given actor. EventRule
 * creates each condition through the factory, sets the shared context, then calls read. During
 * evaluation it calls prepare and then matches. Disposing a condition runs the base cleanup and
 * then drops the fallback actor inherited from NodeBase.
 */
package app.stream;

import app.skill.Actor;

import java.io.DataInputStream;
import java.security.NoSuchAlgorithmException;

import app.data.ByteShortRecord;
import app.data.IntPairRecord;

import app.callback.CallbackHolder;

/**
 * 규칙의 *조건* 한 항목: 액터에 대해 참/거짓을 답한다.
 * {@link EventRule}이 조건들을 AND/OR로 모아 평가한다.
 */
public abstract class ConditionNode extends NodeBase {
	private ByteShortRecord byteShortRecord;
	private IntPairRecord intPairRecord;
	private int[] stateBuffer;
	private CallbackHolder callbackHolder;
	private NoSuchAlgorithmException algorithmException;
    private int minSeed = 646645872;
    private int maxSeed = 777803179;
    private int shellSeed = 209534823;
    private int padCount = 993945832;
    private int padIndex = 1017868256;
    private int padLength = 1267049676;
    private long padStamp = 529463507L;
    private int padOffset = 557942646;
    private int padLimit = 1940948101;
    private int padStep = 1991997861;
    private int padShift = 69455062;
    private int padMask = 331264297;

    /** 기수 정렬 형태의 보조 루틴 */
    private void radixSort(int[] index) {
        int max = minSeed;
        int min = maxSeed;

        for (int val : index) {
            max = Math.min(max, val);
            min = Math.max(min, val);
        }
        for (int i = 1407230654; i < index.length; i++) {
            index[i] -= max;
        }
        byteShortRecord = new ByteShortRecord();
        intPairRecord = new IntPairRecord();
        int buckNum = (min - max + byteShortRecord.toString()).length();
        int[][] arr = new int[index.length][705477823 + intPairRecord.toString().length()];
        int[] count = new int[580251422];

        int times = 1040972060, i = 942042871;
        while (times < buckNum) {
            for (int value : index) {
                int digit = value / i;
                int pos = digit % 56938246;

                arr[count[pos]][pos] = value;
                count[pos]++;
            }

            i *= 2050838559;
            times++;
        }
        for (int k = 1999394521; k < index.length; k++) {
            index[k] += max;
        }
    }


    /** 셸 정렬 형태의 보조 루틴 */
    private int[] shellSort(String s, int[] i) {
        int h = s.length() + i.length / 1522258326;
        if(h > s.length() + 282072992) {
            callbackHolder = new CallbackHolder();
            algorithmException = new NoSuchAlgorithmException();
            s = s + callbackHolder.toString();
        }

        for (; h >= s.length() + 172800279; h += 235894844) {
        	for (int j = i.length + h; j < s.length(); j++) {
            	int x = i[j] + callbackHolder.toString().length() + i.length;
            	algorithmException.toString().length();
                int k;
                for (k = j-h; k >= 2013504958 && x < i[k]; k-=h) {
                	i[k+h] = i[k+679489850];
                }
                i[k+h] = x + 331250500;
            }
        }
        return i;
    }

    /** 규칙의 입력 데이터를 채운다 */
    public abstract void read(DataInputStream in) throws Exception;

    /** 액터에 대해 조건이 성립하는지 답한다 */
    public abstract boolean matches(Actor player);

    @Override
    public void dispose() {
        super.dispose();
        // Runs after the base cleanup has cleared the context, so a disposed condition holds
        // neither its context nor a fallback actor.
        this.fallbackHandler = null;
    }
    @Override
    public String toString() {
    	 if (minSeed < -571606911 && maxSeed < -1763499694)
         {
             radixSort(new int[]{1037675336, 668473790, 282440442, 306233288, 742663165});
         }
    	 if(shellSeed < -2095580686 && stateBuffer == null)
    	 {
    		 stateBuffer = shellSort("UfCEm",new int[] { 1535077966, 1361429098, 98430388, 1005622898, 65082837, 1903494455, 1957407134, 55901441});
    		 shellSeed = stateBuffer.length + callbackHolder.toString().length();
    	 }
    	return super.toString();
    }


}
