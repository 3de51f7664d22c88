/*
 * Hands f.K, converted with String.valueOf, to access$1700 on the shared h instance with 11.
 */
package com.igexin.push.core.c;

class k extends com.igexin.push.b.d_2
{
	final h a;

	k(h outer)
	{
		super();
		a = outer;
	}

	@Override
	public void a()
	{
		h.access$1700(h.a(), d, 11, String.valueOf(com.igexin.push.core.f.K));
	}
}
