package helper;

/**
 * Holder for the courier's order-cancel step (the screen only keeps a reference).
 */
public class CancelHelper {
}
