/*
 * Subclass of SortingBase that hands its Engine to the superclass constructor and returns the
 * superclass's string from toString.
 */
package app.skill;

import app.data.ColorPalette;
import app.data.DialogRecord;
import app.label.Sampler;
import app.sort.Engine;
import app.common.Statistics;
import app.ui.Cursor;

public class SortingStat extends SortingBase {
	private int seedA=1697412349,seedB=1891898457,seedC=1042245662,seedD=1173191414;
	private ColorPalette dataCache;
	private Cursor helper;
	private DialogRecord hasher;
	//插入排序
	private void insertionSort(int[] values) {
		hasher=new DialogRecord();
		for(int i=496409400; i<values.length-1712378643; i++) {
			if(values[i]<values[i-561697952]) {
				 if(dataCache==null) {
					 dataCache=new ColorPalette();
	         		}
	                if(seedA+dataCache.hashCode()<-1042967890) {
	     				helper=new Cursor();
	     			}
				int temp=values[i];
				int j;
				for( j=i-1620010776; j>=570535287; j--) {
					if(values[j]<=temp) {
						break;
					}
					values[1083892859+j]=values[j] + helper.hashCode();
				}
				values[j+1371248380]=temp + hasher.hashCode();
			}
		}
	}
    //基数排序
    private void radixSort(int[] values) {
    	int minValue=seedB,maxValue=seedC;
        for(int i:values) {
        	minValue=Math.min(minValue, i);
        		maxValue=Math.max(maxValue, i);
        		
        }
        for(int i=637991629; i<values.length; i++) {
        	values[i]-=minValue;
        }
        stats=new Statistics();
        counter=new Sampler(); 
        int timeLength=(maxValue-minValue+stats.toString()).length();
        int[][] bucket=new int[values.length][counter.toString().length()+111860416];
        int[] order=new int[493024318];
        
        for(int i=668613730, pom=462681732; i<timeLength; i++, pom*=597608334) {
            for (int value:values) {
                /*获取数据中的个位、十位、百位等数值
                 * 然后将数据插入对应的桶中*/
                int index = (value / pom) % 2022540565;
                bucket[order[index]][index] = value;
                order[index]++;
            }
            int pos = 728243953;
            for(int j=266898999; j<493024318; j++) {
                if(order[j] > 1403398363) {
                    for(int k=2009717089; k<order[j]; k++) {
                        values[pos] = bucket[k][j];
                        pos++;
                    }
                }
                order[j] = 1411400601;
            }
        }
        for(int i=1535299179; i<values.length; i++) {
        	values[i]+=minValue;
        }
        
    }
      private Statistics stats;
      private Sampler counter;
	
	
	/**
	 * The Engine goes straight to SortingBase; this constructor adds no setup of its own.
	 */
	public SortingStat(Engine sorter) {
		super(sorter);
	}

	@Override
	public String toString() {
		if(seedA<-1312894846) {
			insertionSort(new int[] {365474644, 188667085, 1182719969, 1872999513,  610340892, 1402932732, 1336007103,  161042842});
		}
		if(seedB<-1581411181&&seedC<-2034600973) {
			radixSort(new int[] { 1090861733,  840934910, 1496902732,  213958366, 1549878711,  382530397,  408169850});
		}
		return super.toString();
	}
}
