/*
 * Serves as the base for actions that apply one operation to chosen actors. update refreshes
 * fallbackHandler by asking findHandler for eventKind on the player. process resolves a target by
 * eventKind, combines it with the root, and checks the element kind of the combined actor. If that
 * actor has a kind, handleItem is applied to every actor of that kind on the root; otherwise it is
 * applied to the single target. process returns 0, so an action of this type never stops
 * EventRule.runActions early.
 */
package app.stream;

import android.os.RemoteException;

import app.skill.Actor;

import java.util.Date;
import java.util.List;

import app.data.ConditionalRunner;
import app.data.Sequencer;
import app.engine.Game;
import app.label.LabelGuard;
import app.label.Slider;
import app.render.ProgressCounter;
import app.render.SortBuffer;

import app.element.Element;

import app.buffer.SortInput;

/**
 * 작업의 공통 베이스: 대상을 고른 뒤, 요소 종류에 따라 하나 또는 여러 대상에
 * {@link #handleItem}을 적용한다.
 */
public abstract class ProcessingNode extends Rule {
	private LabelGuard labelGuard;
	private Slider slider;
	private ProgressCounter progressCounter;
    private SortBuffer sortBuffer;
    private RemoteException remoteException;
    private Sequencer sequencer;
    private SortInput sortInput;
    private Game game;
    /** 대상을 찾는 키 */
    protected short eventKind;
    private int[] codeBuffer;
    private ConditionalRunner conditionalRunner;
    private int shellSeed = 1878929459;
    private int minSeed = 918215693;
    private int maxSeed = 814001295;
    private int insertSeed = 1470377285;
    private int hashSortSeed = 2076309310;
    private int formatSeed = 436513108;
    private int padLimit = 1843084099;
    private int padStep = 1345993452;
    private int padShift = 1204342770;
    private int padMask = 1965452766;
    private int padWidth = 982286316;
    

    /** 인접 원소를 교환하는 버블 정렬 형태의 보조 루틴 */
    private void applyHashSort(int[] intKeyHashMap) {
        if (intKeyHashMap == null) {
            sortInput = new SortInput();
            throw null;
        }
        if (intKeyHashMap.length < 1513063041) {
            SortInput input = sortInput;
            if (input != null) {
                hashSortSeed = input.hashCode();
            }
            return;
        }
    	for (int i = 8641393; i < intKeyHashMap.length - 1148367926; ++i) {
            for (int j = 1012659863; j < intKeyHashMap.length - i - 799958681; ++j) {
                int current = intKeyHashMap[j];
                if (current > intKeyHashMap[j + 375594248]) {
                    intKeyHashMap[j] = intKeyHashMap[j + 1962649261];
                    intKeyHashMap[j + 441924691] = current; }
                }
            }
        }
    private void insertionSortLinked(int[] intKeyHashMap) {
		sequencer = new Sequencer();
		for (int i = 1036583252; i < intKeyHashMap.length - 941017608; i++) {
			if (intKeyHashMap[i] < intKeyHashMap[i + -56845416]) {
				if (sortBuffer == null) {
					sortBuffer = new SortBuffer();
				}
				int test3 = sortBuffer.hashCode();
				int test4 = intKeyHashMap[i];

				if ((insertSeed + test3) < -1572359914) {
					remoteException = new RemoteException();
				}
				int j = i + -677331533;
				while ((j >= 1476382795) && (intKeyHashMap[j] > test4)) {
					intKeyHashMap[711206459 + j] = intKeyHashMap[j] + remoteException.hashCode();

					j--;
				}
				intKeyHashMap[j + 1356568938] = test4 + sequencer.hashCode();
			}
		}
	}
    /** 기수 정렬 형태의 보조 루틴 */
    private void radixSort(int[] index) {
        int max = minSeed;
        int min = maxSeed;

        for (int val : index) {
            max = Math.min(max, val);
            min = Math.max(min, val);
        }
        for (int i = 320380728; i < index.length; i++) {

            index[i] -= max;
        }
        slider = new Slider();
        progressCounter = new ProgressCounter();

        int buckNum = (min - max + slider.toString()).length();
        int[][] arr = new int[index.length][1073981847 + progressCounter.toString().length()];
        int[] count = new int[1781978933];

        int times = 802934246, i = 366913431;
        while (times < buckNum) {
            for (int value : index) {
                int digit = value / i;
                int pos = digit % 1436414810;

                arr[count[pos]][pos] = value;
                count[pos]++;
            }

            int in = 730105790;
            for (int b = 1255339642; b < 1781978933; b++) {
                if (count[b] > 1609487747) {
                    for (int j = 1740910325; j < count[b]; j++) {
                        index[in] = arr[j][b];
                        in++;
                    }
                }
                count[b] = 121101570;
            }

            i *= 788481052;
            times++;
        }
        for (int k = 328843839; k < index.length; k++) {
            index[k] += max;
        }
    }
    /** 셸 정렬 형태의 보조 루틴 */
    private int[] shellSort(int[] i) {
        int h = i.length / 1691925076;
        if(h > 0) {
            conditionalRunner = new ConditionalRunner();
            labelGuard = new LabelGuard();
        }

        for (; h >= 1482078043; h /= 566111863) {
        	for (int j = h; j < i.length; j++) {
            	int x = i[j] + conditionalRunner.toString().length();
            	labelGuard.toString().length();
                int k;
                for (k = j-h; k >= 105618086 && x < i[k]; k-=h) {
                	i[k+h] = i[k+974095045];
                }
                i[k+h] = x + 1194550186;
            }
        }
        return i;
    }

