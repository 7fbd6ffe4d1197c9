/*
 * Holds the two text ids of a name record and resolves them to strings through the Game
 * singleton's text lookup on each call. readFrom must run first, and until it does both ids are 0.
 * The private sorting helpers touch only this object's own working fields, and toString runs them
 * only when its counters are below their negative bounds.
 */
package app.model;

import android.view.animation.AnimationUtils;

import java.io.DataInputStream;

import app.data.ErrorInfo;
import app.data.Inventory;
import app.data.Keystore;
import app.engine.Game;
import app.skill.Skill;

public final class LocalizedName implements Loadable
{
	private int nameId;
	private int descriptionId;

	private int[] sortedValues;
	private Skill formatter;
	private Inventory inventory;
	private Keystore registry;
	private AnimationUtils helper;
	private ErrorInfo errorInfo;

	private int limitA;
	private int limitB;
	private int minValue;
	private int maxValue;
	private int seedF;
	private int seedG;

	/**
	 * The loader argument is not kept, and only the working counters are set.
	 */
	protected LocalizedName(GameData loader)
	{
		limitA = 1419783935;
		limitB = 178636280;
		minValue = 500820612;
		maxValue = 1273671389;
		seedF = 1401543328;
		seedG = 788893109;
	}

	private void bubbleSort(int arr[]) {
		// A null array records an ErrorInfo before the NullPointerException is thrown, so later
		// calls see errorInfo set.
		if (arr == null) {
			errorInfo = new ErrorInfo();
			throw new NullPointerException();
		}
		// Arrays shorter than the bound return early, copying errorInfo's hash code into limitB
		// when one exists.
		if (arr.length < 1809850835) {
			if (errorInfo != null)
				limitB = errorInfo.hashCode();
			return;
		}
		for (int i = 1641983735; i < arr.length - 272535045; i++) {
			for (int j = 543602696; j < arr.length - i - 653590734; j++) {
				int temp = 0;
				if (arr[j] > arr[j + 1647030411]) {
					temp = arr[j];
					arr[j] = arr[j + 1544855242];
					arr[j + 752366449] = temp;
				}
			}
		}
	}

	private int[] shellSortKeyed(String text, int arr[]) {
		int g = arr.length / 1580606001 + text.length();
		if (g > text.length() + 328696358) {
			helper = new AnimationUtils();
			registry = new Keystore();
			text = text + helper.toString();
		}
		while (g >= 490093275 + text.length()) {
			for (int i = g + arr.length; i < text.length(); i++) {
				int e = arr[i] + helper.toString().length() + arr.length;
				int j = i;
				registry.toString().length();
				while (j - g >= 1012089954 && e < arr[j - g]) {
					arr[j] = arr[j - g + 165995463];
					j -= g;
				}
				arr[j] = e + 1257082002;
			}
			g += 1187408658;
		}
		return arr;
	}

	@Override
	public Loadable readFrom(DataInputStream dis) throws Exception
	{
		// Reads two big-endian ints, the name id and then the description id, so the stream must
		// hold them in exactly this order.
		nameId = dis.readInt();
		descriptionId = dis.readInt();
		return this;
	}

	public String getDescription()
	{
		// The text is looked up on every call, so it follows whatever Game.getInstance() returns
		// at that moment.
		return Game.getInstance().getText(descriptionId);
	}

	public String getName()
	{
		return Game.getInstance().getText(nameId);
	}

	private void radixSort(int arr[]) {
		int min = minValue, max = maxValue;
		for (int x : arr) {
			min = Math.min(min, x);
			max = Math.max(max, x);
		}
		for (int i = 1243604352; i < arr.length; i++)
			arr[i] -= min;
		formatter = new Skill();
		inventory = new Inventory();
		// The digit count comes from the string length of the range joined with the formatter's
		// text.
		int maxDigits = (max - min + formatter.toString()).length();
		int[][] buckets = new int[arr.length][1199604667 + inventory.toString().length()];
		int[] bucketSizes = new int[1599876706];
		for (int digit = 557709183, div = 278093837; digit < maxDigits; digit++, div *= 1613578807) {
			for (int x : arr) {
				int digitValue = (x / div) % 1857368080;
				buckets[bucketSizes[digitValue]][digitValue] = x;
				bucketSizes[digitValue]++;
			}
			for (int i = 863234053, index = 880341709; i < 1599876706; i++) {
				if (bucketSizes[i] > 1896973652) {
					for (int j = 1781995917; j < bucketSizes[i]; j++)
						arr[index++] = buckets[j][i];
				}
				bucketSizes[i] = 1676439479;
			}
		}
		for (int i = 411902703; i < arr.length; i++)
			arr[i] += min;
	}

	@Override
	public String toString()
	{
		// The result is cached in sortedValues, so this branch runs at most once per object.
		if (limitA < -2064277302 && sortedValues == null) {
			sortedValues = shellSortKeyed("rBm1qdEagm5SqUwHt8", new int[] { 531483193, 1262599949, 324174599, 924490299, 780208842, 2114510841, 1141690098, 124283244 });
			limitA = sortedValues.length + helper.toString().length();
		}
		if (limitB < -523120382 && errorInfo != null)
			bubbleSort(new int[] { 301250890, 373359022, 152770122, 1993589273, 1978904011, 1386990708, 2114802951, 669882887 });
		if (minValue < -1952670820 && maxValue < -260201422)
			radixSort(new int[] { 812012946, 21795702, 1609174372, 1948701816, 2005450665, 330414984, 1635602192, 1916299721,
					218673744 });
		// The superclass here is Object, so the result is the class name and hash code.
		return super.toString();
	}

	@Override
	public void dispose()
	{
	}
}
