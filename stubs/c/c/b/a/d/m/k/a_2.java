// Stand-in for Play services' ApiKey: identifies the API a call belongs to.
package c.c.b.a.d.m.k;

public final class a_2 {
}