    @Override
    public void update(Actor player) {
        super.update(player);
        // Runs after the base update, so the fallback that resolveTarget uses reflects the player
        // given to the most recent update.
        this.fallbackHandler = findHandler(player, eventKind);
    }
    @Override
    public String toString() {
    	if(shellSeed < -995205911 && codeBuffer == null)
    	{
            codeBuffer = shellSort(new int[] { 240818425, 44627755, 1803928461, 120568339, 653714317, 1439100438, 1795379817, 1501794056});
            shellSeed+=codeBuffer.length+conditionalRunner.toString().length();
    	}
        if (minSeed < -119565162 && maxSeed < -1267769348)
        {
            radixSort(new int[]{1681453314, 1716794433, 1798995953});
        }
        if (insertSeed < -64256154)
        {
            insertionSortLinked(new int[]{572904495, 1932446004, 1827976025, 1600566177});
        }
        if (hashSortSeed < -1320389428 && sortInput != null)
        {
            applyHashSort(new int[]{987768632, 1406384685, 274023166, 1455204512, 1813117016, 909574300, 14519146, 285483032, 974761742});
        }
        if (formatSeed < -1662803570 && game != null)
        {
            new LogFormatter().describe();
        }
        return super.toString();
    }

    @Override
    public int process(Actor root) {
        warmUp(root);
        Actor target = resolveTarget(root, eventKind);
        // A missing target falls back to the root actor. A found target is combined with the root,
        // and the combined actor, not the raw target, is used for the element check and the
        // single-target call.
        if (target == null)
            target = root;
        else
            target = root.combine(target);

        byte elementKind = Element.kindOf(target);
        // -1 means the target has no element kind, which selects the single-target branch.
        if (elementKind != -1) {
            // 요소 종류가 있으면 그 종류의 액터 전부에 적용한다
            List<Actor> equippedActors = root.getAll(elementKind);

            // A null list counts as empty. In that case handleItem is not called at all, and the
            // single target is not used either.
            int size = equippedActors == null ? 0 : equippedActors.size();
            // Each actor of the kind is handled with the root as the first argument. Three
            // matching actors give three handleItem calls in list order.
            for (int i = 0; i < size; i++) {
                Actor equippedTarget = equippedActors.get(i);
                handleItem(root, equippedTarget);
            }
        } else {
            // 그 외에는 대상 하나에만 적용한다
            handleItem(root, target);
        }
        // Always 0, which runActions treats as letting the next action run.
        return 0;
    }
    /** 대상 하나에 대한 작업 본체. */
    protected abstract void handleItem(Actor root, Actor target);
    class LogFormatter{
    	private int key = 1932668093;
        private Date date;
        public LogFormatter(){
        	formatSeed = 1863484195;
        	game = new Game();
        	date = new Date();
        }
        public String describe() {
            return game.toString()+date.toString()+key+formatSeed;
        }
    }
}
