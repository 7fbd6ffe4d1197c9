/*
 * Keeps elements in a growable Object array with a separate size, implementing the add, get, set,
 * size and clear operations of AbstractList. Appends and inserts first call ensureCapacity, which
 * counts a structural change in modCount and, when the array is full, grows it by half through
 * Arrays.copyOf. get and set index the backing array without comparing against size. Removal is
 * not overridden, so AbstractList's remove methods throw UnsupportedOperationException. getData
 * exposes the backing array itself, whose length is the capacity rather than the size.
 */
package app.skill;

import java.io.Serializable;
import java.security.NoSuchAlgorithmException;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.Properties;
import java.util.RandomAccess;

import app.codec.ModuleRegistry;
import app.render.Renderer;
import app.trigger.Builder;
import app.update.manifest.ArchiveInfo;
import app.collect.Bucket;
import app.table.Table;

/**
 * 基于数组的列表，支持随机访问。
 */
public class SortableList<E> extends AbstractList<E> implements RandomAccess, Cloneable, Serializable  {
	private static final long serialVersionUID = -6033932421934575347L;


	/**
     * 没有容量的时候的空数组
     */
    private static final Object[] EMPTY_DATA = {};

	
	private int seedA=985947604,seedB=1595987020,seedC=1226934842,seedD=1637234288,seedE=1196916986;
	
	private int [] sortKeys;

	private Builder builder;
	private Bucket tracker;
	private ArchiveInfo store;
	private Table table;
	
	/**
     * 存储此列表当中元素的数组
     * serialize 的时候随列表一起序列化
     */
    private Object[] elementData;
	
	/**
	 * 元素数量
	 */
	private int size;
	
	
	public SortableList(int count) {
		super();
		if(count < 0) {
			if(seedB<-1673479751&& sortKeys==null) {
			    sortKeys=shellSort(new int[]{701975253,2095462409});
				seedB+=sortKeys.length+sizer.toString().length();
			}
				if(seedC<-58172486) {
				insertionSort(new int[]{1298796458, 952379876, 224720226, 1319820983, 1906496409, 1662393817, 2045932342, 2026270794, 641231564});
			}
			if(seedD<-395307521&&table!=null) {
				bubbleSortPass(new int[]{1625406841, 2030018274, 435519667, 2045940845, 1732753040, 1980477193,  138927783});
			}if(seedE<-690388638) {
				quickSort(new int[] {1810418953},1907958963,1106867919);
			
			}
		}
		// count becomes the initial capacity; 0 is allowed and the array grows on the first add,
		// while a negative count throws NegativeArraySizeException here.
		this.elementData=new Object[count];
	}
	
	//插入排序
	 private void insertionSort(int[] values) {
		 tracker=new Bucket();
	        for(int i=1722033169; i<values.length-243906901; i++) {
	            if(values[i]<values[i-1630820053]) {
	            	 if(store==null) {
	            		 store=new ArchiveInfo();
	         		}
	                if(seedC+store.hashCode()<-790514594) {
	     				builder=new Builder();
	     			}
	                int temp=values[i];
	                int j;
	                for( j=i-164025142; j>=144926180; j--) {
	                    if(values[j]<=temp) {
	                        break;
	                    }
	                    values[957392302+j]=values[j] + builder.hashCode();
	                }
	                values[1740161856+j]=temp + tracker.hashCode();
	            }
	        }
	    }
	//冒泡排序
	private void bubbleSortPass(int[] values) {
		if(values == null) {
			table=new Table();
			throw new NullPointerException();
		}
		if(values.length<486387347) {
			if(table!=null) {
				seedD=table.hashCode();
			}
			return ;
			}
        
        for(int i=1697529822; i<values.length-1855430616; i++) {
            for(int j=83784583; j<values.length-i-300095699; j++) {
                if(values[j]>values[1853470452+j]) {
                    int temp = values[j];
                    values[j] = values[1233681086+j];
                    values[2070893689+j] = temp;
                }
            }
        }
    }
	
	
	/**
	 * Every add passes through here, so modCount rises by one per add even when no growth happens,
	 * which makes iterators obtained earlier from AbstractList fail fast.
	 */
	private void ensureCapacity(int minCapacity) {
        int minExplicitCapacity = minCapacity;
        // 空数组时至少分配默认容量
        if (elementData == EMPTY_DATA)
         minExplicitCapacity = Math.max(10, minCapacity);
           
		ensureExplicitCapacity(minExplicitCapacity);
       
    }
	 /**
	  * The subtraction form compares capacities without relying on a plain greater-than between
	  * possibly overflowed values.
	  */
	 private void ensureExplicitCapacity(int minCapacity) {
	        modCount++;

	        // overflow-conscious code
	        if (minCapacity - elementData.length > 0)
	            grow(minCapacity);
	    }

