package app.base.callback;

/**
 * Callback handed to the drawer menu's click handler. It has no methods yet.
 */
public interface DrawerMenuCallback {
}
