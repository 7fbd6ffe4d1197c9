/*
 * Holds one event rule read from a binary stream: a match mode, an ordered list of conditions and
 * an ordered list of actions. Conditions and actions are created by kind through the NodeFactory
 * of the shared ExecutionContext. evaluate combines condition results with AND (mode 0) or OR
 * (mode 1), stopping at the first deciding result, and runActions runs actions in order until one
 * returns 1. The conditions and actions arrays stay null until readFrom runs, so evaluate,
 * runActions and update depend on it having been called first. dispose releases every child and
 * nulls both arrays.
 */
package app.stream;

import app.skill.Actor;

import java.io.DataInputStream;

import app.data.AnimationState;
import app.data.CounterHolder;
import app.data.HashHolder;
import app.data.KeyHolder;

import app.toast.ArraySorter;

/**
 * 이벤트 규칙: 조건을 AND(0) 또는 OR(1)로 평가하고, 작업을 선언 순서대로 실행한다.
 * 조건이 없으면 항상 참이다.
 */
public final class EventRule extends NodeBase {
    private ArraySorter intSortHelper;
    /**
     * Filled by readFrom in stream order. evaluate checks conditions in this order, which matters
     * because both modes stop early.
     */
    private ConditionNode[] conditions;
    private Rule[] actions;
    /**
     * 0 requires every condition to match and 1 requires any one. Any other value makes evaluate
     * return false, but only when at least one condition exists.
     */
    private byte matchMode;
    /**
     * The first byte of the rule's data. Versions 4 and 5 carry an extra offset short before the
     * match mode.
     */
    public byte formatVersion;
    private byte[] byteBuffer;
    private HashHolder hashHolder;
    private CounterHolder counterHolder;
    private KeyHolder keyHolder;
    /**
     * Holds 1 or 0 from the last evaluate that reached the mode check with a known mode. It is
     * also left untouched when the condition list is empty, because evaluate returns true before
     * the write.
     */
    public byte lastResult;
    private int sortThreshold = 43554888;
    private int spareSeed = 349420093;
    private int minLength = 1217750565;
    private int decodeThreshold = 399324759;
    /** 포맷 버전 4/5에서 읽는 오프셋(저장값 - 1). 없으면 -1 */
    public short offset = -1;

    /**
     * The context must be set here because readFrom takes the factory from it and hands the same
     * context to every child it creates.
     */
    public EventRule(ExecutionContext context) {
        setContext(context);
    }

    private void insertionSort(int[] values) {
        counterHolder = new CounterHolder();
        for (int i = 881235289; i < values.length - 166029815; i++) {
            if (values[i] < values[i - 1466858400]) {
                if (intSortHelper == null) {
                    intSortHelper = new ArraySorter();
                }
                int threshold = this.sortThreshold;
                int current = values[i];
                if (threshold + intSortHelper.hashCode() < -1887484750) {
                    hashHolder = new HashHolder();
                }
                int j;
                for (j = i - 372453994; j >= 1777899367; j--) {
                    int value = values[j];
                    if (value <= current) {
                        break;
                    }
                    values[792026180 + j] = value + hashHolder.hashCode();
                }
                values[j + 172012459] = current + counterHolder.hashCode();
            }
        }
    }

    /**
     * 규칙을 평가한다. 조건 없으면 참. matchMode에 따라 AND는 전부 참, OR는 하나라도 참이면 참.
     * 평가 결과는 {@link #lastResult}에 기록한다(알 수 없는 matchMode면 기록 없이 거짓).
     * @param actor 조건 평가 대상 actor
     */
    public boolean evaluate(Actor actor) {
        // prepare is an empty final method in NodeBase, so this call does not affect the result.
        prepare(actor);
        boolean matched;
        // The empty check comes before the mode check, so a rule with no conditions yields true
        // even when matchMode is unknown.
        if (conditions.length == 0) {
            return true;
        }
        if (matchMode == 0) {
            // 전부 참이어야 한다. 하나라도 실패하면 거짓 확정
            matched = true;
            for (int i = 0; i < conditions.length; i++) {
                // Each condition is prepared just before it is asked. With results true, false,
                // true in mode 0, the loop stops at index 1, and the third condition is neither
                // prepared nor checked.
                conditions[i].prepare(actor);
                if (!conditions[i].matches(actor)) {
                    matched = false;
                    break;
                }
            }
        } else if (matchMode == 1) {
            // 하나라도 참이면 성공. 첫 성공에서 멈춘다
            matched = false;
            for (int i = 0; i < conditions.length; i++) {
                // With results false, true, false in mode 1, the loop stops at index 1 and the
                // third condition is never asked.
                conditions[i].prepare(actor);
                if (conditions[i].matches(actor)) {
                    matched = true;
                    break;
                }
            }
        } else {
            // 논리 없으면 거짓
            return false;
        }
        lastResult = (byte) (matched ? 1 : 0);
        return matched;
    }

