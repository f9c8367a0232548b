package share;

/**
 * Holder for the courier screen's share step (the screen only keeps a reference).
 */
public class ShareHelper {
}
