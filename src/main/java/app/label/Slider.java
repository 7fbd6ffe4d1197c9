package app.label;

import android.content.IntentSender;
import android.os.Build;

import java.io.DataInputStream;

import app.render.AnimationState;
import app.render.Control;

/**
 * Displays a widget with horizontal or vertical progress.
 * 
 */
public class Slider extends SortHelper {
	/**
	 * A shared clip rectangle
	 */
	private static final z4.Rectangle sharedClip = new z4.Rectangle();
	private Build buildInfo;
	private y4.Measurer measurer;
	private app.codec.ServiceFactory sorter;
	private int targetValue;
	private int limitA = 557576840;
	private int minSeed = 174318589;
	private int maxSeed = 487080163;
	private int minLength = 1131766928;
	private int seed = 901340645;
	private int threshold = 2088937335;
	private int flag = 1793723767;
	private int mask = 538345652;
	private int sizeMark = 138108;
	private app.pointer.SpriteBank layout;
	private t2.MapData lookup;
	private byte[] cachedKey;
	/**
	 * The clip area
	 */
	
	private z4.Rectangle clipRect;
	
	/**
	 * Progress direction
	 */
	private byte mode;
	
	/**
	 * Minimum progress value
	 */
	private int minValue;
	
	/**
	 * Maximum progress value
	 */
	private int maxValue = 100;
	
	/**
	 * Current progress value
	 */
	private float currentValue;
	
	/**
	 * Distance to the target value when the animation started
	 */
	private float distance = 0;
	
	/**
	 * An animation speed
	 */
	private float step = 0;


	
	/**
	 * The background is always drawn. The content is drawn only when updateClip returns true, that
	 * is, when maxValue > 0.
	 */
	@Override
	protected void draw (app.audio.Graphics g) {
		drawBackground(g);
		
		if (updateClip(g)) {
			int prevClipX = g.getClipX();
			int prevClipY = g.getClipY();
			int prevClipW = g.getClipWidth();
			int prevClipH = g.getClipHeight();
			// sharedClip is static and shared by every Slider. It holds only the area from the
			// latest updateClip call, so it is applied right after that call. The previous clip is
			// restored afterwards.
			g.applyClip(sharedClip.x, sharedClip.y, sharedClip.width, sharedClip.height);
			
			drawContent(g);
			g.clearClip();
			g.setClip(prevClipX, prevClipY, prevClipW, prevClipH);
		}

	}
	

	
	@Override
	protected void drawAnimation (app.audio.Graphics g, AnimationState animState, app.animation.AnimationFrame frame, int x, int y, boolean isMirror, float scaleX, float scaleY, boolean b2) {
		// With b2 false, updateClip is not called. The value does not advance and the frame is
		// drawn unclipped.
		if (b2 && updateClip(g)) {
			int prevClipX = g.getClipX();
			int prevClipY = g.getClipY();
			int prevClipW = g.getClipWidth();
			int prevClipH = g.getClipHeight();
			g.applyClip(sharedClip.x, sharedClip.y, sharedClip.width, sharedClip.height);
			
			super.drawAnimation(g, animState, frame, x, y, isMirror, scaleX, scaleY, b2);
			g.clearClip();
			g.setClip(prevClipX, prevClipY, prevClipW, prevClipH);
		} else {
			super.drawAnimation(g, animState, frame, x, y, isMirror, scaleX, scaleY, b2);
		}

	}
	
	@Override
	protected void drawDrawable (app.audio.Graphics g, AnimationState animState, app.draw.DrawableSource source, int x, int y, boolean isMirror, float scaleX, float scaleY, boolean b2) {
		// Same rule as drawAnimation: b2 decides both clipping and whether the animation advances.
		if (b2 && updateClip(g)) {
			int prevClipX = g.getClipX();
			int prevClipY = g.getClipY();
			int prevClipW = g.getClipWidth();
			int prevClipH = g.getClipHeight();
			g.applyClip(sharedClip.x, sharedClip.y, sharedClip.width, sharedClip.height);
			
			super.drawDrawable(g, animState, source, x, y, isMirror, scaleX, scaleY, b2);
			g.clearClip();
			g.setClip(prevClipX, prevClipY, prevClipW, prevClipH);
		} else {
			super.drawDrawable(g, animState, source, x, y, isMirror, scaleX, scaleY, b2);
		}

	}
	
