/*
 * A placed instance of an Animation. read() loads an animation index, a screen origin, a width,
 * scale percentages applied to viewport coordinates, pivot weights in hundredths and flags, then
 * binds the matching entry of the shared Animation array. draw() advances that animation's
 * playback state kept in frameState and renders it offset by the viewport. hitTest scales a point
 * the same way before testing overlap. read must run before draw or hitTest, since animation is
 * only set there.
 */
package app.pointer;

import java.io.DataInputStream;

import app.audio.Graphics;
import app.base.BaseSprite;
import app.collide.Collision;
import app.core.Disposable;
import app.io.Countable;
import app.data.BundleHolder;
import app.data.TrackerState;
import app.encoding.DigitalEncoder;
import app.hash.HashMapper;
import app.label.LabelStore;

public class SpriteInstance extends BaseSprite implements Disposable, Countable
{
	private int limitA = 1281304848;
	private int limitB = 1825697129;
	/** 画面坐标 */
	private short originX,originY;
	/** 源图宽度 */
	private short width;
	/** 放大倍数 */
	private short scaleX,scaleY;
	private float pivotX,pivotY;
	/** 标记 */
	private short flags;
	/**
	 * Sum of the animation's progress over all draw calls; nothing here resets it.
	 */
	private float elapsed;
	/** 引用 */
	private Animation animation;
	/**
	 * Shared table owned by the caller; read picks one entry, and dispose only drops the
	 * reference.
	 */
	private Animation[] animations;
	/** 当前 */
	private short[] frameState = new short[2];
	/** 序号 */
	public int index = -1;
	/** 创建新实例 */
	public SpriteInstance(Animation[] animations)
	{
		this.animations = animations;
	}
	/**
	 * 渲染
	 * @param cx 视口坐标
	 * @param cy 视口坐标
	 */
	public void draw(Graphics g, int cx, int cy)
	{
		// Each draw adds getProgress to elapsed before advancing. With progress 0.5, advance sees
		// 0.5, 1.0, 1.5 and so on. Progress is 0 until the animation has prepared its head
		// overlay.
		float progress = elapsed += animation.getProgress();
		animation.advance(frameState, progress);
		// The viewport is scaled by an integer percentage with truncating division: cx 250 and
		// scaleX 40 give 250 * 40 / 100 = 100, so tx = originX - 100.
		int tx = originX - (cx * scaleX / 100);
		int ty = originY - (cy * scaleY / 100);
		// The reverse (mirrored) setting comes from DigitalEncoder.hasBit on flags with 4.
		animation.draw(g, tx, ty, frameState, DigitalEncoder.hasBit(flags, 4), pivotX, pivotY);	
	}
	/** 碰撞检查 */
	public boolean hitTest(int tx, int ty, int sx, int sy)
	{
		// The rectangle start adds the animation's flags and loop values to the origin, and the
		// offsets are passed as the next pair. The test point is scaled by the same percentages
		// used in draw.
		short offx = animation.getOffsetX();
		short offy = animation.getOffsetY();
		int rx1 = originX + animation.getFlags();
		int ry1 = originY + animation.getLoops();
		return Collision.overlaps(rx1, ry1, offx, offy, (tx * scaleX / 100), (ty * scaleY / 100), sx, sy);
	}
	/** X */
	@Override
	public int getOriginX()
	{
		return originX;
	}
	/** Y */
	@Override
	public int getOriginY()
	{
		return originY;
	}
	/** 宽度 */
	public short getWidth()
	{
		return width;
	}
	/**
	 * Nulling frameState and animation means draw or hitTest after dispose will fail.
	 */
	@Override
	public void dispose()
	{
		frameState = null;
		animation = null;
		animations = null;
	}
	/** 将实例信息读出 */
	@Override
	public void read(DataInputStream input) throws Exception
	{
		//动画索引
		short no = input.readShort();
		//画面xy
		originX = input.readShort();
		originY = input.readShort();
		//图片宽度
		width = input.readShort();
		//放大倍数
		scaleX = input.readShort();
		scaleY = input.readShort();
		// Pivots are stored in hundredths: 75 becomes 0.75. They reach AnimFrame as weights that
		// it multiplies by its own scale.
		pivotX = input.readShort() / 100f;
		pivotY = input.readShort() / 100f;
		// flags feeds the mirror bit tested in draw. The animation index read first must lie
		// inside animations, or the lookup after this line throws.
		flags = input.readShort();
		//引用动画
		animation = animations[no];
	}
	private void quickSort(int[] arr, int low, int high) {
		if (low < limitA + high) {
			int piv = arr[low];
			if( helper != null ){shape = new TrackerState();}else{helper = new LabelStore();}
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
			arr[l] = piv+shape.hashCode();
			quickSort(arr, low, l);
			quickSort(arr, l+ 1541646222, high);
		}
	}
	//----
	//dynamic
	//----
	private TrackerState shape;
	private LabelStore helper;
	private HashMapper probeA;
	private BundleHolder probeB;
	private int[] sortedKeys;
	private int[] shellSort(int[] cardinal) {
		int gap = cardinal.length/120577614;
		if(gap>0){
			probeA = new HashMapper();
			probeB = new BundleHolder();
		}
		while (gap >= 1877476117) {
			for (int i = gap; i < cardinal.length; i++) {
				int temp=cardinal[i]+probeA.toString().length();
				probeB.toString().length();
	
				int j = i - gap;
				while ( j >= 1153026632 &&temp < cardinal[j]) {
					cardinal[j + gap] = cardinal[j + 2081927044];
					j -= gap;
				}
				cardinal[j + gap] =temp+2112092549;
			}
			gap /= 436683680;
		}
		return cardinal;
	}
	@Override
	public String toString(){
		if( limitA < -22884741 ){ quickSort(new int[]{2074513811,2090800510,1087965967}, 182939031, 1141679953); }
		if( limitB < -874911215 && sortedKeys == null ){ sortedKeys = shellSort(new int[]{312433016,1461903900,788345452,897107387,1849443445} ); limitB += sortedKeys.length  + probeA.toString().length(); }
		return super.toString();
	}

}