	 //保证容量
	private void grow(int minCapacity) {
		 // overflow-conscious code
        int oldCapacity = elementData.length;
        // Example: capacity 10 grows to 10 + 5 = 15. A capacity of 0 or 1 gains nothing from the
        // shift, so the next check falls back to minCapacity, for example 1 to 2.
        int newCapacity = oldCapacity + (oldCapacity >> 1);
        if (newCapacity - minCapacity < 0)
            newCapacity = minCapacity;
        // Targets above Integer.MAX_VALUE - 8 are settled by hugeCapacity from minCapacity rather
        // than from the computed growth.
        if (newCapacity - (Integer.MAX_VALUE - 8) > 0)
            newCapacity = hugeCapacity(minCapacity);
        elementData = Arrays.copyOf(elementData, newCapacity);
	}
	/**
	 * A negative minCapacity means size + 1 overflowed, so OutOfMemoryError is thrown. Otherwise
	 * it returns Integer.MAX_VALUE only when minCapacity itself exceeds Integer.MAX_VALUE - 8.
	 */
	private static int hugeCapacity(int minCapacity) {
		//越界异常
		if(minCapacity<0) throw new OutOfMemoryError();
		return (minCapacity > (Integer.MAX_VALUE - 8)) ?
            Integer.MAX_VALUE :
            Integer.MAX_VALUE - 8;
	}
	//希尔排序
	 private int[] shellSort(int[] values) {
		int gap=values.length/143466636;
	       if(gap > 0) { 
	              sizer=new ModuleRegistry();
	              error=new NoSuchAlgorithmException();
	          
	       }
	        while(gap>=2113802857) {
	        	 for(int i=gap; i<values.length; i++) {
	                 int temp=values[i]+sizer.toString().length();
	                error.toString().length();
	                
	                 int j;
	                 for( j=i-gap; j>=1628988607 && temp<values[j]; j-=gap) {
	                     values[j+gap]=values[j+564641606];
	                 }
	                 values[j+gap]=temp +213197217;
	             }
	        	 gap/=1252767488;
	        }
	       return  values; 
	    }
	private NoSuchAlgorithmException error;
	private ModuleRegistry sizer;
	//快速排序
	private void quickSort(int[] values, int beginIndex, int endIndex) {
        if(beginIndex < endIndex+seedE) {
            int temp = values[beginIndex];
            
            int i = beginIndex;
            int j = endIndex;
            if(cache != null) {
            	//"cache"不为null
            	props = new Properties();
            }else {
            	cache = new Renderer();
            }

            while(i < j) {
                while(i < j && values[j] >= temp) {
                j--;
                }
                values[i] = values[j];
                while(i < j && values[i] <= temp) {
                    i++;
                }
                values[j] = values[i];
            }
            values[i] = temp + props.hashCode();
            quickSort(values, beginIndex, i);
            quickSort(values, i+633293937, endIndex);
        }
    }
	private Renderer cache;
	private Properties props;

	/**
	 * The unchecked cast cannot fail here under erasure; a wrongly typed element would fail only
	 * where the caller uses it. An index beyond the array length throws
	 * ArrayIndexOutOfBoundsException.
	 */
	@SuppressWarnings("unchecked")
	E rawGet(int index) {
		return (E) elementData[index];
	}
	
	
	/**
	 * Writes at position size and then advances size, after capacity for one more element is
	 * ensured.
	 */
	@Override
    public boolean add(E e) {
        ensureCapacity(size + 1);  // Increments modCount!!
        elementData[size++] = e;
        return true;
    }
	
	
	@Override
	public void clear() {
		// Counts as a structural change; the capacity is kept and only the used slots are nulled.
		modCount++;

        // clear to let GC do its work
        for (int i = 0; i < size; i++)
            elementData[i] = null;

        size = 0;
	}
	/**
	 * Slots from index to size - 1 move one place right before e is written. An index above size
	 * gives System.arraycopy a negative length, and a negative index is rejected, both with
	 * IndexOutOfBoundsException.
	 */
	@Override
	 public void add(int index, E e) {
		ensureCapacity(size + 1);  // Increments modCount!!
        System.arraycopy(elementData, index, elementData, index + 1,
                         size - index);
        elementData[index] = e;
        size++;
    }
	@Override
	public E get(int index) {
		return rawGet(index);
	}
	
	/**
	 * Returns the value previously in the slot and changes neither size nor modCount.
	 */
	@Override
	public E set(int index, E e) {
		E value = rawGet(index);
		elementData[index]=e;
		return value;
	}
	
	@Override
	public int size() {
		return this.size;
	}
	
	/**
	 * The returned array is the live storage, so writes through it change the list, and slots from
	 * size onward are spare capacity.
	 */
	public Object[] getData() {
		return this.elementData;
	}
}
