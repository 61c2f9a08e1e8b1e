/*
 * Publishes three fixed int ids as compile-time constants for other code.
 */
package app.resources;

// Holds resource ids
public final class ResourceIds {

    public static final int firstResId = 2131886242;
    public static final int secondResId = 2131886243;

    public static final int thirdResId = 2131886573;
}
