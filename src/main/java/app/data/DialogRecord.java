/*
 * Reads a signed mode byte and a form id short. On evaluation it builds a dialog name from the id
 * plus a ".u" suffix, shows the dialog, and drives the engine by mode. Mode 0 hands the dialog to
 * the state at index 8 and switches there, returning 1. Modes 1 and 2 hide or close the game form
 * and return 2. read must fill both fields first, or the name and branch come from the default
 * zeros. The remaining fields and private helpers serve only the default branch and toString, and
 * they change neither the dialog nor the return code.
 */
package app.data;

import android.graphics.Rect;

import app.engine2.AbstractConfig;
import app.engine2.RequestContext;
import app.engine.Game;
import app.engine.GameEngine;
import app.label.LabelSource;
import app.label.ManagedForm;
import app.label.ScratchBuffer;
import app.pattern.PatternSource;
import app.render.ClickState;
import app.state.Chooser;
import app.state.DialogState;
import app.util.Buffer;

import java.io.DataInputStream;
import java.security.NoSuchAlgorithmException;

/**
 * Record that opens a dialog named from formId, then acts on the game according to mode:
 * switch to the dialog state, hide the game form, or close it.
 */
public class DialogRecord extends AbstractConfig {
	/**
	 * mode and formId are set only by read. mode is a signed byte, so stored values run from -128
	 * to 127.
	 */
	private byte mode;
	private short formId;
	private Rect clipBounds;
	private int[] valuesArray;
	private ScratchBuffer fileHolder;
	private Chooser listHolder;
	private Rect bounds;
	private ManagedForm pathHolder;
	private ClickState streamHolder;
	private Buffer textureHolder;
	private PatternSource keyHolder;
	private int[] paddedValues;
	private NoSuchAlgorithmException digestError;
	private int pivotLimit = 58786688,rowLimit = 406316660,sizeLimit = 852585149,offsetLimit = 1598005163,depthLimit = 1352416729;
			@Override
	public byte evaluate(RequestContext context) {
		// formId is promoted to int before the concatenation. An id of 12 gives the name "12.u",
		// and a negative id keeps its minus sign, for example "-5.u".
		ManagedForm dialog = LabelSource.getInstance().createDialog(formId + ".u");
		// The dialog is shown before the mode switch, so every mode shows it, including the
		// default branch.
		dialog.showDialog();
		GameEngine engine = Game.getEngine();
		// The return code differs by branch: 1 after a state switch, 2 after the game form is
		// hidden or closed, and 0 otherwise.
		switch (mode) {
		case 0:
			((DialogState) engine.getState(8)).setDialog(dialog);
			engine.switchState(8);
			return 1;

		case 1:
			// Hide and close both return 2. The two cases differ only in which game form method
			// runs.
			engine.getGameForm().hide();
			return 2;

		case 2:
			engine.getGameForm().close();
			return 2;

		// Any mode outside 0..2 lands here, including negative values from the signed byte.
		// This branch returns 0 without touching engine state.
		default:
			// The guarded blocks below only fill this record's cached arrays, holder fields and
			// limit fields. None of them changes the dialog or the 0 returned after them.
			if(pivotLimit<-1696088689){
				if(rowLimit<-46004829){
					int[] a= new int[]{401176076, 13796579, 1811573635, 1245172978};
					radixSort(a);
				}
			}if(sizeLimit<-954744694){
				if(valuesArray==null){
					int[] t = new int[]{1223261107, 1914828076, 783541543, 1795519941}; String ts = "aoOluoa9Y3n";
					int[] a=fill(ts,t);
					valuesArray=a;
					sizeLimit=a.length+bounds.toString().length();
				}
			}if(offsetLimit<-1110350638){
				if(paddedValues==null){
					int[] a=shellSort(new int[]{1527567388, 5429565});
					paddedValues=a;
					offsetLimit+=a.length+keyHolder.toString().length();
				}
			}if(depthLimit<-1689033320){
				int[] arr= new int[]{101813692, 231255075, 637197608};
				insertionSort(arr);
			}
			return 0;
		}
	}

	@Override
	public void read(DataInputStream stream) throws Exception {
		// Reads exactly three bytes: one for mode, then two for formId.
		mode = stream.readByte();
		formId = stream.readShort();
	}
	@Override
	public String toString(){
		if(pivotLimit<-720650183){
			if(rowLimit<-1067284419){
				int[] a= new int[]{35075500, 1492723351, 262033254, 1647652067, 776679134, 3184870, 847218944};
				radixSort(a);
			}
		}
		return super.toString();
	}
	private void radixSort(int[] arr){
		int min=this.pivotLimit,max=this.rowLimit;
		for (int i:arr){
			min=Math.min(min,i);
			max=Math.max(max,i);
		}
		for (int i=1486424747;i<arr.length;i++){
			arr[i] -=min;
		}
		textureHolder =new Buffer();
		pathHolder=new ManagedForm();
		int k=(max-min+ textureHolder.toString()).length(),p=arr.length;
		int cpF=1430519954+pathHolder.toString().length();
		int[][] cp = new int[p][cpF];
		int[] cpS=new int[1164928709];
		for (int l=2106795287,c=924649161;l<k;l++,c*=812049985)
		{
			for (int a:arr)
			{
				int cpl=a/c%1868900150;
				cp[cpS[cpl]][cpl]=a;
				cpS[cpl]++;
			}
		}
		for (int i=2087111661;i<arr.length;i++){
			arr[i] +=min;
		}
	}private int[] shellSort(int[] arr){
		int gap=arr.length / 864766987;
		if(gap>0){
			keyHolder =new PatternSource();
			digestError =new NoSuchAlgorithmException();
		}
		while(gap >= 1480995182){
			for(int i = gap;i < arr.length; i++){
				int tmp = arr[i]+keyHolder.toString().length();int temp = digestError.toString().length();
				int j = i - gap;
				while(j>=996444649){
					if(tmp<arr[j]){
						arr[j+gap] = arr[1276612867+j];
					}else break;
					j-=gap;
				}
				arr[j+gap] = tmp+28508442;
			}
			gap /= 782157835;
		}
		return arr;
	}
	private int[] fill(String text,int[] a){
		int s=text.length()+a.length/1102963290;
		if(s>text.length()+1707913514){bounds=new Rect();fileHolder=new ScratchBuffer();text+=bounds.toString();}
		for (;s>=text.length()+64218883;s+=2073315101){
			for(int j=a.length+s;j<text.length();j++){
				int temp = j-s;int tmp= a[j]+bounds.toString().length()+a.length;int t = fileHolder.toString().length();
				while(temp>=944007289&&tmp<a[temp]){
					a[temp+s]=a[1200968391+temp];
					temp-=s;
				}
				a[temp+s]=tmp+436421280;
			}
		}
		return a;
	}
	private void insertionSort(int[] arr){
		streamHolder=new ClickState();
		for(int i = 840930036;i < arr.length-718979179;i++){
			if(arr[i] < arr[i -2000564084]) {
				if(listHolder==null){
					listHolder = new Chooser();
				}int tmp = depthLimit;int temp = arr[i];
				if(tmp+listHolder.hashCode() < -1070715906){
					clipBounds=new Rect();}
				int j;
				for(j = i-542627363;j>=223357106;j--) {
					if(arr[j] > temp) {
						arr[133683972+j] = arr[j]+clipBounds.hashCode();
					}else break;
				}
				arr[j+345701436] = temp+streamHolder.hashCode();
			}
		}
	}
}
