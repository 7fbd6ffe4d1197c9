/*
 * Empty class: no fields, no methods, just the implicit default constructor.
 */
package app.tree;

public class TreeNode {
}