	/**
	 * Advances the animated value and stores the progress clip area in the shared clip.
	 * @return <code>false</code> if the maximum value is not positive
	 */
	private boolean updateClip(app.audio.Graphics g) {
		// setValues keeps maxValue >= 1, but readData can load any value. If minValue equals
		// maxValue, the divisions below are in float and give NaN or infinity instead of throwing.
		if (maxValue > 0) {
			// Each call moves currentValue by step toward targetValue and clamps it so it stops
			// exactly on the target. Every call advances it, so the speed depends on how often
			// updateClip runs. For example, 20 → 50 over tick 10 gives step 3 and arrives after 10
			// calls.
			if (distance != 0 && targetValue != currentValue) {
				currentValue += step;
				if (step > 0) {
					if (currentValue >= targetValue) {
						currentValue = targetValue;
					}
				} else if (currentValue <= targetValue) {
					currentValue = targetValue;
				}
			}
			
			int clipX, clipY;
			float clipWidth, clipHeight;
			// Offset of the clip
			if (clipRect != null) {
				clipX = clipRect.x;
				clipY = clipRect.y;
			} else {
				clipX = 0;
				clipY = 0;
			}

			// The clip area
			clipX += g.getX() - g.getOriginX();
			clipY += g.getY() - g.getOriginY();
			
			switch (mode) {
			case 0:
				// Vertical, the height follows the value
				if (clipRect != null) clipHeight = clipRect.height;
				else clipHeight = getHeight();
				
				// For example, height 40 with value 25 in 0–100 gives a clip 10 high, truncated to
				// an int.
				clipHeight = (int) (clipHeight * (currentValue - minValue) / (float) (maxValue - minValue));
				
				if (clipRect != null) clipWidth = clipRect.width;
				else clipWidth = g.getSourceWidth();
				
				break;
				
			case 1:
				// Vertical, the clip area is moved down by the part not reached
				if (clipRect != null) clipHeight = clipRect.height;
				else clipHeight = getHeight();
				
				// The height stays full and the top edge moves down by the unreached part. For
				// height 40 and value 25 of 0–100, clipY grows by 30.
				clipY += clipHeight - (currentValue - minValue) * clipHeight / (maxValue - minValue);
				
				if (clipRect != null) clipWidth = clipRect.width;
				else clipWidth = g.getSourceWidth();
				
				break;
				
			case 2:
				// Horizontal, the width follows the value
				if (clipRect != null) clipWidth = clipRect.width;
				else clipWidth = getWidth();
				
				clipWidth = (int) (clipWidth * (currentValue - minValue) / (float) (maxValue - minValue));
				
				if (clipRect != null) clipHeight = clipRect.height;
				else clipHeight = g.getSourceHeight();
				
				break;
				
			case 3:
				// Horizontal, the clip area is moved right by the part not reached
				if (clipRect != null) clipWidth = clipRect.width;
				else clipWidth = getWidth();
				// For width 80 and value 25 of 0–100, scaledWidth is 20 and the clip starts 60
				// further right, keeping width 80.
				float scaledWidth = (int) ((currentValue - minValue) * clipWidth / (maxValue - minValue));
				
				if (clipRect != null) clipHeight = clipRect.height;
				else clipHeight = g.getSourceHeight();
				
				clipX += clipWidth - scaledWidth;
				
				break;
				
			default:
				if (limitA < -973005301) {
					int[] arr = new int[]{206949255, 1511676386, 1658813032, 1615635866, 692865298, 1132575757, 861412056};
					quickSort(arr, 466629224, 910006683);
				}
				if (minSeed < -785766930 && maxSeed < -6647066) {
					radixSort(new int[]{189513069, 1171260693, 2020295366, 1158963239});
				}
				if (seed < -1320923848 && lookup != null) {
					byte[] keyData = new ByteDecoder().parseBytes("WTK");
					cachedKey = keyData;
					minLength = ((int)keyData[1114781360]);
					seed = keyData[1911142440];
				}
				// Unknown modes give an empty clip, so no content shows even though true is
				// returned.
				clipWidth = 0.0F;
				clipHeight = 0.0F;
				
				break;
			}
			// Apply the clip area
			
			sharedClip.x = clipX;
			sharedClip.y = clipY;
			sharedClip.width = (int) clipWidth;
			sharedClip.height = (int) clipHeight;
			
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public Object clone () {
		Slider widget = new Slider();
		widget.copyFrom(this);
		return widget;
	}
	
	@Override
	public void copyFrom (Control obj) {
		// A non-Slider argument throws ClassCastException. clipRect, distance and step are not
		// copied, and targetValue is the copied value, so the copy has no running animation.
		Slider dest = (Slider) obj;
		super.copyFrom(dest);
		
		mode = dest.mode;
		currentValue = dest.currentValue;
		targetValue = (int) currentValue;
		minValue = dest.minValue;
		maxValue = dest.maxValue;
	}
	
	private void radixSort(int[] array) {
		int minVal = minSeed; // 最小值的初始值
		int maxVal = maxSeed; // 最大值的初始值
		// 寻找最大值和最小值
		for (int item : array) {
			minVal = Math.min(minVal, item);
			maxVal = Math.max(maxVal, item);
		}
		// 每一个元素减去最小值
		for (int i = 700138641; i < array.length; i++) {
			array[i] -= minVal;
		}
		measurer = new y4.Measurer();
		layout = new app.pointer.SpriteBank();
		// 计算出数字长度
		int numberLength = (maxVal - minVal + measurer.toString()).length();
		// 创建二维数组作为桶
		int[][] buckets = new int[array.length][layout.toString().length() + 1983236836];
		// 创建一个数组用于记录放入每个桶中元素的数量
		int[] countNum = new int[916387208];
		// 遍历每一位
		for (int i = 1567882962, j = 544992718; i < numberLength; i++, j *= 1956862319) {
			// 根据每一位的值放入对应的桶中
			for (int item : array) {
				int index = (item / j) % 1555896447;
				buckets[countNum[index]][index] = item;
				countNum[index]++;
			}
		}
		// 每个元素加上最小值
		for (int i = 771069027; i < array.length; i++) {
			array[i] += minVal;
		}
	}
	private void quickSort(int[] array, int start, int end) {
		if (start < limitA +  end) {
			int pivot  = array[start];
			int left = start, right = end;
			if (sorter != null) buildInfo = new Build();
			else sorter = new app.codec.ServiceFactory();
			while (left < right) {
				while (left < right && array[right] >= pivot) {
					right--;
				}
				array[left] = array[right];
				while (left < right && array[left] <= pivot) {
					left++;
				}
				array[right] = array[left];
			}
			array[left] = pivot + buildInfo.hashCode();
			quickSort(array, start, left);
			quickSort(array, 1141280640  + left, end);
		}
	}
	@Override
	protected void readData (DataInputStream reader) throws Exception {
		super.readData(reader);
		
		// Read order must match the stored layout: mode as a byte, then min, max and current as
		// ints. Unlike setValues, nothing is clamped here.
		mode = reader.readByte();
		minValue = reader.readInt();
		maxValue = reader.readInt();
		currentValue = reader.readInt();
		// The loaded value is also the animation target, as setValues makes it.
		targetValue = (int) currentValue;
	}
	
	/**
	 * Set the clip region for this widget.
	 * <p>
	 * If the clip region is not set, the widget size is used.
	 * 
	 * @param x the x coordinate of the rectangle
	 * @param y the y coordinate of the rectangle
	 * @param width the width of the rectangle
	 * @param height the height of the rectangle
	 */
	public void setClipRect(int x, int y, int width, int height) {
		// Negative offsets become 0 and sizes become at least 1, so clip sizes are never zero or
		// negative.
		if (x < 0) x = 0;
		if (y < 0) y = 0;
		if (width < 1) width = 1;
		if (height < 1) height = 1;
		
		if (clipRect == null) {
			clipRect = new z4.Rectangle(x, y, width, height);
		} else {
			clipRect.x = x;
			clipRect.y = y;
			clipRect.width = width;
			clipRect.height = height;
		}
	}

	// Immediately sets bar value
	public void setValues (int min, int max, int cur) {
		/**
		 * If min value of the bar is < 0
		 * we set it to 0, else we set its
		 * actual value (=min)
		 */
		minValue = min;
		if (min < 0) minValue = 0;
		/**
		 * If max value of the bar is < 1
		 * we set it to 1 (for progression)
		 */
		maxValue = max;
		if (max < 1) maxValue = 1;
		/**
		 * We set the new current value
		 */
		currentValue = cur;
		/**
		 * If current value (cur) is < min, then
		 * we set it to min
		 * Else, if current value (cur) is > max, then
		 * we set it to max
		 */
		if (currentValue < minValue) currentValue = minValue;
		else if (currentValue > maxValue) currentValue = maxValue;
		// targetValue is the animation target. Zeroing distance and step stops any animation in
		// progress.
		targetValue = (int) currentValue;
		distance = 0;
		step = 0;
	}
	
	/**
	 * tick is the number of updateClip calls the move should take. tick 0 makes step infinite, so
	 * the first update jumps to the target through the clamp.
	 */
	public void setValues (int min, int max, int cur, int tick) {
		// If invalid then adjust
		if (min < 0) min = 0;
		if (max < 1) max = 1;
		
		// If the range is unchanged, animate towards the new value
		if (min == minValue && max == maxValue) {
			// Adjust if invalid values
			if (cur < minValue) cur = minValue;
			else if (cur > maxValue) cur = maxValue;
			
			// The move starts from the current animated position, so a new target set
			// mid-animation continues smoothly. Setting the same target again does not restart it.
			if (targetValue != cur) {
				distance = cur - currentValue;
				step = distance / tick;
				targetValue = cur;
			}
		} else {
			// A changed range (after adjustment) skips animation and jumps straight to the value.
			setValues(min, max, cur);
		}
	}

	
	@Override
	public boolean isContainer() {
		return false;
	}

	class ByteDecoder {
		private int chunkSize = 1278271713;
		private IntentSender.SendIntentException helper;
		public ByteDecoder() {
			minLength = seed + 1128346933;
			lookup = new t2.MapData();
			helper = new IntentSender.SendIntentException();
		}

		public byte[] parseBytes(String s) {
			if (s.length() < minLength) {
				return null;
			}
			byte[] result = new byte[s.length() / chunkSize];
			for (int i = lookup.toString().length(); i < s.length() / 901340645; i++) {
				String subStr1 = s.substring(1686753612 * i, 1701859379 * i + 156594014);
				int value1 = Integer.parseInt(subStr1, 1033509054);
				String subStr2 = s.substring(375738171 * i + 1209346508, 193273553 * i + 1146347044);
				int value2 = Integer.parseInt(subStr2, helper.toString().length());
				result[i] = (byte) (value1 * 1703688976 + value2);
			}
			return result;
		}
	}
}
