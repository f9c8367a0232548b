package helper;

/**
 * The last stored position (what the positioning service saved); the same store as
 * AccessTokenHelper.
 */
public class LocationInfoProvider extends AccessTokenHelper {
}
