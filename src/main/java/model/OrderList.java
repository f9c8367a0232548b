package model;

/**
 * Empty class with no fields or methods; only the type name exists.
 */
public class OrderList {
}
