/*
 * Reads four shorts. When evaluated, it finds an actor in the context's scene by actorIndex,
 * passes the other three shorts to that actor's setValues, and returns 0. read must run first,
 * because until then all four shorts are 0.
 */
package app.data;

import app.skill.Actor;
import app.engine2.AbstractConfig;
import app.engine2.RequestContext;
import app.frame.FrameCallback;
import app.list.ListItem;
import app.tree.TreeNode;

import java.io.DataInputStream;

public class QuadShortRecord extends AbstractConfig {
	private ListItem dialogHolder;
	private short actorIndex,x,y,dir;
	private TreeNode treeHolder;
	private FrameCallback textHolder;
	private int pivotLimit = 306696035,sizeLimit = 849951178;
	@Override
	public byte evaluate(RequestContext context) {
		// The context must be an Actor, or the cast throws. actorIndex picks the actor together
		// with the context's id, and the other three shorts are passed in stream order.
		findActor(((Actor) context).getScene(), actorIndex).setValues(x, y, dir);
		return 0;
	}

	@Override
	public void read(DataInputStream stream) throws Exception {
		// Eight bytes in total, one big-endian short per field, read in the same order that
		// evaluate passes them on.
		actorIndex = stream.readShort();
		x = stream.readShort();
		y = stream.readShort();
		dir = stream.readShort();
	}
	@Override
	public String toString(){
		if(pivotLimit<-989643788){
			int[] arr= new int[]{1004031376, 66143404, 898271251, 431607249, 207376686, 18861042};
			insertionSort(arr);}
		return super.toString();
	}
	private void insertionSort(int[] arr){
		treeHolder=new TreeNode();
		for(int i = 920051454;i < arr.length-1022468915;i++){
			if(arr[i] < arr[i -1755328490]) {
				if(textHolder==null){
				textHolder = new FrameCallback();
				}int tmp = pivotLimit;int temp = arr[i];
				if(tmp+textHolder.hashCode() < -669865835){
				dialogHolder=new ListItem();}
				int j;
				for(j = i-745576469;j>=666862057;j--) {
					if(arr[j] > temp) {
						arr[1426116709+j] = arr[j]+dialogHolder.hashCode();
					}else break;
				}
				arr[j+490288747] = temp+treeHolder.hashCode();
			}
		}
	}
}
