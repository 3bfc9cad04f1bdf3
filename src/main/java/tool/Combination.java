/*
 * Declares an empty public class in the tool package, holding no members.
 */
package tool;

public class Combination {
}
