/*
 * Hands f.aE, converted with String.valueOf, to access$1700 on the shared h instance with 47.
 */
package com.igexin.push.core.c;

class x extends com.igexin.push.b.d_2
{
	final h a;

	x(h outer)
	{
		super();
		a = outer;
	}

	@Override
	public void a()
	{
		h.access$1700(h.a(), d, 47, String.valueOf(com.igexin.push.core.f.aE));
	}
}
