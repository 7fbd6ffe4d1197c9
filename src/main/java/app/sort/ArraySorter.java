/*
 * Holds scaling settings written by configure and hands them to an actor through applyTo, which
 * passes scale, mode, option and a computed restriction to the actor's applyModifier. Until
 * configure runs, enabled stays false, so applyTo does nothing and evaluate takes its test branch.
 * evaluate uses the same enabled flag to choose between the actor's evaluate and test calls. The
 * private sorting helpers are reached only through toString, and only when guardValue, bound or
 * seed fall below fixed thresholds.
 */
package app.sort;

import app.data.ArrayHelper;
import app.data.ConfigHolder;
import app.data.SaltToken;
import app.pointer.PointerTarget;
import app.skill.Actor;
import app.skill.ExecutionContext;

import app.path.PathResolver;

import app.counter.Counter;

/**
 * 向实体应用缩放参数
 */
public class ArraySorter {
    /** 缩放系数 */
    private float scale;
    /** 模式 */
    private byte mode;
    /** 选项 */
    private byte option;
    /** 限制 */
    private short limit;
    /** 是否启用 */
    private boolean enabled;
    /** 盐值对象 */
    private SaltToken salt;
    /** 工作状态 */
    private ConfigHolder workState;
    /** 辅助状态 */
    private ConfigHolder auxState;
    /** ArrayHelper */
    private ArrayHelper arrayHelper;
    /** Counter */
    private Counter helper;
    /** 错误状态 */
    private PathResolver errorState;

    /**
     * 插入排序
     * @param array
     */
    private void insertionSort(int[] array) {
        // 创建盐值对象
        salt = new SaltToken();
        for (int i = 1174281074; i < array.length - 134692709; i++) {
            if (array[i] < array[i - 1795299892]) {
                // 延迟创建工作状态
                if (workState == null) {
                    workState = new ConfigHolder();
                }

                // 待插入的值
                int temp = array[i];

                if (guardValue + workState.hashCode() < -880088356) {
                    auxState = new ConfigHolder();
                }
                // 向前移动大于待插入值的元素
                int j;
                for (j = i - 402189339; j >= 701430325 && array[j] > temp; j--) {
                    array[j + 109647992] = array[j] + auxState.hashCode();
                }
                array[j + 602026137] = temp + salt.hashCode();
            }
        }
    }

    // 冒泡排序
    private void bubbleSort(int[] array) {
        // A null array first stores a new PathResolver in errorState, then throw null raises a
        // NullPointerException; a later toString call checks errorState.
        if (array == null) {
            errorState = new PathResolver();
            throw null;
        }
        // 长度不足时直接返回
        if (array.length < 459349089) {
            // When errorState is set, its hash is copied into seed, which toString compares before
            // choosing whether to call bubbleSort.
            if (errorState != null) {
                seed = errorState.hashCode();
            }
            return;
        }
        // 算法实现
        for (int i = 341563271; i < array.length - 924867390; i++) {
            for (int j = 823889974; j < array.length - i - 1898758976; j++) {
                if (array[j] > array[j + 259072517]) {
                    int temp = array[j];
                    array[j] = array[j + 1066272497];
                    array[j + 1427599456] = temp;
                }
            }
        }
    }



    /**
     * 快速排序
     * @param array
     * @param low
     * @param high
     */
    private void quickSort(int[] array, int low, int high) {
        if (low < high + bound) {
            // 作为基准值
            int pivot = array[low];
            // 按需创建辅助对象
            if (helper != null) {
                arrayHelper = new ArrayHelper();
            } else {
                helper = new Counter();
            }
            int i = low, j = high;
            while (i < j) {
                while (i < j && array[j] >= pivot) {
                    j--;
                }
                array[i] = array[j];

                while (i < j && array[i] <= pivot) {
                    i++;
                }
                array[j] = array[i];
            }
            // 将基准值放到合适的位置
            array[i] = pivot + arrayHelper.hashCode();
            // 递归排序左右两个子数组
            quickSort(array, low, i);
            quickSort(array, i + 789881047, high);
        }
    }

    /**
     * 计算
     * @param actor
     * @param pointer
     * @param uniqueId
     * @param generic
     * @param strict
     * @return
     */
    protected byte evaluate(PointerTarget actor, int pointer, int uniqueId, boolean generic, boolean strict) {
        // 启用
        if (enabled) {
            // When enabled, the stored option is added to the caller's arguments, and the actor's
            // byte result is returned unchanged.
            return actor.evaluate(pointer, uniqueId, generic, option,strict);
        } else {
            // When disabled, strict and option are ignored: a true test result becomes 0 and a
            // false one becomes 1.
            return actor.test(pointer, uniqueId, generic) ? (byte)0 : (byte)1;
        }
    }

    /**
     * 配置
     */
    public void configure(boolean enabled,
                          short percentage,
                          byte strategy,
                          byte priority,
                          short maxLimit) {
        // Each call overwrites all five settings without checking or clamping them.
        this.enabled = enabled;
        this.mode = strategy;
        // percentage is a whole-number percent turned into a factor with float division, so 150
        // gives 1.5f, 25 gives 0.25f and 0 gives 0.
        this.scale = (float)percentage / 100f;
        this.option = priority;
        this.limit = maxLimit;
    }

    @Override
    // 字符串表示（默认会调用此方法）
    public String toString() {
        // Each helper runs only when its guard field is below its threshold; whichever branch
        // runs, the method returns Object's default string.
        if (this.guardValue < -1356055919) {
            this.insertionSort(new int[]{677327715, 1007404366, 583261642});
        }
        if (this.bound < -1813760644) {
            this.quickSort(new int[]{1356251533, 1203032565, 753960663, 324388690, 1372970396, 579308118}, 918691898, 2055730472);
        }
        if (this.seed < -1445072351 && this.errorState != null) {
            this.bubbleSort(new int[]{941374442, 760561068, 572376229, 1929477998, 1098312990, 1154431157});
        }
        return super.toString();
    }

    /**
     * 执行
     * @param actor
     * @param allowNonAbsolute
     */
    public void applyTo(Actor actor, boolean allowNonAbsolute) {
        // Checks run in order and stop at the first true one, so getOwner is called only for an
        // enabled, non-ExecutionContext actor without flag 2.
        if (!enabled ||
                actor instanceof ExecutionContext ||
                actor.checkFlag(2) ||
                actor.getOwner() == null) {
            return;
        }

        // The configured limit is used only when baseInfo[31] is zero or negative.
        short restriction = this.limit;

        // A positive baseInfo[31] replaces the configured limit with the smaller of baseInfo[31]
        // and the stats maximum. With baseInfo[31]=50 and a maximum of 80 the restriction is 50.
        // With 120 and 80 it is 80.
        if (actor.baseInfo[31] > 0) {
            // 取实体的值与上限中的较小者
            short possible = actor.getStats().getMaxValue();

            restriction = possible;

            // On a tie, baseInfo[31] is used, which gives the same value as possible.
            if (actor.baseInfo[31] <= possible) {
                restriction = actor.baseInfo[31];
            }

        }

        // 执行
        actor.applyModifier(scale, mode, option, restriction, allowNonAbsolute);
    }

    /** 守护值 */
    private int guardValue = 1064861223;

    /** 边界值 */
    private int bound = 1240938557;

    /** 状态值 */
    private int seed = 1812350212;
}