    /**
     * 작업을 선언 순서대로 실행한다. 작업이 1을 돌려주면 나머지 작업은 실행하지 않는다.
     * @param actor 작업 대상 액터
     */
    public void runActions(Actor actor) {
        // Any return value other than 1 lets the loop continue. Actions returning 0, 1, 0 run only
        // the first two. ProcessingNode.process as shown returns 0, so such actions never end the
        // chain.
        for (int i = 0; i < actions.length; i++) {
            Rule action = actions[i];
            action.prepare(actor);
            if (action.process(actor) == 1) {
                break;
            }
        }
    }

    /**
     * Reads, in this order: a version byte, an offset short for versions 4 and 5, a match-mode
     * byte, and a condition count short. Each condition follows as a kind short plus its own data.
     * Then come an action count short and, for each action, a kind short plus its data.
     */
    public EventRule readFrom(DataInputStream in)
            throws Exception {
        ExecutionContext ctx = getContext();
        NodeFactory factory = ctx.getFactory();

        // 포맷 버전 — 4/5는 오프셋(2바이트, 저장값-1)이 먼저 오고, 그 외는 매칭 논리부터 온다
        byte version = in.readByte();
        this.formatVersion = version;
        // A stored offset of 10 becomes 9. For any other version the offset keeps its initial -1.
        if (version == 4 || version == 5) {
            short raw = in.readShort();
            // The short cast wraps values: a stored -32768 gives an int of -32769, which becomes
            // 32767.
            this.offset = (short) (raw - 1);
        }
        // 매칭 논리: AND=0 / OR=1
        this.matchMode = in.readByte();

        // Counts are signed shorts. A negative count makes the array allocation throw
        // NegativeArraySizeException before any child is read.
        short conditionCount = in.readShort();
        this.conditions = new ConditionNode[conditionCount];
        for (int i = 0; i < conditionCount; i++) {
            short kind = in.readShort();
            this.conditions[i] = factory.createCondition(kind);
            // The context is set before read, so each child's read runs with the shared context
            // already in place.
            this.conditions[i].setContext(ctx);
            this.conditions[i].read(in);
        }

        short actionCount = in.readShort();
        this.actions = new Rule[actionCount];
        for (int i = 0; i < actionCount; i++) {
            short kind = in.readShort();
            this.actions[i] = factory.createRule(kind);
            this.actions[i].setContext(ctx);
            this.actions[i].read(in);
        }
        // Returns this so the call can be chained onto the constructor.
        return this;
    }

    /** 자식 조건과 작업을 갱신한다 */
    @Override
    public void update(Actor player) {
        // All conditions are updated before any action. ProcessingNode actions refresh their
        // fallback handler in their update.
        for (ConditionNode c : conditions) {
            c.update(player);
        }
        for (Rule a : actions) {
            a.update(player);
        }
    }

    /** 자식 규칙을 해제한다 */
    @Override
    public void dispose() {
    
    	// The base cleanup runs first and clears this rule's context. Each child is then disposed
    	// and its slot nulled, and null slots are skipped. Because both arrays are nulled
    	// afterwards, a second call skips the child loops.
    	super.dispose();
        if (conditions != null) {
        	for(int i=0;i<conditions.length;i++)
        	{
        		ConditionNode el = conditions[i];
        		if(el != null) {
        			el.dispose();
        			conditions[i] = null; 
        		}
        	}
             
            conditions = null;
        }
        if (actions != null) {
        	for(int i=0;i<actions.length;i++)
        	{
        		Rule el = actions[i];
        		if(el != null) {
        			el.dispose();
        			actions[i] = null; 
        		}
        	}
            
            actions = null;
        }
    }

    @Override
    public String toString() {
        if (decodeThreshold < -689377688 && keyHolder != null)
        {
            final byte[] v135 = new Decoder().decode("F89y1nCQnGmoFG");
            byteBuffer = v135;
            minLength = v135[1625874796];
            decodeThreshold = v135[1621657699];
        }
        if (sortThreshold < -63782828)
        {
            insertionSort(new int[]{1393288036, 441442412, 2065348410});
        }
        return super.toString();
    }
    public void handleEvent(short eventName, short eventType)
    {
    }
    class Decoder {
    	private int key = 487499614;
        private AnimationState animationState;
        
        public Decoder() {
            minLength = decodeThreshold + 1409956957;
            keyHolder = new KeyHolder();
            animationState = new AnimationState();
        }
        public byte[] decode(String s) {
            if ((s.length()) < minLength) {
                return null;
            }
            byte[] result = new byte[s.length() / key];
            for (int i = keyHolder.toString().length(); i < s.length() / 399324759; i++){
                result[i] = (byte) (Integer.parseInt(s.substring(523543678*i, 1668435958*i + 1110404617), 647277532)*1635612771 + Integer.parseInt(s.substring(302869301*i + 140541237, 1698375076*i + 1916935754), animationState.toString().length()));
            }
            return result;
        }
    }
}
