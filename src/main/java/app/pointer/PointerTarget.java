/*
 * Two queries on a pointer and a unique id: evaluate answers a byte, test a boolean.
 */
package app.pointer;

/**
 * What an actor modifier (app.sort.ArraySorter) is evaluated against.
 */
public interface PointerTarget {
    byte evaluate(int pointer, int uniqueId, boolean generic, byte option, boolean strict);

    boolean test(int pointer, int uniqueId, boolean generic);
}
