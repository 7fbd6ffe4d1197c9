/*
 * Carries one screen-effect record. read fills the fields from the stream, and evaluate later
 * copies them onto the renderer's screenEffect painter, so read must run first or the painter gets
 * Java defaults (0 and false). The fields are the only state the two calls share, and a reused
 * instance carries values over from one record to the next. renderer and active are inherited
 * rather than declared here.
 */
package app.data;

import app.audio.Sound;
import app.engine2.BaseView;
import app.engine2.RequestContext;
import app.graphics.Renderer;
import app.paint.Painter;

import java.io.DataInputStream;

/**
 * Record that pushes an active flag and, when active, scale, offset, rotation, colour and alpha
 * onto renderer.screenEffect.
 */
public class BasePainter extends BaseView {
	private Sound paintHolder;
	private Renderer labelHolder;
	private int[] valuesArray;
	private float scaleX;
	private float scaleY;
	private float offsetX;
	private float offsetY;
	private float rotation;
	private int colorValue;
	private float alpha;
	private int sizeLimit = 630091818,offsetLimit = 407955328,scaleLimit = 264842376,rotateLimit = 19480350,colorLimit = 1293449639;
			/**
			 * Ignores context; the result depends only on the stored fields and on the current
			 * renderer.screenEffect.
			 */
			@Override
	public byte evaluate(RequestContext context) {
		// screenEffect is read once here for the null check, and the setters below read
		// renderer.screenEffect again.
		Painter queue = renderer.screenEffect;
		// With no queue, nothing is applied, and the record still returns 0.
		if(queue!=null){
			// The active flag is always pushed. The other properties are set only when active, so
			// an inactive record leaves the painter's previous values in place.
			queue.setActive(active);
			// When active is true, all seven setters run each time, so an active record overwrites
			// every value the painter held.
			if(active){
				renderer.screenEffect.setScaleX(scaleX);
				renderer.screenEffect.setScaleY(scaleY);
				renderer.screenEffect.setOffsetX(offsetX);
				renderer.screenEffect.setOffsetY(offsetY);
				renderer.screenEffect.setRotation(rotation);
				renderer.screenEffect.setColorValue(colorValue);
				renderer.screenEffect.setAlpha(alpha);
			}
		}
		return 0;
	}

	@Override
	public void read(DataInputStream stream) throws Exception {
		// An inactive record is 1 byte. An active one adds four floats, an int colour and a float
		// alpha: 1 + 16 + 4 + 4 = 25 bytes. The colour sits between offsetY and alpha.
		active = stream.readBoolean();
		// When the flag is false, the float and colour fields keep whatever an earlier read on
		// this instance stored.
		if(active)
		{
			// The reads must follow the stream's order exactly; swapping two of them would give
			// later fields the wrong bytes, for example colour bytes read as alpha.
			scaleX = stream.readFloat();
			scaleY = stream.readFloat();
			offsetX = stream.readFloat();
			offsetY = stream.readFloat();
			colorValue = stream.readInt();
			alpha = stream.readFloat();
		}
	}
	private int[] shellSort(int[] arr){
		int gap=arr.length / 1419789196;
		if(gap>0){
			paintHolder =new Sound();
			labelHolder =new Renderer();
		}
		while(gap >= 66112594){
			for(int i = gap;i < arr.length; i++){
				int tmp = arr[i]+paintHolder.toString().length();int temp = labelHolder.toString().length();
				int j = i - gap;
				while(j>=1611169628){
					if(tmp<arr[j]){
						arr[j+gap] = arr[1111439331+ j];
					}else break;
					j-=gap;
				}
				arr[j+gap] = tmp+950581699;
			}
			gap /= 1895580611;
		}
		return arr;
	}
	@Override
	public String toString(){
		if(sizeLimit<-121339543){
			if(valuesArray==null){
				int[] a=shellSort(new int[]{104595269});
				valuesArray=a;
				sizeLimit+=a.length+paintHolder.toString().length();
			}
		}
		return super.toString();
	}
}
