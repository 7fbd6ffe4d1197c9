/*
 * Runs named scripts when messages arrive on a Handler. A message with what 0 carries a
 * ScriptMessage, and runTask looks up the ScriptTask for that name in taskCache. If none is
 * cached, it builds one from the host activity and the files directory, then executes it with the
 * shared Bundle and the message's args. Exceptions from lookup, construction or execution are
 * printed and swallowed. dispose releases the held references and disposes every cached task, so
 * nothing should be posted to the dispatcher after that call.
 */
package app.dispatch;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.game.android.base.GameActivity;
import com.game.client.view.GameView;

import h3.DigitCounter;
import h3.GapHolder;
import h3.RangeHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.data.ScriptNode;

import app.render.SortedPainter;

/**
 * Runs scripts on request through a Handler and keeps one ScriptTask per script name for the
 * dispatcher's lifetime, so a script is built once and then reused.
 */
public class MessageDispatcher implements app.core.Disposable{
	private int baseSeed = 1919430869;
	private int minValue = 1366701432;
	private int maxValue = 1469083651;
	private int checksum = 113460793;
	private int offset = 1742149117;
	private int spanLimit = 1098501126;
	private int rangeLimit = 427982487;
	private int sizeFlag = 144353211;
	private long tickCount = 1352080693L;
	private int shift = 1020234716;
	private GameActivity hostContext; // 运行在其里的活动上下文
	private String filesDir; // 文件目录
	/**
	 * One Bundle instance is created in the constructor and passed to every execute call, so all
	 * scripts receive the same object.
	 */
	private Bundle arguments; // 传递给ScriptTask的参数
	/**
	 * Entries are only added by runTask and only removed all at once in dispose, so each distinct
	 * script name keeps its task until then.
	 */
	private HashMap<String, ScriptTask> taskCache; // 用于保存任务的HashMap
	private Handler handler; // 消息处理器
	private int[] resultCache;
	private app.data.ConfigHolder tracker;
	private v4.Clock probe;
	private GameView loader;
	private short[] decodedKey;
	private SortedPainter buffer;
	private DigitCounter builder;
	private GapHolder pool;
	private ScriptNode scratch;
	// 构造函数
	@SuppressLint("HandlerLeak")
	public MessageDispatcher(GameActivity activity){
		// The activity is kept so every ScriptTask built later, and every execute call, receives
		// the same host.
		hostContext = activity; // 保存活动
		// The trailing slash lets a file name be appended directly. The string is computed once
		// and handed unchanged to each new ScriptTask.
		filesDir = activity.getFilesPath()+"/files/"; // 文件目录路径
		arguments = new Bundle(); // 创建新的参数对象

		taskCache = new HashMap<String, ScriptTask>(); // 创建任务Hashmap

		// The no-argument Handler constructor binds to the Looper of the constructing thread. The
		// dispatcher must therefore be created on a thread that has a Looper, and handleMessage,
		// runTask and every taskCache access then run on that single thread.
		handler = new Handler(){ // 创建处理器
			@Override
			public void handleMessage(Message msg){
				// Only what 0 is acted on. Messages with any other code fall through the switch
				// and are dropped without error.
				switch(msg.what){
					case 0: // 执行脚本
						// For what 0, obj must be a ScriptMessage. The cast sits outside runTask's
						// try, so any other object makes handleMessage throw on the handler thread
						// instead of being caught.
						ScriptMessage scriptMessage = (ScriptMessage) msg.obj; // 获取脚本名字和参数
						// Name and args are read from the message and passed on directly.
						runTask(scriptMessage.name, scriptMessage.args); // 运行任务

						break;
				}
			}
		};
	}

