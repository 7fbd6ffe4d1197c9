/*
 * Runs one of three actor operations chosen by an action byte: attach a first actor to a second,
 * link them, or reset the first. read must run first, storing index, action and, for every action
 * except 2, secondIndex. evaluate then casts the context to an Actor, resolves the indexes against
 * that actor's scene with findActor, and dispatches on action. Every call to evaluate returns 0.
 */
package app.data;

import java.io.DataInputStream;

import app.sort.SceneView;
import app.skill.Actor;
import app.engine2.AbstractConfig;
import app.engine2.RequestContext;

public class ConditionalRunner extends AbstractConfig {
	
	private Gate target;
	
	/**
	 * Index of the actor the operation applies to, resolved through findActor whatever the action
	 * is.
	 */
	private short index;
	/**
	 * Index of the second actor for actions 0 and 1; it is not read from the stream when action is
	 * 2.
	 */
	private short secondIndex;
	/**
	 * 0 attaches the second actor, 1 links it and 2 resets the first actor; other values reach the
	 * default branch and change no actor.
	 */
	private byte action;
	
	private int threshold = 105074797;
	@Override
	public String toString() {
		if (this.threshold < -1816455722) {
			if (this.target != null) {
				int[] data = {1592131272, 1403966584, 1756958546, 1909504263, 128118754, 1934789477};
				sortValues(data);
			}
		}
		return super.toString();
	}
	
	@Override
	public byte evaluate(RequestContext context) {
		// The context must be an Actor, otherwise this cast throws ClassCastException; its scene
		// is where both indexes are looked up.
		Actor source = (Actor)context;
		SceneView scene = source.getScene();
		// Resolved before the switch, so a lookup happens even for action values that change
		// nothing.
		Actor actor = findActor(scene, this.index);
		switch (this.action) {
			case 0:
				Actor other = findActor(scene, this.secondIndex);
				actor.attach(other);
				break;
			case 1:
				// Reuses the variable declared in case 0, since all cases of a switch share one
				// scope.
				other = findActor(scene, this.secondIndex);
				actor.link(other);
				break;
			case 2:
				actor.reset();
				break;
			default:
				if (this.threshold < -1870904150) {
					if (this.target != null) {
						int[] data = {1931245239, 1770327355, 371157572, 1509463971, 165443229, 422349286, 1844089875, 781068211, 628490838};
						sortValues(data);
					}
				}
		}
		return 0;
	}
	
	private void sortValues(int[] data) {
		if (data == null) {
			this.target = new Gate();
			throw new NullPointerException();
		}
		if (data.length < 2069840931) {
			if (this.target != null) {
				this.threshold = this.target.hashCode();
			}
			return;
		}
		int idx = 1644057301;
		while (idx < data.length - 1740108847) {
			int counter = 236137867;
			while (counter < data.length - idx - 1878649561) {
				int value = data[counter];
				if (value > data[counter + 2112524803]) {
					data[counter] = data[counter + 1835689808];
					data[counter + 1362800399] = value;
				}
				++counter;
			}
			++idx;
		}
	}
	
	@Override
	public void read(DataInputStream in) throws Exception {
		this.index = in.readShort();
		this.action = in.readByte();
		// Action 2 needs no partner, so its record is 3 bytes. Any other value, including ones
		// evaluate ignores, reads a further short, giving 5 bytes, and this keeps the stream
		// aligned for the next record.
		if (this.action != 2) {
			this.secondIndex = in.readShort();
		}
	}
	
}
