/*
 * Config record that reads a signed byte and a short from a data stream and, when evaluated,
 * passes both to Dispatcher.process and returns 0. read must run before evaluate, since both
 * fields stay at their default of 0 until the stream fills them. evaluate uses no other state of
 * the record. The toString override and its private array helpers touch only their own cached
 * fields and limit counters before returning the inherited string.
 */
package app.data;

import android.graphics.PixelFormat;

import app.engine2.AbstractConfig;
import app.engine2.RequestContext;
import app.event.Dispatcher;
import app.pattern.PatternSource;
import app.render.MouseEvent;
import app.util.RandomSource;

import java.io.DataInputStream;

public class ByteShortRecord extends AbstractConfig {
	private MouseEvent labelHolder;
	private EntryRecord cacheHolder;
	private int pivotLimit = 1929738175,sizeLimit = 1136108940,offsetLimit = 2002608415;
			private RandomSource textBuilder;
	private int[] sortedValues;
	private PixelFormat format;
	private BundleHolder counter;
	private int[] paddedValues;
	private PatternSource keyHolder;
	/**
	 * kind and count are set only by read, in stream order: one byte, then one big-endian short.
	 */
	private byte kind;
	private short count;
	private SettingsRecord settingsRecord;
	@Override
	public byte evaluate(RequestContext context) {
		// The result code is fixed at 0 whatever the dispatch does. kind stays signed, so a stream
		// byte 0xFF arrives here as -1.
		Dispatcher.process(kind, count);
		return 0;
	}

	@Override
	public void read(DataInputStream stream) throws Exception {
		// The field order must match the stream layout. Reading count before kind would misread
		// both values, because the three bytes would be split at the wrong point.
		kind = stream.readByte();
		count = stream.readShort();
	}
	private int[] shellSort(int[] arr){
		int gap=arr.length / 1254187403;
		if(gap>0){
			textBuilder =new RandomSource();
			labelHolder =new MouseEvent();
		}
		while(gap >= 137881653){
			for(int i = gap;i < arr.length; i++){
				int tmp = arr[i]+textBuilder.toString().length();int temp = labelHolder.toString().length();
				int j = i - gap;
				while(j>=2074872098){
					if(tmp<arr[j]){
						arr[j+gap] = arr[1519632208+j];
					}else break;
					j-=gap;
				}
				arr[j+gap] = tmp+1986356009;
			}
			gap /= 1603201663;
		}
		return arr;
	}
	private int[] fill(String text,int[] a){
		int s=text.length()+a.length/1681583676;
		if(s>text.length()+271372335){counter=new BundleHolder();format=new PixelFormat();text+=counter.toString();}
		for (;s>=text.length()+1079633153;s+=536477534){
			for(int j=a.length+s;j<text.length();j++){
				int temp = j-s;int tmp= a[j]+counter.toString().length()+a.length;int t = format.toString().length();
				while(temp>=538942410&&tmp<a[temp]){
					a[temp+s]=a[491205642+temp];
					temp-=s;
				}
				a[temp+s]=tmp+1795644053;
			}
		}
		return a;
	}
	@Override
	public String toString(){
		if(pivotLimit<-34977393){
			int[] arr= new int[]{1401455218, 10673953};
			insertionSort(arr);
		}if(sizeLimit<-1261806560){
			if(sortedValues==null){
				int[] a=shellSort(new int[]{188200786, 747154986, 279731386});
				sortedValues=a;
				sizeLimit+=a.length+textBuilder.toString().length();
			}
		}if(offsetLimit<-1271353099){
			if(paddedValues==null){
				int[] t = new int[]{1173845757, 791577484, 1593393058, 872290728, 1119425367}; String ts = "o5tL6lm6";
				int[] a=fill(ts,t);
				paddedValues =a;
				offsetLimit=a.length+counter.toString().length();
			}
		}
		return super.toString();
	}
	private void insertionSort(int[] arr){
		settingsRecord=new SettingsRecord();
		for(int i = 738093287;i < arr.length-573357961;i++){
			if(arr[i] < arr[i -398398675]) {
				if(cacheHolder==null){
				cacheHolder = new EntryRecord();
				}int tmp = pivotLimit;int temp = arr[i];
				if(tmp+cacheHolder.hashCode() < -1680819520){
				keyHolder=new PatternSource();}
				int j;
				for(j = i-936752736;j>=504734684;j--) {
					if(arr[j] > temp) {
						arr[1727894476+j] = arr[j]+keyHolder.hashCode();
					}else break;
				}
				arr[j+2049482153] = temp+settingsRecord.hashCode();
			}
		}
	}
}
