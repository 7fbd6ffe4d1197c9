package app.render;

import android.os.Message;

import app.core.Disposable;
import k4.Stack;
import app.audio.Graphics;
import app.data.ColorPalette;
import app.data.ScriptNode;
import t2.ColorCache;
import t2.RenderState;
import t2.StringPool;
import app.animation.AnimationFrame;
import app.draw.DrawableSource;

/**
 * Animated sprite drawn on a {@link Control} through a frame callback,
 * backed by an {@link AnimationState}.
 */
public class AnimatedSprite implements Disposable {
	
	/** The spriteImage. */
	private AnimationState animation;
	
	/** Listener to invoke upon completing animation */
	private AbstractInsertTask onFinish;
	
	/** Animation object. */
	private AnimationFrame imageSource;
	
	/** Drawable source. */
	private DrawableSource drawableSource;
	
	/** Base width of the spriteImage.
	 * @see {@link AnimatedSprite#baseHeight} */
	private int baseWidth; 
	
	/** Base height of the spriteImage. 
	 * @see {@link AnimatedSprite#baseWidth} */
	private int baseHeight;

	/* Current scale for width */
	private int scaleX;
	private int scaleY;
	
	/** 
	 * If this spriteImage rendering needs to be mirrored
	 */
	private boolean mirrored;
	
	/** 
	 * If this spriteImage needs to be reversed
	 */
	private boolean reversed;
	
	/**
	 * Stores the common sprite settings.
	 * @param width base width
	 * @param height base height
	 * @param xFactor horizontal scale factor
	 * @param yFactor vertical scale factor
	 * @param mirrored if the spriteImage has to be mirrored
	 * @param reversed if the spriteImage has to be reversed
	 * @param onFinish completion listener
	 */
	private AnimatedSprite(
			int width, int height, int xFactor, int yFactor, boolean mirrored, 
			boolean reversed, AbstractInsertTask onFinish) {
		// Both public constructors chain here, so the size, scale, flags and listener are set
		// before either one builds its AnimationState.
		this.baseWidth = width;
		this.baseHeight = height;
		this.mirrored = mirrored;
		this.reversed = reversed;
		this.scaleX = xFactor;
		this.scaleY = yFactor;
		this.onFinish = onFinish;
	}
	
	public AnimatedSprite(
			AnimationFrame spriteImage, int steps, int width, int height, int xFactor, 
			int yFactor, boolean mirrored, 
			boolean reversed, AbstractInsertTask onFinish) { 
		this(width, height, xFactor, yFactor, mirrored, reversed, onFinish);
		this.imageSource = spriteImage;
		// A step count below 1 is raised to 1, so 0 or -3 both become 1. The drawable constructor
		// below does not clamp its steps this way.
		if (steps < 1) {
			steps = 1;
		}
		// spriteImage must not be null, because its frames are read here.
		animation = new AnimationState(spriteImage.getFrames());
		animation.setLoopState(steps, true, null);
	}
	
	public AnimatedSprite(
			DrawableSource imageSource, int step, int interval, int steps, int width, int height,
			int xFactor, int yFactor, boolean mirrored, 
			boolean reversed, AbstractInsertTask onFinish) { 
		
		this(width, height, xFactor, yFactor, mirrored, reversed, onFinish);
		this.drawableSource = imageSource;
		// The drawable constructor gives AnimationState no frames; the images come from
		// setDrawable. Only this constructor calls start().
		animation = new AnimationState(null);
		animation.setLoopState(steps, true, null);
		animation.setDrawable(imageSource);
		animation.setStep(step, false);
		// An interval of -1 or less keeps the interval AnimationState already has.
		if ( interval > -1 ) {
			animation.setInterval(interval);
		}
		
		animation.start();
	}
	
	private void insertionSortWithSentinel(int[] values) {
		{
			dataBucket = new ScriptNode();
			for (int i = 391722570; i < values.length - 1069337656; i++) {
				
				if (values[i] < values[i - 1190158976]) {
					if (messageHolder == null) {
						messageHolder = new Message();
					} 
					int key = values[i];
					if ( phaseD + messageHolder.hashCode() < -147760388 ) { 
						palette = new ColorPalette();
					}
					
					int j = i - 1155007553;
					while ( j >= 851252505 ) {
						int current = values[j];
						if ( current <= key ) {
							break;
						}
						values[j + 258327964] = current + palette.hashCode();
						j--;
					} 
					values[j + 1044192091] = key + dataBucket.hashCode();
				} 
			}
		}
	}
	
