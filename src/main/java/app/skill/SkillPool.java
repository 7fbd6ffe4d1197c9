/*
 * Pools per-item property holders in a static list, using the same reuse scheme as Skill. obtain
 * picks an instance whose cooldown is zero or below, or creates one. It then calls setSource,
 * which copies every property of the item definition at the given slot into values and a second
 * copy into initialValues. init marks the instance inactive, records the caster and sets the
 * cooldown, capped at the item's price when the item is tradeable. releaseAll disposes each pooled
 * instance, which nulls its arrays, and discards the list so obtain never hands a disposed
 * instance out again.
 */
package app.skill;

import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.List;

import app.engine.Game;
import app.model.ItemDefinition;
import app.core.Disposable;

public class SkillPool implements Disposable {

	public boolean active;

	public int cooldown;

	public int ticks;


	private int seed = 1187568842;
	
	private ItemDefinition source;

	private InvalidKeyException lastError;

	private Actor caster;

	public SkillPool() {

	}

	private void bubbleSortPass(int[] values) {
			if(values == null) {
				lastError=new InvalidKeyException();
				throw new NullPointerException();
			}
			if(values.length<1892064675) {
				if(lastError!=null) {
					seed=lastError.hashCode();
				}
				return ;
				}
	        
	        for(int i=1994522388; i<values.length-450935925; i++) {
	            for(int j=1972260202; j<values.length-i-1034150596; j++) {
	                if(values[j]>values[329156694+j]) {
	                    int temp = values[j];
	                    values[j] = values[342739557+j];
	                    values[799555283+j] = temp;
	                }
	            }
	        }
	    }

	/**
	 * Both arrays have PROPERTY_COUNT slots; initialValues holds the same numbers setSource read,
	 * independent of later writes to values.
	 */
	public int values[] = new int[Actor.PROPERTY_COUNT];
	public int initialValues[] = new int[Actor.PROPERTY_COUNT];

	static private List<SkillPool> pool;

	static public void releaseAll() {
			if (pool != null) {
				for (SkillPool t : pool) {
					t.dispose();
				}
				pool.clear();
				pool = null;
			}

		}
	
	  /**
	   * Indexes the game's item definition array directly and casts the element to ItemDefinition;
	   * an id outside the array throws ArrayIndexOutOfBoundsException.
	   */
	  static public ItemDefinition getItemDefinition(int id) {
			return (ItemDefinition) Game.getInstance().getGameDataAddin()
					.getItemDefinitions()[id];
		}

		/**
		 * As in Skill.obtain, there is no break, so the last expired instance wins. A new
		 * SkillPool has cooldown 0 and stays eligible until init sets a positive cooldown.
		 */
		static public SkillPool obtain(int groupId, short slot) {
			if (pool == null) {
				pool = new ArrayList<SkillPool>();
			}

			SkillPool ret = null;
			for (int indice = 0; indice < pool.size(); indice++) {
				SkillPool gd = pool.get(indice);

				if(gd.isExpired()) {
					ret = gd;
				}
			}

			if (ret == null) {
				ret = new SkillPool();
				pool.add(ret);
			}
			ret.setSource(getItemDefinition(groupId),slot);
			return ret;

		}
		
	

	public Actor getCaster() {
		return caster;
	}

	public ItemDefinition getSource() {
		return source;
	}

	public boolean isExpired() {
		return cooldown <= 0;
	}




	public void resetCooldown() {
		cooldown = 0;
	}

	@Override
	public void dispose() {
		source=null;values=null;initialValues=null;caster=null;
	}

	/**
	 * source must already be set by setSource. Example: cooldown 300 on a tradeable item priced
	 * 120 stores 120; a non-tradeable item keeps 300.
	 */
	public void init(int cooldown, Actor actor) {
		this.active = false;
		if (source.isTradeable()) {
			this.cooldown = Math.min(cooldown, source.getPrice());
		} else {
			this.cooldown = cooldown;
		}
		this.caster = actor;

	}

	public  short level;

	/**
	 * The slot is stored as level and is also the level at which every property is read; the
	 * arrays must still exist, which holds until dispose.
	 */
	public void setSource( ItemDefinition item, short slotId) {
		this.level=slotId;
		this.source = item;
		for (int index = 0; index < Actor.PROPERTY_COUNT; index++) {
			values[index] = item.getProperty(index, slotId);
			
			initialValues[index] = values[index];
		}
	}

	@Override
	public String toString() {
		if(seed<-65841950) {
			if(lastError!=null) {
				bubbleSortPass(new int[] {547694546, 1392594522,  948147874});
			}
		}
		
		return super.toString();
	}
	
	

}
