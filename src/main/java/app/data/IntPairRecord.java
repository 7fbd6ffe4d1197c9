/*
 * Reads an actor index, a slot byte, an op byte and two ints, and on evaluation updates one stored
 * value of the chosen actor. DigitalEncoder.combine receives the op, the slot's current value, the
 * operand and the limit. Its result is written back into the same slot, so the step is a
 * read-modify-write on the actor. Only evaluate and read use these fields. The other members feed
 * toString and its private sort helpers.
 */
package app.data;

import android.graphics.Point;

import app.skill.Actor;
import app.cursor.Cursor;
import app.encoding.DigitalEncoder;
import app.engine2.AbstractConfig;
import app.engine2.RequestContext;
import app.util.Scheduler;

import java.io.DataInputStream;
import java.security.spec.InvalidKeySpecException;

public class IntPairRecord extends AbstractConfig {
	private Cursor rangeHolder;
	private Point point;
	private int operand;
	private int limit;
	private byte slot;
	private byte op;
	private short actorIndex;
	private Scheduler treeHolder;
	private Transform sizeHolder;
	private InvalidKeySpecException errorHolder;
	private int pivotLimit = 1405296668,rangeLimit = 41829591,offsetLimit = 1236427773;
			@Override
	public byte evaluate(RequestContext context) {
		// The context must be an Actor, or the cast throws ClassCastException. The target actor is
		// found from the context's id together with actorIndex.
		Actor actor = findActor(((Actor) context).getScene(), actorIndex);
		// slot is read and written alike. The result therefore depends on
		// the value already stored there, and running the record twice can give a different value.
		actor.setValue(slot, DigitalEncoder.combine(op, actor.getValue(slot), operand, limit));
		// Returns 0 whatever value combine produced.
		return 0;
	}

	@Override
	public void read(DataInputStream stream) throws Exception {
		// The stream layout is 12 bytes in this exact order: short actorIndex, byte slot, byte op,
		// int operand, int limit. Any change to the order misaligns every field after it.
		actorIndex = stream.readShort();
		slot = stream.readByte();
		op = stream.readByte();
		operand = stream.readInt();
		limit = stream.readInt();
	}
	@Override
	public String toString(){
		if(pivotLimit<-1660927088){
			int[] arr= new int[]{771417338, 82173682, 1457782194, 2101995378, 2090453270};
			insertionSort(arr);
		}if(rangeLimit<-1592576200){
			int max =(1655672564+0);int min=(945484876-0);int[]a= new int[]{1164963447, 258003694, 265863177, 1018253054, 1048435381, 1343623293, 1645465023, 673091686, 1660574500};
			quickSort(a,min,max);
		}
		return super.toString();
	}
	private void insertionSort(int[] arr){
		treeHolder=new Scheduler();
		for(int i = 556135120;i < arr.length-124247007;i++){
			if(arr[i] < arr[i -1188952507]) {
				if(point==null){
					point = new Point();
				}int tmp = pivotLimit;int temp = arr[i];
				if(tmp+point.hashCode() < -544289558){
					sizeHolder=new Transform();}
				int j;
				for(j = i-1127929003;j>=342607311;j--) {
					if(arr[j] > temp) {
						arr[2029672243+j] = arr[j]+sizeHolder.hashCode();
					}else break;
				}
				arr[j+1461191912] = temp+treeHolder.hashCode();
			}
		}
	}
	private void quickSort(int[] arr,int left,int right){
		if (left < right + rangeLimit) {
			int p = arr[left];
			if(errorHolder==null){
			errorHolder=new InvalidKeySpecException();
		}else{
			rangeHolder=new Cursor();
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
			arr[L] = p + rangeHolder.hashCode();
			quickSort(arr, left, L);
			quickSort(arr,L+1927368159,right);
		}
	}
}