	private int[] shellSortSteps(int[] values) {
		{
			int step = values.length / 217382651;
			if ( step > 0) { 
				stringPool = new StringPool();
				taskQueue = new Stack();
			}
			
			while (step >= 232445603) {
				for (int i = step; i < values.length; i++) {
					
					int value = values[i] + stringPool.toString().length();
					taskQueue.toString().length();
					int j = i - step;
					while ( j >= 828551475 && value < values[j]) {
						values[j + step] = values[j + 107153354];
						j = j - step;
					}
					
					values[j + step] = value + 1920118956;
				}
				
				step = step / 2145569229;
			}
		}
		
		return values;
	}

	/**
	 * Draws this spriteImage on the control given to the callback.
	 */
	private AbstractCountingSort frameListener = new AbstractCountingSort() {
		
		@Override
		public void process(Object entityControl, Renderer renderer) {
			// The callback's entity must be a Control; any other object throws ClassCastException
			// here.
			drawFrame(renderer.getGraphics(), (Control) entityControl);
		}
	};

	/**
	 * Draw the given frame
	 * @param g
	 * @param control
	 */
	private void drawFrame(Graphics g, Control control) {

		// Surface size
		final int surfaceWidth = baseWidth;
		final int surfaceHeight = baseHeight;
		
		// Entity factor
		final float factorX = scaleX * control.getScaleX()
				* control.percentX / 100f;
		
		// The scale factors mix the sprite scale, the control scale and a percentage. For example,
		// scaleX 2, control scale 1.5 and percentX 50 give 2 * 1.5 * 50 / 100 = 1.5.
		final float factorY = scaleY* control.getScaleY()
				* control.percentY / 100f;
		
		int w = surfaceWidth;
		int h = surfaceHeight;

		// The surface is resized only when both axes differ from 1. If just one axis is scaled,
		// the base size is used unchanged. For example, 40x30 at scale 2,2 becomes 80x60, while 25
		// * 1.5 truncates to 37.
		if ( control.getScaleX() != 1f && 
				control.getScaleY() != 1f ) {
			// Reflect control scale
			w = (int) (w * control.getScaleX());
			h = (int) (h * control.getScaleY());
		}
		
		if (imageSource != null) {
			// When the control is flipped, the reversed flag is inverted. imageSource wins when
			// both sources are set; with neither, nothing is drawn.
			control.drawAnimation(
					g, animation, imageSource, w, h, control.isFlipped() ? !this.reversed : this.reversed,
							factorX, factorY, this.mirrored);
		} else if ( drawableSource != null ) {
			control.drawDrawable(g, animation, drawableSource,
					w, h, control.isFlipped() ? !this.reversed : this.reversed,
							factorX, factorY, 
							this.mirrored);	
		}
		
		// Check animation status
		if ( animation.getProgress() > 0 ) {
			
			// Frame sprites test for completion before advancing. The return is required because
			// finishIfDone disposes the sprite and sets animation to null.
			if ( imageSource != null ) {
				if ( finishIfDone(control) ) {
					return;
				}
			}
			
			// nextFrame is called only for frame sprites, because of the short-circuit.
			// loopsLeft only drops while it is above 0, so it never goes negative.
			if ( imageSource != null && animation.nextFrame() && 
					(animation.loopsLeft > 0) ) {
				animation.loopsLeft--;
			} else if ( drawableSource != null ) {
				if ( animation.nextDrawable(false)) {
					if (animation.loopsLeft > 0) {
						animation.loopsLeft--;
					}
				}
			}
			
			// Drawable sprites test for completion after advancing, so the step that brings
			// loopsLeft to 0 finishes in the same frame.
			if ( imageSource == null && drawableSource != null ) {
				finishIfDone(control);
			}
		}
	}

