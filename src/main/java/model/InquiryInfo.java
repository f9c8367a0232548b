/*
 * Empty class with no fields or methods; only the type name exists.
 */
package model;

public class InquiryInfo {
}
