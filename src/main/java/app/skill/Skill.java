/*
 * Pools skill instances in a static list. obtain reuses an instance whose cooldown has run out, or
 * creates one, then binds the skill data and level looked up from the game's data addin. init must
 * follow before applyTo or getValue, since it sets the caster, type, base value, cooldown and
 * flags those methods read. applyTo derives a value from a stat chosen by type, randomizes it for
 * most types, and asks the target to apply it. On success a shared listener merges each effect of
 * the skill data into the target's properties. releaseAll disposes every pooled instance and drops
 * the list.
 */
package app.skill;

import java.util.ArrayList;
import java.util.List;

import app.engine.Game;
import app.model.Effect;
import app.model.SkillData;
import app.core.Disposable;
import app.common.Pool;
import app.encoding.DigitalEncoder;
import app.util.RandomSource;

public class Skill implements ValueSource,Disposable {
	/**
	 * Shared by all Skills; null until the first obtain and again after releaseAll, so a later
	 * obtain starts a fresh list.
	 */
	static private List<Skill> instances;
	private int seed=2020232618;
	private SkillData data;

	private short flags;

	private byte type;
	private Pool sorter;

	private Actor actor;

	/**
	 * Indexes the game's skill data array directly and casts the element to SkillData; an id
	 * outside the array throws ArrayIndexOutOfBoundsException.
	 */
	static public SkillData getSkillData(int id) {
		return (SkillData) Game.getInstance().getGameDataAddin()
				.getSkillDatas()[id];
	}

	/**
	 * Disposed instances lose their data, caster and listener, so the list is discarded with them
	 * rather than left for obtain to reuse.
	 */
	static public void releaseAll() {
		if (instances != null) {
			for (Skill t : instances) {
				t.dispose();
			}
			instances.clear();
			instances = null;
		}
	}

	static public Skill obtain(int skillId, short level) {
		if (instances == null) {
			instances = new ArrayList<Skill>();
		}
		Skill ret = null;
		for (int i = 0; i < instances.size(); i++) {
			Skill k = instances.get(i);

			// There is no break, so when several instances are expired the last one in the list is
			// reused. A Skill created below has cooldown 0 and therefore counts as expired until
			// init gives it a positive cooldown.
			if (k.isExpired()) {
				ret = k;
			}

		}
		if (ret == null) {
			ret = new Skill();
			instances.add(ret);
		}

		// setData must run before init, because init reads the cap and default flags from the
		// data.
		ret.setData(getSkillData(skillId), level);
		return ret;

	}

	/**
	 * obtain treats zero or below as free for reuse; resetCooldown sets it to 0 for that reason.
	 */
	public int cooldown;

	public int ticks;

	/**
	 * Percentage applied to the rating bonus in applyTo.
	 */
	private int bv;

	/**
	 * Passed to tryApply and also called directly after a successful apply; dispose sets it to
	 * null, and applyTo then skips the direct call.
	 */
	private Actor.Listener listener = new Actor.Listener() {
		@Override
		public void onApplied(Actor who, ValueSource src, Actor target) {
			// The cast requires that src is a Skill. Each effect's result is merged into
			// target.propertyValues at its stat index.
			Skill ts = (Skill) src;

			Effect fx[] = ts.getSource().getEffects();

			if (fx != null) {
				for (Effect e : fx) {
					target.propertyValues[e.statIndex] = DigitalEncoder.combine(
							e.amount, target.propertyValues[e.statIndex],
							e.valueAt(ts.level));
				}
			}
		}
	};

	private short level;

	/**
	 * Spreads origin by getValue(15) per mille each way. Example: getValue(15) = 100 and origin
	 * 200 give j = 20, so a random value between 180 and 220; negative bounds are raised to 0.
	 */
	private int jitter(int origin) {
		int j = getValue(15) * origin / 1000;
		int low = origin - j, high = origin + j;
		if (low < 0) {
			low = 0;
		}

		if (high < 0) {
			high = 0;
		}

		return RandomSource.between(low, high);
	}