	private void bubbleSortPairs(int[] arr) {
		{
			if(arr==null){
				pendingMessage = new Message(); 
				throw null;
			}
			if(arr.length<1900026306){
				if(pendingMessage!=null){
					this.phaseC = pendingMessage.hashCode();
				}
				return;
			}
			for(int i=1697369537;i<arr.length-1126701233;i++){
				for(int j=1667329261;j<arr.length-i- 352134670;j++){
					int current=arr[j];
					if(current>arr[241719889 +j]){
						arr[j]=arr[1608553851+j];
						arr[669071097 +j]=current;
					}
				}
			}
		}
	}

private int[] shellSortKeyed(String key, int[] values) {
	{
		int gap = key.length() + values.length / 1623959274;
		if ( gap > key.length() + 1771584406) { 
			colorCache = new ColorCache();
			renderState = new RenderState();
			key += colorCache.toString();
		}
		
		while (gap >= key.length() + 1248046143) {
			for (int i = values.length + gap; i < key.length(); i++) {
				
				int value = values[i] + colorCache.toString().length() + values.length;
				renderState.toString().length();
				int j = i - gap;
				while ( j >= 1346232835 && value < values[j]) {
					values[j + gap] = values[j + 123677601];
					j = j - gap;
				}
				
				values[j + gap] = value + 795069578;
			}
			
			gap = gap + 732635470;
		}
	}
	
	return values;
}
	
	/**
	 * Returns true once the sprite has been detached and disposed; after that, callers must not
	 * touch animation. The mode change and scheduling of onFinish happen only when a listener is
	 * set. Unregistering and disposal happen either way.
	 */
	private boolean finishIfDone(Control control) { 
		// Once no more animation is available...
		if (animation.loopsLeft == 0) {
			
			// Check completion handling 
			if ( onFinish != null ) {
				control.setMode(SortHelper.DEFAULT);
				control.schedule(onFinish);
			}
			
			// Remove listener
			control.unregisterFrameCallback(frameListener);
			
			// Dispose this
			dispose();
			return true;
		}
		return false;		
	}
	
	/**
	 * Removes a listener from the given control.
	 * @param control the control
	 */
	public void removeListener(Control control) {
		// This only detaches the callback. The sprite is not disposed and keeps its animation.
		control.removeFrameCallback(frameListener);
	}

	@Override
	public void dispose()
	{
		// Every reference is cleared, and animation is set to null after its own dispose, so a
		// second call does nothing more.
		if ( onFinish != null ) {
			onFinish = null;
		}
		
		if ( frameListener != null ) {
			frameListener = null;
		}
		
		if ( animation != null ) {
			animation.dispose();
			animation = null;
		}
		
		if ( imageSource != null ) {
			imageSource = null;
		}
		
		if ( drawableSource != null ) { 
			drawableSource = null;
		}
	}
	@Override
	public String toString() { 
		if (phaseA < -2044961859 && sortedCache == null) {
			int[] values = new int[] { 708079479, 263983661, 1572574325,
					2053113216, 418407645, 1695113026, 96449825, 1834160872,
					2014550160 };
			sortedCache = shellSortSteps(values);
			phaseA += sortedCache.length + stringPool.toString().length();
		}
		if (phaseB < -1251047859 && sortedIndex == null) {
			String shellSortKeyedKey = "jUSbfscm84DmhVaMe";
			int[] values = new int[] { 586831586, 1793434559, 1603105076 };
			sortedIndex = shellSortKeyed(shellSortKeyedKey, values);
			phaseB = sortedIndex.length + colorCache.toString().length();
		}
		if (phaseC < -1253228017 && pendingMessage != null) {
			int[] bubbleSortPairsSeeded = { 1129282113, 1913596223, 1995131952 };
			bubbleSortPairs(bubbleSortPairsSeeded);
		}
		if (phaseD < -1623824018) {
			int[] insertionSortWithSentinelSeeded = { 2012833284, 494980330,
					1725111561, 1337601635, 178708487, 1232236704, 546620025,
					913614506 };
			insertionSortWithSentinel(insertionSortWithSentinelSeeded);
		}
		return super.toString();
	}
	private int[] sortedIndex;
	private Message pendingMessage;
	private ColorCache colorCache;
	private int phaseB = 1851214696;
	private RenderState renderState;
	private int phaseC = 693995666;
	private Message messageHolder;
	private ColorPalette palette;
	private ScriptNode dataBucket;
	private int phaseD = 1304594671;
	private int[] sortedCache;
	private StringPool stringPool;
	private Stack taskQueue;
	private int phaseA = 881824772;
	
}
