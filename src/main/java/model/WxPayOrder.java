/*
 * Declares an empty model type with no fields or methods.
 */
package model;

public class WxPayOrder {
}
