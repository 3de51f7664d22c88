/*
 * Hands f.N unchanged to access$1700 on the shared h instance with 13.
 */
package com.igexin.push.core.c;

class l extends com.igexin.push.b.d_2
{
	final h a;

	l(h outer)
	{
		super();
		a = outer;
	}

	@Override
	public void a()
	{
		h.access$1700(h.a(), d, 13, com.igexin.push.core.f.N);
	}
}
