/*
 * Declares AlbumItem in bean, with no fields or methods.
 */
package bean;

public class AlbumItem {
}
