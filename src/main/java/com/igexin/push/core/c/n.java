/*
 * Hands f.P, converted with String.valueOf, to access$1700 on the shared h instance with 16.
 */
package com.igexin.push.core.c;

class n extends com.igexin.push.b.d_2
{
	final h a;

	n(h outer)
	{
		super();
		a = outer;
	}

	@Override
	public void a()
	{
		h.access$1700(h.a(), d, 16, String.valueOf(com.igexin.push.core.f.P));
	}
}