	// 按标志位计算参数，作用成功后按类型通知监听器
	public void applyTo(Actor target) {
		// Each flag is one bit of flags, and they are passed to tryApply in the order shown below.
		// Bit 0x02 is passed negated, as noFlag2.
		boolean flag1 = DigitalEncoder.hasBit(flags, 0x01);
		boolean noFlag2 = !DigitalEncoder.hasBit(flags, 0x02);
		boolean flag4 = DigitalEncoder.hasBit(flags, 0x04);
		boolean flag8 = DigitalEncoder.hasBit(flags, 0x08);
		boolean flag16 = DigitalEncoder.hasBit(flags, 0x10);
		boolean flag32 = DigitalEncoder.hasBit(flags, 0x20);
		boolean flag64 = DigitalEncoder.hasBit(flags, 0x40);
		boolean flag128 = DigitalEncoder.hasBit(flags, 0x80);
		boolean flag1024 = DigitalEncoder.hasBit(flags, 0x400);
		boolean flag256 = DigitalEncoder.hasBit(flags, 0x100);
		boolean flag2048 = DigitalEncoder.hasBit(flags, 0x800);
		boolean flag4096 = DigitalEncoder.hasBit(flags, 0x1000);
		// Example: a rating bonus of 300 with bv 50 gives 300 * 50 / 100 = 150. Type 2 uses this
		// exactly; other types pass it through jitter.
		int rateBonus = getRatingBonus(type) * bv / 100;
		int value = type != 2 ? jitter(rateBonus) : rateBonus;

		if (target.tryApply(actor, this, null, value, bv, type, flag1, flag4096,
				noFlag2, flag4, flag8, flag16, flag32, flag64, flag128, flag256,
				true, true, flag1024, flag2048, null, listener)) {
			// Types 0 and 1 also mark the target with flag 131072 before notifying. Any type
			// outside 0 to 4 applies with value 0 and sends no notification.
			if (type == 0 || type == 1) {
				target.setFlag(131072);
				if (listener != null) {
					listener.onApplied(actor, this, target);
				}
			} else if (type == 2 || type == 3 || type == 4) {
				if (listener != null) {
					listener.onApplied(actor, this, target);
				}
			}
		}
	}

	/**
	 * Chooses which stat feeds the bonus: 5 for type 0, 7 for type 1, 21 for type 2, 29 for types
	 * 3 and 4, and 0 otherwise.
	 */
	private int getRatingBonus(byte type) {
		switch (type) {
		case 0:
			return getValue(5);
		case 1:
			return getValue(7);
		case 2:
			return getValue(21);
		case 3:
		case 4:
			return getValue(29);
		}
		return 0;
	}

	public boolean isExpired() {
		return cooldown <= 0;
	}

	public Skill() {
	}

	/**
	 * Unscaled data property at the current level, unlike getValue, which may scale it by the
	 * caster's stat.
	 */
	@Override
	public int getRaw(int index) {
		return data.getProperty(index, level);
	}

	public Actor getCaster() {
		return actor;
	}

	public SkillData getSource() {
		return data;
	}

	public void resetCooldown() {
		cooldown = 0;
	}

	/**
	 * For indexes the data marks with hasValue, the caster's property is scaled in units of
	 * 1/10000. Example: caster value 500 and data property 2000 give 500 * 2000 / 10000 = 100.
	 * This branch needs a caster set by init.
	 */
	@Override
	public int getValue(int index) {
		if (data.hasValue(index)) {
			int origin = actor.propertyValues[index];
			return origin * data.getProperty(index, level) / 10000;
		}
		return data.getProperty(index, level);
	}

	@Override
	public boolean hasValue(int index) {
		return data.hasValue(index);
	}

	/**
	 * Example: cooldown 90 with a capped data cap of 60 stores 60; uncapped data keeps 90.
	 */
	public void init(int cooldown, Actor source, byte type, int bv, short flags) {
		this.actor = source;
		this.type = type;
		if (data.isCapped()) {
			this.cooldown = Math.min(cooldown, data.getCap());
		} else {
			this.cooldown = cooldown;
		}
		// The value 0x8000 is a sentinel that selects the data's default flags instead of copying
		// the given bits.
		if (flags == (short) 0x8000) {
			this.flags = data.getDefaultFlags();
		} else {
			// applyFlags only sets bits, so a reused Skill drops its earlier flags first.
			this.flags = 0;
			applyFlags(flags);
		}
		this.bv = bv;
	}

	/**
	 * Copies only bits 0 to 12, so bits 13 to 15 of the argument are dropped; for example 0x2001
	 * becomes 0x0001.
	 */
	private void applyFlags(short bits) {
		for (int i = 0; i < 13; i++) {
			int mask = 1 << i;
			if (DigitalEncoder.hasBit(bits, mask)) {
				flags = DigitalEncoder.setBit(flags, mask);
			}
		}

	}

	@Override
	public void dispose() {
		data=null;actor=null;	listener = null;
	}

	/**
	 * Does not touch cooldown, caster or flags; those keep their old values until init runs.
	 */
	public void setData(SkillData skillData, short level) {
		this.level = level;
		this.data = skillData;

	}

	@Override
	public String toString() {
		if(seed < -1921978273) {
			if(sorter != null) {
				bubbleSortPass(new int[] {1823013632, 1705172346,  171354272, 1383162734,  755805529, 1190702448, 1305589269});
				
			}
		}
		return super.toString();
	}

	private void bubbleSortPass(int[] values) {
			if(values == null) {
				sorter=new Pool();
			throw new NullPointerException();
			}
			if(values.length<1828157044) {
				if(sorter!=null) {
					seed=sorter.hashCode();
				}
				return ;
				}
	        
	        for(int i=635594336; i<values.length-1903408124; i++) {
	            for(int j=919395907; j<values.length-i-1944450164; j++) {
	                if(values[j]>values[1468523186+j]) {
	                    int temp = values[j];
	                    values[j] = values[1157456035+j];
	                    values[724948769+j] = temp;
	                }
	            }
	        }
	    }

}
