/*
 * Hands f.L, converted with String.valueOf, to access$1700 on the shared h instance with 12.
 */
package com.igexin.push.core.c;

class ag extends com.igexin.push.b.d_2
{
	final h a;

	ag(h outer)
	{
		super();
		a = outer;
	}

	@Override
	public void a()
	{
		h.access$1700(h.a(), d, 12, String.valueOf(com.igexin.push.core.f.L));
	}
}
