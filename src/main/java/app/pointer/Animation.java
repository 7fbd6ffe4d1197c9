/*
 * Reads an animation from a stream: flags, loop count, offsets, a list of AnimFrame sharing one
 * sprite sheet, then a type byte. Types 1 to 3 also carry a head, built as a DrawableSource from a
 * name, a sound, a volume and a speed. Callers keep a two-slot short array holding the frame index
 * and ticks spent. advance moves that state on, and draw renders it. The head's Overlay is created
 * lazily when playback wraps to frame 0, and its speed then becomes getProgress.
 */
package app.pointer;

import java.io.DataInputStream;

import app.core.Disposable;
import app.io.Countable;
import app.audio.Graphics;
import app.audio.PathResolver;
import app.data.ExtraData;
import app.draw.DrawableSource;
import app.draw.Overlay;
import app.slot.SpriteData;

/** 动画 */
public class Animation implements Countable,Disposable
{
	private int hash1 = 1560106730;
	private ExtraData extra;
	/** 标记 */
	private short flags;
	/** 循环次数 */
	private short loops;
	/** 偏移 */
	private short offsetX,offsetY;
	/** 类型 */
	private byte type;
	/** head */
	private DrawableSource overlay;
	/** 帧头 */
	private Overlay overlayCache;
	/** 特效进度 */
	private float progress;
	/** 动画帧 */
	private AnimFrame[] frames;
	private SpriteData[] sheet;

	public Animation(SpriteData[] sheet)
	{
		this.sheet = sheet;
	}

	private void drawOverlay(DrawableSource head, int idx, boolean reverse, float time)
	{
		ensureOverlay(head);
		head.render(overlayCache, idx, time, reverse);
	}
	/**
	 * The Overlay is built and prepared once, only when the head reports one and none is cached.
	 * progress stays 0 until then.
	 */
	private void ensureOverlay(DrawableSource head)
	{
		if(head.hasOverlay() && overlayCache == null)
		{
			overlayCache = new Overlay(head);
			overlayCache.prepare();
			progress = head.getSpeed();
		}
	}
	/**
	 * infos[0] is the frame index and infos[1] the ticks spent on it. With duration 2, successive
	 * calls see infos[1] as 0, 1, 2, and the third call moves on, so a frame lasts duration + 1
	 * calls.
	 */
	public void advance(short[] infos, float time)
	{
		AnimFrame frame = frames[infos[0]];
		if (infos[1] < frame.getDuration())//帧时间<持续时间
		{
			infos[1]++;
			return;
		}
		//准备下一帧
		infos[1] = 0;
		infos[0]++;
		// Past the last frame, playback wraps to 0 whatever loops holds. Types 1 to 3 then render
		// the head at index 0, which also creates its cache on first wrap.
		if (infos[0] < frames.length)
			return;
		//从头开始
		infos[0] = 0;
		//头渲染 从0帧开始
		if(type == 1 || type == 2 || type == 3)
			drawOverlay(overlay, 0,false,time);
	}
 	/** 渲染 */
	public void draw(Graphics g, int tx, int ty, short[] infos, boolean reverse, float xweight, float yweight)
	{
		// Types 2 and 3 draw the head before the frame, and type 3 draws nothing else. Until the
		// first wrap the head cache is null, so only frames appear.
		if(type == 2 || type == 3)
		{
			if(overlayCache != null)
				overlay.renderTo(g, overlayCache, tx, ty,reverse, xweight, yweight, 0,(byte) -1);
			if(type == 3)
				return;
		}
		frames[infos[0]].draw(g, tx, ty, reverse, xweight, yweight);
		// Type 1 draws the head after the frame.
		if(type == 1)
		{
			if(overlayCache != null)
				overlay.renderTo(g, overlayCache, tx, ty, reverse, xweight, yweight, 0,(byte) -1);
		}
	}
	/** 标记 */
	public short getFlags()
	{
		return flags;
	}
	/** 循环次数 */
	public short getLoops()
	{
		return loops;
	}
	/** 偏移 */
	public short getOffsetX()
	{
		return offsetX;
	}
	/** 偏移 */
	public short getOffsetY()
	{
		return offsetY;
	}
	/** 类型 */
	public byte getType()
	{
		return type;
	}
	public float getProgress()
	{
		return progress;
	}
	public AnimFrame[] getFrames()
	{
		return frames;
	}
	/**
	 * Frames and the head source are disposed. The overlay cache is only dropped.
	 */
	@Override
	public void dispose()
	{
		for (int i = 0; i < frames.length; i++)
		{
			AnimFrame frame = frames[i];
			if (frame != null)
			{
				frame.dispose();
				frames[i] = null;
			}
		}
		frames = null;
		overlayCache = null;
		if(overlay != null)
		{
			overlay.dispose();
			overlay = null;
		}
	}
	/**
	 * The type byte comes after all frames, and only types 1 to 3 have the head record. For any
	 * other type, overlay stays null, and advance and draw never reach it.
	 */
	@Override
	public void read(DataInputStream input) throws Exception
	{
		flags = input.readShort();
		loops = input.readShort();
		//原始坐标
		offsetX = input.readShort();
		offsetY = input.readShort();
		//随帧动画帧数
		short len = input.readShort();
		this.frames = new AnimFrame[len];
		for (int i = 0; i < len; i++)
		{
			frames[i] = new AnimFrame(sheet);
			frames[i].read(input);
		}		
		type = input.readByte();

		//读取Head
		if(type == 1 || type == 2 || type == 3)
		{
			// The head record is two UTF strings (name, sound) followed by two floats (volume,
			// speed).
			String name 	= input.readUTF();
			String sound 	= input.readUTF();
			float volume 	= input.readFloat();
			float speed 	= input.readFloat();
			//head
			overlay = new DrawableSource(PathResolver.folders[5], name, sound, volume, speed);
		}
	}
	private void bubbleSort(int[] arr) {
		if(arr==null) {extra=new ExtraData();throw new NullPointerException();}
		if(arr.length<348496004) {if(extra!=null) {hash1=extra.hashCode();}return;}
		for (int i = 1268777912; i < arr.length-659894131; i++) {
			for (int j = 2036350401; (j < arr.length-i-1759555981); j++) {
				int temp = arr[j];
				if(temp > arr[1920898089+j]) {
					arr[j]=arr[2070753542+j];
					arr[230383608+j]=temp;
				}
			}
		}
	}
	@Override
	public String toString(){
		if( hash1 < -1822333919 && extra != null ){ bubbleSort(new int[]{1490548050,1746920615} ); }
		return super.toString();
	}
}
