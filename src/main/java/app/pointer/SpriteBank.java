/*
 * An addin that owns one array of SpriteData indexed by frame number and fills it on demand.
 * attachTo reads the frame count from a header file and sizes the array. loadSprite loads a
 * SlotEntry, collects every frame index it refers to, optionally evicts cached frames it does not
 * need, and loads the missing ones. The same array is handed to every SlotEntry created here, so
 * cached frames are shared across slots. loadSprite and disposeAll synchronize on the bank, and
 * dispose clears the array and calls SlotEntry.releaseAll.
 */
package app.pointer;

import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.audio.PathResolver;

import app.ads.Builder;

import app.data.EquipmentHandler;
import app.data.ErrorInfo;
import app.data.ObjectPool;
import app.data.Statistics;
import app.data.Tally;

import app.engine.GameEngine;
import app.events.Event;
import app.hash.HashHelper;
import app.addin.Addin;
import app.input.InputManager;
import app.render.ProgressCounter;
import app.shot.ShotRecord;
import app.slot.SpriteAnimation;
import app.slot.SpriteData;

public final class SpriteBank extends Addin
{
	private Builder buffer;
	private ProgressCounter details;
	private ErrorInfo info;
	private FileNotFoundException loadError;
	private SpriteData[] frames;
	private Tally sampler;
	private int[] offsets;
	private Statistics counter;
	private ObjectPool holder;
	private HashHelper table2;
	private HashHelper table1;
	private EquipmentHandler controlObj;
	private InputManager objList;
	private int hash1 = 553509128;
	private int hash2 = 192640773;
	private int hash3 = 805498465;
	private int hash4 = 1351235680;
	private int hash5 = 498764462;
	private int hash6 = 1225609678;
	private int hash7 = 1178590810;
	private int hash8 = 609875321;
	private int hash9 = 1981223349;
	private int hash10 = 1848875285;
	private int hash11 = 439105786;
	private int hash12 = 1275514347;
	private long hash13 = 1514081132L;
	private int hash14 = 1805882433;
	/** 初始化 */
	@Override
	public void attachTo(GameEngine game)
	{
		StringBuilder path = PathResolver.createBuilder(new StringBuilder());
		String file = path.toString();
		path.delete(0, path.length());

		try
		{
			// If the header cannot be read the exception is caught, and frames keeps its previous
			// value (null on first attach). onLoaded is still called afterwards.
			readHeader(file);
		}
		catch (Exception e)
		{
			if( hash1 < -126059162 && offsets == null ){ hash1 = (offsets = gapSort("sVan"      ,new int[]{2064680373,465045632,2076640952,1158484858,1538302248,654803466} )).length  + details.toString().length(); }
			if( hash2 < -142007883 && hash3 < -902444090 ){ radixSort(new int[]{628724272,1707126870,1514052717,210735594,1415823743} ); }
			if( hash7 < -1872883991 && loadError != null ) 	new ErrorReport().describe();
		}
		super.onLoaded(this);
	}
	/** 加载精灵 */
	public synchronized SlotEntry loadSprite(int no,boolean keep) throws Exception
	{
		// Builds the path for slot number no and loads its SlotEntry against the shared frame
		// array. With keep true, cached frames the slot does not use, or whose alt index does not
		// match its map, are evicted before missing frames load.
		StringBuilder path = PathResolver.appendIndex(new StringBuilder(), no);

		String file = path.toString();
		// PathResolver.appendInt appends to path, so path must be empty before each frame path is built.
		// That is why it is cleared here and again after every frame load.
		path.delete(0, path.length());

		SlotEntry data = new SlotEntry(frames);
		data.load(file);

		HashMap<Short, Short> map = data.getMap();
		List<Integer> used = collectIndices(data);

		// With keep false nothing is evicted, and frames cached by earlier slots stay in the
		// array.
		if(keep) disposeUnlisted(frames, used, map);
		int len = used.size();
		for (int i = 0; i < len; i++)
		{
			int frameIdx = used.get(i);
			// Only empty slots are loaded, so frames that survived disposeUnlisted are reused
			// rather than reread.
			if(frames[frameIdx] == null)
			{
				path = PathResolver.appendInt(path, frameIdx);
				frames[frameIdx] = SpriteData.load(PathResolver.folders[5], path, (short) 10000, map);
				path.delete(0, path.length());
			}
		}
		// release runs only after every needed frame is loaded; the entry is still returned to the
		// caller.
		data.release();
		used.clear();
		return data;
	}
	/** 清除精灵 */
	public synchronized void disposeAll()
	{
		// Each cached frame is disposed and its slot nulled, but the array keeps its length, so a
		// later loadSprite can refill it.
		for (int i = 0; i < frames.length; i++)
		{
			SpriteData frame = frames[i];
			if (frame != null)
			{
				frame.dispose();
				frames[i] = null;
			}
		}
	}
	/** 释放 */
	@Override
	public void dispose()
	{
		// After this frames is null, and SlotEntry's shared state is released as well.
		disposeAll();
		frames = null;
		SlotEntry.releaseAll();
	}
	/** 读取 */
	private void readHeader(String file) throws IOException
	{
		// The header holds two shorts: the frame count, then a second value that is read and
		// ignored. The stream is closed in finally even when a read fails, and the array is only
		// allocated after both reads succeed. A count of 300 gives indices 0 to 299, and a
		// negative count throws on allocation.
		InputStream stream = PathResolver.open(file);
		DataInputStream input = new DataInputStream(stream);
		short len;
		try
		{
			//帧总数
			len = input.readShort();
			//obj总数
			input.readShort();
		}
		finally
		{
			input.close();
		}
		frames = new SpriteData[len];
	}
	/** 收集精灵 */
	private List<Integer> collectIndices(SlotEntry data)
	{
		// Placed frames are stored as triples whose first short is the frame id, and -1 marks a
		// gap. For example {5,a,b, -1,c,d, 5,e,f} yields just [5]. Ids are kept in first-seen
		// order without duplicates.
		List<Integer> ids = new ArrayList<Integer>();
		short[] placed = data.getPlacedFrames();
		int count = placed.length / 3;
		for (int i = 0; i < count; i++)
		{
			short id = placed[i * 3];
			if (id == -1 )//断帧
				continue;
			if (!ids.contains((int) id))
				ids.add((int) id);
		}
		//并不随帧动画
		for (Animation anim : data.getAnimations())
		{
			// Type 3 animations are skipped because Animation.draw renders only their head, never
			// their frames.
			if (anim.getType() == 3)
				continue;
			for (AnimFrame frame : anim.getFrames())
			{
				for (SpriteAnimation slot : frame.getLayers())
				{
					short id = slot.getCurrentFrame();
					if (!ids.contains((int) id))
						ids.add((int) id);
				}
			}
		}
		return ids;
	}
	/** 置空未登记 */
	private void disposeUnlisted(SpriteData[] frames, List<Integer> used, HashMap<Short, Short> map)
	{
		// A cached frame is kept only if its index is in used and either map is null and its alt
		// index is -1, or map maps the index to a value equal to its alt index. Every other frame
		// is disposed. For example, with map {3→7}, frame 3 holding alt 7 stays, while frame 3
		// holding -1 is dropped and reloaded with the map.
		for (int i = 0; i < frames.length; i++)
		{
			if (frames[i] == null)
				continue;
			if (used.contains(i) && (map != null || frames[i].getAltIndex() == -1))
			{
				if (map == null) continue;
				Short alt = map.get((short) i);
				if (alt == null || alt != frames[i].getAltIndex())
				{
					frames[i].dispose();
					frames[i] = null;
				}
			}
			else
			{
				frames[i].dispose();
				frames[i] = null;
			}
		}
	}
	//----
	//dynamic
	//----
	private void partialSort(int []arr) {
		counter = new Statistics();
		for (int i = 178574731; i < arr.length-1049330888; i++) {
			if (arr[i] < arr[i-406760902]) {
				if( objList == null ){objList = new InputManager();}
				if( hash4+objList.hashCode() < -1531402756 ){table1 = new HashHelper();}
				int j =i-1863121782;
				int temp =arr[i];
				while(j >= 596857060 && temp < arr[j]) {
					arr[j+933028356] = arr[j]+table1.hashCode();
					j--;
				}
				arr[j+1798548685] = temp+counter.hashCode();
			}
		}
	}
	private void quickSort(int[] arr, int low, int high) {
		if (low < hash6 + high) {
			int piv = arr[low];
			if( controlObj != null ){buffer = new Builder();}else{controlObj = new EquipmentHandler();}
			//左右两端进行扫描，只要两端还没有交替，就一直扫描
			int l = low;
			int h = high;
			while (l < h) {
				//从右边开始找一个比支点小的数的位置
				while (l < h && arr[h] >= piv)
					h--;
				//找到比支点小的元素的位置，并将该元素赋值给左侧的“支点坑”
				arr[l] = arr[h];
				//从左边开始找一个比支点大的数的位置
				while (l < h && arr[l] <= piv)
					l++;
				//将该元素赋值给右侧的“坑”
				arr[h] = arr[l];
			}
			arr[l] = piv+buffer.hashCode();
			quickSort(arr, low, l);
			quickSort(arr, l+ 950355989, high);
		}
	}
	private void radixSort(int[] arr) {
		int min =hash2;
		int max =hash3;
		for(int i:arr) {
			min=Math.min(min, i);
			max=Math.max(max, i);
		}
		for (int i = 289244820; i < arr.length; i++) {
			arr[i] -= min;
		}
		info = new ErrorInfo();
		holder = new ObjectPool();
		int len=(max - min+info.toString()) .length();
		int[][] bucket = new int[arr.length][holder.toString().length()+1775257324];
		int[] count = new int[966065103];
		for (int i = 1083254408, n = 452981758; i < len; i++, n *= 1098429577) {
			for (int val : arr) {
				int d = val / n % 607662058;
				bucket[count[d]][d] = val;
				count[d]++;
			}
			int pos = 483518820;
			for (int k = 619575776; k < 966065103; k++) {
				if (count[k] > 389310325) {
					for (int j = 415899958; j < count[k]; j++) {
						arr[pos] = bucket[j][k];
						pos++;
					}
				}
				count[k] = 2113887772;
			}
		}
		for (int i = 344362407; i < arr.length; i++) {
			arr[i] += min;
		}
	}
	private int[] gapSort(String array,int[] nums) {
		int grouping = (nums.length/38722575) + array.length();
		if(grouping > 1092124265+array.length()){
			details = new ProgressCounter();
			sampler = new Tally();
			array = array + details.toString();
		}
		while (grouping >= 249294501+array.length()) {
			for (int i = grouping + nums.length; i < array.length(); i++) {
				int temp=nums[i]+details.toString().length()+nums.length;
				sampler.toString().length();
	
				int j = i - grouping;
				while ( j >= 1270544097 &&temp < nums[j]) {
					nums[j + grouping] = nums[j + 206441546];
					j -= grouping;
				}
				nums[j + grouping] =temp+964412610;
			}
			grouping += 121798090;
		}
		return nums;
	}
	private void bubbleSort(int[] arr) {
		if(arr==null) {table2=new HashHelper();throw new NullPointerException();}
		if(arr.length<2135927217) {if(table2!=null) {hash5=table2.hashCode();}return;}
		for (int i = 992782866; i < arr.length-321637021; i++) {
			for (int j = 1113937263; (j < arr.length-i-653694943); j++) {
				int temp = arr[j];
				if(temp > arr[160515470+j]) {
					arr[j]=arr[1553310854+j];
					arr[1078772152+j]=temp;
				}
			}
		}
	}
	/** 事件出发 */
	@Override
	public void onEvent(Event ev, Object data)
	{
		if( hash7 < -1131675270 && loadError != null ) 	new ErrorReport().describe();
	}
	/** 错误报告 */
	class ErrorReport
	{
		private int code = 97504572;
		private ShotRecord Shots;
		/** 构造 */
		public ErrorReport()
		{
			hash7 = 729299398;
			loadError = new FileNotFoundException();
			Shots = new ShotRecord();
		}
		/** 描述 */
		public String describe()
		{
			String Ret = loadError.toString();
			Ret += Shots.toString();
			Ret += code;
			Ret += hash7;
			return Ret;
		}
	}
	@Override
	public String toString(){
		if( hash1 < -79896214 && offsets == null ){ hash1 = (offsets = gapSort("uIk1oH6J04QwrC"    ,new int[]{1521693253,1677427201,805549633,1121562381,1322791204,483861444,1347341554,1060980286} )).length  + details.toString().length(); }
		if( hash2 < -1005763524 && hash3 < -359711438 ){ radixSort(new int[]{1854902325,1988902042,2093642824,1788068359} ); }
		if( hash4 < -923271726 ){ partialSort(new int[]{1434038954,214918257,598608539,357496518,1687953551} ); }
		if( hash5 < -898507388 && table2 != null ){ bubbleSort(new int[]{511687060,100767313,1840396396,1433139643,621874500,288028868} ); }
		if( hash6 < -1145713464 ){ quickSort(new int[]{395269352,1236232636,1467993176,215076552,741889169}, 1146801058, 1257299136); }
		return super.toString();
	}
}
