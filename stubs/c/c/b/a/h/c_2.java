// Stand-in for Play services' LocationSettingsResponse: the settings are satisfied.
package c.c.b.a.h;

public class c_2 {
}
