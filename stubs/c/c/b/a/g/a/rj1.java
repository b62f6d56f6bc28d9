// Stand-in for Play services' task Continuation: makes a value from a finished task.
package c.c.b.a.g.a;

import c.c.b.a.l.e_2;

public interface rj1<A, B> {
    B a(e_2<A> task) throws Exception;
}
