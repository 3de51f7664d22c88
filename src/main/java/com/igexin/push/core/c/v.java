/*
 * Hands f.M, converted with String.valueOf, to access$1700 on the shared h instance with 32.
 */
package com.igexin.push.core.c;

class v extends com.igexin.push.b.d_2
{
	final h a;

	v(h outer)
	{
		super();
		a = outer;
	}

	@Override
	public void a()
	{
		h.access$1700(h.a(), d, 32, String.valueOf(com.igexin.push.core.f.M));
	}
}