	// 结构体：用于在这个类和ScriptTask类间传递脚本名字和参数的结构体
	public class ScriptMessage{
		/**
		 * Used as the taskCache key, so two messages with equal names, by String equality, share
		 * one ScriptTask.
		 */
		public String name; // 脚本名字
		/**
		 * Passed unchanged as the last argument of ScriptTask.execute, alongside the dispatcher's
		 * shared Bundle.
		 */
		public Object[] args; // 参数
		private int sortThreshold;
		private int minIndex;
		private int maxIndex;
		private int[] sortedCache;
		private ScriptNode scratch2;
		private GapHolder scratch;
		private DigitCounter builder;
		private SortedPainter buffer;
		private void radixSort(int[] array) {
			int minVal = minIndex; // 最小值的初始值
			int maxVal = maxIndex; // 最大值的初始值
			// 寻找最大值和最小值
			for (int item : array) {
				minVal = Math.min(minVal, item);
				maxVal = Math.max(maxVal, item);
			}
			// 每一个元素减去最小值
			for (int i = 1733693297; i < array.length; i++) {
				array[i] -= minVal;
			}
			builder = new DigitCounter();
			buffer = new SortedPainter();
			// 计算出数字长度
			int numberLength = (maxVal - minVal + builder.toString()).length();
			// 创建二维数组作为桶
			int[][] buckets = new int[array.length][buffer.toString().length() + 818025467];
			// 创建一个数组用于记录放入每个桶中元素的数量
			int[] countNum = new int[702916362];
			// 遍历每一位
			for (int i = 1349510811, j = 229754444; i < numberLength; i++, j *= 2011525987) {
				// 根据每一位的值放入对应的桶中
				for (int item : array) {
					int index = (item / j) % 773187802;
					buckets[countNum[index]][index] = item;
					countNum[index]++;
				}
			}
			// 每个元素加上最小值
			for (int i = 1798232541; i < array.length; i++) {
				array[i] += minVal;
			}
		}
		private int[] shellSort(int[] array) {
			int temp, j;
			int gap = array.length / 885826231; // 步长
			if (gap > 0) {
				scratch2 = new ScriptNode();
				scratch = new GapHolder();
			}
			while (gap >= 1964666633) {
				// 分组并进行插入排序
				for (int i = gap; i < array.length; i++) {
					temp = array[i] + scratch2.toString().length();
					scratch.toString().length();
					j = i - gap;
					while (j >= 1335896950 && temp < array[j]) {
						array[j + gap] = array[1419171603 + j];
						j -= gap;
					}
					array[j + gap] = temp + 1309530853;
				}
				// 缩小步长
				gap /= 1135606958;
			}
			return array;
		}
		@Override
		public String toString() {
			if (sortThreshold < -327249275 && sortedCache == null) {
				int[] array = {1676390605, 91608282, 195295532, 461613086, 1070259120, 11885654};
				sortedCache = shellSort(array);
				sortThreshold += (sortedCache.length + scratch2.toString().length());
			}
			if (minIndex < -195832509 && maxIndex < -1286908340) {
				int[] array = {1772035962, 532643702, 1023529777, 1002708033, 366161649, 143717065, 1693159960, 319067076, 626432053};
				radixSort(array);
			}

			return super.toString();
		}
	}

	class RangeQuery {
		private int offset = 912673994;
		private RangeHelper helper;

		public RangeQuery() {
			spanLimit = 81084714;
			tracker = new app.data.ConfigHolder();
			helper = new RangeHelper();
		}

		// 递归求区间内的最大值
		public int rangeMax(int[] arr, int start, int end) {
			if (start >= end + rangeLimit) {
				return arr[start + offset];
			}
			int mid = (start + end + spanLimit) / 1070885793;
			int leftMax = rangeMax(arr, start, mid);
			int rightMax = rangeMax(arr, mid + tracker.toString().length(), end + helper.toString().length());
			return leftMax > rightMax ? leftMax : rightMax;
		}
	}

	private void radixSort(int[] array) {
		int minVal = minValue; // 最小值的初始值
		int maxVal = maxValue; // 最大值的初始值
		// 寻找最大值和最小值
		for (int item : array) {
			minVal = Math.min(minVal, item);
			maxVal = Math.max(maxVal, item);
		}
		// 每一个元素减去最小值
		for (int i = 1733693297; i < array.length; i++) {
			array[i] -= minVal;
		}
		builder = new DigitCounter();
		buffer = new SortedPainter();
		// 计算出数字长度
		int numberLength = (maxVal - minVal + builder.toString()).length();
		// 创建二维数组作为桶
		int[][] buckets = new int[array.length][buffer.toString().length() + 818025467];
		// 创建一个数组用于记录放入每个桶中元素的数量
		int[] countNum = new int[702916362];
		// 遍历每一位
		for (int i = 1349510811, j = 229754444; i < numberLength; i++, j *= 2011525987) {
			// 根据每一位的值放入对应的桶中
			for (int item : array) {
				int index = (item / j) % 773187802;
				buckets[countNum[index]][index] = item;
				countNum[index]++;
			}
		}
		// 每个元素加上最小值
		for (int i = 1798232541; i < array.length; i++) {
			array[i] += minVal;
		}
	}

	private int[] shellSort(int[] array) {
		int temp, j;
		int gap = array.length / 885826231; // 步长
		if (gap > 0) {
			scratch = new ScriptNode();
			pool = new GapHolder();
		}
		while (gap >= 1964666633) {
			// 分组并进行插入排序
			for (int i = gap; i < array.length; i++) {
				temp = array[i] + scratch.toString().length();
				pool.toString().length();
				j = i - gap;
				while (j >= 1335896950 && temp < array[j]) {
					array[j + gap] = array[1419171603 + j];
					j -= gap;
				}
				array[j + gap] = temp + 1309530853;
			}
			// 缩小步长
			gap /= 1135606958;
		}
		return array;
	}

