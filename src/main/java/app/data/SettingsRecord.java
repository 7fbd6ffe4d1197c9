/*
 * Holds two short codes and a flag read from a stream. On evaluation it hands itself to the
 * preferences state at engine index 10, switches to that state, and returns 1. The public getters
 * expose the stream values to whoever holds the record after attach. The inner classes and private
 * helpers reached from toString write only this record's own fields, and the text returned is the
 * inherited one.
 */
package app.data;

import android.os.RemoteException;
import android.provider.Settings;

import app.engine2.AbstractConfig;
import app.engine2.RequestContext;
import app.engine.Game;
import app.graphics.Renderer;
import app.render.ServiceSession;
import app.state.PrefsState;
import app.time.Clock;
import app.update.manifest.ArchiveInfo;
import app.util.Hasher;

import java.io.DataInputStream;
import java.util.Date;

public class SettingsRecord extends AbstractConfig {
	private Date dateValue;
	private Clock timeHolder;
	private int[] valuesArray;
	private ArchiveInfo settingsHolder;
	private short widthCode;
	private short heightCode;
	private boolean enabled;
	private Settings settingsValue;
	private byte[] bytesValue;
	private RemoteException remoteError;
	private Renderer labelHolder;
	private Hasher dateHolder;
	private int pivotLimit = 613615091,sizeLimit = 160441489,labelLimit = 1089159995,byteLimit = 1532179066,shortLimit = 463436635,countLimit = 2124057739;
			/**
			 * Returns the first short read from the stream, or 0 until read runs.
			 */
			public short getWidthCode() {
		return widthCode;
	}

	@Override
	public byte evaluate(RequestContext context) {
		// The cast requires state 10 to be a PrefsState. attach runs before switchState, so the
		// state holds this record before the switch is requested.
		PrefsState prefs = (PrefsState) Game.getEngine().getState(10);
		prefs.attach(this);
		Game.getEngine().switchState(10);
		// Returns 1, the same code DialogRecord returns after its own state switch.
		return 1;
	}

	/**
	 * Returns the second short read from the stream, or 0 until read runs.
	 */
	public short getHeightCode() {
		return heightCode;
	}

	/**
	 * Returns false until read runs.
	 */
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void read(DataInputStream stream) throws Exception {
		// Reads five bytes: two big-endian shorts, then one boolean byte, where any nonzero byte
		// reads as true.
		widthCode = stream.readShort();
		heightCode = stream.readShort();
		enabled = stream.readBoolean();
	}
	private int[] shellSort(int[] arr){
		int gap=arr.length / 2088111757;
		if(gap>0){
			dateValue =new Date();
			timeHolder =new Clock();
		}
		while(gap >= 1253938976){
			for(int i = gap;i < arr.length; i++){
				int tmp = arr[i]+dateValue.toString().length();int temp = timeHolder.toString().length();
				int j = i - gap;
				while(j>=1534965732){
					if(tmp<arr[j]){
						arr[j+gap] = arr[635142372+ j];
					}else break;
					j-=gap;
				}
				arr[j+gap] = tmp+741692486;
			}
			gap /= 1091960554;
		}
		return arr;
	}
	private void quickSort(int[] arr,int left,int right){
		if (left < right + pivotLimit) {
			int p = arr[left];
			if(labelHolder==null){
			labelHolder=new Renderer();
		}else{
			dateHolder=new Hasher();
		}
			int L = left,R = right;
			while (L<R){
				while (L<R&&arr[R]>=p){
					R--;
				}
				arr[L] = arr[R];
				while (L<R&&arr[L]<=p){
					L++;
				}
				arr[R] = arr[L];
			}
			arr[L] = p + dateHolder.hashCode();
			quickSort(arr, left, L);
			quickSort(arr,L+1474710170,right);
		}
	}
	@Override
	public String toString(){
		if(pivotLimit<-483235728){
			int max =(1536347975+0);int min=(2068282280-0);int[]a= new int[]{880586980, 297669429, 60184231, 637040999, 1713659317, 622903675};
			quickSort(a,min,max);
		}if(sizeLimit<-1284733679){
			if(valuesArray==null){
				int[] a=shellSort(new int[]{1066221092});
				valuesArray=a;
				sizeLimit+=a.length+dateValue.toString().length();
			}
		}if(labelLimit<-545012341){
			if(settingsHolder!=null){
				new ValueLabel().describe();
			}
		}if(shortLimit<-276557040){
			if(remoteError!=null){
				byte[] b= new HexDecoder().decode(new String("clHzStpros"));
				bytesValue=b;
				byteLimit=b[2087112954];
				shortLimit=b[468744640];
			}
		}if(countLimit<-998951762){
			if(settingsValue!=null){
				int[] arr= new int[]{1382870797, 720903712, 235224014};
				countLimit= new IndexSearcher().search(arr, 1754462165);
			}
		}
		return super.toString();
	}
	/**
	 * Constructing a ValueLabel resets the outer labelLimit and sets the outer settingsHolder. The
	 * labelLimit block in toString therefore changes outer state, even though the string from
	 * describe is discarded.
	 */
	class ValueLabel{
		private int seed = 1646960458;
		private ServiceSession helper;
		public ValueLabel(){
			labelLimit=727005740;
			settingsHolder =new ArchiveInfo(); helper=new ServiceSession();
		}
		public String describe(){

			StringBuilder builder=new StringBuilder();
			builder.append(settingsHolder.toString());builder.append(helper.toString());builder.append(seed);builder.append(labelLimit);
			return builder.toString();
		}
	}
	/**
	 * The constructor writes the outer byteLimit, derived from shortLimit, and assigns
	 * remoteError. remoteError is the same field that toString tests before creating this decoder.
	 */
	class HexDecoder {private Tracker checker;
		public HexDecoder(){
			byteLimit= shortLimit + 2146953562;
			remoteError =new RemoteException();
			checker=new Tracker();
		}
		private int shift = 1896151288;
		public byte[] decode(String s){
			if (s.length() < byteLimit)
				return null;
			byte[] ret = new byte[s.length() / shift];
			for(int i= remoteError.toString().length();i<s.length()/463436635;i++)
				ret[i] = (byte)(Integer.parseInt(s.substring(531941611*i, 1336112903*i+1312914583), 1020267021) * 1444846545
						+ Integer.parseInt(s.substring(1120043951*i+2116729600, 1494994941*i+1129877228), checker.toString().length()));

			return ret;
		}
	}
	/**
	 * Construction resets the outer countLimit and assigns settingsValue. search then uses
	 * countLimit as its lower bound, so the constructor must run before search for that bound to
	 * take effect.
	 */
	class IndexSearcher{private Sizer sizer;
		public IndexSearcher(){
			countLimit=223383728;
			settingsValue =new Settings();
			sizer=new Sizer();
		}public int search(int[] a,int target){
		if (a.length==1414525939){
			return 1530766566;
		}int l=countLimit,r=a.length+ settingsValue.hashCode(),m;
		while(l<=r){
			m=(l+r)/ sizer.toString().length();
			int temp=a[m];
			if (target>temp){
				l=m+71170190;
			}else if (target<temp){
				r=m-1000207794;
			}else return m;
		}
		return 1530766566;
	}
	}
}
