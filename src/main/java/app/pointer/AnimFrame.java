/*
 * Holds one frame of an animation. read() loads a tick duration, two scale factors stored in
 * hundredths and a list of SpriteAnimation layers. draw() hands the shared SpriteData array to
 * SpriteAnimation, multiplies the caller's weights by the frame's scale, and draws each non-null
 * layer in array order. Animation creates each frame with its sheet and calls read before draw or
 * getLayers.
 */
package app.pointer;

import java.io.DataInputStream;

import app.core.Disposable;
import app.io.Countable;
import app.audio.Graphics;
import app.data.ExtraData;
import app.slot.SpriteAnimation;
import app.slot.SpriteData;

/** 随帧动画的一帧 */
public class AnimFrame implements Countable,Disposable
{
	private int hash1 = 1560106730;
	private float scaleX =1.0F;
	private float scaleY =1.0F;
	private ExtraData extra;
	private SpriteData[] frames;
	private SpriteAnimation[] layers;
	private short duration;

	public AnimFrame(SpriteData[] frames)
	{
		this.frames = frames;
	}

	/**
	 * Effective weights are the caller's weights times this frame's scale: xweight 0.75 with a
	 * stored 200 gives 0.75 * 2.0 = 1.5 for every layer.
	 */
	public void draw(Graphics g, int tx, int ty, boolean reverse, float xweight, float yweight)
	{
		//获取放大倍数
		SpriteAnimation.setFrames(frames);
		// SpriteAnimation.setFrames is a static call, so this frame's sheet replaces whatever
		// sheet another frame set before it.
		float x = xweight * scaleX;
		float y = yweight * scaleY;
		//逐层渲染
		for (int i = 0; i < layers.length; i++)
			if (layers[i] != null)
				layers[i].draw(g, tx, ty, reverse, x, y,(byte) -1);
	}
	public SpriteAnimation[] getLayers()
	{
		return layers;
	}
	public short getDuration()
	{
		return duration;
	}
	/**
	 * dispose walks layers, so read must have run first.
	 */
	@Override
	public void dispose()
	{
		frames = null;
		for (int i = 0; i < layers.length; i++)
			layers[i] = null;
		layers = null;
	}
	/**
	 * Fields must be read in stream order: duration, scaleX, scaleY, layer count, then the layers.
	 * A stored scale of 150 becomes 1.5, and a negative layer count makes the array allocation
	 * throw.
	 */
	@Override
	public void read(DataInputStream input) throws Exception
	{
		//持续时间(帧数)
		this.duration = input.readShort();
		//横向放大
		this.scaleX = input.readShort() / 100f;
		//纵向放大
		this.scaleY = input.readShort() / 100f;
		//层数量
		short len = input.readShort();
		this.layers = new SpriteAnimation[len];
		for (int i = 0; i < len; i++)
			layers[i] = SpriteAnimation.read(input);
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