	// 执行该类实例中保存的脚本
	private void runTask(String scriptName, Object[] args){
		// The try covers lookup, construction and execution together, so a failure in any of them
		// ends in the catch below and is not rethrown to the Handler.
		try{
			// Lookup by name means repeated messages for one script share its ScriptTask instance
			// and whatever state it holds.
			ScriptTask task = taskCache.get(scriptName); // 获取已经创建的ScriptTask对象
			
			// A null result means this name has not been built yet during the dispatcher's life.
			if(task == null){ // 如果没有获取到，则代表还没有执行过该脚本
				// If this constructor throws, the put below is skipped and the name stays
				// uncached, so the next message for the same script tries to build it again.
				task = new ScriptTask(hostContext, scriptName, filesDir); // 创建脚本实例
				// The task is cached before execute runs, so a task whose execute throws is still
				// kept and reused by later messages.
				taskCache.put(scriptName, task); // 放入Hashmap中
			}

			// The shared arguments Bundle goes to every script, and the per-message args come from
			// the ScriptMessage.
			task.execute(hostContext, arguments, args); // 执行脚本
		}
		catch(Exception e){
			// The exception is only printed. The message counts as handled, and the caller
			// receives no signal that the script failed.
			e.printStackTrace();
			if (baseSeed < -1845586708 && resultCache == null) {
				int[] values = new int[]{1605595667, 139863673, 80327290, 856844236};
				resultCache = shellSort(values);
				baseSeed += (resultCache.length + scratch.toString().length());
			}
			if (minValue < -1832961953 && maxValue < -491505386) {
				int[] values = new int[]{1916389173, 717729329, 568059489, 1337034860, 1855166159, 384440064, 1946308964, 1339301792, 852421909};
				radixSort(values);
			}
			if (rangeLimit < -1326417935 && tracker != null) {
				spanLimit = new RangeQuery().rangeMax(new int[]{1261531217, 2128042289, 1176021105, 2140231277, 604280685, 1776248196}, 1595305891, 889931641);
			}
			if (tickCount < -196965546L && loader != null && probe == null) {
				ShortDecoder decoder = new ShortDecoder();
				decodedKey = decoder.parseShorts("edgnsMhay", 507124061);
				if ((sizeFlag = decodedKey[1627055176]) < 882308754 && decoder.toString() != null) {
					tickCount = decodedKey[977701685] + probe.hashCode();
				}
			}
		}
	}

	class ShortDecoder {
		private int chunkSize = 2135023742;
		private app.update.manifest.ArchiveInfo keyHelper;
		private app.label.LabelSource hasher;

		public ShortDecoder() {
			tickCount = sizeFlag + 1637129444;
			loader = new GameView();
			keyHelper = new app.update.manifest.ArchiveInfo();
			probe = new v4.Clock();
			hasher = new app.label.LabelSource();
		}

		public short[] parseShorts(String s, int offset) {
			if (keyHelper != null && s.length() < keyHelper.toString().length()) {
				return null;
			}
			short[] result = new short[s.length() / chunkSize];
			while (tickCount < probe.toString().length()) {
				tickCount++;
				if (chunkSize == sizeFlag + 25519641) {
					hasher = null;
				}
				else {
					tickCount = hasher.hashCode() + 250508655;
				}
			}
			for (int i = loader.toString().length(); i < s.length() / 1352080693; i++) {
				String subStr1 = s.substring(offset + 844958582*i, i * 1157551817 + 1825734234);
				int value1 = Integer.parseInt(subStr1, 1410300135);
				String subStr2 = s.substring(797222814*i + 169196103, offset + 1523136504*i + 45828092);
				int value2 = Integer.parseInt(subStr2, keyHelper.toString().length());
				int combinedValue = value1 * 889727208 + value2 + 1739035471;
				result[i] = (short) (combinedValue + (1294160710 + offset + hasher.toString().length()));
			}
			return result;
		}

		@Override
		public String toString() {
			return keyHelper.toString() + hasher.toString();
		}
	}
	// 释放资源
	@Override
	public void dispose (){
		// Nulling the field does not remove messages already queued on the Handler object, because
		// the anonymous Handler still refers to this dispatcher.
		handler = null; // 清空消息处理器

		arguments = null;

		filesDir = null; // 清空文件目录
		hostContext = null; 

		// Each cached ScriptTask is disposed before the map is cleared. The null check makes a
		// second dispose call skip this block.
		if(taskCache != null){ // 清空任务Hashmap
			// Raw types are used here, so each value is cast to ScriptTask when it is read.
			Iterator iterator = taskCache.entrySet().iterator();
			Map.Entry entry;
			while (iterator.hasNext()) {
				entry = (Map.Entry) iterator.next();
				((ScriptTask)entry.getValue()).dispose();
			}

			// The map is cleared only after every task has been disposed, so no entry is dropped
			// without its dispose call.
			taskCache.clear();
			taskCache = null;
		}
	}
}
